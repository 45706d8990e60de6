/*
 * Copies the four views that HotAdapter.ViewHolder declares (cover image, location, viewer count
 * and open flag) from a row layout into the holder's fields. Each is found by id through the
 * Finder, which fails on a missing required id, and is then cast to the field's type. The unbinder
 * returned holds the holder until a single unbind call nulls those fields.
 */
package com.belnorex.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;

public class HotAdapter$ViewHolder$$ViewBinder<T extends HotAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Creating the unbinder through the protected createUnbinder lets a subclass substitute its
    // own clearing logic.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_see_count, "field 'tvSeeCount'");
    target.tvSeeCount = finder.castView(view, R.id.tv_see_count, "field 'tvSeeCount'");
    view = finder.findRequiredView(source, R.id.iv_is_open, "field 'ivIsOpen'");
    target.ivIsOpen = finder.castView(view, R.id.iv_is_open, "field 'ivIsOpen'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HotAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind nulls its holder reference after clearing, so calling it twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Resets the same four fields that bind filled.
     */
    protected void unbind(T target) {
      target.ivPic = null;
      target.tvLocation = null;
      target.tvSeeCount = null;
      target.ivIsOpen = null;
    }
  }
}
