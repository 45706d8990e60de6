/*
 * Wires LivePrepareActivity's layout to its fields and handlers. bind looks up each view by id in
 * source, casts it to the field's type and stores it on the target. It also attaches listeners
 * that forward taps to viewClick and check changes to viewCheckedChange. Every view that gets a
 * listener is also kept on the returned InnerUnbinder. Calling unbind on that object once detaches
 * those listeners and nulls the target's fields; a second call throws.
 */
package com.belnorex.live.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnorex.live.R;

/**
 * T lets a subclass of the activity reuse this binder, but every field it fills is declared on
 * LivePrepareActivity.
 */
public class LivePrepareActivity$$ViewBinder<T extends LivePrepareActivity> implements ViewBinder<T> {

  /**
   * finder searches source. The third argument of each lookup only names the field in the
   * exception raised when an id is missing or its view has another type, so a layout mismatch
   * fails here instead of leaving a field null.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each view that gets a listener can be stored on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = (TextView) finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'viewClick'");
    target.ivClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // Kept on the unbinder so unbind can later remove this listener from the same view object.
    unbinder.ivCloseView = view;
    // All five click targets share target.viewClick, which tells them apart by view id. The
    // debouncing listener drops a click that comes too soon after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = (SimpleDraweeView) finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = (View) finder.findRequiredView(source, R.id.tv_camera, "field 'tvCamera' and method 'viewClick'");
    target.tvCamera = (TextView) finder.castView(view, R.id.tv_camera, "field 'tvCamera'");
    unbinder.tvCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto' and method 'viewClick'");
    target.tvPhoto = (TextView) finder.castView(view, R.id.tv_photo, "field 'tvPhoto'");
    unbinder.tvPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = (EditText) finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_topic, "field 'tvTopic' and method 'viewClick'");
    target.tvTopic = (TextView) finder.castView(view, R.id.tv_topic, "field 'tvTopic'");
    unbinder.tvTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.share_container, "field 'shareContainer'");
    target.shareContainer = (LinearLayout) finder.castView(view, R.id.share_container, "field 'shareContainer'");
    view = (View) finder.findRequiredView(source, R.id.tv_start_live, "field 'tvStartLive' and method 'viewClick'");
    target.tvStartLive = (TextView) finder.castView(view, R.id.tv_start_live, "field 'tvStartLive'");
    unbinder.tvStartLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    // Check boxes get a plain OnCheckedChangeListener with no debounce. viewCheckedChange
    // therefore also runs when code calls setChecked, including the unchecking done inside
    // viewCheckedChange itself.
    view = (View) finder.findRequiredView(source, R.id.rb_wx, "field 'rbWx' and method 'viewCheckedChange'");
    target.rbWx = (CheckBox) finder.castView(view, R.id.rb_wx, "field 'rbWx'");
    unbinder.rbWxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.viewCheckedChange(p0, p1);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rb_wx_friend, "field 'rbWxFriend' and method 'viewCheckedChange'");
    target.rbWxFriend = (CheckBox) finder.castView(view, R.id.rb_wx_friend, "field 'rbWxFriend'");
    unbinder.rbWxFriendView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.viewCheckedChange(p0, p1);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rb_qq, "field 'rbQq' and method 'viewCheckedChange'");
    target.rbQq = (CheckBox) finder.castView(view, R.id.rb_qq, "field 'rbQq'");
    unbinder.rbQqView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.viewCheckedChange(p0, p1);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rb_qzone, "field 'rbQzone' and method 'viewCheckedChange'");
    target.rbQzone = (CheckBox) finder.castView(view, R.id.rb_qzone, "field 'rbQzone'");
    unbinder.rbQzoneView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.viewCheckedChange(p0, p1);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rb_weibo, "field 'rbWeibo' and method 'viewCheckedChange'");
    target.rbWeibo = (CheckBox) finder.castView(view, R.id.rb_weibo, "field 'rbWeibo'");
    unbinder.rbWeiboView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.viewCheckedChange(p0, p1);
      }
    });
    // The caller keeps this to undo the bindings when the views go away.
    return unbinder;
  }

  /**
   * Overridable hook so a subclass can return its own InnerUnbinder that clears more state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind runs, plus every view whose listener must be detached.
   */
  protected static class InnerUnbinder<T extends LivePrepareActivity> implements Unbinder {
    private T target;

    View ivCloseView;

    View tvCameraView;

    View tvPhotoView;

    View tvTopicView;

    View tvStartLiveView;

    View rbWxView;

    View rbWxFriendView;

    View rbQqView;

    View rbQzoneView;

    View rbWeiboView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing happens before target is nulled, so the protected unbind always receives a live
      // target.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed from the views stored at bind time, not from the target's fields.
      ivCloseView.setOnClickListener(null);
      tvCameraView.setOnClickListener(null);
      tvPhotoView.setOnClickListener(null);
      tvTopicView.setOnClickListener(null);
      tvStartLiveView.setOnClickListener(null);
      // After this, each bound field on the target reads as null.
      target.tvLocation = null;
      target.ivClose = null;
      target.ivCover = null;
      target.tvCamera = null;
      target.tvPhoto = null;
      target.etTitle = null;
      target.tvTopic = null;
      target.shareContainer = null;
      target.tvStartLive = null;
      ((CompoundButton) rbWxView).setOnCheckedChangeListener(null);
      target.rbWx = null;
      ((CompoundButton) rbWxFriendView).setOnCheckedChangeListener(null);
      target.rbWxFriend = null;
      ((CompoundButton) rbQqView).setOnCheckedChangeListener(null);
      target.rbQq = null;
      ((CompoundButton) rbQzoneView).setOnCheckedChangeListener(null);
      target.rbQzone = null;
      ((CompoundButton) rbWeiboView).setOnCheckedChangeListener(null);
      target.rbWeibo = null;
    }
  }
}
