/*
 * Routes results returned from launched pages back to the page that launched them, and restarts
 * Huawei sign-in when a silent sign-in fails. One class serves many screens. The constructor
 * stores a target object and a type code, and onActivityResult switches on that code. It casts the
 * target to the matching activity and updates that activity's list, field, settings or popup.
 * onFailure ignores the code and always treats the target as a HuaweiLoginHelper.
 */
package app.actions;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultCallback;

import app.login.HuaweiLoginHelper;
import com.huawei.hms.common.ApiException;
import com.lxj.xpopup.core.BasePopupView;

import mini.lemon.BackpackActivity;
import mini.lemon.BackpackEditActivity;
import mini.lemon.BackpackEditItemActivity;
import mini.lemon.MailActivity;
import mini.lemon.MailEditActivity;
import mini.lemon.MailEditActivity$showInputCountPopup$1;
import mini.lemon.MyApplication;
import mini.lemon.PermissionActivity;
import mini.lemon.SettingsActivity;
import mini.lemon.VipActivity;
import mini.lemon.VipActivity$launcher$1$1;
import com.lxj.xpopup.core.PopupInfo;
import com.huawei.hmf.tasks.OnFailureListener;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * 页面跳转结果回调，以及华为登录失败回调
 * */
public final class ActivityResultHandler implements ActivityResultCallback, OnFailureListener {
    /**
     * Selects the branch in onActivityResult and so fixes which class target must be: 0 backpack,
     * 1 backpack edit, 2 item edit, 3 mail, 4 mail edit, 5 permission, 6 settings, and any other
     * value the VIP page. A target of another class makes the cast throw ClassCastException.
     */
    public final int type;
    /**
     * The page that receives the result, or the HuaweiLoginHelper when this object is used as a
     * failure listener.
     */
    public final Object target;

    public ActivityResultHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object o) {
        switch (type){
            case 0:
                BackpackActivity activity = (BackpackActivity) target;
                Intent result = (Intent) o;
                // A null result leaves the backpack as it is; only a non-null result triggers a
                // refresh.
                if (result != null){
                    activity.refreshBackpack();
                }
                break;
            case 1:
                BackpackEditActivity activity2 = (BackpackEditActivity) target;
                Intent result2 = (Intent) o;
                if (result2 != null){
                    // A missing position reads as -1 and skips the refresh, while a missing type
                    // falls back to 1, the shortcut bar. For example, position 3 with type 2
                    // redraws only row 3 of backpackBarAdapter.
                    int itemPosition = result2.getIntExtra("backpackItemPosition", -1);
                    int itemType = result2.getIntExtra("backpackItemType", 1);
                    if (itemPosition > -1){
                        // Types other than 1, 2 and 3 are ignored. Each notify call is wrapped so
                        // that an exception from the adapter only prints a stack trace.
                        switch (itemType){
                            case 1:
                                try {
                                    activity2.shortcutBarAdapter.notifyItemChanged(itemPosition);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                break;
                            case 2:
                                try {
                                    activity2.backpackBarAdapter.notifyItemChanged(itemPosition);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                break;
                            case 3:
                                try {
                                    activity2.equipBarAdapter.notifyItemChanged(itemPosition);
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                }
                break;
            case 2:
                BackpackEditItemActivity activity3 = (BackpackEditItemActivity) target;
                Intent result3 = (Intent) o;
                if (result3 != null){
                    int id = result3.getIntExtra("selectId",-1);
                    // Both a missing id (-1) and 0 are rejected, so only positive ids reach the
                    // third input field.
                    if (id > 0){
                        activity3.binding.inputThird.setText(String.valueOf(id));
                    }
                }
                break;
            case 3:
                MailActivity activity4 = (MailActivity) target;
                Intent result4 = (Intent) o;
                // The pending mail is cleared before the null check, so it is dropped even when
                // the mail page returns no result.
                MyApplication.instance.pendingMail = null;
                if (result4 != null){
                    activity4.refreshMails();
                }
                break;
            case 4:
                MailEditActivity activity5 = (MailEditActivity) target;
                Intent result5 = (Intent) o;
                if (result5 != null){
                    int id = result5.getIntExtra("selectId",-1);
                    // A positive selected id opens a popup for that id. The popup is destroyed on
                    // dismiss, so each selection builds a new one.
                    if (id > 0){
                        BasePopupView countPopup = new MailEditActivity$showInputCountPopup$1(activity5, id);
                        ActivityUtils.getTopActivity();
                        PopupInfo countOptions = new PopupInfo();
                        countOptions.isDestroyOnDismiss = true;
                        countPopup.popupInfo = countOptions;
                        countPopup.show();
                    }
                }
                break;
            case 5:
                PermissionActivity activity6 = (PermissionActivity) target;
                // The returned value is not read; permissions are refreshed whenever this page
                // comes back.
                activity6.refreshPermissions();
                break;
            case 6:
                SettingsActivity activity7 = (SettingsActivity) target;
                Intent result7 = (Intent) o;
                if (result7 != null){
                    String gamePackage = result7.getStringExtra("selectGamePackage");
                    String gamePath = result7.getStringExtra("selectGamePath");
                    boolean isAndroidData = result7.getBooleanExtra("isAndroidData", false);
                    // The three settings are written only when both package and path are
                    // non-empty, so a half-filled result keeps the old settings. isAndroidData
                    // defaults to false when it is absent.
                    if (!TextUtils.isEmpty(gamePackage) && !TextUtils.isEmpty(gamePath)){
                        activity7.prefs.encode("miniGamePackage", gamePackage);
                        activity7.prefs.encode("miniGamePath", gamePath);
                        activity7.prefs.encode("miniInAndroidData", isAndroidData);
                        // Runs after the writes so the settings page shows the values just stored.
                        activity7.refreshGameSettings();
                    }
                }
                break;
            default:
                // Reached for any type outside 0 to 6, whatever the result value is.
                VipActivity activity8 = (VipActivity) target;
                final BasePopupView popup = new VipActivity$launcher$1$1(activity8);
                ActivityUtils.getTopActivity();
                final PopupInfo options = new PopupInfo();
                options.isDestroyOnDismiss = true;
                // Touching outside does not close this popup, unlike the mail count popup.
                options.isDismissOnTouchOutside = false;
                popup.popupInfo = options;
                popup.show();
                // Kept on the activity so the activity can reach the popup shown here.
                activity8.currentPopup = popup;
        }
    }

    @Override
    public void onFailure(Exception e) {
        HuaweiLoginHelper centerActivity = (HuaweiLoginHelper) target;
        // Only ApiException failures fall back to the interactive sign-in page, opened full screen
        // through the activity's signInLauncher; any other exception is dropped.
        if (e instanceof ApiException) {
            Intent signInIntent = centerActivity.huaweiService.getSignInIntent();
            signInIntent.putExtra("intent.extra.isfullscreen", true);
            centerActivity.activity.signInLauncher.launch(signInIntent, null);
        }
    }
}
