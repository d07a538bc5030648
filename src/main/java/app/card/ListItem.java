/*
 * Plain holder for a list entry: a name and view type fixed at construction, an avatar that can
 * change, and a public label field.
 */
package app.card;

/**
 * 名单列表项
 */
@SuppressWarnings("unused")
public class ListItem {
    private String name;    // 列表项名称
    public String label;   // 列表项显示标签
    private String avatar;
    private int viewType;   // 列表项视图类型

    public ListItem(String name, int viewType) {
        this.name = name;
        this.viewType = viewType;
    }

    // ----------------------------------------------------------------------------------------
    // GET and SET Methods...
    // ----------------------------------------------------------------------------------------

    public String getLabel() {
        // Returns the name given to the constructor; the public label field is read or set
        // directly and is not returned here.
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public int getViewType() {
        return viewType;
    }
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
