package mini.lemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import app.http.HttpCallback;
import app.http.HttpClient;
import mini.lemon.entity.Config;
import mini.lemon.testing.AppTestBase;
import mini.lemon.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** HttpClient's reading of the backend's RC4-hex replies. */
public class HttpClientTest extends AppTestBase {

    @Test
    public void aReplyWithAnErrorCodeReachesTheFailurePathAndATurnedDownLoginEndsAutoLogin() {
        MyApplication.config = new Config();
        MyApplication.config.setAppServer(server.baseUrl());
        MMKV.defaultMMKV().encode("loginIsAuto", true);
        HashMap<String, Object> form = new HashMap<>();
        form.put("openId", "");
        String[] outcome = {null};
        HttpClient.Companion.post2(1, Utils.Companion.buildFormBody(form), new HttpCallback() {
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
}
