/*
 * Shows a mixed contact list in a RecyclerView: section titles, people, two kinds of groups,
 * organisation entries and several fixed shortcut rows, all taken from one list of ContactEntity.
 * Each entity's own view type picks the layout in onCreateViewHolder and the branch that fills it
 * in onBindViewHolder, so the list and the types inside it must be set before the RecyclerView
 * asks for rows. Types 2 and 3 use a title holder; every other type uses the shared user-row
 * holder, whose avatar is switched between an image and a text badge by showAvatarOrText. Taps
 * open other screens, using the entity's id, name or remark, and getPositionForSign maps an index
 * letter to a list position for a side letter bar.
 */
package app.contacts.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.activity.AttributeCardFriendActivity;
import com.gardevo.zhxy.activity.search_friedn.ActivitySearchFriend;
import com.gardevo.zhxy.new_version.activiy_userinfo.ActivityUserInfo;
import com.gardevo.zhxy.new_version.org_list_detail.ActivityOrgGroup;
import com.gardevo.zhxy.widget.CircleImageView;

import app.card.UrlUtils;
import app.card.ContactEntity;
import app.net.ApiResult;
import app.userinfo.UiState;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context is used for Glide loads, string resources and starting activities; the inflater is
     * built from it once in the constructor and reused for every row.
     */
    public Context context;
    public LayoutInflater inflater;
    //所有Item数据列表
    public List<ContactEntity> contacts;

    /**
     * Starts with an empty list, so getItemCount is 0 until setContacts is called.
     */
    public ContactListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        contacts = new ArrayList<>();
    }

    /**
     * Only view types 2 and 3 get the title layout; every other value, including types that
     * onBindViewHolder does not handle, gets the user layout. This must match the casts in
     * onBindViewHolder, which treat 2 and 3 as TitleViewHolder and every other handled type as
     * UserViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 2 || viewType == 3) {//标题
            view = inflater.inflate(R.layout.item_title, parent, false);
            return new TitleViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_user, parent, false);
            return new UserViewHolder(view);
        }
    }

    /**
     * Picks a branch by the entity's view type; a type that no branch matches leaves the recycled
     * holder's views as they were. Most user-row branches first call showAvatarOrText with false,
     * so a holder last used for a text badge shows its image view again.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        //用户
        if (getItemViewType(position) == 0) {
            UserViewHolder userHolder = (UserViewHolder) holder;
            showAvatarOrText(userHolder,false,"");
            userHolder.redPoint.setVisibility(View.GONE);
            userHolder.descText.setVisibility(View.VISIBLE);
            // Type 0 is a person row; its red point is always hidden, and its description is then
            // shown or hidden below by whether the remark is empty.
            ContactEntity item = contacts.get(position);
            // The divider is hidden when checked and shown otherwise, so a recycled holder does not
            // keep a hidden divider.
            if(item.checked)
                userHolder.itemLine.setVisibility(View.GONE);//分割线
            else
                userHolder.itemLine.setVisibility(View.VISIBLE);
            //设置头像
            if(contacts.get(position).getOrder() == 0) {
                // Order 0 uses the male default image for both placeholder and error; any other
                // order keeps the male placeholder but falls back to the female image if the load
                // fails. The URL is base URL, then picture path, then the size suffix.
                com.bumptech.glide.Glide.with(context)
                        .load(UrlUtils.getBaseUrl() + item.getPicture() + UrlUtils.imageSizeSuffix)
                        .placeholder(R.mipmap.default_man)
                        .error(R.mipmap.default_man)
                        .into(userHolder.avatar);
            }else{
                com.bumptech.glide.Glide.with(context)
                        .load(UrlUtils.getBaseUrl() + item.getPicture() + UrlUtils.imageSizeSuffix)
                        .error(R.mipmap.default_female)
                        .placeholder(R.mipmap.default_man)
                        .into(userHolder.avatar);
            }
                //设置UserName
            userHolder.nameText.setText(contacts.get(position).getUserName());
                //User Item 点击事件
            userHolder.userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener captures the position from this bind and reads the entity at
                    // that index when tapped, opening the card screen with its item id.
                    AttributeCardFriendActivity.start(context, contacts.get(position).getItemId(),false);
                }
            });
            // The remark is only shown when it is neither null nor empty; otherwise the
            // description line is hidden.
            if(!TextUtils.isEmpty(contacts.get(position).remark)){
                userHolder.descText.setVisibility(View.VISIBLE);
                userHolder.descText.setText(""+contacts.get(position).remark);
            }else
                userHolder.descText.setVisibility(View.GONE);
        }else if (getItemViewType(position) == 1) { //普通群
            UserViewHolder userHolder = (UserViewHolder) holder;
            showAvatarOrText(userHolder,false,"");
            // Ordinary groups always load the same bundled image, with the advanced-group image as
            // placeholder and error.
            com.bumptech.glide.Glide.with(context)
                    .load(R.mipmap.default_common_group)
                    .placeholder(R.mipmap.default_advance_group)
                    .error(R.mipmap.default_advance_group)
                    .into(userHolder.avatar);
            userHolder.nameText.setText(contacts.get(position).getUserName());
            // The group_num string is formatted with the entity's index value, so for groups that
            // field holds the member count.
            userHolder.numText.setText(context.getString(R.string.group_num, contacts.get(position).getIndex()));
            userHolder.userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }else if(getItemViewType(position) == 7){ //进阶群
            ContactEntity beanGroup = contacts.get(position);

            UserViewHolder userHolder = (UserViewHolder) holder;
            showAvatarOrText(userHolder,false,"");
            com.bumptech.glide.Glide.with(context)
                    .load(UrlUtils.getBaseUrl() + beanGroup.getPicture())
                    .placeholder(R.mipmap.default_advance_group)
                    .error(R.mipmap.default_advance_group)
                    .into(userHolder.avatar);
            //设置group.name
            String groupName = beanGroup.getUserName();
            // Names longer than 11 characters are cut to their first 11 and get "..." appended, so
            // a 15-character name becomes 14 characters; names of 11 or fewer are left as they
            // are.
            if(groupName.length() > 11) {groupName = groupName.substring(0,11) + "...";}
            userHolder.nameText.setText(groupName);
            //设置人数
            userHolder.numText.setText(context.getString(R.string.group_num, beanGroup.getIndex()));
            userHolder.userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AttributeCardFriendActivity.start(context, contacts.get(position).getItemId(),false);
                }
            });
        }else if (getItemViewType(position) == 3) {
            TitleViewHolder userHolder = (TitleViewHolder) holder;
            userHolder.titleText.setText(contacts.get(position).getUserName());
            // Type 3 titles are centred, while type 2 titles below are placed left and vertically
            // centred.
            userHolder.titleText.setGravity(Gravity.CENTER);

        }else if (getItemViewType(position) == 2) {
            TitleViewHolder userHolder = (TitleViewHolder) holder;
            userHolder.titleText.setText(contacts.get(position).getUserName());
            userHolder.titleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        }else if (getItemViewType(position) == 6) {
            UserViewHolder userHolder = (UserViewHolder) holder;
            showAvatarOrText(userHolder,false,"");
            userHolder.nameText.setText(contacts.get(position).getUserName());
            userHolder.avatar.setImageResource(R.mipmap.ic_secretary);
            userHolder.userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {//跳转添加
                    Intent intent = new Intent(context, ActivitySearchFriend.class);
                    context.startActivity(intent);
                }
            });
        } else if (getItemViewType(position) == 12) {//组织架构
            UserViewHolder userHolder = (UserViewHolder) holder;
            ContactEntity contBean = contacts.get(position);
            String strName = contBean.getUserName();
            // An organisation row with a picture loads it as an image; without one it shows a text
            // badge with the first character of the name, or an empty badge if the name is empty
            // too.
            if(!TextUtils.isEmpty(contBean.getPicture())) {
                showAvatarOrText(userHolder,false,"");
                // The picture value goes through ApiResult.getPhoto and then
                // UrlUtils.buildImageUrl, unlike person rows, which join the base URL and path
                // directly.
                String pack = ApiResult.getPhoto(contBean.getPicture());
                com.bumptech.glide.Glide.with(context)
                    .load(UrlUtils.buildImageUrl(pack))
                    .error(R.mipmap.default_advance_group)
                        .into(userHolder.avatar);
            }else if (!TextUtils.isEmpty(strName)) {//没有图片时显示名称首字
                // For a name such as "Science", the badge shows "S".
                showAvatarOrText(userHolder,true,strName.substring(0, 1));
            }else {
                showAvatarOrText(userHolder,true,"");
            }
            userHolder.nameText.setText(strName);
            userHolder.userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ActivityOrgGroup.class);
                    intent.putExtra("code", contacts.get(position).remark);//remark保存的org.code
                    intent.putExtra("title", contacts.get(position).getUserName());
                    context.startActivity(intent);
                }
            });
        } else if (getItemViewType(position) == 8) {//新的朋友
            UserViewHolder userHolder = (UserViewHolder) holder;
            showAvatarOrText(userHolder,false,"");
            //小红点
            if (UiState.getInstance().isEnabled()) {
                // The new-friends red point follows UiState's enabled flag, read from the shared
                // singleton at each bind; rebinding this row is what updates the point.
                userHolder.redPoint.setVisibility(View.VISIBLE);
            } else {
                userHolder.redPoint.setVisibility(View.GONE);
            }
            //设置姓名
            userHolder.nameText.setText(contacts.get(position).getUserName());
            userHolder.avatar.setImageResource(R.mipmap.ic_newfriendnotify);
            userHolder.userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else if (getItemViewType(position) == 4) {//小助手
            UserViewHolder userHolder = (UserViewHolder) holder;
            showAvatarOrText(userHolder,false,"");
            userHolder.nameText.setText(contacts.get(position).getUserName());
            userHolder.avatar.setImageResource(R.mipmap.ic_secretary);  //设置小助手
            userHolder.userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else if (getItemViewType(position) == 13) {
            UserViewHolder userHolder = (UserViewHolder) holder;
            showAvatarOrText(userHolder,false,"");
            userHolder.redPoint.setVisibility(View.GONE);

            // Type 13 loads its avatar with the same order-based placeholder and error rule as
            // type 0, but always hides the description line.
            ContactEntity item = contacts.get(position);
            //对应头像
            if(contacts.get(position).getOrder() == 0) {
                com.bumptech.glide.Glide.with(context)
                        .load(UrlUtils.getBaseUrl() + item.getPicture() + UrlUtils.imageSizeSuffix)
                        .placeholder(R.mipmap.default_man)
                        .error(R.mipmap.default_man)
                        .into(userHolder.avatar);
            }else{
                com.bumptech.glide.Glide.with(context)
                        .load(UrlUtils.getBaseUrl() + item.getPicture() + UrlUtils.imageSizeSuffix)
                        .placeholder(R.mipmap.default_man)
                        .error(R.mipmap.default_female)
                        .into(userHolder.avatar);
            }
            //名称
            userHolder.nameText.setText(contacts.get(position).getUserName());
            //备注
            userHolder.descText.setVisibility(View.GONE);

            // Tapping opens the user info screen with the item id as text and the remark, so the
            // remark can be passed on.
            userHolder.userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Id is concatenated with "" to make a string, and a null remark is passed as
                    // empty text.
                    ActivityUserInfo.launch(context, ""+contacts.get(position).getItemId(),contacts.get(position).remark == null ? "" : ""+contacts.get(position).remark);
                }
            });
        } else if (getItemViewType(position) == 5) {
            UserViewHolder userHolder = (UserViewHolder) holder;
            showAvatarOrText(userHolder,false,"");
            userHolder.nameText.setText(contacts.get(position).getUserName());
            userHolder.avatar.setImageResource(R.mipmap.ic_secretary);
        } else if (getItemViewType(position) == 9) {
            UserViewHolder userHolder = (UserViewHolder) holder;
            showAvatarOrText(userHolder,false,"");
            //小红点
            if (UiState.getInstance().isVisible()) {
                // This row's red point follows UiState's visible flag rather than the enabled flag
                // used by type 8.
                userHolder.redPoint.setVisibility(View.VISIBLE);
            } else {
                userHolder.redPoint.setVisibility(View.GONE);
            }
            //设置姓名
            userHolder.nameText.setText(contacts.get(position).getUserName());
            userHolder.avatar.setImageResource(R.mipmap.ic_newfriendnotify);
            userHolder.userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * The view type comes straight from the entity at that position, so it decides both the layout
     * created and the branch used to bind it.
     */
    @Override
    public int getItemViewType(int position) {
        return contacts.get(position).getViewType();
    }


    /**
     * Empties the list held until now, then keeps a reference to the given list instead of copying
     * it; the caller must notify the adapter for the rows to redraw.
     */
    public void setContacts(List<ContactEntity> contacts) {
        this.contacts.clear();
        this.contacts = contacts;
    }

    /**
     * '#' always maps to position 0; any other character returns the index of the first entity
     * whose initial equals it, or -1 when none does. With initials [A, A, B], 'B' returns 2 and
     * 'C' returns -1.
     */
    public int getPositionForSign(char str) {
        if (str == '#') return 0;
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).getInitial() == str) {
                return i;
            }
        }
        return -1;
    }




    /**
     * With icTxt true the text badge layout is shown with the given text and the image view is
     * hidden; with false the badge is hidden and the image shown, and the badge text is left
     * unchanged.
     */
    public void showAvatarOrText(UserViewHolder userHolder, boolean icTxt, String txt){
        if(icTxt){
            userHolder.avatarTextLayout.setVisibility(View.VISIBLE);
            userHolder.avatarText.setText(txt);
            userHolder.avatar.setVisibility(View.GONE);
        } else{
            userHolder.avatarTextLayout.setVisibility(View.GONE);
            userHolder.avatar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts every entity, titles and shortcut rows included, since each one is a row.
     */
    @Override
    public int getItemCount() {
        return contacts.size();
    }

    /**
     * One holder serves every non-title row type, so each bind branch sets only the views its type
     * uses; numText is filled only for group rows.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {

        public TextView redPoint;
        public CircleImageView avatar;
        public TextView descText;
        public TextView nameText;
        public TextView numText;
        public RelativeLayout userLayout;
        public RelativeLayout avatarTextLayout;
        public TextView avatarText;
        public View itemLine;

        public UserViewHolder(View itemView) {
            super(itemView);
            redPoint = itemView.findViewById(R.id.red_point);
            avatar = itemView.findViewById(R.id.avatar);
            descText = itemView.findViewById(R.id.desc);
            nameText = itemView.findViewById(R.id.name);
            numText =  itemView.findViewById(R.id.num);
            userLayout = itemView.findViewById(R.id.user_layout);
            avatarTextLayout = itemView.findViewById(R.id.avatar_txt_layout);
            avatarText = itemView.findViewById(R.id.avatar_txt);
            itemLine = itemView.findViewById(R.id.item_line); //分割线
        }
    }

    /**
     * Title rows reuse the name id from the title layout as their only view.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.name);
        }
    }
}
