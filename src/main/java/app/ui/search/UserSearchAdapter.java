/*
 * Lists users found by a search. Each row shows the user name with the search keyword highlighted,
 * the organization name, an avatar loaded from the server and an add button. Tapping add reports
 * the row position with action code 1 through the PositionClickListener. The keyword must be set
 * before the list is drawn, since getView reads it through highlightKeyword on each bind.
 */
package app.ui.search;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.widget.CircleImageView;


import app.callback.PositionClickListener;
import app.card.UrlUtils;
import g.i.a.i.net.user.UserInfo2;

import java.util.List;

public class UserSearchAdapter extends BaseAdapter {
    public PositionClickListener clickListener;
    public List<UserInfo2> items;
    /**
     * Empty by default, which makes highlightKeyword return the escaped name with no tags.
     */
    public String keyword = "";

    public UserSearchAdapter(List<UserInfo2> listData, PositionClickListener itemClick) {
        this.items = (List) listData;
        this.clickListener = itemClick;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_user, null);
            holder.useId = (TextView) convertView.findViewById(R.id.userUseId);
            holder.name = (TextView) convertView.findViewById(R.id.userName);
            holder.addButton = (TextView) convertView.findViewById(R.id.btn_add);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.userIconLeft);
            holder.line = (View) convertView.findViewById(R.id.item_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserInfo2 tempInfo = this.items.get(position);
        if (position == this.items.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        // highlightKeyword returns escaped HTML, and Html.fromHtml turns it back into styled text
        // with the matches colored.
        holder.name.setText(Html.fromHtml(highlightKeyword(tempInfo.userName)));
        // Joining with "" shows a null orgName as the text null instead of passing null to
        // setText.
        holder.useId.setText("" + tempInfo.orgName);
        // The photo path is joined to the base address and the size suffix. The default image
        // covers both loading and failure.
        com.bumptech.glide.Glide.with(parent.getContext()).load(UrlUtils.getBaseUrl() + this.items.get(position).photo + UrlUtils.imageSizeSuffix)
                .placeholder(R.mipmap.default_man)
                .error(R.mipmap.default_man)
                .into(holder.avatar);
        // A new listener is set on each bind, so a recycled row reports its current position and
        // not the one it was first built for.
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (UserSearchAdapter.this.clickListener != null) {
                    UserSearchAdapter.this.clickListener.clickPos(position, 1);
                }
            }
        });
        return convertView;
    }

    public void setKeyword(String keyword) {
        // Only stores the keyword. The list must be told the data changed before rows already on
        // screen change their highlight.
        this.keyword = keyword;
    }

    // Wraps every occurrence of the keyword in a colored font tag.
    public final String highlightKeyword(String key) {
        // An empty or null keyword returns the name only escaped, since replacing "" would insert
        // tags between every character.
        if (TextUtils.isEmpty(this.keyword)) {
            return TextUtils.htmlEncode(key);
        }
        // Matching runs on the raw name, and each piece is escaped on its own. So a keyword such
        // as < matches the name's literal <, and the text between matches is still escaped.
        StringBuilder returnKey = new StringBuilder();
        int from = 0;
        int index;
        // indexOf searches from the end of the last match, so matches never overlap. For example,
        // name Ann Lee with keyword n gives A, a colored n, another colored n, then " Lee".
        while ((index = key.indexOf(this.keyword, from)) >= 0) {
            returnKey.append(TextUtils.htmlEncode(key.substring(from, index)))
                    .append("<font  color='#067dff'>").append(TextUtils.htmlEncode(this.keyword)).append("</font>");
            // Moving past the whole keyword is what ends the loop. The keyword is non-empty here,
            // so from grows on each pass.
            from = index + this.keyword.length();
        }
        // Escapes whatever follows the last match, or the whole name when nothing matched.
        returnKey.append(TextUtils.htmlEncode(key.substring(from)));
        return returnKey.toString();
    }


    public class ViewHolder {
        public TextView name;
        public TextView useId;
        public CircleImageView avatar;
        public TextView addButton;
        public View line;

        public ViewHolder() {
        }
    }
}
