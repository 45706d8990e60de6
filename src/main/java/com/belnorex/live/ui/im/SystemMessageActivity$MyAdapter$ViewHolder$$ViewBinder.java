/*
 * Binds a system message row's time text, content text and image view fields to their ids inside
 * the row view, and clears them on unbind. The row view passed as source is searched for each id,
 * and the result is cast to the field's type. The returned unbinder keeps the holder until its
 * single unbind call.
 */
package com.belnorex.live.ui.im;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;

import io.rong.imkit.widget.AsyncImageView;

public class SystemMessageActivity$MyAdapter$ViewHolder$$ViewBinder<T extends SystemMessageActivity.MyAdapter.ViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails if the row layout lacks the id, and the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.message_time, "field 'messageTime'");
    target.messageTime = finder.castView(view, R.id.message_time, "field 'messageTime'");
    view = finder.findRequiredView(source, R.id.content_message, "field 'contentMessage'");
    target.contentMessage = finder.castView(view, R.id.content_message, "field 'contentMessage'");
    view = finder.findRequiredView(source, R.id.rc_left, "field 'rcLeft'");
    target.rcLeft = finder.castView(view, R.id.rc_left, "field 'rcLeft'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the holder only between bind and unbind; a subclass can override unbind(T) to clear
   * extra fields.
   */
  protected static class InnerUnbinder<T extends SystemMessageActivity.MyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The holder reference is dropped after the first unbind, so calling it again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the three view fields so the holder no longer references the row's views.
     */
    protected void unbind(T target) {
      target.messageTime = null;
      target.contentMessage = null;
      target.rcLeft = null;
    }
  }
}
