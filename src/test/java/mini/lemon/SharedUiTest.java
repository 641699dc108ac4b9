package mini.lemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import mini.lemon.adapter.ItemTypeAdapter;
import mini.lemon.popup.DialogPopup;
import mini.lemon.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The shared popup and list pieces every screen rests on, over one of the app's Activities. */
public class SharedUiTest extends AppTestBase {

    private final AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

    @Test
    public void dialogPopupShowsItsTextsAndItsCloseButtonDismissesIt() {
        DialogPopup popup = new DialogPopup(activity, "提示", "确定删除吗？", "关闭", "确认");
        popup.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity.getWindow().getDecorView(), popup.getParent());
        assertEquals("提示", ((TextView) popup.findViewById(R.id.title)).getText().toString());
        assertEquals("确定删除吗？", ((TextView) popup.findViewById(R.id.message)).getText().toString());

        popup.findViewById(R.id.lBtn).performClick();
        assertNull(popup.getParent());
    }

    @Test
    public void listAdapterBindsTwoRowsAndARowClickReachesItsHook() {
        String[] chosen = new String[1];
        ItemTypeAdapter adapter = new ItemTypeAdapter(Arrays.asList("10086", "10010"), 8) {
            @Override
            public void bindText(String item) {
                chosen[0] = item;
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        assertEquals("10010", ((TextView) second.findViewById(2131231128)).getText().toString());
        second.findViewById(2131231129).performClick();
        assertEquals("10010", chosen[0]);
    }
}
