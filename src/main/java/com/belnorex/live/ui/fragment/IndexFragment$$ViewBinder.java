/*
 * Connects an IndexFragment to its views: bind looks up each required view by id, casts it to the
 * field's type and stores it on the target. It then attaches click listeners to the search and
 * message views, and these forward to the target's click method. The returned InnerUnbinder keeps
 * the target and those two clicked views, so a later unbind can null every bound field and detach
 * both listeners. bind must run before unbind, and unbind may run only once per bind.
 */
package com.belnorex.live.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the listener views can be recorded on it as they are wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.rb0, "field 'rb0'");
    target.rb0 = finder.castView(view, R.id.rb0, "field 'rb0'");
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rb3, "field 'rb3'");
    target.rb3 = finder.castView(view, R.id.rb3, "field 'rb3'");
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'mainViewpager'");
    target.mainViewpager = finder.castView(view, R.id.main_viewpager, "field 'mainViewpager'");
    view = finder.findRequiredView(source, R.id.group, "field 'group'");
    target.group = finder.castView(view, R.id.group, "field 'group'");
    view = finder.findRequiredView(source, R.id.iv_msg, "field 'ivMsg'");
    target.ivMsg = finder.castView(view, R.id.iv_msg, "field 'ivMsg'");
    view = finder.findRequiredView(source, R.id.tv_msg_count, "field 'tvMsgCount'");
    target.tvMsgCount = finder.castView(view, R.id.tv_msg_count, "field 'tvMsgCount'");
    // The description names the click method rather than a field, since this view is kept only for
    // its listener and is never stored on the fragment.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'click'");
    unbinder.searchView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_message, "method 'click'");
    unbinder.messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can supply its own unbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends IndexFragment> implements Unbinder {
    private T target;

    View searchView;

    View messageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so a second call fails instead of
      // touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rb0 = null;
      target.rb1 = null;
      target.rb2 = null;
      target.rb3 = null;
      target.mainViewpager = null;
      target.group = null;
      target.ivMsg = null;
      target.tvMsgCount = null;

      // searchView and messageView are set during bind, so these calls rely on bind having
      // completed.
      searchView.setOnClickListener(null);
      messageView.setOnClickListener(null);
    }
  }
}
