/*
 * Handles clicks on XshActivity, chosen by the action code fixed at construction. Code 0 opens a
 * two-item menu anchored below the clicked view. Code 1 fills the height field (emailField) from
 * the typed width (passwordField) so the image's aspect ratio is kept. Any other code calls
 * saveImage(true).
 */
package app.actions;

import com.lxj.xpopup.enums.PopupAnimation;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import kotlin.collections.CollectionsKt;
import com.lxj.xpopup.core.BasePopupView;

import app.util.ThreadUtils;
import java.util.List;
import mini.lemon.XshActivity;
import mini.lemon.XshActivity$openMenu$1;
import mini.lemon.utils.ToastUtils;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;

/**
 * XshActivity点击事件监听类
 * */
public final class XshClickListener implements View.OnClickListener {
    public final int action;
    public final XshActivity activity;

    public XshClickListener(XshActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View it) {
        switch (action){
            case 0:
                // The popup receives the two entries in this order: picking an image first, the
                // tutorial second.
                List list = CollectionsKt.listOf(new String[]{"选择一张图片", "使用教程"});
                BasePopupView menu = new XshActivity$openMenu$1(activity, list);
                ThreadUtils.sleep(10);
                ActivityUtils.getTopActivity();
                PopupInfo options = new PopupInfo();
                options.atView = it;
                options.isDestroyOnDismiss = true;
                options.hasShadowBg = true;
                // The menu sits below the clicked view. Offsets of 18dp right and 41dp up are
                // converted to pixels for the current screen density.
                options.popupPosition = PopupPosition.Bottom;
                options.popupAnimation = PopupAnimation.ScaleAlphaFromRightTop;
                options.offsetX = ConvertUtils.dp2px(18.0F);
                options.offsetY = -ConvertUtils.dp2px(41.0F);
                options.shadowBgColor = Color.parseColor("#4D000000");
                menu.popupInfo = options;
                menu.show();
                break;
            case 1:
                ThreadUtils.sleep(10);
                // Without a loaded image the click does nothing, since there is no ratio to
                // compute from.
                if (activity.image != null){
                    String widthText = activity.binding.passwordField.getText().toString();
                    if (TextUtils.isEmpty(widthText)){
                        ToastUtils.Companion.toast2("请先输入压缩宽度");
                    }else {
                        int width;
                        try {
                            // Non-numeric or out-of-range input shows a toast, and the break
                            // leaves the height field unchanged.
                            width = Integer.parseInt(widthText);
                        } catch (NumberFormatException e) {
                            ToastUtils.Companion.toast2("请输入正确的压缩宽度");
                            break;
                        }
                        Bitmap image = activity.image;
                        assert image != null;
                        int showHeight = image.getHeight();
                        int showWidth = image.getWidth();
                        // Height is the typed width times the image's height over width, cut to an
                        // int. For an 800x600 image and width 400, 600 * (400 / 800.0) gives 300.
                        // A width of 0 gives 0.
                        activity.binding.emailField.setText(String.valueOf((int) (showHeight * ((double) width / showWidth))));
                    }
                }
                break;
            default:
                activity.saveImage(true);
        }
    }
}
