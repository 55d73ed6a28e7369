/*
 * Runs reply bodies through the HttpResponseParser singleton, always with status 200, and records
 * which HttpUICallback methods fire, in order. Each case therefore asserts both the outcome and
 * that exactly one callback, or none, was made.
 */
package cn.norvibex.snowonline.http;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import static org.junit.Assert.assertEquals;

/** The mall API's reply rules: the success flag, the auth flag and the error message. */
@RunWith(RobolectricTestRunner.class)
public class HttpResponseParserTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Each call gets a fresh list, so a result only holds the callbacks from this one body.
     */
    private List<String> parse(String body) {
        final List<String> heard = new ArrayList<>();
        HttpResponseParser.getInstance().parseResponse(app, 200, body, new HttpUICallback() {
            public void success(String data, int code) {
                heard.add("success");
            }

            public void failure(int code, String msg, String detail) {
                heard.add("failure " + msg);
            }

            public void exception(String msg) {
                heard.add("exception");
            }

            public void dataEmpty(int code) {
                heard.add("empty");
            }

            public void emergency(String code, String msg) {
                heard.add("emergency");
            }
        });
        return heard;
    }

    @Test
    public void theFlagsDecideTheOutcome() {
        assertEquals(List.of("success"), parse("{\"success\":\"true\"}"));
        assertEquals(List.of("success"), parse("{\"_AUTH_PASSED_\":\"true\",\"success\":\"true\"}"));
        // _AUTH_PASSED_ false wins over success true and fails with the app's user_not_login text.
        assertEquals(List.of("failure " + app.getString(R.string.user_not_login)),
                parse("{\"_AUTH_PASSED_\":\"false\",\"success\":\"true\"}"));
        assertEquals(List.of("failure 库存不足"), parse("{\"success\":\"false\",\"_ERROR_MESSAGE_\":\"库存不足\"}"));
        // The flag is matched case-sensitively: "TRUE" fails, and with no _ERROR_MESSAGE_ the
        // message is empty.
        assertEquals(List.of("failure "), parse("{\"success\":\"TRUE\"}"));
        // An empty body triggers no callback at all, not even dataEmpty.
        assertEquals(List.of(), parse(""));
        // A body that is not JSON goes to exception, not failure.
        assertEquals(List.of("exception"), parse("not json"));
    }
}
