/*
 * One adapter class serves as several callback types. It chooses its behavior by the kind fixed at
 * construction and casts target to the type that kind expects, so a mismatched pair throws
 * ClassCastException. As an activity-result callback it does one of the following: refreshes the
 * backpack editor lists (0), finishes a Huawei account sign-in (1), or keeps lasting access to a
 * chosen folder on the permission screen (2) or the settings screen (3). For any other kind it
 * hands a picked Uri to LoadBitmapTask on a new thread. As a task success listener it passes the
 * account to HuaweiLoginHelper. As an OkHttp factory it returns target as the event listener.
 */
package app.actions;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

import mini.lemon.BackpackEditActivity;
import mini.lemon.MainActivity;
import mini.lemon.PermissionActivity;
import mini.lemon.SelectGameActivity;
import mini.lemon.SettingsActivity;
import mini.lemon.XshActivity;

import kotlin.concurrent.ThreadsKt;
import app.login.HuaweiLoginHelper;
import kotlin.jvm.internal.Intrinsics;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

public final class ResultCallbackAdapter implements ActivityResultCallback, OnSuccessListener, EventListener.Factory {
    public final int kind;
    /**
     * The object the callbacks act on. Its real type depends on which callback is used and, for
     * activity results, on kind.
     */
    public final Object target;

    public ResultCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Success path of a Huawei account task. It ignores kind: target must be a HuaweiLoginHelper
     * and the result an AuthAccount.
     */
    @Override
    public void onSuccess(Object result) {
        HuaweiLoginHelper helper = (HuaweiLoginHelper) this.target;
        AuthAccount authAccount = (AuthAccount) result;
        Intrinsics.checkNotNullParameter(helper, "this$0");
        Intrinsics.checkNotNullExpressionValue(authAccount, "authAccount");
        helper.handleAccount(authAccount);
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.kind) {
            case 0: {
                BackpackEditActivity activity = (BackpackEditActivity) this.target;
                Intent data = (Intent) result;
                int marker = BackpackEditActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // With a null Intent the lists are left as they are. Otherwise both adapters must
                // already exist and redraw in full.
                if (data != null) {
                    RecyclerView.Adapter firstAdapter = activity.shortcutBarAdapter;
                    Intrinsics.checkNotNull(firstAdapter);
                    firstAdapter.notifyDataSetChanged();
                    RecyclerView.Adapter secondAdapter = activity.backpackBarAdapter;
                    Intrinsics.checkNotNull(secondAdapter);
                    secondAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            case 1: {
                MainActivity activity = (MainActivity) this.target;
                Intent intent = (Intent) result;
                int marker = MainActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (intent != null) {
                    // parseAuthResultFromIntent turns the returned Intent into a Task. Success,
                    // cancel and other failure are checked in that order. Each branch does nothing
                    // when loginHelper is null.
                    Task<AuthAccount> parseAuthResultFromIntent = AccountAuthManager.parseAuthResultFromIntent(intent);
                    if (parseAuthResultFromIntent.isSuccessful()) {
                        AuthAccount account = parseAuthResultFromIntent.getResult();
                        HuaweiLoginHelper helper = activity.loginHelper;
                        if (helper != null) {
                            Intrinsics.checkNotNullExpressionValue(account, "authAccount");
                            helper.handleAccount(account);
                            return;
                        }
                        return;
                    }
                    if (parseAuthResultFromIntent.isCanceled()) {
                        HuaweiLoginHelper helper = activity.loginHelper;
                        if (helper != null) {
                            helper.reportError("取消登录");
                            return;
                        }
                        return;
                    }
                    HuaweiLoginHelper helper = activity.loginHelper;
                    if (helper != null) {
                        helper.reportError("获取华为账号信息失败");
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                PermissionActivity activity = (PermissionActivity) this.target;
                Intent intent = (Intent) result;
                int marker = PermissionActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Without a returned URI there is nothing to keep access to.
                if (intent == null || intent.getData() == null) {
                    return;
                }
                try {
                    ContentResolver contentResolver = activity.getContentResolver();
                    Uri data = intent.getData();
                    Intrinsics.checkNotNull(data);
                    // Flag 3 is read (1) plus write (2), so access to the URI lasts across
                    // restarts. refreshPermissions runs only if the grant succeeded. Any
                    // exception, such as SecurityException for a URI that is not persistable, is
                    // printed and otherwise ignored.
                    contentResolver.takePersistableUriPermission(data, 3);
                    activity.refreshPermissions();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 3: {
                SettingsActivity activity = (SettingsActivity) this.target;
                Intent intent = (Intent) result;
                int marker = SettingsActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (intent == null || intent.getData() == null) {
                    return;
                }
                try {
                    ContentResolver contentResolver = activity.getContentResolver();
                    Uri data = intent.getData();
                    Intrinsics.checkNotNull(data);
                    contentResolver.takePersistableUriPermission(data, 3);
                    // The game picker opens right after a successful grant; a failed grant skips
                    // it.
                    activity.selectGameLauncher.launch(new Intent(activity, SelectGameActivity.class), null);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            default: {
                XshActivity activity = (XshActivity) this.target;
                Uri source = (Uri) result;
                int marker = XshActivity.clinitMarker;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null Uri means nothing was picked. The thread arguments start a non-daemon
                // thread with the default class loader, name and priority, so loading stays off
                // the UI thread.
                if (source != null) {
                    ThreadsKt.thread(true, false, null, null, -1, new LoadBitmapTask(activity, source));
                    return;
                }
                return;
            }
        }
    }

    @Override // okhttp3.EventListener.Factory
    public EventListener create(Call call) {
        // Every call gets the same listener object, so target must implement EventListener and
        // handle calls that overlap.
        return (EventListener) this.target;
    }
}
