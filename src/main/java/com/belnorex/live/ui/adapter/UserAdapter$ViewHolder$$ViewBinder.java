/*
 * Binds the five view fields of UserAdapter.ViewHolder to the views with matching ids in a row and
 * returns an Unbinder that clears them later. Each view is looked up as required and cast to its
 * field's type before being assigned. The InnerUnbinder keeps the target until a single unbind
 * call nulls the fields.
 */
package com.belnorex.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.CircleImageView;
import com.belnorex.live.widget.LevelView;

public class UserAdapter$ViewHolder$$ViewBinder<T extends UserAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is built first around the same target; createUnbinder stays protected so a
        // subclass can return its own InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A missing id or a view of the wrong type makes findRequiredView or castView throw, with
        // the field text in the message. The row layout therefore needs all five ids.
        view = finder.findRequiredView(source, R.id.iv_header, "field \'ivHeader\'");
        target.ivHeader = finder.castView(view, R.id.iv_header, "field \'ivHeader\'");
        view = finder.findRequiredView(source, R.id.tv_nick, "field \'tvNick\'");
        target.tvNick = finder.castView(view, R.id.tv_nick, "field \'tvNick\'");
        view = finder.findRequiredView(source, R.id.tv_level, "field \'tvLevel\'");
        target.tvLevel = finder.castView(view, R.id.tv_level, "field \'tvLevel\'");
        view = finder.findRequiredView(source, R.id.tv_live, "field \'tvLive\'");
        target.tvLive = finder.castView(view, R.id.tv_live, "field \'tvLive\'");
        view = finder.findRequiredView(source, R.id.iv_follow, "field \'ivFollow\'");
        target.ivFollow = finder.castView(view, R.id.iv_follow, "field \'ivFollow\'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends UserAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Nulling target after the first call makes every later unbind throw.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Releases the holder's references to the row's views; a subclass may override this to
         * clear more fields.
         */
        protected void unbind(T target) {
            target.ivHeader = null;
            target.tvNick = null;
            target.tvLevel = null;
            target.tvLive = null;
            target.ivFollow = null;
        }
    }
}
