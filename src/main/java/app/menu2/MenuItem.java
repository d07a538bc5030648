package app.menu2;

/**
 * orderNum	排序号
 * name	菜单名称
 * icon	图标
 * code	编码
 */
public class MenuItem {
    /**
     * Filled by MenuListResult; orderNum is 0 when the key is missing.
     */
    public String name;
    public int orderNum;
    public String icon;
    public String code;
    public String headIcon;
}
