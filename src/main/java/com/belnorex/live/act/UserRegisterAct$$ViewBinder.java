/*
 * Looks up five registration-form views in the given source and assigns each one to its field on a
 * UserRegisterAct. The Unbinder it returns nulls those same fields later. bind runs
 * findRequiredView and then castView for each field in turn, so a missing id or a view of the
 * wrong type makes binding fail at that field. The returned InnerUnbinder holds the target until
 * unbind is called, and it can be used once.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class UserRegisterAct$$ViewBinder<T extends UserRegisterAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder subtype here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.zhuce_ynguming, "field 'mRegisterUser'");
    target.mRegisterUser = (EditText) finder.castView(view, R.id.zhuce_ynguming, "field 'mRegisterUser'");
    view = finder.findRequiredView(source, R.id.zhuce_tijiao, "field 'mRegisterCommit'");
    target.mRegisterCommit = (RelativeLayout) finder.castView(view, R.id.zhuce_tijiao, "field 'mRegisterCommit'");
    view = finder.findRequiredView(source, R.id.zhuce_nicheng, "field 'mRegisterNickName'");
    target.mRegisterNickName = (EditText) finder.castView(view, R.id.zhuce_nicheng, "field 'mRegisterNickName'");
    view = finder.findRequiredView(source, R.id.zhuce_shezhimima, "field 'mRegisterSetPass'");
    target.mRegisterSetPass = (EditText) finder.castView(view, R.id.zhuce_shezhimima, "field 'mRegisterSetPass'");
    view = finder.findRequiredView(source, R.id.zhuce_quedingmima, "field 'mRegisterConfigPass'");
    target.mRegisterConfigPass = (EditText) finder.castView(view, R.id.zhuce_quedingmima, "field 'mRegisterConfigPass'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserRegisterAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call clears target, so a second call on the same unbinder throws instead of
      // nulling the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and marks this unbinder as used.
      target = null;
    }

    /**
     * Nulls exactly the five fields that bind assigns; keep both lists in step when a bound view
     * is added or removed.
     */
    protected void unbind(T target) {
      target.mRegisterUser = null;
      target.mRegisterCommit = null;
      target.mRegisterNickName = null;
      target.mRegisterSetPass = null;
      target.mRegisterConfigPass = null;
    }
  }
}
