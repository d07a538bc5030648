/*
 * Parses the getMessage response, a JSON array, into a list of MessageInfo whose default empty
 * list the result replaces.
 */
package com.gardevo.zhxy.school.utils.http.getMessage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.net.ApiResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetMessageDown extends ApiResult {

    public List<MessageInfo> list = new ArrayList<>();

    @Override
    public void fitData(final String data) {
        // The anonymous TypeToken subclass keeps the element type that erasure would otherwise
        // lose, so Gson builds real MessageInfo objects.
        Type listType = new TypeToken<ArrayList<MessageInfo>>() {
        }.getType();
        Gson gson = new Gson();
        list = gson.fromJson(data, listType);
    }
}
