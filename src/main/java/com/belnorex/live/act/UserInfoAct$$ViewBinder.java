/*
 * Fills the ten view fields of UserInfoAct from views found by id in the given source, and returns
 * an unbinder that nulls the same ten fields. Each field is looked up as a required view and cast
 * to its declared type, so the layout must hold every id with a compatible view class. The
 * unbinder keeps the activity until its first unbind call and throws on any later call.
 */
package com.belnorex.live.act;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;

public class UserInfoAct$$ViewBinder<T extends UserInfoAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup-and-cast pair is independent; their order only decides which missing id is
    // reported first.
    view = finder.findRequiredView(source, R.id.listView_message, "field 'listViewMessage'");
    target.listViewMessage = finder.castView(view, R.id.listView_message, "field 'listViewMessage'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_sex, "field 'userSex'");
    target.userSex = finder.castView(view, R.id.user_sex, "field 'userSex'");
    view = finder.findRequiredView(source, R.id.user_signature, "field 'userSignature'");
    target.userSignature = finder.castView(view, R.id.user_signature, "field 'userSignature'");
    view = finder.findRequiredView(source, R.id.user_address, "field 'userAddress'");
    target.userAddress = finder.castView(view, R.id.user_address, "field 'userAddress'");
    view = finder.findRequiredView(source, R.id.user_focus, "field 'userFocus'");
    target.userFocus = finder.castView(view, R.id.user_focus, "field 'userFocus'");
    view = finder.findRequiredView(source, R.id.user_fans, "field 'userFans'");
    target.userFans = finder.castView(view, R.id.user_fans, "field 'userFans'");
    view = finder.findRequiredView(source, R.id.listView_ImageMessage, "field 'listViewImageMessage'");
    target.listViewImageMessage = finder.castView(view, R.id.listView_ImageMessage, "field 'listViewImageMessage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target until unbind. The final public unbind hands off to the protected overload, so
   * a subclass can clear extra fields.
   */
  protected static class InnerUnbinder<T extends UserInfoAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guarding on a null target makes a second unbind fail loudly instead of quietly clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind assigned, so the activity no longer holds the views after
     * unbinding; any field added to bind needs a matching line here.
     */
    protected void unbind(T target) {
      target.listViewMessage = null;
      target.appbar = null;
      target.userIcon = null;
      target.userName = null;
      target.userSex = null;
      target.userSignature = null;
      target.userAddress = null;
      target.userFocus = null;
      target.userFans = null;
      target.listViewImageMessage = null;
    }
  }
}
