/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: each instance pairs
 * a target object with an integer kind, and onClick casts the target to the type that kind expects
 * and runs that screen's handler. Kinds 0 to 23 each have their own case, and every other value
 * falls to the default, which expects a piano-script float service. Most handlers close an
 * activity or dismiss a popup. The three popup kinds that take input check their fields, show a
 * toast and return on bad input, and reach the popup's confirm method only once every check
 * passes. The two float-service kinds start, stop or signal services and keep an on/off flag on
 * the service object.
 */
package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import floating.FloatServiceHolder;

import com.bitvale.switcher.Switcher;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.core.PopupInfo;

import io.ak1.Bubble;
import io.ak1.BubbleTabBar;
import io.ak1.OnBubbleClickListener;

import mini.lemon.AboutActivity;
import mini.lemon.BackpackActivity;
import mini.lemon.BackpackActivity$initView$5$1;
import mini.lemon.BackpackDetailActivity;
import mini.lemon.EditRuneActivity;
import mini.lemon.MailActivity;
import mini.lemon.ModActivity;
import mini.lemon.OtherCodeActivity;
import mini.lemon.PianoScriptActivity;
import mini.lemon.SelectGameActivity;
import mini.lemon.SelectMapActivity;
import mini.lemon.VipActivity;
import mini.lemon.WebActivity;
import mini.lemon.popup.DialogPopup;
import mini.lemon.popup.EditModePopup;
import mini.lemon.popup.InfoPopup;
import mini.lemon.popup.InputXYZPopup;
import mini.lemon.popup.NoticePopup;
import mini.lemon.popup.PaySuccessPopup;
import mini.lemon.popup.SaveBackpackPopup;
import mini.lemon.popup.SavePianoScriptPopup;
import mini.lemon.popup.UpdatingPopup;
import mini.lemon.popup.VipToastPopup;
import mini.lemon.utils.ToastUtils;
import mini.lemon.utils.Utils;
import mini.lemon.utils.float_.ItemsFloatService;
import mini.lemon.utils.float_.MediaFloatService;
import mini.lemon.utils.float_.PianoScriptFloatService;

import kotlin.text.StringsKt;

