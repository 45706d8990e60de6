/*
 * Connects a ProfessionAct's proImageBack, proEdit and proDelete fields to the views with those
 * ids in source, casting each to the field's type, and returns an Unbinder that sets all three
 * back to null. A missing view or a wrong view type makes bind throw, with the quoted field name
 * in the message.
 */
package com.belnorex.live.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class ProfessionAct$$ViewBinder<T extends ProfessionAct> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.zhiye_fanhui_iv, "field 'proImageBack'");
    //noinspection unchecked
    target.proImageBack = finder.castView(view, R.id.zhiye_fanhui_iv, "field 'proImageBack'");
    view = finder.findRequiredView(source, R.id.zhiye_zhiye, "field 'proEdit'");
    //noinspection unchecked
    target.proEdit = finder.castView(view, R.id.zhiye_zhiye, "field 'proEdit'");
    view = finder.findRequiredView(source, R.id.zhiye_shanchu, "field 'proDelete'");
    //noinspection unchecked
    target.proDelete = finder.castView(view, R.id.zhiye_shanchu, "field 'proDelete'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProfessionAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Throws on a second call: target is set to null only after unbind(target) has cleared the
      // fields, so the protected method still receives the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.proImageBack = null;
      target.proEdit = null;
      target.proDelete = null;
    }
  }
}
