/*
 * Data for one search row: a drawable resource id, an optional remark and a title.
 */
package app.ui.search;

public class SearchItemInfo {
    public int iconRes;
    public String remark;
    public String title;
}
