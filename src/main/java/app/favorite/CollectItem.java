package app.favorite;

/**
 * 收藏实体
 */
public class CollectItem {
    /**
     * Plain holder filled by CollectListResult; every field defaults to null until parsed.
     */
    public String content;
    public String createTime;
    public String id;
    public String title;
    public String collectType;
    public String remark;
}
