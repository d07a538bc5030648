/*
 * Holds one search history entry, filled in by Gson from the getHistory response.
 */
package com.gardevo.zhxy.school.utils.http.getHistory;

public class SearchHistoryInfo{

     public String searchContent;

    /**
     * Returns an empty string instead of null when the field was never set.
     */
    public String getSearchContent() {
        if (searchContent == null){
            return "";
        }
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
