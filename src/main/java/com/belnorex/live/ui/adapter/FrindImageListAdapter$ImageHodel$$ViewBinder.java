/*
 * Connects the single image view of a FrindImageListAdapter holder: bind finds the required id in
 * the source, casts it and stores it in itemGridaImage, and fails with the quoted field text if
 * the id is missing or of the wrong type. The returned InnerUnbinder nulls that field once and
 * throws on a second unbind.
 */
package com.belnorex.live.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;

public class FrindImageListAdapter$ImageHodel$$ViewBinder<T extends FrindImageListAdapter.ImageHodel> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_grida_image, "field 'itemGridaImage'");
    target.itemGridaImage = finder.castView(view, R.id.item_grida_image, "field 'itemGridaImage'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FrindImageListAdapter.ImageHodel> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.itemGridaImage = null;
    }
  }
}
