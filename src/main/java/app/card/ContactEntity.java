/*
 * Models one contact-list entry: a display name, the first-letter initial derived from it, an
 * index, a list view type, selection and check flags, a picture, an item id, a remark and an order
 * value.
 */
package app.card;

import app.userinfo.FirstLetterHelper;

/**
 * Contacts sort by the first-letter initial, with blank initials (' ') first. compareTo returns 0
 * for equal initials while equals also needs the name and index to match, so ordering is not
 * consistent with equals. hashCode is defined to match equals.
 */
public class ContactEntity implements Comparable {
    private String userName;    // 好友昵称
    private int index;          // 好友索引（索引号）
    /**
     * Derived from userName by the constructor and setUserName; it has no setter of its own.
     */
    private char initial;            // 好友首字母
    private int viewType;       // 列表项视图类型
    public boolean selected = false;
    public boolean checked = false;
    /**
     * Package-private with only a getter, so only code in this package can set it.
     */
    int order;

    public int itemId;
    public String picture;
    public int getOrder() {
        return order;
    }

    public int getItemId() {
        return itemId;
    }
    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String remark;

    /**
     * 构造函数
     * 在构造的同时自动获取好友昵称的首字母
     */
    public ContactEntity(String userName) {
        super();
        this.userName = userName;
        // The initial is computed here and recomputed by setUserName, so sorting follows
        // the current name.
        this.initial = FirstLetterHelper.getFirstLetter(userName);
        this.viewType = 0;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        // Recomputes the initial so that sorting follows the new name.
        this.initial = FirstLetterHelper.getFirstLetter(userName);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public char getInitial() {
        return initial;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContactEntity that = (ContactEntity) o;
        boolean sameName = getUserName().equals(that.getUserName());
        boolean sameIndex = getIndex() == that.getIndex();
        if (sameName && sameIndex) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the name hash with the index; a null name counts as 0, so with index 3 the
        // result is 31 * 0 + 3 = 3.
        int result = userName == null ? 0 : userName.hashCode();
        return 31 * result + index;
    }

    @Override
    public int compareTo(Object another) {
        // Comparing with any other type throws ClassCastException instead of returning a result.
        if (!(another instanceof ContactEntity)) {
            throw new ClassCastException();
        }
        ContactEntity anotherPerson = (ContactEntity) another;
        if (this.getInitial() == ' ') {
            return (anotherPerson.getInitial() == ' ') ? 0 : -1;
        } else {
            if (anotherPerson.getInitial() == ' ') {
                return 1;
            } else {
                // Non-blank initials compare by char value, so 'A' (65) sorts before 'B' (66), and
                // two entries with initial 'C' compare as 0.
                if (anotherPerson.getInitial() > this.getInitial()) {
                    return -1;
                } else if (anotherPerson.getInitial() == this.getInitial()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        }
    }
}