import app.util.ThreadUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener shared by several screens; {@code kind} selects how {@code target} handles the click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick. It has to match the runtime type of target, because each case
     * casts target without checking and a mismatch throws ClassCastException on the first click.
     */
    public final int kind;
    /**
     * The object the click acts on, cast per kind. It is final, so one listener instance always
     * dispatches to the same screen.
     */
    public final Object target;

    /**
     * Nothing is checked here: a null target or a wrong kind only fails when onClick runs, where
     * every case calls checkNotNullParameter and throws on null.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each case ends in a return, so exactly one handler runs per click, and because kind is final
     * the branch never changes for this instance.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                BubbleTabBar tabBar = (BubbleTabBar) target;
                Intrinsics.checkNotNullParameter(tabBar, "this$0");
                int id = view.getId();
                // oldBubble is the bubble remembered from the last click. When it is null, on the
                // first click, no selection state is toggled and the clicked view just becomes the
                // remembered bubble.
                FrameLayout selected = tabBar.oldBubble;
                // Clicking the bubble that is already remembered skips the toggle, so it keeps its
                // state, but the listener below is still called with its id.
                if (selected != null && selected.getId() != id) {
                    Bubble clicked = (Bubble) view;
                    // Flips the clicked bubble's own state first, then clears the previous one, so
                    // two bubbles are not left selected together.
                    clicked.setSelected(!clicked.isSelected());
                    Bubble previous = tabBar.oldBubble;
                    Intrinsics.checkNotNull(previous);
                    previous.setSelected(false);
                }
                // The cast assumes every clicked view is a Bubble. oldBubble is updated whether or
                // not a toggle happened, so the next click compares against this view.
                Bubble bubble = tabBar.oldBubble = (Bubble) view;
                OnBubbleClickListener tabSelectListener = tabBar.onBubbleClickListener;
                // Without a registered listener the selection still changes; only the callback is
                // skipped.
                if (tabSelectListener == null) {
                    return;
                }
                tabSelectListener.onBubbleClick(bubble.getId());
                return;
            }
            case 1: {
                Activity activity = (AboutActivity) target;
                int defaultValue = AboutActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A 10 ms vibration as click feedback before closing. Cases 3 to 12 repeat
                // the same sequence.
                ThreadUtils.sleep(10L);
                // The 10 ms call runs on the thread handling the click, before finish closes the
                // screen.
                activity.finish();
                return;

            }
            case 2: {
                BackpackActivity activity = (BackpackActivity) target;
                int defaultValue = BackpackActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Creates the popup bound to this activity; its options are then set directly on
                // popupView instead of through a builder.
                BasePopupView popupView = new BackpackActivity$initView$5$1(activity);
                ActivityUtils.getTopActivity();
                PopupInfo options = new PopupInfo();
                // With destroy-on-dismiss set, each click builds and shows a new popup instance.
                options.isDestroyOnDismiss = true;
                boolean isCenterPopup = popupView instanceof CenterPopupView;
                // popupInfo has to be assigned before show, since show is the step that puts the
                // popup on screen with these options.
                popupView.popupInfo = options;
                popupView.show();
                return;

            }
            case 3: {
                Activity activity = (BackpackDetailActivity) target;
                int defaultValue = BackpackDetailActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ThreadUtils.sleep(10L);
                activity.finish();
                return;

            }
            case 4: {
                Activity activity = (EditRuneActivity) target;
                int defaultValue = EditRuneActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ThreadUtils.sleep(10L);
                // Cases 4 and 6 use finishAfterTransition, so an exit transition can play before
                // the activity goes away; the other closing cases call finish directly.
                activity.finishAfterTransition();
                return;

            }
            case 5: {
                Activity activity = (MailActivity) target;
                int defaultValue = MailActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ThreadUtils.sleep(10L);
                activity.finish();
                return;

            }
            case 6: {
                Activity activity = (ModActivity) target;
                int defaultValue = ModActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ThreadUtils.sleep(10L);
                activity.finishAfterTransition();
                return;

            }
            case 7: {
                Activity activity = (OtherCodeActivity) target;
                int defaultValue = OtherCodeActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ThreadUtils.sleep(10L);
                activity.finish();
                return;

            }
            case 8: {
                Activity activity = (PianoScriptActivity) target;
                int defaultValue = PianoScriptActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ThreadUtils.sleep(10L);
                activity.finish();
                return;

            }
            case 9: {
                Activity activity = (SelectGameActivity) target;
                int defaultValue = SelectGameActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ThreadUtils.sleep(10L);
                activity.finish();
                return;

            }
            case 10: {
                Activity activity = (SelectMapActivity) target;
                int defaultValue = SelectMapActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ThreadUtils.sleep(10L);
                activity.finish();
                return;

            }
            case 11: {
                Activity activity = (VipActivity) target;
                int defaultValue = VipActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ThreadUtils.sleep(10L);
                activity.finish();
                return;

            }
            case 12: {
                Activity activity = (WebActivity) target;
                int defaultValue = WebActivity.defaultValue;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ThreadUtils.sleep(10L);
                activity.finish();
                return;


            }
            case 13: {
                DialogPopup popup = (DialogPopup) target;
                int defaultCode = DialogPopup.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.dismiss();
                return;

            }
            case 14: {
                EditModePopup popup = (EditModePopup) target;
                int defaultValue = EditModePopup.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.dismiss();
                return;

            }
            case 15: {
                InfoPopup popup = (InfoPopup) target;
                int defaultValue = InfoPopup.defaultValue;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                // Goes through the popup's cancel handler instead of calling dismiss directly.
                popup.onCancelClicked();
                return;

            }
            case 16: {
                InputXYZPopup popup = (InputXYZPopup) target;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                // String.valueOf on a null Editable yields the text "null", so a missing field
                // passes the empty check below and then fails parseInt, ending in the format-error
                // toast.
                String xText = String.valueOf(popup.editX == null ? null : popup.editX.getText());
                String yText = String.valueOf(popup.editY == null ? null : popup.editY.getText());
                String zText = String.valueOf(popup.editZ == null ? null : popup.editZ.getText());
                boolean missingX;
                if (xText.length() == 0) {
                    missingX = true;
                } else {
                    missingX = false;
                }
                boolean missingXY;
                // The three flags chain, so missingAny is true when any one field is empty; then a
                // single toast is shown and nothing is parsed.
                if (missingX || yText.length() == 0) {
                    missingXY = true;
                } else {
                    missingXY = false;
                }
                boolean missingAny = false;
                if (missingXY || zText.length() == 0) {
                    missingAny = true;
                }
                if (missingAny) {
                    ToastUtils.Companion.toast2("请输入完整坐标数值");
                    return;
                }
                try {
                    // parseInt accepts an optional sign, so "-12" parses, while "1.5", surrounding
                    // spaces or values beyond the int range throw and land in the catch below.
                    int x = Integer.parseInt(xText);
                    int y = Integer.parseInt(yText);
                    int z = Integer.parseInt(zText);
                    // Encoded in x, z, y order
                    StringBuilder sb = new StringBuilder();
                    // With x = 1, y = 2 and z = 3 the result is encodeCoordinate(1) followed by
                    // encodeCoordinate(3) and then encodeCoordinate(2).
                    sb.append(popup.encodeCoordinate(x));
                    sb.append(popup.encodeCoordinate(z));
                    sb.append(popup.encodeCoordinate(y));
                    String coordinates = sb.toString();
                    String oldXYZ = popup.nowOldXYZ;
                    // When nowOldXYZ is null the valid coordinates are dropped without a toast and
                    // the popup stays open.
                    if (oldXYZ != null) {
                        popup.onXYZConfirmed(oldXYZ, coordinates);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.Companion.toast2("格式化坐标值出错");
                    return;
                }

            }
            case 17: {
                NoticePopup popup = (NoticePopup) target;
                int zeroFlag = NoticePopup.zeroFlag;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.dismiss();
                return;

            }
            case 18: {
                PaySuccessPopup popup = (PaySuccessPopup) target;
                int zeroFlag = PaySuccessPopup.zeroFlag;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.dismiss();
                return;

            }
            case 19: {
                SaveBackpackPopup popup = (SaveBackpackPopup) target;
                int defaultValue = SaveBackpackPopup.defaultValue;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                // Only the title is trimmed, so a title of just spaces counts as empty here, while
                // description and remark are passed on exactly as typed.
                String title = StringsKt.trim(String.valueOf(popup.nameEdit == null ? null : popup.nameEdit.getText())).toString();
                boolean titleEmpty = false;
                if (title.length() == 0) {
                    titleEmpty = true;
                }
                if (titleEmpty) {
                    ToastUtils.Companion.toast2("请输入标题");
                    return;
                }
                String description = String.valueOf(popup.descriptionEdit == null ? null : popup.descriptionEdit.getText());
                String remark = String.valueOf(popup.remarkEdit == null ? null : popup.remarkEdit.getText());
                Switcher switcher = popup.switcher;
                // The switcher has to exist even when the extra options are hidden, because this
                // check throws before showOtherView is read.
                Intrinsics.checkNotNull(switcher);
                boolean checked = switcher.isChecked();
                boolean remarkEmpty = true;
                if (remark.length() != 0) {
                    remarkEmpty = false;
                }
                // An empty remark maps to 0. Otherwise the remark has to be an int string, for
                // example "15" gives 15, and any other text shows a toast and saves nothing.
                int remarkValue;
                if (remarkEmpty) {
                    remarkValue = 0;
                } else {
                    try {
                        // parseInt gets the untrimmed remark, so " 15" with a leading space fails
                        // and blocks the save. The remark is parsed even when showOtherView is
                        // false, so bad text there still stops the plain onConfirm.
                        remarkValue = Integer.parseInt(remark);
                    } catch (NumberFormatException e) {
                        ToastUtils.Companion.toast2("请输入正确的经验值");
                        return;
                    }
                }
                // showOtherView decides which confirm method runs: the options variant gets the
                // parsed remark and switcher state as well, the plain one only title and
                // description.
                if (popup.showOtherView) {
                    popup.onConfirmWithOptions(title, description, remarkValue, checked);
                    return;
                } else {
                    popup.onConfirm(title, description);
                    return;
                }

            }
            case 20: {
                SavePianoScriptPopup popup = (SavePianoScriptPopup) target;
                int defaultValue = SavePianoScriptPopup.defaultValue;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                // Same title rule as case 19, trimmed and required. The description is not trimmed
                // and becomes "null" when its field is missing.
                String title = StringsKt.trim(String.valueOf(popup.nameEdit == null ? null : popup.nameEdit.getText())).toString();
                boolean titleEmpty = true;
                if (title.length() != 0) {
                    titleEmpty = false;
                }
                if (titleEmpty) {
                    ToastUtils.Companion.toast2("请输入标题");
                    return;
                } else {
                    popup.onConfirm(title, String.valueOf(popup.descriptionEdit != null ? popup.descriptionEdit.getText() : null));
                    return;
                }

            }
            case 21: {
                UpdatingPopup popup = (UpdatingPopup) target;
                int defaultValue = UpdatingPopup.defaultValue;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                // Hands downloadUrl to openUrl as it is; the popup is not dismissed here.
                Utils.Companion.openUrl(popup.downloadUrl);
                return;

            }
            case 22: {
                VipToastPopup popup = (VipToastPopup) target;
                int defaultValue = VipToastPopup.defaultValue;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                // The popup is dismissed first, then its own context starts VipActivity.
                popup.dismiss();
                popup.getContext().startActivity(new Intent(popup.getContext(), VipActivity.class));
                return;

            }
            case 23: {
                MediaFloatService service = (MediaFloatService) target;
                int unset = MediaFloatService.UNSET;
                Intrinsics.checkNotNullParameter(service, "this$0");
                // Toggle the items float window while it exists, otherwise stop or (re)start its service
                if (service.running) {
                    // When running is true but FloatServiceHolder holds no instance, this block is
                    // skipped and control falls through to the stop branch below.
                    ItemsFloatService itemsFloatService = FloatServiceHolder.itemsFloatService;
                    if (itemsFloatService != null) {
                        View floatView = itemsFloatService.floatView;
                        boolean hidden = false;
                        // A null floatView counts as not hidden. Visibility 0 is VISIBLE and 8 is
                        // GONE, and any value other than 0, INVISIBLE included, counts as hidden,
                        // so a shown view is set to GONE and any other is set to VISIBLE.
                        if (floatView == null ? false : floatView.getVisibility() != 0) {
                            hidden = true;
                        }
                        if (!hidden) {
                            View viewToHide = itemsFloatService.floatView;
                            if (viewToHide != null) {
                                viewToHide.setVisibility(8);
                            }
                        } else {
                            View viewToShow = itemsFloatService.floatView;
                            if (viewToShow != null) {
                                viewToShow.setVisibility(0);
                            }
                        }
                        // Re-applies the window layout after the visibility change. A null
                        // windowManager or layoutParams throws Kotlin's uninitialized-property
                        // exception.
                        WindowManager windowManager = itemsFloatService.windowManager;
                        if (windowManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("windowManager");
                            throw null;
                        } else {
                            View viewToUpdate = itemsFloatService.floatView;
                            WindowManager.LayoutParams layoutParams = itemsFloatService.layoutParams;
                            if (layoutParams != null) {
                                windowManager.updateViewLayout(viewToUpdate, layoutParams);
                                // Returning here means a toggle never changes running and never
                                // stops or starts ItemsFloatService.
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("layoutParams");
                                throw null;
                            }
                        }
                    }
                }
                // Reached when running is true but no live ItemsFloatService instance is held: the
                // service is stopped and the flag cleared.
                if (service.running) {
                    ServiceUtils.stopService(ItemsFloatService.class);
                    service.running = false;
                    return;
                }
                // Stopping first tears down any leftover instance before the new start, after
                // which running is set to true.
                ServiceUtils.stopService(ItemsFloatService.class);
                service.startService(new Intent(service, ItemsFloatService.class));
                service.running = true;
                return;

            }
            default: {
                // Every kind above 23, and any negative kind, lands here, so target must be a
                // PianoScriptFloatService.
                PianoScriptFloatService service = (PianoScriptFloatService) target;
                int unset = PianoScriptFloatService.UNSET;
                Intrinsics.checkNotNullParameter(service, "this$0");
                // isOn false means no script is marked as running, so only a toast is shown and no
                // broadcast is sent.
                if (!service.isOn) {
                    ToastUtils.Companion.toast2("未运行脚本");
                    return;
                } else {
                    // Signals the stop through a broadcast on this action name, with the extras
                    // bundle carrying "action" mapped to "stop".
                    Intent intent = new Intent("mini_lemon_piano_event_listener");
                    Bundle bundle = new Bundle();
                    bundle.putString("action", "stop");
                    intent.putExtras(bundle);
                    service.sendBroadcast(intent);
                    // isOn is cleared right after sending, without waiting for any reply, and
                    // updateIcons is called only after the flag has changed.
                    service.isOn = false;
                    service.updateIcons();
                    return;
                }

            }
        }
    }
}
