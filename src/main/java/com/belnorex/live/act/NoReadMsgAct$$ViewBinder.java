/*
 * Binds NoReadMsgAct's pager, its two tab labels and its two tab indicator images to their ids in
 * the given source. It returns an unbinder that nulls all five fields.
 */
package com.belnorex.live.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class NoReadMsgAct$$ViewBinder<T extends com.belnorex.live.act.NoReadMsgAct> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder keeps the target until unbind() is called.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, and a missing id fails the bind with the named field in the error.
    view = finder.findRequiredView(source, R.id.xinxi_ViewPager, "field 'InfoViewPager'");
    target.InfoViewPager = finder.castView(view, R.id.xinxi_ViewPager, "field 'InfoViewPager'");
    // xinxi_haoyou is the text label and xinxi_haoyou_ is the matching image, so the two ids
    // differ only by the trailing underscore and are cast to TextView and ImageView.
    view = finder.findRequiredView(source, R.id.xinxi_haoyou, "field 'InfoFriendText'");
    target.InfoFriendText = finder.castView(view, R.id.xinxi_haoyou, "field 'InfoFriendText'");
    view = finder.findRequiredView(source, R.id.xinxi_haoyou_, "field 'InfoFriendImage'");
    target.InfoFriendImage = finder.castView(view, R.id.xinxi_haoyou_, "field 'InfoFriendImage'");
    // The second tab follows the same label and image pairing with the xinxi_weiguanzhu ids.
    view = finder.findRequiredView(source, R.id.xinxi_weiguanzhu, "field 'InfoNoCareText'");
    target.InfoNoCareText = finder.castView(view, R.id.xinxi_weiguanzhu, "field 'InfoNoCareText'");
    view = finder.findRequiredView(source, R.id.xinxi_weiguanzhu_, "field 'InfoNoCareImage'");
    target.InfoNoCareImage = finder.castView(view, R.id.xinxi_weiguanzhu_, "field 'InfoNoCareImage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.belnorex.live.act.NoReadMsgAct> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws because the target has been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This method clears the same five fields that bind() set.
     */
    protected void unbind(T target) {
      target.InfoViewPager = null;
      target.InfoFriendText = null;
      target.InfoFriendImage = null;
      target.InfoNoCareText = null;
      target.InfoNoCareImage = null;
    }
  }
}
