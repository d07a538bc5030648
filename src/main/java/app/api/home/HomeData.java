/*
 * Gson parses the JSON into a separate HomeData, and this object then takes that object's two
 * lists.
 */
package app.api.home;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiResult;
import app.ui.work.WorkSection;

/** The work tab: {groups: [{type, title, items: [ModuleEntry]}], topPics: [picture URL]}. */
public class HomeData extends ApiResult {
    public List<WorkSection> groups = new ArrayList<>();
    public List<String> topPics = new ArrayList<>();

    @Override
    public void fitData(String data) {
        HomeData parsed = new Gson().fromJson(data, HomeData.class);
        if (parsed != null) {
            // A list that is missing from the JSON comes back null and is replaced by an empty
            // one, so callers can iterate without a null check.
            groups = parsed.groups == null ? new ArrayList<WorkSection>() : parsed.groups;
            topPics = parsed.topPics == null ? new ArrayList<String>() : parsed.topPics;
        }
    }
}
