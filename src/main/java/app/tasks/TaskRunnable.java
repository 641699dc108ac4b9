package app.tasks;

import com.alibaba.fastjson.JSONObject;

import app.http.HttpCallback;
import mini.lemon.popup.LoadingPopup;
import mini.lemon.utils.ToastUtils;

/**
 * Small UI-thread steps, by kind: 2 tells the mod download's loading popup that the files are
 * being installed, 3 reports a failed request to its callback, 5 shows the message of a reply that
 * the server turned down.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((LoadingPopup) target).setLoadingText("正在安装插件..");
                return;
            // onRequestFailed toasts and then runs onFailure and onFinish.
            case 3:
                ((HttpCallback) target).onRequestFailed();
                return;
            // Every kind other than 2 and 3 lands here, not only 5, and casts target to
            // JSONObject.
            default:
                String msg = ((JSONObject) target).getString("msg");
                // A reply without "msg" falls back to a generic failure text.
                ToastUtils.Companion.toast2(msg != null ? msg : "请求失败");
        }
    }
}
