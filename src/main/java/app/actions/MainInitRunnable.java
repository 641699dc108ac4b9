/*
 * Sets up the main screen when run. Mode 0 wires the side menu and card click listeners, asks for
 * storage permission if it is missing, registers the activity with the application, and shows the
 * agreement popup until it has been read. It then posts a signed token to the configuration
 * address, and AppConfigCallback handles the reply with the same AppInfoUtils that built the
 * request. Any other mode posts the activity's pendingTask to the main looper. Mode 0 needs the
 * activity's binding to be set first.
 */
package app.actions;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.PermissionUtils;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import mini.lemon.MainActivity;
import mini.lemon.MyApplication;
import mini.lemon.popup.AgreementPopup;
import mini.lemon.utils.AppInfoUtils;
import mini.lemon.utils.ToastUtils;
import mini.lemon.view.SlideSideMenuTransitionLayout;

import okhttp3.FormBody;

import app.binding.SideMenuBinding;
import app.http.HttpClient;
import callbacks.AppConfigCallback;
import com.lxj.xpopup.core.PopupInfo;
import kotlin.jvm.internal.Intrinsics;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import mini.lemon.R;

public final class MainInitRunnable implements Runnable {
    /**
     * 0 runs the full screen setup; any other value only reposts pendingTask.
     */
    public final int mode;
    public final MainActivity activity;

