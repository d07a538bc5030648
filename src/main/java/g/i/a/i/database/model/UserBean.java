/*
 * Holds one user's id, name, icon and mark strings, each empty by default, plus enabled and
 * status. toContentValues maps only the four strings to the user table columns, so enabled and
 * status are never persisted. copyFrom copies all six fields and does nothing when given null.
 */
package g.i.a.i.database.model;

import android.content.ContentValues;

public class UserBean {

    public String userId = "";
    public String userName = "";
    public String userIcon = "";
    public String userMark = "";

    public boolean enabled = true;
    public int status;

    public ContentValues toContentValues(){
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        values.put("user_name", userName);
        values.put("user_icon", userIcon);
        values.put("user_mark", userMark);
        return values;
    }

    public void copyFrom(UserBean bean){
        if(bean == null)return;
        this.userIcon = bean.userIcon;
        this.userId = bean.userId;
        this.userName = bean.userName;
        this.userMark = bean.userMark;
        this.status = bean.status;
        this.enabled = bean.enabled;
    }
}
