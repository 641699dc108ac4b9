package mini.lemon.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.activity.c_2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;

import callbacks.AppConfigCallback;
import app.http.HttpClient;
import mini.lemon.MyApplication;
import mini.lemon.R;
import mini.lemon.utils.AppInfoUtils;
import mini.lemon.utils.Utils;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;

/** The native stand-in, loaded by MyApplication, shares its keys with the backend stand-in. */
public class NativeLibraryTest extends AppTestBase {

    @Test
    public void requestEncryptedWithTheNativeKeyIsAnsweredByTheBackend() throws Exception {
        FormBody form = new FormBody.Builder().add("data", Utils.Companion.rc4Encrypt("{\"page\":1}")).build();
        Request request = new Request.Builder().url(server.baseUrl() + c_2.INSTANCE.g(14)).post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject reply = JSON.parseObject(Utils.Companion.rc4Decrypt(response.body().string()));
            assertEquals(200, reply.getIntValue("code"));
            assertFalse(reply.getJSONObject("data").getJSONArray("backpackList").isEmpty());
        }
    }

    @Test
    public void configRequestSignedByTheLibraryBringsTheServersConfig() {
        AppInfoUtils appInfoUtils = new AppInfoUtils();
        FormBody form = new FormBody.Builder().add("data", appInfoUtils.buildSignatureToken()).build();
        HttpClient.Companion.postByUrl(StringUtils.getString(R.string.app_config_url), form, new AppConfigCallback(appInfoUtils));
        waitFor(() -> !MyApplication.config.getAppServer().isEmpty());
        assertEquals(server.baseUrl(), MyApplication.config.getAppServer());
    }
}
