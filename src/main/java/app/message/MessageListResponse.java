/*
 * Reads a JSON object reply and turns the array under its "result" key into MessageInfo2 objects,
 * replacing any earlier list.
 */
package app.message;

import app.net.ApiResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListResponse extends ApiResult {
    public List<MessageInfo2> messages = new ArrayList<>();

    @Override
    public void fitData(String json) {
        try {
            // Cleared before parsing, so a reply that fails to parse or lacks "result" leaves an
            // empty list rather than the previous page.
            messages.clear();

            JSONObject data = new JSONObject(json);
            // optJSONArray returns null when "result" is missing or not an array; the message
            // list is then left empty.
            JSONArray array = data.optJSONArray("result");
            if (array == null) {
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                // An element that is not an object throws. The catch then ends the loop, and the
                // messages read so far are kept.
                JSONObject item = array.getJSONObject(i);
                MessageInfo2 bean = new MessageInfo2();
                bean.fromJson(item);
                messages.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
