/*
 * Parses the getHistory response, a JSON array, into a list of SearchHistoryInfo whose default
 * empty list the result replaces.
 */
package com.gardevo.zhxy.school.utils.http.getHistory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.net.ApiResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetHistoryDown extends ApiResult {

    public List<SearchHistoryInfo> list = new ArrayList<>();

    @Override
    public void fitData(final String data) {
        // The anonymous TypeToken subclass keeps the element type that erasure would otherwise
        // lose, so Gson builds real SearchHistoryInfo objects.
        Type listType = new TypeToken<ArrayList<SearchHistoryInfo>>() {
        }.getType();
        Gson gson = new Gson();
        list = gson.fromJson(data, listType);
    }
}
