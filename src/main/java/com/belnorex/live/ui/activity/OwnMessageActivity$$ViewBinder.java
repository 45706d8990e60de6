/*
 * Binds the six views of an OwnMessageActivity by id: two tappable texts, the root layout, the
 * application form's ScrollView, the hint text and the waiting panel. It returns an unbinder that
 * sets all six fields back to null.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class OwnMessageActivity$$ViewBinder<T extends com.belnorex.live.ui.activity.OwnMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.message_renzheng, "field 'messageRenzheng'");
    target.messageRenzheng = finder.castView(view, R.id.message_renzheng, "field 'messageRenzheng'");
    view = finder.findRequiredView(source, R.id.zhifubao_rezheng, "field 'zhifubaoRezheng'");
    target.zhifubaoRezheng = finder.castView(view, R.id.zhifubao_rezheng, "field 'zhifubaoRezheng'");
    // The root layout of the screen is bound as well, under its own id.
    view = finder.findRequiredView(source, R.id.activity_own_message, "field 'activityOwnMessage'");
    target.activityOwnMessage = finder.castView(view, R.id.activity_own_message, "field 'activityOwnMessage'");
    // apply is cast to a ScrollView, so the view with this id must be one for the cast to succeed.
    view = finder.findRequiredView(source, R.id.apply, "field 'apply'");
    target.apply = finder.castView(view, R.id.apply, "field 'apply'");
    view = finder.findRequiredView(source, R.id.hint_tv, "field 'hintTv'");
    target.hintTv = finder.castView(view, R.id.hint_tv, "field 'hintTv'");
    view = finder.findRequiredView(source, R.id.waiting_audit, "field 'waitingAudit'");
    target.waitingAudit = finder.castView(view, R.id.waiting_audit, "field 'waitingAudit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.belnorex.live.ui.activity.OwnMessageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind after the bindings have been cleared throws instead of silently nulling
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.messageRenzheng = null;
      target.zhifubaoRezheng = null;
      target.activityOwnMessage = null;
      target.apply = null;
      target.hintTv = null;
      target.waitingAudit = null;
    }
  }
}
