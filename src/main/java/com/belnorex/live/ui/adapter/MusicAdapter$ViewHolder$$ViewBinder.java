/*
 * Finds the four views of a MusicAdapter.ViewHolder in the source by id, casts them and stores
 * them on the holder. It returns an unbinder that nulls those same four fields once. A second
 * unbind throws.
 */
package com.belnorex.live.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.belnorex.live.R;
import com.belnorex.live.widget.ProgressButton;

public class MusicAdapter$ViewHolder$$ViewBinder<T extends MusicAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Made before the lookups, so a failing lookup throws without returning it while earlier
    // fields stay set.
    InnerUnbinder<T> viewBinder = createUnbinder(target);
    View view;
    // The field description appears in the error when the id is missing.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_singer_name, "field 'tvSingerName'");
    target.tvSingerName = finder.castView(view, R.id.tv_singer_name, "field 'tvSingerName'");
    view = finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'");
    target.tvDuration = finder.castView(view, R.id.tv_duration, "field 'tvDuration'");
    view = finder.findRequiredView(source, R.id.tv_play, "field 'tvPlay'");
    // tvPlay must be a ProgressButton for the cast to succeed.
    target.tvPlay = finder.castView(view, R.id.tv_play, "field 'tvPlay'");
    return viewBinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MusicAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Rejects a repeated unbind instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Releasing the holder reference marks the bindings as cleared.
      target = null;
    }

    /**
     * Keep this list matching the fields assigned in bind.
     */
    protected void unbind(T target) {
      target.tvName = null;
      target.tvSingerName = null;
      target.tvDuration = null;
      target.tvPlay = null;
    }
  }
}