    public MainInitRunnable(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                int i = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                SideMenuBinding sideMenuBinding = mainActivity.binding;
                // binding is a late-initialised field, so reading it before the activity sets it
                // throws UninitializedPropertyAccessException; the throw null after that call is
                // never reached.
                if (sideMenuBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout linearLayout = sideMenuBinding.menuPanel;
                int granted = 0;
                // A view's behaviour is decided by which class it gets, MainClickListener or
                // MainClickListener2, and which mode number is passed with the activity.
                linearLayout.setOnClickListener(new MainClickListener(mainActivity, 0));
                SideMenuBinding sideMenuBinding2 = mainActivity.binding;
                if (sideMenuBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SlideSideMenuTransitionLayout) sideMenuBinding2.overlayView).setSideMenuStateListener(new MenuIconListener(mainActivity));
                // These views are fetched by raw resource id instead of through binding; modes 5
                // to 8 of both listener classes are wired here, and the last id is out of sequence
                // with the others.
                mainActivity.findViewById(2131231209).setOnClickListener(new MainClickListener(mainActivity, 5));
                mainActivity.findViewById(2131231210).setOnClickListener(new MainClickListener2(mainActivity, 5));
                mainActivity.findViewById(2131231211).setOnClickListener(new MainClickListener(mainActivity, 6));
                mainActivity.findViewById(2131231212).setOnClickListener(new MainClickListener2(mainActivity, 6));
                mainActivity.findViewById(2131231213).setOnClickListener(new MainClickListener(mainActivity, 7));
                mainActivity.findViewById(2131231214).setOnClickListener(new MainClickListener2(mainActivity, 7));
                mainActivity.findViewById(2131231215).setOnClickListener(new MainClickListener(mainActivity, 8));
                mainActivity.findViewById(2131231161).setOnClickListener(new MainClickListener2(mainActivity, 8));
                SideMenuBinding sideMenuBinding3 = mainActivity.binding;
                if (sideMenuBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The binding views take the remaining modes, so MainClickListener ends up with
                // modes 0 to 9 and MainClickListener2 with modes 0 to 8.
                sideMenuBinding3.shadowHeader.setOnClickListener(new MainClickListener(mainActivity, 9));
                SideMenuBinding sideMenuBinding4 = mainActivity.binding;
                if (sideMenuBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ShadowLayout) sideMenuBinding4.shadowContent).setOnClickListener(new MainClickListener2(mainActivity, 0));
                SideMenuBinding sideMenuBinding5 = mainActivity.binding;
                if (sideMenuBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ShadowLayout) sideMenuBinding5.shadowDrawer).setOnClickListener(new MainClickListener(mainActivity, 1));
                SideMenuBinding sideMenuBinding6 = mainActivity.binding;
                if (sideMenuBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ShadowLayout) sideMenuBinding6.titleView).setOnClickListener(new MainClickListener2(mainActivity, 1));
                SideMenuBinding sideMenuBinding7 = mainActivity.binding;
                if (sideMenuBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                sideMenuBinding7.recyclerBottom.setOnClickListener(new MainClickListener(mainActivity, 2));
                SideMenuBinding sideMenuBinding8 = mainActivity.binding;
                if (sideMenuBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ShadowLayout) sideMenuBinding8.subtitleView).setOnClickListener(new MainClickListener2(mainActivity, 2));
                SideMenuBinding sideMenuBinding9 = mainActivity.binding;
                if (sideMenuBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ShadowLayout) sideMenuBinding9.actionView).setOnClickListener(new MainClickListener(mainActivity, 3));
                SideMenuBinding sideMenuBinding10 = mainActivity.binding;
                if (sideMenuBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ShadowLayout) sideMenuBinding10.footerView).setOnClickListener(new MainClickListener2(mainActivity, 3));
                SideMenuBinding sideMenuBinding11 = mainActivity.binding;
                if (sideMenuBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ShadowLayout) sideMenuBinding11.badgeView).setOnClickListener(new MainClickListener(mainActivity, 4));
                SideMenuBinding sideMenuBinding12 = mainActivity.binding;
                if (sideMenuBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ShadowLayout) sideMenuBinding12.recyclerTop).setOnClickListener(new MainClickListener2(mainActivity, 4));
                // Check whether storage permission is already granted
                granted = PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE") ? 1 : 0;
                // The request is made only when permission is not yet granted, and request() is
                // started without a callback, so setup carries on without waiting for the user's
                // answer.
                if (granted == 0) {
                    String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                    PermissionUtils.permission(permissions).request();
                }
                MyApplication myApplication = MyApplication.instance;
                // Stores the activity in a static field of the application, so code outside this
                // screen can reach it.
                MyApplication.mainActivity = mainActivity;
                // decodeBool gives false for a missing key, so the popup appears on first run and
                // on every launch until readAgreement is stored as true.
                if (!MMKV.defaultMMKV().decodeBool("readAgreement")) {
                    BasePopupView agreementPopup = new AgreementPopup(mainActivity);
                    ActivityUtils.getTopActivity();
                    // The chained assignment sets both dismissal flags to false, so back press and
                    // outside touches cannot close the agreement popup.
                    PopupInfo options = new PopupInfo();
                    options.isDestroyOnDismiss = true;
                    options.isDismissOnBackPressed = options.isDismissOnTouchOutside = false;
                    agreementPopup.popupInfo = options;
                    agreementPopup.show();
                }
                AppInfoUtils appInfoUtils = new AppInfoUtils();
                try {
                    // The body has a single form field, "data", holding the token from
                    // buildSignatureToken; exceptions from building the token or starting the
                    // request are caught below.
                    FormBody formBody = new FormBody.Builder().add("data", appInfoUtils.buildSignatureToken()).build();
                    HttpClient.Companion companion = HttpClient.Companion;
                    // The target address comes from the string resource app_config_url.
                    String url = StringUtils.getString(R.string.app_config_url);
                    Intrinsics.checkNotNullExpressionValue(url, "getString(R.string.app_config_url)");
                    companion.postByUrl(url, formBody, new AppConfigCallback(appInfoUtils));
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure is logged and shown as the config_error text, and setup still
                    // returns normally.
                    ToastUtils.Companion toastCompanion = ToastUtils.Companion;
                    String message = StringUtils.getString(R.string.config_error);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.config_error)");
                    toastCompanion.toast2(message);
                }
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                int i2 = MainActivity.initMarker;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                // A Handler on the main looper queues pendingTask to run on the UI thread after
                // the current message, whichever thread calls run.
                new Handler(Looper.getMainLooper()).post(mainActivity2.pendingTask);
                return;
        }
    }
}
