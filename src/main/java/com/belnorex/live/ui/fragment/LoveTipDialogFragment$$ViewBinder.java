/*
 * Binds LoveTipDialogFragment's four views and routes clicks on tv_open_love to viewClick. The
 * unbinder keeps its own reference to that view so unbind can remove the click listener. Every
 * lookup is required and fails with the quoted description if the view is missing or mistyped.
 */
package com.belnorex.live.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.CircleImageView;

public class LoveTipDialogFragment$$ViewBinder<T extends LoveTipDialogFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tvNick'");
    target.tvNick = finder.castView(view, R.id.tv_nick, "field 'tvNick'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = finder.findRequiredView(source, R.id.tv_open_love, "field 'tvOpenLove' and method 'viewClick'");
    target.tvOpenLove = finder.castView(view, R.id.tv_open_love, "field 'tvOpenLove'");
    unbinder.tvOpenLoveView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches viewClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_face, "field 'ivFace'");
    target.ivFace = finder.castView(view, R.id.iv_face, "field 'ivFace'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LoveTipDialogFragment> implements Unbinder {
    private T target;

    View tvOpenLoveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Works once: the second call finds target null and throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvNick = null;
      target.tvTip = null;
      // The anonymous listener holds the fragment, so it is removed from the view before the
      // fields are nulled.
      tvOpenLoveView.setOnClickListener(null);
      target.tvOpenLove = null;
      target.ivFace = null;
    }
  }
}
