/*
 * Holds one collected entry filled by CollectListResult; checked is not set there, so it starts
 * false.
 */
package app.favorite;

/**
 * 收藏实体
 */
public class CollectItem {
    public String content;
    public String time;
    public String collectId;
    public String title;
    public String type;
    public String remark;
    public String label;
    public String sender;
    public boolean checked;
}
