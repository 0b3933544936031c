/*
 * Turns a JSON response string into a SlotConfigData, copying the passback, msg and code values
 * and converting each element of the data array into a JsonAdInfo.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdResponseParser {
    public static SlotConfigData parse(String point) throws Exception {
        SlotConfigData data = new SlotConfigData();
        data.setAppId(point);

        // A string that is not a JSON object makes this throw, and parse passes the exception on
        // to its caller.
        JSONObject root = new JSONObject(point);
        // Each field is set only when its key is present, and data only when it holds an array.
        // Absent keys keep the SlotConfigData defaults.
        if (root.has("passback"))
            data.setSlotId(root.optString("passback"));
        if (root.optJSONArray("data") != null) {
            JSONArray channelArray = root.optJSONArray("data");
            int length = channelArray.length();
            // Elements for which fromJson returns null are dropped, so the list can be shorter
            // than the array; an empty array still sets an empty list.
            ArrayList<JsonAdInfo> items = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                JSONObject item = channelArray.optJSONObject(i);
                JsonAdInfo info = JsonAdInfo.fromJson(item);
                if (info != null) {
                    items.add(info);
                }
            }
            data.setItems(items);
        }
        if (root.has("msg"))
            data.setAdName(root.optString("msg"));
        if (root.has("code")) {
            // optInt gives 0 when the code value is not a number.
            data.setPriority(root.optInt("code"));
        }
        return data;
    }
}
