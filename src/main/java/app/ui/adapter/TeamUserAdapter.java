/*
 * Shows team members in a RecyclerView as avatar and name cells, followed by action cells. In
 * private mode one invite cell follows the members; otherwise an invite cell and then a delete
 * cell follow. Member avatars load from the server through Glide, and a tap opens the friend card
 * for the id held in url. Action cells report their position and an action code through the
 * PositionClickListener: 1 for invite, 2 for delete. getItemCount and onBindViewHolder must agree
 * on these extra slots.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.activity.AttributeCardFriendActivity;
import com.gardevo.zhxy.utils.LogUtil;
import com.gardevo.zhxy.widget.CircleImageView;


import app.callback.PositionClickListener;
import app.card.UrlUtils;
import app.model.info.AppInfo;

import java.util.List;

public class TeamUserAdapter extends RecyclerView.Adapter {
    /**
     * May be null. Action taps check it before calling it, and member taps do not use it.
     */
    public PositionClickListener clickListener;
    public Context context;
    /**
     * Set in the constructor. It fixes how many action cells follow the members, and how member
     * cells are labeled and opened.
     */
    public boolean isPrivate = false;
    public List<AppInfo> items;

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView nameText;

        public UserViewHolder(View itemView) {
            super(itemView);
            this.avatar = (CircleImageView) itemView.findViewById(R.id.imageUser);
            this.nameText = (TextView) itemView.findViewById(R.id.userName);
        }
    }

    public TeamUserAdapter(Context context, List<AppInfo> dataList, boolean isPrivate, PositionClickListener itemClick) {
        this.items = (List) dataList;
        this.isPrivate = isPrivate;
        this.context = context;
        this.clickListener = itemClick;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_team_user, parent, false));
    }

    /**
     * Positions below items.size() are members, and positions from items.size() on are action
     * cells. For example, with 3 members and isPrivate false, positions 0 to 2 are members, 3 is
     * invite and 4 is delete.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {
        UserViewHolder holderUser = (UserViewHolder) holder;
        if (this.isPrivate) {
            // With isPrivate true the count is size + 1, so the only position past the members is
            // size itself, the invite cell.
            if (position == this.items.size()) {
                holderUser.avatar.setImageResource(R.mipmap.icon_team_add);
                holderUser.nameText.setText(this.context.getString(R.string.invatial));
                holderUser.avatar.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (TeamUserAdapter.this.clickListener != null) {
                            // Reports the invite action as code 1, with a position equal to
                            // items.size().
                            TeamUserAdapter.this.clickListener.clickPos(position, 1);
                        }
                    }
                });
            } else {
                // Logs the full avatar address under a fixed tag before loading.
                LogUtil.info("dev_user_list", "@@@" + UrlUtils.getBaseUrl() + this.items.get(position).summary);
                // summary holds the avatar path, joined to the base address and the size suffix.
                // The default image covers both loading and failure.
                com.bumptech.glide.Glide.with(this.context).load(UrlUtils.getBaseUrl() + this.items.get(position).summary + UrlUtils.imageSizeSuffix).placeholder(R.mipmap.default_man).error(R.mipmap.default_man).into(holderUser.avatar);
                holderUser.nameText.setText(this.items.get(position).name);
                holderUser.avatar.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The url field holds the member id; a bad id is caught and logged here.
                        try {
                            // Private member cells pass false as the last argument, while
                            // non-private member cells below pass true.
                            AttributeCardFriendActivity.start(TeamUserAdapter.this.context, Integer.parseInt(TeamUserAdapter.this.items.get(position).url), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else if (position == this.items.size() + 1) {
            // In non-private mode, position size + 1 is the delete cell, the last of the size + 2
            // slots.
            holderUser.avatar.setImageResource(R.mipmap.icon_team_delete);
            holderUser.nameText.setText(this.context.getString(R.string.delete));
            holderUser.avatar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (TeamUserAdapter.this.clickListener != null) {
                        // Reports the delete action as code 2 with its position.
                        TeamUserAdapter.this.clickListener.clickPos(position, 2);
                    }
                }
            });
        } else if (position == this.items.size()) {
            // Cancels any pending Glide load on this recycled view, so an avatar still loading for
            // a member row cannot land on top of the invite icon.
            com.bumptech.glide.Glide.with(this.context).clear(holderUser.avatar);
            holderUser.avatar.setImageResource(R.mipmap.icon_team_add);
            holderUser.nameText.setText(this.context.getString(R.string.invatial));
            holderUser.avatar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (TeamUserAdapter.this.clickListener != null) {
                        TeamUserAdapter.this.clickListener.clickPos(position, 1);
                    }
                }
            });
        } else {
            LogUtil.info("dev_user_list", "@@@" + UrlUtils.getBaseUrl() + this.items.get(position).summary);
            com.bumptech.glide.Glide.with(this.context).load(UrlUtils.getBaseUrl() + this.items.get(position).summary + UrlUtils.imageSizeSuffix).placeholder(R.mipmap.default_man).error(R.mipmap.default_man).into(holderUser.avatar);
            // The cell shows iconUrl when it is set and falls back to name. For example, an item
            // with name Li and iconUrl Team lead shows Team lead.
            if (TextUtils.isEmpty(this.items.get(position).iconUrl)) {
                holderUser.nameText.setText(this.items.get(position).name);
            } else {
                holderUser.nameText.setText(this.items.get(position).iconUrl);
            }
            holderUser.avatar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        // Non-private member cells pass true as the last argument. A url that does
                        // not parse as an int is caught and only printed.
                        AttributeCardFriendActivity.start(TeamUserAdapter.this.context, Integer.parseInt(TeamUserAdapter.this.items.get(position).url), true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // One extra slot for the invite entry, two when the delete entry is shown as well.
    public int getItemCount() {
        if (this.isPrivate) {
            return this.items.size() + 1;
        }
        return this.items.size() + 2;
    }
}
