/*
 * Handles clicks on the backpack page: action 0 closes the page, and any other action opens the
 * backpack editor.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import app.util.ThreadUtils;
import mini.lemon.BackpackActivity;
import mini.lemon.BackpackEditActivity;

/**
 * 背包页面点击事件监听类
 */

public final class BackpackClickListener implements View.OnClickListener {
    public final int action;
    public final BackpackActivity activity;

    public BackpackClickListener(BackpackActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        switch (action){
            case 0:
                ThreadUtils.sleep(10);
                activity.finish();
                break;
            default:
                Intent intent = new Intent(activity, BackpackEditActivity.class);
                // Goes through editLauncher rather than a plain startActivity, so the editor's
                // result is delivered to the callback registered for that launcher.
                activity.editLauncher.launch(intent,null);
        }
    }
}
