/*
 * Binds MtopicAct's back image and topic list to the views with ids theme_back and theme_list in
 * the source, casting each view to its field type. It returns an unbinder that sets both fields
 * back to null.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class MtopicAct$$ViewBinder<T extends MtopicAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.theme_back, "field 'theme_back'");
    target.theme_back = (ImageView) finder.castView(view, R.id.theme_back, "field 'theme_back'");
    view = (View) finder.findRequiredView(source, R.id.theme_list, "field 'theme_list'");
    target.theme_list = (ListView) finder.castView(view, R.id.theme_list, "field 'theme_list'");
    return unbinder;
  }

  /**
   * Subclasses may override this to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MtopicAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.theme_back = null;
      target.theme_list = null;
    }
  }
}
