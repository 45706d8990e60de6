/*
 * Connects a RoomUserAdapter.ViewHolder to its avatar and rank-badge views. bind finds both
 * required views by id, casts them to the field types and returns an unbinder that later nulls
 * them. The unbinder can run once; a second unbind throws because the holder reference is gone.
 */
package com.belnorex.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.CircleImageView;

public class RoomUserAdapter$ViewHolder$$ViewBinder<T extends RoomUserAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * If either id is absent from the row or has another type, binding fails with an error naming
   * the field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_face, "field 'ivFace'");
    target.ivFace = finder.castView(view, R.id.iv_face, "field 'ivFace'");
    view = finder.findRequiredView(source, R.id.iv_rank, "field 'ivRank'");
    target.ivRank = finder.castView(view, R.id.iv_rank, "field 'ivRank'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RoomUserAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivFace = null;
      target.ivRank = null;
    }
  }
}
