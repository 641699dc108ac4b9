/*
 * Handles clicks for many screens and popups in one class, with menuKind, fixed at construction,
 * choosing the expected host type and the action. Kinds 0, 1, 3 and 5 open an overflow menu
 * anchored to the clicked view, kind 2 opens a data-permission popup, and kind 4 finishes the
 * order screen. Kinds 6 to 19 end with a call on a popup host, mostly dismiss, and two of them
 * first write a flag to MMKV. Any other kind resets a floating service's buttons. The host is cast
 * to the type its kind expects, so pairing a kind with the wrong host fails with
 * ClassCastException at click time.
 */
package app.actions;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.core.PopupInfo;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Color;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.mmkv.MMKV;

import java.util.List;

import mini.lemon.EditRuneActivity;
import mini.lemon.EditRuneActivity$openMenu$1;
import mini.lemon.ModActivity;
import mini.lemon.ModActivity$openMenu$1;
import mini.lemon.MyApplication;
import mini.lemon.PermissionActivity;
import mini.lemon.PermissionActivity$showDataAuth$1;
import mini.lemon.VipActivity;
import mini.lemon.VipActivity$openMenu$1;
import mini.lemon.VipOrderActivity;
import mini.lemon.WebActivity;
import mini.lemon.WebActivity$openMenu$1;
import mini.lemon.popup.AgreementPopup;
import mini.lemon.popup.DialogPopup;
import mini.lemon.popup.EditDatePopup;
import mini.lemon.popup.EditRunePopup;
import mini.lemon.popup.InfoPopup;
import mini.lemon.popup.InputDialogPopup;
import mini.lemon.popup.InputXYZPopup;
import mini.lemon.popup.NoticePopup;
import mini.lemon.popup.ReplaceBackpackPopup;
import mini.lemon.popup.SaveBackpackPopup;
import mini.lemon.popup.SavePianoScriptPopup;
import mini.lemon.popup.SelectMailItemPopup;
import mini.lemon.popup.SelectMnIdPopup;
import mini.lemon.popup.VipToastPopup;
import mini.lemon.utils.float_.PianoScriptKeySetFloatService;
import app.util.ThreadUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

public final class ClickRouter implements View.OnClickListener {
    /**
     * Picks the case in onClick; 0 to 19 are listed explicitly, and any other value treats the
     * host as the floating service.
     */
    public final int menuKind;
    public final Object host;

    public ClickRouter(Object host, int menuKind) {
        this.menuKind = menuKind;
        this.host = host;
    }

