/*
 * Plain holder for a message row with an id, avatar, sender name, type and message text.
 */
package app.card;

import android.text.TextUtils;

public class MessageItem {
    private int id;
    private String avatar;
    private String name;
    private int type;
    private String message = "";

    public MessageItem() {
    }

    public String getMessage() {
        // A null or empty message is returned as "", since setMessage can store null.
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
