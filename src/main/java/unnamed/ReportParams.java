/*
 * Bundles a report's target URL with its fields as strings: numbers are turned into text, and null
 * arguments are stored as null values. Callers may add more fields afterwards, as RequestReporter
 * does with slottype.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** One event report of the SDK: where it goes and its fields. */
public class ReportParams {
    public final String url;
    public final Map<String, String> fields = new HashMap<>();

    public ReportParams(String url, int type, int event, String extra, String batch, String appId,
                        String requestId, String posId, String advId, String platform, String pgtype,
                        String ecpmLevels, int price) {
        this.url = url;
        // type and event go as decimal text, so type 2 and event 6 become "2" and "6".
        fields.put("type", String.valueOf(type));
        fields.put("event", String.valueOf(event));
        fields.put("extra", extra);
        fields.put("batch", batch);
        fields.put("appid", appId);
        fields.put("reqid", requestId);
        fields.put("posid", posId);
        fields.put("advid", advId);
        fields.put("platform", platform);
        fields.put("pgtype", pgtype);
        fields.put("ecpmlevels", ecpmLevels);
        fields.put("price", String.valueOf(price));
    }
}
