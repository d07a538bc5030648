/*
 * Builds a list of OrgInfo objects from a JSON array reply, filling each one through OrgInfo.parse
 * and replacing earlier contents.
 */
package app.org2;

import app.net.ApiResult;
import app.org.OrgInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubOrgListResponse extends ApiResult {
    public List<OrgInfo> orgs = new ArrayList<>();

    @Override
    public void fitData(String json) {
        try {
            orgs.clear();

            JSONArray array = new JSONArray(json);
            // If an element is not an object, the loop stops there, and orgs keeps only the
            // entries before it.
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                OrgInfo bean = new OrgInfo();
                bean.parse(item);
                orgs.add(bean);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
