/*
 * Runnable that carries UI updates for three screens. kind chooses the branch, and owner, data and
 * text are cast to the types that branch expects. Kind 0 fills the mail list, kind 1 shows the
 * settings content with a game list, and other kinds update the title and bottom bar on
 * XshActivity. Every branch touches views, which Android only allows on the UI thread.
 */
package app.actions;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mini.lemon.MailActivity;
import mini.lemon.R;
import mini.lemon.SettingsActivity;
import mini.lemon.XshActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UiUpdateRunnable2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object data;
    public final String text;

    /**
     * Mail constructor: kind is always 0. owner is the MailActivity, data the mail list and text
     * the path.
     */
    public UiUpdateRunnable2(MailActivity activity, ArrayList arrayList, String str) {
        this.kind = 0;
        this.owner = activity;
        this.data = arrayList;
        this.text = str;
    }

    /**
     * General constructor. Its argument order is text then data, unlike the field order, and kind
     * picks the branch in run.
     */
    public UiUpdateRunnable2(ScriptHost host, String text, Object data, int kind) {
        this.kind = kind;
        this.owner = host;
        this.text = text;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MailActivity mailActivity = (MailActivity) this.owner;
                ArrayList arrayList = (ArrayList) this.data;
                String acmPath = this.text;
                int marker = MailActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(mailActivity, "this$0");
                Intrinsics.checkNotNullParameter(arrayList, "$miniMailList");
                Intrinsics.checkNotNullParameter(acmPath, "$acmPath");
                // The adapter takes the list, the activity and acmPath. It is attached with a
                // vertical, non-reversed layout before the list_empty empty view is set.
                MailListAdapter adapter = new MailListAdapter(arrayList, mailActivity, acmPath);
                ((RecyclerView) mailActivity.binding.listView).setAdapter(adapter);
                ((RecyclerView) mailActivity.binding.listView).setLayoutManager(new LinearLayoutManager(mailActivity, LinearLayoutManager.VERTICAL, false));
                adapter.setEmptyView(R.layout.list_empty);
                // Hides the loading state once the list is in place.
                mailActivity.showLoading(false);
                // Tapping the center panel goes to MultiClickListener kind 1 with acmPath.
                mailActivity.binding.centerPanel.setOnClickListener(new MultiClickListener(mailActivity, acmPath, 1));
                return;
            }
            case 1: {
                SettingsActivity settings = (SettingsActivity) this.owner;
                String text = this.text;
                List list = (List) this.data;
                int marker = SettingsActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(settings, "this$0");
                Intrinsics.checkNotNullParameter(list, "$list");
                // Reverses the toggle made by SettingsActionListener kind 1: loading is hidden and
                // content shown.
                settings.binding.loadingView.setVisibility(View.GONE);
                settings.binding.contentView.setVisibility(View.VISIBLE);
                // A null text becomes "", so updateGameList always gets a string.
                if (text != null) {
                    settings.updateGameList(list, text);
                } else {
                    settings.updateGameList(list, "");
                }
                return;
            }
            default: {
                XshActivity xshActivity = (XshActivity) this.owner;
                String text = this.text;
                String cutLua = (String) this.data;
                Intrinsics.checkNotNullParameter(xshActivity, "this$0");
                Intrinsics.checkNotNullParameter(cutLua, "$cutLua");
                // Shows text in parentheses in the title; for text "12" the title becomes
                // 复制压缩脚本(12).
                xshActivity.binding.titleView.setText("复制压缩脚本(" + text + ")");
                xshActivity.binding.shadowBottom.setVisibility(View.VISIBLE);
                // Shows the bottom bar and sends its taps to MultiClickListener kind 2 with the
                // cutLua text.
                xshActivity.binding.shadowBottom.setOnClickListener(new MultiClickListener(xshActivity, cutLua, 2));
                return;
            }
        }
    }
}
