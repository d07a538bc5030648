/*
 * Row data for UserInfoAdapter: name, content, and a viewType defaulting to 3 (text).
 */
package userinfo;

public class UserInfo2 {
    public String name;
    public String content;

    // 1=标题,2=图片
    public int viewType = 3;
}
