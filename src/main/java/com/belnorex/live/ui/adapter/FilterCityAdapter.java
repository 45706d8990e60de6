/*
 * Lists HotFilter entries as name and count rows and highlights the one whose name equals
 * checked_name. check stores the chosen name and rebinds every row. setChecked_name only stores
 * the name, so the highlight appears at the next rebind.
 */
package com.belnorex.live.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnorex.live.R;
import com.belnorex.live.model.HotFilter;

public class FilterCityAdapter extends RecyclerViewAdapter<HotFilter, FilterCityAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The selection is kept by name rather than position, so every entry sharing that name is
     * highlighted and the choice survives list changes.
     */
    private String checked_name;

    public FilterCityAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_view_filter_city;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HotFilter bean = getItem(position);
        if (bean != null) {
            // A null or empty checked_name highlights nothing. Both colour branches run on every
            // bind so recycled rows lose a stale highlight.
            if (!TextUtils.isEmpty(checked_name) && checked_name.equals(bean.getName())) {
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                holder.tvCount.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color.textNormal));
                holder.tvCount.setTextColor(mContext.getResources().getColor(R.color.textNormal));
            }
            holder.tvName.setText(bean.getName());
            // String.valueOf is needed because setText(int) would read the count as a string
            // resource id.
            holder.tvCount.setText(String.valueOf(bean.getCount()));
        }
    }

    /**
     * Rebinds the whole list so the previously chosen row goes back to textNormal.
     */
    public void check(HotFilter bean) {
        checked_name = bean.getName();
        notifyDataSetChanged();
    }

    /**
     * No rebind happens here; the caller must refresh the list for the new name to show.
     */
    public void setChecked_name(String city) {
        this.checked_name = city;
    }

    public String getCheck() {
        return checked_name;
    }

    public class ViewHolder extends BaseHolder {


        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
