/*
 * Shows mixed search results in a RecyclerView, and each ListItem's own view type picks the layout
 * and the binding. Type 2 rows are section titles. Types 0, 1 and 3 share the result layout and
 * differ in what they fill. Type 0 highlights the keyword in the label, loads the avatar and opens
 * the friend card on a row or avatar tap. Type 1 shows plain text and opens the card on a row tap.
 * Type 3 shows a fixed icon and a toast. setKeyword must be called before binding for the
 * highlight to match the current search.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.activity.AttributeCardFriendActivity;
import com.gardevo.zhxy.widget.CircleImageView;


import app.card.ListItem;
import app.card.UrlUtils;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * Built once from the activity and reused to inflate every row.
     */
    public LayoutInflater inflater;
    public List<ListItem> items;
    /**
     * Empty by default, which turns highlighting off in highlightKeyword.
     */
    public String keyword = "";

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView) itemView.findViewById(R.id.name);
        }
    }

    public class ResultViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public View line;
        public RelativeLayout itemLayout;
        public TextView nameText;

        public ResultViewHolder(View itemView) {
            super(itemView);
            this.avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
            this.nameText = (TextView) itemView.findViewById(R.id.name);
            this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            this.line = itemView.findViewById(R.id.item_line);
        }
    }

    public SearchResultAdapter(Activity context, List<ListItem> searchResultList) {
        this.activity = context;
        this.inflater = LayoutInflater.from(context);
        this.items = (List) searchResultList;
    }

    /**
     * Only type 2 gets the title layout. Every other type, unknown ones included, gets the result
     * layout, which the type 0, 1 and 3 bindings cast to.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new TitleViewHolder(this.inflater.inflate(R.layout.item_title, parent, false));
        }
        return new ResultViewHolder(this.inflater.inflate(R.layout.item_search_result_friend, parent, false));
    }

    public void setKeyword(String searchKey) {
        // Only stores the value. Rows already bound keep their old highlight until the adapter is
        // told the data changed.
        this.keyword = searchKey;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {
        if (getItemViewType(position) == 0) {
            ResultViewHolder searchResultHolder = (ResultViewHolder) holder;
            // The label is escaped and wrapped in font tags, then parsed back by Html.fromHtml so
            // the match shows in color. For example, label Ann Lee with keyword Lee becomes Ann
            // <font color='#067dff'>Lee</font>.
            searchResultHolder.nameText.setText(Html.fromHtml(highlightKeyword(this.items.get(position).getLabel())));
            // The avatar path is joined to the base address and the size suffix. The default image
            // shows while loading and when the load fails.
            com.bumptech.glide.Glide.with(this.activity).load(UrlUtils.getBaseUrl() + this.items.get(position).getAvatar() + UrlUtils.imageSizeSuffix).placeholder(R.mipmap.default_man).error(R.mipmap.default_man).into(searchResultHolder.avatar);
            searchResultHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(SearchResultAdapter.this.activity, AttributeCardFriendActivity.class);
                        // The row click passes label, the person's id, as the int extra "id" that
                        // the card reads, as the avatar tap below does.
                        intent.putExtra("id", Integer.parseInt(SearchResultAdapter.this.items.get(position).label));
                        SearchResultAdapter.this.activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The last row hides its divider so the list does not end with a line. Other rows must
            // set it visible again, because views are recycled.
            if (position == this.items.size() - 1) {
                searchResultHolder.line.setVisibility(View.GONE);
            } else {
                searchResultHolder.line.setVisibility(View.VISIBLE);
            }
            searchResultHolder.avatar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AttributeCardFriendActivity.startForResult(SearchResultAdapter.this.activity, Integer.parseInt(SearchResultAdapter.this.items.get(position).label), false, 1000);
                }
            });
        } else if (getItemViewType(position) == 1) {
            // Type 1 rows show the label as plain text, with no keyword highlight, and load no
            // avatar.
            ResultViewHolder searchResultHolder = (ResultViewHolder) holder;
            searchResultHolder.nameText.setText(this.items.get(position).getLabel());
            searchResultHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        Intent intent = new Intent(SearchResultAdapter.this.activity, AttributeCardFriendActivity.class);
                        intent.putExtra("id", Integer.parseInt(SearchResultAdapter.this.items.get(position).label));
                        SearchResultAdapter.this.activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else if (getItemViewType(position) == 2) {
            TitleViewHolder userHolder = (TitleViewHolder) holder;
            userHolder.nameText.setText(this.items.get(position).getLabel());
        } else if (getItemViewType(position) == 3) {
            // Type 3 rows show a fixed bundled icon instead of a remote avatar. A tap only shows a
            // short toast and opens no card.
            ResultViewHolder searchResultHolder = (ResultViewHolder) holder;
            searchResultHolder.nameText.setText(this.items.get(position).getLabel());
            searchResultHolder.avatar.setImageResource(R.mipmap.ic_secretary);
            searchResultHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Toast.makeText(SearchResultAdapter.this.activity, SearchResultAdapter.this.activity.getString(R.string.jqqd), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    // Wraps every occurrence of the keyword in a colored font tag.
    public final String highlightKeyword(String key) {
        // An empty keyword returns the label only escaped, which keeps "" out of replace.
        String name = TextUtils.htmlEncode(key);
        if (TextUtils.isEmpty(this.keyword)) {
            return name;
        }
        // The keyword is escaped the same way as the label so that it still matches the escaped
        // label. For example, keyword a&b becomes a&amp;b and is found in the escaped name.
        String keyword = TextUtils.htmlEncode(this.keyword);
        // String.replace is literal, case-sensitive and replaces every occurrence, so Lee matches
        // in Ann Lee but lee does not.
        return name.replace(keyword, "<font color='#067dff'>" + keyword + "</font>");
    }

    /**
     * The type comes from each item. Types other than 0 to 3 get the result layout in
     * onCreateViewHolder and are left unbound in onBindViewHolder.
     */
    public int getItemViewType(int position) {
        return this.items.get(position).getViewType();
    }

    public int getItemCount() {
        return this.items.size();
    }
}
