/*
 * Binds the user profile screen's widgets to its fields and clears them again. bind looks up each
 * required view by layout id in the supplied source, casts it to the field's declared widget type
 * and stores it on the target activity, then returns an unbinder that holds that activity. Calling
 * unbind on that unbinder nulls the same set of fields and drops the reference. It may be called
 * only once per bind.
 */
package com.belnorex.live.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.CircleImageView;
import com.belnorex.live.widget.GameLevel;
import com.belnorex.live.widget.LevelView;

/**
 * Binder for UserInfoActivity or a subclass. It writes straight to the activity's package-visible
 * fields, so each field named here must keep a matching declaration and layout id in the activity.
 */
public class UserInfoActivity$$ViewBinder<T extends com.belnorex.live.ui.activity.UserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built first, but it is returned only after every lookup below succeeds. If
    // one view fails, no unbinder reaches the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every pair follows one pattern. findRequiredView fetches the view by id from source, and
    // castView converts it to the field's type. A missing id or a view of another type makes
    // binding fail, with the quoted field description in the message. Adding a field means adding
    // a pair here and a matching null assignment in InnerUnbinder.unbind.
    view = finder.findRequiredView(source, R.id.listView_message, "field 'listViewMessage'");
    target.listViewMessage = (RecyclerView) finder.castView(view, R.id.listView_message, "field 'listViewMessage'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = (AppBarLayout) finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = (CircleImageView) finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (TextView) finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_sex, "field 'userSex'");
    target.userSex = (ImageView) finder.castView(view, R.id.user_sex, "field 'userSex'");
    view = finder.findRequiredView(source, R.id.user_signature, "field 'userSignature'");
    target.userSignature = (TextView) finder.castView(view, R.id.user_signature, "field 'userSignature'");
    view = finder.findRequiredView(source, R.id.user_address, "field 'userAddress'");
    target.userAddress = (TextView) finder.castView(view, R.id.user_address, "field 'userAddress'");
    view = finder.findRequiredView(source, R.id.user_focus, "field 'userFocus'");
    target.userFocus = (TextView) finder.castView(view, R.id.user_focus, "field 'userFocus'");
    view = finder.findRequiredView(source, R.id.user_fans, "field 'userFans'");
    target.userFans = (TextView) finder.castView(view, R.id.user_fans, "field 'userFans'");
    view = finder.findRequiredView(source, R.id.listView_ImageMessage, "field 'listViewImageMessage'");
    target.listViewImageMessage = (RecyclerView) finder.castView(view, R.id.listView_ImageMessage, "field 'listViewImageMessage'");
    // The layout id and the field name differ here. The description string carries the field name,
    // so errors point at lyPushMsg.
    view = finder.findRequiredView(source, R.id.ly_puish_message, "field 'lyPushMsg'");
    target.lyPushMsg = (LinearLayout) finder.castView(view, R.id.ly_puish_message, "field 'lyPushMsg'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = (TextView) finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rb_dcy, "field 'rbDcy'");
    target.rbDcy = (RadioButton) finder.castView(view, R.id.rb_dcy, "field 'rbDcy'");
    view = finder.findRequiredView(source, R.id.rb_content_fragment_no_mode, "field 'rbContentFragmentNoMode'");
    target.rbContentFragmentNoMode = (RadioButton) finder.castView(view, R.id.rb_content_fragment_no_mode, "field 'rbContentFragmentNoMode'");
    view = finder.findRequiredView(source, R.id.rg_content_fragment, "field 'rgContentFragment'");
    target.rgContentFragment = (RadioGroup) finder.castView(view, R.id.rg_content_fragment, "field 'rgContentFragment'");
    view = finder.findRequiredView(source, R.id.tv_guangz, "field 'tvGuangz'");
    target.tvGuangz = (TextView) finder.castView(view, R.id.tv_guangz, "field 'tvGuangz'");
    view = finder.findRequiredView(source, R.id.tv_sixin, "field 'tvSixin'");
    target.tvSixin = (TextView) finder.castView(view, R.id.tv_sixin, "field 'tvSixin'");
    view = finder.findRequiredView(source, R.id.tv_lai_hei, "field 'tvLaiHei'");
    target.tvLaiHei = (TextView) finder.castView(view, R.id.tv_lai_hei, "field 'tvLaiHei'");
    view = finder.findRequiredView(source, R.id.ly_other, "field 'lyOther'");
    target.lyOther = (LinearLayout) finder.castView(view, R.id.ly_other, "field 'lyOther'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'userLevel'");
    target.userLevel = (LevelView) finder.castView(view, R.id.user_level, "field 'userLevel'");
    view = finder.findRequiredView(source, R.id.focus_layout, "field 'focusLayout'");
    target.focusLayout = (LinearLayout) finder.castView(view, R.id.focus_layout, "field 'focusLayout'");
    view = finder.findRequiredView(source, R.id.fans_layout, "field 'fansLayout'");
    target.fansLayout = (LinearLayout) finder.castView(view, R.id.fans_layout, "field 'fansLayout'");
    view = finder.findRequiredView(source, R.id.tv_love, "field 'tvLove'");
    target.tvLove = (TextView) finder.castView(view, R.id.tv_love, "field 'tvLove'");
    view = finder.findRequiredView(source, R.id.view_game_level, "field 'viewGameLevel'");
    target.viewGameLevel = (GameLevel) finder.castView(view, R.id.view_game_level, "field 'viewGameLevel'");
    // By this point all 25 fields on the target are non-null.
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind runs. The activity reference is its only state.
   */
  protected static class InnerUnbinder<T extends com.belnorex.live.ui.activity.UserInfoActivity> implements Unbinder {
    /**
     * Non-null while bindings are live. Null marks them as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of silently clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is cleared after the fields are nulled. If the protected unbind throws, the
      // unbinder still holds the activity.
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, in the same order. Subclasses can override it
     * to release more fields but should call it to clear these.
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
      target.lyPushMsg = null;
      target.toolbarTitle = null;
      target.toolbar = null;
      target.rbDcy = null;
      target.rbContentFragmentNoMode = null;
      target.rgContentFragment = null;
      target.tvGuangz = null;
      target.tvSixin = null;
      target.tvLaiHei = null;
      target.lyOther = null;
      target.userLevel = null;
      target.focusLayout = null;
      target.fansLayout = null;
      target.tvLove = null;
      target.viewGameLevel = null;
    }
  }
}
