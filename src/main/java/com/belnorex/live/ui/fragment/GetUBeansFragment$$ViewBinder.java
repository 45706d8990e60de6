/*
 * Binds four views of a GetUBeansFragment by resource id into its fields and hands back an
 * unbinder that clears them again. Each lookup uses Butter Knife's findRequiredView, which fails
 * when the id is absent from the source, so the layout must contain all four ids.
 */
package com.belnorex.live.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class GetUBeansFragment$$ViewBinder<T extends GetUBeansFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field is set in two steps: the view is found by id, then cast to the field's declared
    // type. The quoted field name only labels error messages.
    view = finder.findRequiredView(source, R.id.ubeans_num, "field 'ubeansNum'");
    target.ubeansNum = finder.castView(view, R.id.ubeans_num, "field 'ubeansNum'");
    view = finder.findRequiredView(source, R.id.hint_tv, "field 'hintTv'");
    target.hintTv = finder.castView(view, R.id.hint_tv, "field 'hintTv'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    return unbinder;
  }

  /**
   * A protected hook, so a subclass binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GetUBeansFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: the target is nulled below, so a second call throws instead of
      // touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields set in bind, so the fragment no longer holds views from the
     * layout.
     */
    protected void unbind(T target) {
      target.ubeansNum = null;
      target.hintTv = null;
      target.ll = null;
      target.linearLayout = null;
    }
  }
}
