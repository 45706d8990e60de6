/*
 * Looks up the list and progress views of a UserListFragment by resource id, stores them on the
 * fragment, and returns an unbinder that clears them again. bind asks the Finder for each required
 * view, casts it to the field's type and assigns it to the target. The returned InnerUnbinder
 * keeps the target until its first unbind call and throws on any later call.
 */
package com.belnorex.live.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.ProgressLayout;

public class UserListFragment$$ViewBinder<T extends UserListFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        UserListFragment$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
        target.progressLayout = finder.castView(view, R.id.progress_layout, "field 'progressLayout'");
        return unbinder;
    }

    /**
     * A subclass can override this to return an unbinder that also clears its own fields.
     */
    protected UserListFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new UserListFragment$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends UserListFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means this unbinder has already run, so a second unbind call fails
            // loudly instead of clearing fields again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            // Dropping the reference after clearing the fields releases the fragment and makes any
            // later call hit the check above.
            this.target = null;
        }

        protected void unbind(T target) {
            target.rvList = null;
            target.progressLayout = null;
        }
    }
}
