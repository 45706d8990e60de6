/*
 * Binds MainActivity's view fields and click handlers. bind looks up each required view by
 * resource id in source, casts it into the matching field of the target, and wires iv_publish,
 * fl_0 and fl_1 to viewClick through debouncing listeners. The views that carry listeners are also
 * stored in an InnerUnbinder. bind returns that unbinder so unbind can later null the fields and
 * detach those listeners.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;
import com.belnorex.live.widget.view.NestRadioGroup;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field or
    // method in that failure.
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = (FrameLayout) finder.castView(view, R.id.main_content, "field 'mainContent'");
    view = finder.findRequiredView(source, R.id.tab0, "field 'tab0'");
    target.tab0 = (RadioButton) finder.castView(view, R.id.tab0, "field 'tab0'");
    view = finder.findRequiredView(source, R.id.tab1, "field 'tab1'");
    target.tab1 = (RadioButton) finder.castView(view, R.id.tab1, "field 'tab1'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = (NestRadioGroup) finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.iv_publish, "field 'ivPublish' and method 'viewClick'");
    target.ivPublish = (ImageView) finder.castView(view, R.id.iv_publish, "field 'ivPublish'");
    // Kept so unbind can remove this listener even after target.ivPublish has been cleared.
    unbinder.ivPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_gif, "field 'ivGif'");
    target.ivGif = (SimpleDraweeView) finder.castView(view, R.id.iv_gif, "field 'ivGif'");
    view = finder.findRequiredView(source, R.id.fl_0, "method 'viewClick'");
    unbinder.fl0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_1, "method 'viewClick'");
    unbinder.fl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook: a subclass can return its own InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View ivPublishView;

    View fl0View;

    View fl1View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call throws instead of touching the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field set in bind and sets the three stored listeners to null, so none of them
     * still reference the activity.
     */
    protected void unbind(T target) {
      target.mainContent = null;
      target.tab0 = null;
      target.tab1 = null;
      target.tab = null;
      ivPublishView.setOnClickListener(null);
      target.ivPublish = null;
      target.ivGif = null;

      fl0View.setOnClickListener(null);
      fl1View.setOnClickListener(null);
    }
  }
}
