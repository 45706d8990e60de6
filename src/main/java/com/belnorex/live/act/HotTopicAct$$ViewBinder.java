/*
 * Fills the three view fields of HotTopicAct by looking each one up by id as a required view in
 * the source. Each view is cast to its field's declared type, with the field name passed along for
 * error messages. The returned unbinder later nulls all three fields and may run only once, after
 * which it drops its reference to the target.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.view.HotListView;

public class HotTopicAct$$ViewBinder<T extends HotTopicAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.detail_theme_back, "field 'detailThemeBack'");
    target.detailThemeBack = (ImageView) finder.castView(view, R.id.detail_theme_back, "field 'detailThemeBack'");
    view = (View) finder.findRequiredView(source, R.id.detail_theme_content, "field 'detailThemeContent'");
    target.detailThemeContent = (TextView) finder.castView(view, R.id.detail_theme_content, "field 'detailThemeContent'");
    view = (View) finder.findRequiredView(source, R.id.detail_theme_listview, "field 'mHotListView'");
    target.mHotListView = (HotListView) finder.castView(view, R.id.detail_theme_listview, "field 'mHotListView'");
    return unbinder;
  }

  /**
   * This is a separate factory method so that a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HotTopicAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.detailThemeBack = null;
      target.detailThemeContent = null;
      target.mHotListView = null;
    }
  }
}
