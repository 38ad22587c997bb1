/*
 * Feeds hand-built OkHttp responses straight into ApiCallback, HsApiCallback and ReportCallback
 * and records what each passes to a ResultListener as suc or fail strings. The main looper is
 * drained after each answer so results posted there are recorded before the asserts.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How each callback reads a server answer: the status it wants, the message it fails with, bad JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultCallbacksTest {
    private final List<String> answers = new ArrayList<>();
    private final ResultListener listener = new ResultListener() {
        @Override
        public void onSuc(String data) {
            answers.add("suc:" + data);
        }

        @Override
        public void onFail(String err) {
            answers.add("fail:" + err);
        }
    };

    @Test
    public void apiCallbackWantsStatusOne() throws Exception {
        Request request = request("/api/level");
        answer(new ApiCallback(ApiClient.getInstance(), listener, request), request, "{\"status\":1,\"message\":\"ok\"}");
        answer(new ApiCallback(ApiClient.getInstance(), listener, request), request, "{\"status\":0,\"message\":\"sign error\"}");
        answer(new ApiCallback(ApiClient.getInstance(), listener, request), request, "<html>");
        // ApiCallback succeeds on status 1 with the whole body, fails with the message field
        // otherwise, and fails with the raw body when it is not JSON.
        assertEquals("[suc:{\"status\":1,\"message\":\"ok\"}, fail:sign error, fail:<html>]", answers.toString());
    }

    @Test
    public void hsApiCallbackWantsStatus200() throws Exception {
        Request request = request("/mobile/report/gameData");
        answer(new HsApiCallback(ApiClient.getInstance(), listener, request), request, "{\"status\":200,\"msg\":\"ok\"}");
        answer(new HsApiCallback(ApiClient.getInstance(), listener, request), request, "{\"status\":403,\"msg\":\"sign error\"}");
        answer(new HsApiCallback(ApiClient.getInstance(), listener, request), request, "<html>");
        // A status given as the string 200 passes too, with the whole body as the result.
        answer(new HsApiCallback(ApiClient.getInstance(), listener, request), request, "{\"status\":\"200\"}");
        assertEquals("suc:{\"status\":\"200\"}", answers.get(3));
        assertEquals("suc:{\"status\":200,\"msg\":\"ok\"}", answers.get(0));
        assertEquals("fail:sign error", answers.get(1));
        // Non-JSON fails with some error text other than the raw body, unlike ApiCallback.
        assertTrue(answers.get(2).startsWith("fail:"));
        assertNotEquals("fail:<html>", answers.get(2));
    }

    @Test
    public void reportCallbackPicksTheParserByPath() throws Exception {
        report("/api/auth/token_refresh", "{\"status\":0,\"message\":\"token invalid\"}");
        report("/mobile/login/anyLogin", "{\"status\":403,\"msg\":\"sign error\",\"data\":{}}");
        report("/mobile/activation/index", "{\"status\":200}");
        report("/mobile/index/getNoIdCardAlertTime", "{\"status\":\"200\",\"data\":\"0\"}");
        report("/mobile/index/bindIdCard", "{\"status\":200,\"msg\":\"ok\",\"data\":{}}");
        report("/mobile/antiAddiction/getMinorAlert", "{\"status\":400}");
        report("/mobile/index/getIdCardConfigByApp", "{\"msg\":\"no status\"}");
        report("/unknown", "{\"status\":1}");
        // token_refresh is read like ApiCallback: status 0 fails with its message.
        assertEquals("fail:token invalid", answers.get(0));
        // anyLogin hands the body through even on status 403.
        assertEquals("suc:{\"status\":403,\"msg\":\"sign error\",\"data\":{}}", answers.get(1));
        // An activation answer holding only status 200 still fails.
        assertTrue(answers.get(2).startsWith("fail:"));
        // The alert-time answer passes only its data value, here 0, with the status given as a
        // string.
        assertEquals("suc:0", answers.get(3));
        assertEquals("suc:{\"status\":200,\"msg\":\"ok\",\"data\":{}}", answers.get(4));
        // A minor-alert status of 400 fails with empty text.
        assertEquals("fail:", answers.get(5));
        // A config answer without a status fails with the JSON-error message.
        assertEquals("fail:Json解析错误", answers.get(6));
        // The unknown path produces no answer at all: seven results for eight reports.
        assertEquals(7, answers.size());
    }

    private void report(String path, String body) throws Exception {
        Request request = request(path);
        answer(new ReportCallback(null, listener, request), request, body);
    }

    private static Request request(String path) {
        // Only the path matters, since the responses are built locally and no request is sent.
        return new Request.Builder().url("http://127.0.0.1:8765" + path).build();
    }

    private static void answer(Callback callback, Request request, String body) throws Exception {
        // Calls onResponse directly with a null Call and an HTTP 200 response carrying the JSON
        // body, so only the body decides the outcome.
        callback.onResponse(null, new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), body)).build());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