    @Override
    public final void onClick(View anchor) {
        // Every anchored menu below uses Bottom, so it opens beneath the clicked view before the
        // offsets are applied.
        PopupPosition position = PopupPosition.Bottom;
        switch (this.menuKind) {
            case 0: {
                EditRuneActivity activity = (EditRuneActivity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(anchor, "it");
                // A one-entry menu; the popup built next receives this list and the activity it
                // acts on.
                List items = CollectionsKt.listOf(new String[]{"修改说明"});

                BasePopupView popup = new EditRuneActivity$openMenu$1(activity, items);
                ThreadUtils.sleep(10L);
                ActivityUtils.getTopActivity();
                // Options for an anchored menu. The popup is destroyed on dismiss, so each click
                // builds a new one. A shadow dims the screen behind it, and it scales in from the
                // right-top corner.
                PopupInfo options = new PopupInfo();
                options.atView = anchor;
                options.isDestroyOnDismiss = true;
                options.hasShadowBg = true;
                options.popupPosition = position;
                options.popupAnimation = PopupAnimation.ScaleAlphaFromRightTop;
                // Offsets are given in dp and converted to pixels, so the shift has the same
                // physical size on any screen density: 18dp to the right and 41dp upward, since
                // the Y value is negative.
                options.offsetX = ConvertUtils.dp2px(18.0f);
                options.offsetY = -ConvertUtils.dp2px(41.0f);
                // The shadow is black with alpha 0x4D, which is 77 of 255, about 30 percent
                // opacity.
                options.shadowBgColor = Color.parseColor("#4D000000");
                if (popup instanceof CenterPopupView) {
                } else if ((popup instanceof BottomPopupView)) {
                }
                // The options are attached just before show(), so the popup opens with them.
                popup.popupInfo = options;
                popup.show();
                return;
            }
            case 1: {
                ModActivity activity = (ModActivity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(anchor, "it");
                // A single share entry for ModActivity, with the same anchored setup as kind 0.
                List items = CollectionsKt.listOf(new String[]{"分享插件"});

                BasePopupView popup = new ModActivity$openMenu$1(activity, items);
                ThreadUtils.sleep(10L);
                ActivityUtils.getTopActivity();
                PopupInfo options = new PopupInfo();
                options.atView = anchor;
                options.isDestroyOnDismiss = true;
                options.hasShadowBg = true;
                options.popupPosition = position;
                options.popupAnimation = PopupAnimation.ScaleAlphaFromRightTop;
                options.offsetX = ConvertUtils.dp2px(18.0f);
                options.offsetY = -ConvertUtils.dp2px(41.0f);
                options.shadowBgColor = Color.parseColor("#4D000000");
                if (popup instanceof CenterPopupView) {
                } else if ((popup instanceof BottomPopupView)) {
                }
                popup.popupInfo = options;
                popup.show();
                return;
            }
            case 2: {
                PermissionActivity activity = (PermissionActivity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // This popup has no anchor, offsets or shadow settings. With
                // dismiss-on-touch-outside turned off, a tap outside does not close it.
                BasePopupView popup = new PermissionActivity$showDataAuth$1(activity);
                ActivityUtils.getTopActivity();
                PopupInfo options = new PopupInfo();
                options.isDestroyOnDismiss = true;
                options.isDismissOnTouchOutside = false;
                popup.popupInfo = options;
                popup.show();
                return;
            }
            case 3: {
                VipActivity activity = (VipActivity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(anchor, "it");
                // The item list is held in a Ref.ObjectRef because it may be reassigned below, and
                // the popup receives the holder rather than the list.
                Ref.ObjectRef ref = new Ref.ObjectRef<>();
                ref.element = CollectionsKt.listOf(new String[]{"我的订单", "会员说明"});
                // When the app config enables ads, the two-item menu is replaced by a three-item
                // one; otherwise the two-item list stays.
                if (MyApplication.config.getShowAd()) {
                    ref.element = CollectionsKt.listOf(new String[]{"我的订单", "会员权益", "免费开会员"});
                }

                BasePopupView popup = new VipActivity$openMenu$1(activity, ref);
                ThreadUtils.sleep(10L);
                ActivityUtils.getTopActivity();
                PopupInfo options = new PopupInfo();
                options.atView = anchor;
                options.isDestroyOnDismiss = true;
                options.hasShadowBg = true;
                options.popupPosition = position;
                options.popupAnimation = PopupAnimation.ScaleAlphaFromRightTop;
                options.offsetX = ConvertUtils.dp2px(18.0f);
                options.offsetY = -ConvertUtils.dp2px(41.0f);
                options.shadowBgColor = Color.parseColor("#4D000000");
                if (popup instanceof CenterPopupView) {
                } else if ((popup instanceof BottomPopupView)) {
                }
                popup.popupInfo = options;
                popup.show();
                return;
            }
            case 4: {
                VipOrderActivity activity = (VipOrderActivity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ThreadUtils.sleep(10L);
                // No popup is built for this kind; the click ends the order screen.
                activity.finish();
                return;
            }
            case 5: {
                WebActivity activity = (WebActivity) this.host;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(anchor, "it");
                // Two entries, refresh and open in browser, with the same anchored setup as the
                // other menus.
                List items = CollectionsKt.listOf(new String[]{"刷新", "浏览器打开"});

                BasePopupView popup = new WebActivity$openMenu$1(activity, items);
                ThreadUtils.sleep(10L);
                ActivityUtils.getTopActivity();
                PopupInfo options = new PopupInfo();
                options.atView = anchor;
                options.isDestroyOnDismiss = true;
                options.hasShadowBg = true;
                options.popupPosition = position;
                options.popupAnimation = PopupAnimation.ScaleAlphaFromRightTop;
                options.offsetX = ConvertUtils.dp2px(18.0f);
                options.offsetY = -ConvertUtils.dp2px(41.0f);
                options.shadowBgColor = Color.parseColor("#4D000000");
                if (popup instanceof CenterPopupView) {
                } else if ((popup instanceof BottomPopupView)) {
                }
                popup.popupInfo = options;
                popup.show();
                return;
            }
            case 6: {
                BasePopupView popup = (AgreementPopup) this.host;
                Intrinsics.checkNotNullParameter(popup, "this$0");

                // Writes readAgreement = true to the default MMKV store first, and only then
                // dismisses the popup.
                MMKV.defaultMMKV().encode("readAgreement", true);
                popup.dismiss();
                return;
            }
            case 7: {
                DialogPopup popup = (DialogPopup) this.host;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                // DialogPopup goes through its own close() rather than dismiss().
                popup.close();
                return;
            }
            case 8: {
                // Kinds 8, 9, 11, 12 and 14 to 18 only dismiss their bottom popup; the host type
                // differs but the action is the same.
                BottomPopupView popup = (EditDatePopup) this.host;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.dismiss();
                return;
            }
            case 9: {
                BottomPopupView popup = (EditRunePopup) this.host;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.dismiss();
                return;
            }
            case 10: {
                InfoPopup popup = (InfoPopup) this.host;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                // InfoPopup goes through onCloseClicked instead of a plain dismiss, so whatever
                // that method does also runs for this button.
                popup.onCloseClicked();
                return;
            }
            case 11: {
                BottomPopupView popup = (InputDialogPopup) this.host;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.dismiss();
                return;
            }
            case 12: {
                BottomPopupView popup = (InputXYZPopup) this.host;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.dismiss();
                return;
            }
            case 13: {
                NoticePopup popup = (NoticePopup) this.host;
                Intrinsics.checkNotNullParameter(popup, "this$0");

                MMKV mmkv = MMKV.defaultMMKV();
                // Closing the notice stores two values: showNotice becomes false, and
                // appNoticeVersion is set to the popup's type, so the stored version matches the
                // notice that was shown.
                mmkv.encode("showNotice", false);
                mmkv.encode("appNoticeVersion", popup.type);

                popup.dismiss();
                return;
            }
            case 14: {
                BottomPopupView popup = (ReplaceBackpackPopup) this.host;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.dismiss();
                return;
            }
            case 15: {
                BottomPopupView popup = (SaveBackpackPopup) this.host;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.dismiss();
                return;
            }
            case 16: {
                BottomPopupView popup = (SavePianoScriptPopup) this.host;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.dismiss();
                return;
            }
            case 17: {
                BottomPopupView popup = (SelectMailItemPopup) this.host;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.dismiss();
                return;
            }
            case 18: {
                BottomPopupView popup = (SelectMnIdPopup) this.host;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.dismiss();
                return;
            }
            case 19: {
                // VipToastPopup is held as a BasePopupView, so it is dismissed without needing to
                // be a bottom popup.
                BasePopupView popup = (VipToastPopup) this.host;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.dismiss();
                return;
            }
            default: {
                // Any menuKind not listed above, such as 20 or a negative value, lands here and
                // expects the floating service as its host.
                PianoScriptKeySetFloatService service = (PianoScriptKeySetFloatService) this.host;
                Intrinsics.checkNotNullParameter(service, "this$0");
                service.layoutDefaultButtons();
            }
        }
    }
}
