package mini.lemon.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.activity.c_2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import mini.lemon.utils.AppInfoUtils;
import mini.lemon.utils.Utils;
import nativelib.NativeLoader;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The native stand-in loads in a Robolectric sandbox and shares its RC4 key with the backend stand-in. */
public class NativeLibraryTest extends AppTestBase {

    @Before
    public void load() {
        NativeLoader.load("minilemon");
    }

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
    public void loginMapAndSignatureComeFromTheLibrary() {
        AppInfoUtils utils = new AppInfoUtils();
        assertEquals(1, utils.signatures(RuntimeEnvironment.getApplication()).length);
        JSONObject map = JSON.parseObject(utils.loginMap("ab", "u1", "1.0"));
        assertEquals("u1", map.getString("uuid"));
        assertEquals("1.0", map.getString("appVersion"));
    }
}
