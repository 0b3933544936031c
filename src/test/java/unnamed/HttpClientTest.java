/*
 * Checks HttpClient and JsonParser against the Backend. The await helper turns each callback-based
 * call into one string, ok: with the body or fail: with the reason, by polling the main looper.
 * The tests report knock counts and read them back, and check that a 404, a refused connection and
 * a malformed URL all end in onFailure. They also check that bad JSON yields null or an empty
 * list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** Runs the call and the main looper until its callback answers: "ok:" + body or "fail:" + reason. */
    static String await(Consumer<HttpCallback> call) throws InterruptedException {
        // A one-element array is used because the anonymous callback can only write through an
        // effectively final local.
        String[] answer = new String[1];
        call.accept(new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                answer[0] = "ok:" + response;
            }

            @Override
            public void onFailure(String errMsg) {
                answer[0] = "fail:" + errMsg;
            }
        });
        // Up to 1000 rounds of 10 ms, about 10 seconds; if neither callback has run by then, null
        // is returned.
        for (int i = 0; i < 1000 && answer[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer[0];
    }

    /**
     * Keys and values alternate; an odd count throws ArrayIndexOutOfBoundsException, and a
     * repeated key keeps its last value.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    @Test
    public void reportedKnocksComeBackParsed() throws Exception {
        String report = await(cb -> HttpClient.request(ApiUrls.REPORT_KNOCK_TIMES,
                params("lt", "user-1", "select_province", "浙江", "all_knock_times", "12", "beadsall_knock_times", "30"), cb));
        assertTrue(report, report.startsWith("ok:"));

        String info = await(cb -> HttpClient.request(ApiUrls.KNOCK_INFO, params("lt", "user-1"), cb));
        // substring(3) drops the ok: prefix before parsing.
        Map<?, ?> answer = JsonParser.fromJson(info.substring(3), Map.class);
        assertEquals("0", answer.get("code"));
        Map<?, ?> data = (Map<?, ?>) answer.get("data");
        // The values are read through Number so the check holds whichever numeric type the parser
        // produced.
        assertEquals(12, ((Number) data.get("all_knock_times")).longValue());
        assertEquals(30, ((Number) data.get("beadsall_knock_times")).longValue());
    }

    @Test
    public void failuresReachOnFailure() throws Exception {
        // A path the Backend does not serve must come back with the reason HTTP 404.
        assertEquals("fail:HTTP 404", await(cb -> HttpClient.post(ApiUrls.BASE + "/no/such", params(), cb)));
        // nothing listens on port 1: every try fails, then the callback is told once
        assertTrue(await(cb -> HttpClient.post("http://127.0.0.1:1/x", params("a", "b"), 2, cb)).startsWith("fail:"));
        assertTrue(await(cb -> HttpClient.request("not a url", params(), cb)).startsWith("fail:bad url"));
    }

    @Test
    public void jsonThatDoesNotParseGivesNullOrEmpty() {
        assertEquals(null, JsonParser.fromJson("{not json", Map.class));
        // An object where a list is expected gives an empty list, not null.
        assertTrue(JsonParser.parseList("{\"a\":1}", String.class).isEmpty());
        assertEquals(2, JsonParser.jsonToList("[\"a\",\"b\"]", String.class).size());
    }
}
