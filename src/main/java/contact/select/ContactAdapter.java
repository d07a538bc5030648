/*
 * Shows a list of ContactEntity rows in a RecyclerView, with the row kind taken from each entity's
 * view type: 1 is a section title, 2 is a row with a first-character avatar that opens
 * targetActivity, and any other value is a selectable user row with a photo loaded through Glide.
 * Selection state is kept in the LocationSender singleton rather than here. Tapping a selectable
 * row toggles it there, rebinds that row, then calls the optional PositionClickListener. Every
 * bind redraws the checkbox from that shared state. targetActivity is only read when a type-2 row
 * is tapped, so it needs setting before then.
 */
package contact.select;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.widget.CircleImageView;

import app.callback.PositionClickListener;
import app.card.ContactEntity;
import app.card.UrlUtils;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference from the constructor; size and items are read from it on every adapter
     * call, so changes to it need a notify call to show.
     */
    public List<ContactEntity> contacts;
    /**
     * Optional; when null, a user-row tap only toggles the selection and rebinds the row.
     */
    public PositionClickListener selectionManager;
    public Context context;
    /**
     * Activity class launched by a tap on a type-2 row.
     */
    public Class targetActivity;

    public static Context getContext(ContactAdapter adapter) {
        return adapter.context;
    }

    public static PositionClickListener getClickListener(ContactAdapter adapter) {
        return adapter.selectionManager;
    }

    public void setTargetActivity(Class activity){
        this.targetActivity = activity;
    }

    public ContactAdapter(Context context,List<ContactEntity> contacts) {
        this.contacts = contacts;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the entity itself, so onCreateViewHolder and onBindViewHolder pick
        // the same layout for a position.
        return contacts.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only type 1 gets the title layout; type 2 and every other value share the user-row
        // layout and UserHolder.
        if (viewType==1){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title_my_friend, parent, false);
            return new TitleHolder(v);
        }else{
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chose_user, parent, false);
            return new UserHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        final ContactEntity item = contacts.get(position);
        // The holder's class matches here because onCreateViewHolder chose it from the same
        // getViewType value.
        if (getItemViewType(position)==1){
            TitleHolder holder = (TitleHolder) vh;
            holder.titleText.setText(item.getUserName());
            holder.titleText.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        }else{
            UserHolder holder = (UserHolder) vh;
            // A checked entity hides the divider line under its row.
            if (item.checked){
                holder.divider.setVisibility(View.GONE);
            }else{
                holder.divider.setVisibility(View.VISIBLE);
            }

            // Type 2 shows a letter avatar in place of the checkbox and photo.
            if (getItemViewType(position)==2){
                holder.choseImage.setVisibility(View.GONE);
                holder.avatarTextLayout.setVisibility(View.VISIBLE);
                String itemName = item.getUserName();
                // An empty name clears the text, so a recycled holder does not keep its previous
                // letter.
                if (itemName.length() > 0) {
                    holder.avatarText.setText(itemName.substring(0, 1));
                } else {
                    holder.avatarText.setText("");
                }
                holder.avatar.setVisibility(View.GONE);
                // Listeners are set again on each bind because holders are recycled between
                // positions with different items.
                holder.userLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(ContactAdapter.this), targetActivity);
                        // The entity's remark goes out as "code" and its name as "title".
                        intent.putExtra("code", item.remark);
                        intent.putExtra("title", item.getUserName());
                        getContext(ContactAdapter.this).startActivity(intent);
                    }
                });
            }else{
                // Selectable row: checkbox and photo shown, letter avatar hidden.
                holder.choseImage.setVisibility(View.VISIBLE);
                holder.avatarTextLayout.setVisibility(View.GONE);
                //显示头像
                holder.avatar.setVisibility(View.VISIBLE);
                // The URL is the base URL, then the picture path, then the size suffix;
                // default_man shows while loading and when loading fails.
                com.bumptech.glide.Glide.with(context)
                        .load(UrlUtils.getBaseUrl()+item.getPicture()+UrlUtils.imageSizeSuffix)
                        .error(R.mipmap.default_man)
                        .placeholder(R.mipmap.default_man)
                        .into(holder.avatar);
                holder.userLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle comes first so that the rebind from notifyItemChanged reads
                        // the new state when it picks the checkbox icon. The listener then gets
                        // the position and 1.
                        LocationSender.getInstance().toggleSelection(item);
                        notifyItemChanged(position);
                        if (getClickListener(ContactAdapter.this)!=null) {
                            getClickListener(ContactAdapter.this).clickPos(position,1);
                        }
                    }
                });
                // A no-op handler makes the avatar clickable, so taps on the photo are taken by it
                // and do not reach userLayout's toggle.
                holder.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            // Looked up by item id in the shared selection for both user-row kinds; for type 2 the
            // image is hidden anyway.
            if (LocationSender.getInstance().isSelected(item.getItemId())){
                holder.choseImage.setImageResource(R.mipmap.checkbox_checked);
            } else {
                holder.choseImage.setImageResource(R.mipmap.checkbox_unchecked);
            }

            holder.nameText.setText(item.getUserName());
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }


    /**
     * Looks up the row's child views once per holder so binds reuse them.
     */
    public class UserHolder extends RecyclerView.ViewHolder{
        public CircleImageView avatar;
        public TextView nameText;
        public ImageView choseImage;
        public RelativeLayout avatarTextLayout;//头像框
        public TextView avatarText;//首字母
        public View divider;
        public RelativeLayout userLayout;//用户信息栏

        public UserHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.line);
            avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
            nameText = (TextView) itemView.findViewById(R.id.name);
            userLayout = (RelativeLayout) itemView.findViewById(R.id.user_layout);
            avatarTextLayout = (RelativeLayout) itemView.findViewById(R.id.avatar_txt_layout);
            avatarText = (TextView) itemView.findViewById(R.id.avatar_txt);
            choseImage = (ImageView) itemView.findViewById(R.id.chose_image);
        }
    }


    /**
     * The title layout reuses the id name for its single text view.
     */
    public class TitleHolder extends RecyclerView.ViewHolder{
        public TextView titleText;
        public TitleHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.name);
        }
    }


}
