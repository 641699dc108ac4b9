package mini.lemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.http.HttpCallback;
import app.http.HttpClient;
import app.listeners.NoToastCallback;
import mini.lemon.entity.Config;
import mini.lemon.testing.AppTestBase;
import mini.lemon.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** HttpClient's reading of the backend's RC4-hex replies. */
public class HttpClientTest extends AppTestBase {

    @Test
    public void aReplyWithAnErrorCodeReachesTheFailurePathAndATurnedDownLoginEndsAutoLogin() {
        // A fresh Config aimed at the stub server, so the request does not follow a server left in
        // the static by an earlier test.
        MyApplication.config = new Config();
        MyApplication.config.setAppServer(server.baseUrl());
        // Auto-login is switched on first, so the last assertion shows that the failed login
        // switched it off.
        MMKV.defaultMMKV().encode("loginIsAuto", true);
        HashMap<String, Object> form = new HashMap<>();
        // The form carries an empty openId, and the reply to it is expected to take the failure
        // path.
        form.put("openId", "");
        String[] outcome = {null};
        HttpClient.Companion.post(1, Utils.Companion.buildFormBody(form), new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                outcome[0] = "success";
            }

            @Override
            public void onFailure() {
                outcome[0] = "failure";
            }
        }, true);
        waitFor(() -> outcome[0] != null);
        assertEquals("failure", outcome[0]);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(MMKV.defaultMMKV().decodeBool("loginIsAuto"));
    }

    @Test
    public void anHttpErrorStatusEndsEveryKindOfRequestInOneFailureAlone() {
        MyApplication.config = new Config();
        // Every request below goes to a path under "gone", where the test expects an HTTP error
        // status.
        MyApplication.config.setAppServer(server.baseUrl() + "gone/");
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onSuccess(String data) {
                calls.add("success");
            }

            @Override
            public void onFailure() {
                calls.add("failure");
            }
        };
        NoToastCallback noToast = new NoToastCallback() {
            @Override
            public void onMessage(String msg, boolean ok) {
                calls.add("message");
            }

            @Override
            public void onFailure() {
                calls.add("failure");
            }
        };
        String gone = server.baseUrl() + "gone";
        Runnable[] requests = {
                () -> HttpClient.Companion.get(16, "?id=1", callback, true),
                () -> HttpClient.Companion.post(17, Utils.Companion.buildFormBody(new HashMap<>()), callback, true),
                () -> HttpClient.Companion.getWithCallback(12, callback, false),
                () -> HttpClient.Companion.getWithPath("api/backpack/get", callback, false),
                () -> HttpClient.Companion.getNoToast(14, "?page=1", noToast),
                () -> HttpClient.Companion.getNoToastWithoutParam(7, noToast),
                () -> HttpClient.Companion.getByUrl(gone, callback),
                () -> HttpClient.Companion.postByUrl(gone, Utils.Companion.buildFormBody(new HashMap<>()), callback),
        };
        for (Runnable request : requests) {
            // Cleared per request, so each assertion sees only that request's callbacks.
            calls.clear();
            request.run();
            // Also waiting for the dispatcher to be idle gives a late second callback time to
            // land, so "one failure alone" is really checked.
            waitFor(() -> !calls.isEmpty() && HttpClient.Companion.getClient().dispatcher().runningCallsCount() == 0);
            // Exactly one entry: neither a success nor a message may come with the failure.
            assertEquals(List.of("failure"), calls);
        }
    }
}
