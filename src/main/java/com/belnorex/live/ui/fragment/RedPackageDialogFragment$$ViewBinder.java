/*
 * Connects the message text, animation image and open button of the dialog layout to a
 * RedPackageDialogFragment and wires the button to its viewClick method. bind looks each view up
 * by id, fails if one is missing, and casts it into the matching field. unbind reverses that and
 * also removes the click listener.
 */
package com.belnorex.live.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class RedPackageDialogFragment$$ViewBinder<T extends RedPackageDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.iv_anim, "field 'ivAnim'");
    target.ivAnim = finder.castView(view, R.id.iv_anim, "field 'ivAnim'");
    view = finder.findRequiredView(source, R.id.iv_open_red_package, "field 'ivOpenRedPackage' and method 'viewClick'");
    target.ivOpenRedPackage = finder.castView(view, R.id.iv_open_red_package, "field 'ivOpenRedPackage'");
    // The button is kept on the unbinder because the listener has to be removed from this same
    // view when the fragment's fields are cleared.
    unbinder.view2131624530 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the click to viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RedPackageDialogFragment> implements Unbinder {
    private T target;

    View view2131624530;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since the target is already null by then.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvMsg = null;
      target.ivAnim = null;
      view2131624530.setOnClickListener(null);
      target.ivOpenRedPackage = null;
    }
  }
}
