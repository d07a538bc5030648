/*
 * Binds one tab's MessageInfo2 list into ListView rows and keeps a ViewHolder in each row's tag,
 * so recycled rows skip the view lookups. The list is held by reference, so rows show whatever the
 * owning tab has put into it. Each row shows time, title and HTML content, extra applicant lines
 * for type "103" and an icon chosen by type. Tapping a row opens its link through
 * ActivityWebTitle.
 */
package app.main.message;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.new_version.activity_web.ActivityWebTitle;

import app.callback.PositionClickListener;
import app.message.MessageInfo2;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {

    private Context context;
    private List<MessageInfo2> messages;

    public MessageListAdapter(Context context, List<MessageInfo2> dataList, PositionClickListener listener){
        this.context =context;
        this.messages =dataList;
    }
    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A null convertView means there is no row to recycle; otherwise the holder from the
        // earlier inflation is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_message_main,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();

        MessageInfo2 info2=messages.get(position);

        try {
            holder.timeText.setText(info2.createTime);
            holder.titleText.setText(info2.title);
            String content=info2.content;
            // Reset on every bind because a recycled row may still carry a height from a previous
            // item.
            holder.contentText.getLayoutParams().height=LinearLayout.LayoutParams.WRAP_CONTENT;
            holder.contentText.setText(Html.fromHtml(content));

            // Visibility is set in both branches because a recycled row may still show applicant
            // lines from a "103" item.
            if(info2.type.equals("103")){
                holder.applyUserText.setVisibility(View.VISIBLE);
                holder.applyTimeText.setVisibility(View.VISIBLE);
                holder.applyTimeText.setText(context.getString(R.string.applyTime,info2.createTime));
                holder.applyUserText.setText(context.getString(R.string.applyUser,info2.creator));

            }
            else {
                holder.applyUserText.setVisibility(View.GONE);
                holder.applyTimeText.setVisibility(View.GONE);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Any type other than "101" or "102", including "103", gets the third icon.
        if(info2.type.equals("101"))
            holder.iconImage.setImageResource(R.mipmap.icon_notification_news);
        else if(info2.type.equals("102"))
            holder.iconImage.setImageResource(R.mipmap.icon_notification_noti);
        else
            holder.iconImage.setImageResource(R.mipmap.icon_notification_will);
        final String finalLinkUrl = info2.linkUrl;
        // Replaced on every bind, so a recycled row opens the link of the item it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityWebTitle.toWeb(MessageListAdapter.this.context, finalLinkUrl);

            }
        });
        return convertView;
    }

    public class ViewHolder {

        public TextView timeText;
        public TextView contentText;
        public TextView titleText;
        public ImageView iconImage;
        public TextView applyUserText;
        public TextView applyTimeText;

        public View itemLayout;
        public ViewHolder(View itemView) {
            itemLayout = itemView.findViewById(R.id.item_layout);
            timeText = (TextView) itemView.findViewById(R.id.time);
            contentText = (TextView) itemView.findViewById(R.id.text);
            iconImage = (ImageView) itemView.findViewById(R.id.iconImage);
            titleText = (TextView) itemView.findViewById(R.id.name_title);
            applyUserText = (TextView) itemView.findViewById(R.id.apply_user);
            applyTimeText = (TextView) itemView.findViewById(R.id.apply_time);
        }
    }
}
