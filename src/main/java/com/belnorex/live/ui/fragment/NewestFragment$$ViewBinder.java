/*
 * Binds the grid and the pull-to-refresh frame of a NewestFragment to their views and clears them
 * again. bind finds each view by id through the Finder, which treats a missing view as an error,
 * casts it into the fragment field and returns an unbinder for the fragment. The unbinder's unbind
 * nulls both fields and then its own reference, so calling unbind twice throws
 * IllegalStateException.
 */
package com.belnorex.live.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class NewestFragment$$ViewBinder<T extends NewestFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.ptr_layout, "field 'ptrLayout'");
        target.ptrLayout = finder.castView(view, R.id.ptr_layout, "field 'ptrLayout'");
        return unbinder;
    }

    /**
     * Protected so that a subclass can supply an InnerUnbinder whose unbind(T) clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends NewestFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            // With the reference nulled, the check above catches a second unbind.
            this.target = null;
        }

        protected void unbind(T target) {
            target.rvList = null;
            target.ptrLayout = null;
        }
    }
}
