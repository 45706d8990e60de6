/*
 * Binds the nine view fields of UdouAdapter.ViewHolder to the views with matching ids inside a
 * row, and hands back an Unbinder that later clears them. bind looks up each view, casts it to the
 * field's declared type and assigns it, in the same order the fields are declared. The returned
 * InnerUnbinder holds the target until its single unbind call nulls every field.
 */
package com.belnorex.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.CircleImageView;
import com.belnorex.live.widget.LevelView;

public class UdouAdapter$ViewHolder$$ViewBinder<T extends UdouAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder wraps the same target the fields are written to; createUnbinder is
        // protected so a subclass can supply its own InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is absent from source, and castView throws when the
        // view has a different type, both using the field text in the message. Any layout bound
        // this way therefore needs all nine ids with matching view types.
        view = finder.findRequiredView(source, R.id.iv_icon, "field \'ivIcon\'");
        target.ivIcon = finder.castView(view, R.id.iv_icon, "field \'ivIcon\'");
        view = finder.findRequiredView(source, R.id.iv_face, "field \'ivFace\'");
        target.ivFace = finder.castView(view, R.id.iv_face, "field \'ivFace\'");
        view = finder.findRequiredView(source, R.id.tv_nick, "field \'tvNick\'");
        target.tvNick = finder.castView(view, R.id.tv_nick, "field \'tvNick\'");
        view = finder.findRequiredView(source, R.id.view_level, "field \'viewLevel\'");
        target.viewLevel = finder.castView(view, R.id.view_level, "field \'viewLevel\'");
        view = finder.findRequiredView(source, R.id.tv_contribution, "field \'tvContribution\'");
        target.tvContribution = finder.castView(view, R.id.tv_contribution, "field \'tvContribution\'");
        view = finder.findRequiredView(source, R.id.tv_rank, "field \'tvRank\'");
        target.tvRank = finder.castView(view, R.id.tv_rank, "field \'tvRank\'");
        view = finder.findRequiredView(source, R.id.ll_wrap, "field \'llWrap\'");
        target.llWrap = finder.castView(view, R.id.ll_wrap, "field \'llWrap\'");
        view = finder.findRequiredView(source, R.id.ll_distance, "field \'llDistance\'");
        target.llDistance = finder.castView(view, R.id.ll_distance, "field \'llDistance\'");
        view = finder.findRequiredView(source, R.id.tv_distance, "field \'tvDistance\'");
        target.tvDistance = finder.castView(view, R.id.tv_distance, "field \'tvDistance\'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends UdouAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first call, so a second unbind throws instead of clearing
            // fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Drops every reference to the row's views; a subclass can override this to clear extra
         * fields and call super.
         */
        protected void unbind(T target) {
            target.ivIcon = null;
            target.ivFace = null;
            target.tvNick = null;
            target.viewLevel = null;
            target.tvContribution = null;
            target.tvRank = null;
            target.llWrap = null;
            target.llDistance = null;
            target.tvDistance = null;
        }
    }
}
