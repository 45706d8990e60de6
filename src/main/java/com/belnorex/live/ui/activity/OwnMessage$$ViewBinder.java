/*
 * Binds the two tappable text views of an OwnMessage screen by id, and returns an unbinder that
 * later sets both fields back to null.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class OwnMessage$$ViewBinder<T extends com.belnorex.live.ui.activity.OwnMessage> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name appears in the Finder's error if the id is missing or the view is not
    // a TextView.
    view = finder.findRequiredView(source, R.id.message_renzheng, "field 'messageRenzheng'");
    target.messageRenzheng = finder.castView(view, R.id.message_renzheng, "field 'messageRenzheng'");
    view = finder.findRequiredView(source, R.id.zhifubao_rezheng, "field 'zhifubaoRezheng'");
    target.zhifubaoRezheng = finder.castView(view, R.id.zhifubao_rezheng, "field 'zhifubaoRezheng'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.belnorex.live.ui.activity.OwnMessage> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once: afterwards the target is dropped and a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.messageRenzheng = null;
      target.zhifubaoRezheng = null;
    }
  }
}
