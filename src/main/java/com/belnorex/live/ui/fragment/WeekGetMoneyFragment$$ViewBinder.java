/*
 * Looks up the ranking list, image and placeholder layout of a WeekGetMoneyFragment by resource
 * id, stores them on the fragment, and returns an unbinder that clears them again. bind finds each
 * required view through the Finder, casts it to the field's type and assigns it to the target. The
 * InnerUnbinder holds the target until unbind is called once, and it throws on any later call.
 */
package com.belnorex.live.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class WeekGetMoneyFragment$$ViewBinder<T extends WeekGetMoneyFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        WeekGetMoneyFragment$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
        View view;
        // Each lookup passes the field name so a missing or wrongly typed view can be reported by
        // name.
        view = finder.findRequiredView(source, R.id.getmoney_item, "field 'getmoneyItem'");
        target.getmoneyItem = finder.castView(view, R.id.getmoney_item, "field 'getmoneyItem'");
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
        view = finder.findRequiredView(source, R.id.no_u_num, "field 'noUNum'");
        target.noUNum = finder.castView(view, R.id.no_u_num, "field 'noUNum'");
        return unbinder;
    }

    protected WeekGetMoneyFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new WeekGetMoneyFragment$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends WeekGetMoneyFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target shows the bindings were already cleared, so repeating unbind throws.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            // Clearing the reference after nulling the three fields releases the fragment and arms
            // the check above.
            this.target = null;
        }

        protected void unbind(T target) {
            target.getmoneyItem = null;
            target.iv = null;
            target.noUNum = null;
        }
    }
}
