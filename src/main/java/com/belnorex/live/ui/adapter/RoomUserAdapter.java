/*
 * Shows the users in a room as avatars, with a badge on ranks 1 to 3 and no badge otherwise.
 * addItem keeps the list ordered as users arrive: ranked users come first by rank, then unranked
 * users by descending level. A newcomer who takes an occupied rank pushes the users below it down
 * or out of the top three. deleteItem removes a user by id.
 */
package com.belnorex.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.belnorex.live.R;
import com.belnorex.live.model.RoomUserModel;
import com.belnorex.live.utils.AppUtils;
import com.belnorex.live.widget.CircleImageView;

public class RoomUserAdapter extends RecyclerViewAdapter<RoomUserModel, RoomUserAdapter.ViewHolder> {


    @Override
    public int getLayoutResId() {
        return R.layout.item_view_room_user;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RoomUserModel bean = getItem(position);
        if (bean != null) {
            // Visibility is set on every branch because a recycled holder may still show or hide
            // the badge from its previous user.
            if (bean.getRank() == 1) {
                holder.ivRank.setImageResource(R.drawable.ic_room_user1);
                holder.ivRank.setVisibility(View.VISIBLE);
            } else if (bean.getRank() == 2) {
                holder.ivRank.setImageResource(R.drawable.ic_room_user2);
                holder.ivRank.setVisibility(View.VISIBLE);
            } else if (bean.getRank() == 3) {
                holder.ivRank.setImageResource(R.drawable.ic_room_user3);
                holder.ivRank.setVisibility(View.VISIBLE);
            } else {
                holder.ivRank.setVisibility(View.GONE);
            }
            Picasso.with(holder.ivFace.getContext()).load(AppUtils.getImageUrl(bean.getHeadimg())).resize(150, 150).into(holder.ivFace);
        }
    }

    /**
     * Inserts a user so that ranked users (1 to 3, ascending) stay ahead of unranked ones, and
     * unranked users stay ordered by user level, highest first. An id already in the list is
     * skipped.
     */
    public void addItem(RoomUserModel reponse) {
        for (int i = 0; i < getList().size(); i++) {
            if (getItem(i).getUserid().equals(reponse.getUserid())) {
                return;
            }
        }
        for (int i = 0; i < getList().size(); i++) {
            RoomUserModel bean = getItem(i);
            if (bean.getUserid().equals(reponse.getUserid())) {
                return;
            }
            // A ranked newcomer goes before the first entry that has a higher rank number or no
            // rank. An unranked newcomer passes over all ranked entries.
            if (reponse.getRank() > 0) {
                if (reponse.getRank() < bean.getRank() || bean.getRank() <= 0) {
                    getList().add(i, reponse);
                    notifyDataSetChanged();
                    return;
                } else if (reponse.getRank() == bean.getRank()) {
                    // 后进入的排名不变
                    int rank = reponse.getRank() + 1;
                    if (rank > 3) {
                        rank = 0;
                    }
                    // Example: ranks [1,2,3,0] and a newcomer of rank 2. At i=1 the holder of rank
                    // 2 becomes 3, the next entry's 4 is capped to 0, the entry after that is set
                    // to 0, and the newcomer is inserted at 1, giving [1,2,3,0,0].
                    getList().get(i).setRank(rank);

                    if (getList().size() > i + 1) {
                        // 后面排名下降
                        rank = reponse.getRank() + 2;
                        if (rank > 3) {
                            rank = 0;
                        }
                        getList().get(i + 1).setRank(rank);
                    }
                    if (getList().size() > i + 2) {
                        // 后面排名下降
                        getList().get(i + 2).setRank(0);
                    }
                    getList().add(i, reponse);
                    notifyDataSetChanged();
                    return;
                }
            } else if (bean.getRank() <= 0) {
                // Among unranked entries, a newcomer goes before the first one with a strictly
                // lower level, so users with equal levels keep their arrival order.
                if (reponse.getUserLevel() > bean.getUserLevel()) {
                    getList().add(i, reponse);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
        // Reached when no insertion point was found, including on an empty list, so the user is
        // appended at the end.
        add(reponse);
    }

    public void deleteItem(String userid) {
        for (int i = 0; i < getList().size(); i++) {
            RoomUserModel bean = getItem(i);
            if (bean.getUserid().equals(userid)) {
                // Only the first match is removed. Breaking right after stops the loop from
                // running on shifted indexes, and an unknown id changes nothing.
                getList().remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public class ViewHolder extends BaseHolder {

        @BindView(R.id.iv_face)
        CircleImageView ivFace;
        @BindView(R.id.iv_rank)
        ImageView ivRank;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
