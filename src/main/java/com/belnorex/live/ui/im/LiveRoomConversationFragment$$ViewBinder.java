/*
 * Wires five view fields of the live room conversation fragment (a view pager, the conversation
 * options, their radio group and a close control) to their layout ids, and clears them again on
 * unbind. bind looks up each required view in the source, casts it to the field's type and stores
 * it on the target. It then returns an unbinder that holds the target until its single unbind
 * call.
 */
package com.belnorex.live.ui.im;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

public class LiveRoomConversationFragment$$ViewBinder<T extends LiveRoomConversationFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes the lookup fail, and the quoted field name is used in that error; the
    // cast uses the same text if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.viewPager_home, "field 'viewPagerHome'");
    target.viewPagerHome = finder.castView(view, R.id.viewPager_home, "field 'viewPagerHome'");
    view = finder.findRequiredView(source, R.id.friend_conversation, "field 'friendConversation'");
    target.friendConversation = finder.castView(view, R.id.friend_conversation, "field 'friendConversation'");
    view = finder.findRequiredView(source, R.id.nofocus_conversation, "field 'nofocusConversation'");
    target.nofocusConversation = finder.castView(view, R.id.nofocus_conversation, "field 'nofocusConversation'");
    view = finder.findRequiredView(source, R.id.rg_conversation, "field 'rgConversation'");
    target.rgConversation = finder.castView(view, R.id.rg_conversation, "field 'rgConversation'");
    view = finder.findRequiredView(source, R.id.close_conversation, "field 'closeConversation'");
    target.closeConversation = finder.castView(view, R.id.close_conversation, "field 'closeConversation'");
    return unbinder;
  }

  /**
   * Hook that lets a subclass supply an unbinder which clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LiveRoomConversationFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference is dropped after the first unbind, so a second call throws instead of
      // clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields stops the fragment from keeping its views after they are released.
     */
    protected void unbind(T target) {
      target.viewPagerHome = null;
      target.friendConversation = null;
      target.nofocusConversation = null;
      target.rgConversation = null;
      target.closeConversation = null;
    }
  }
}
