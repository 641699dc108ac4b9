/*
 * Opens the rune ID picker anchored to the tapped type view. On click it snapshots the current ID
 * and value text, builds a RuneIdMenuPopup over the EditRunePopup's rune list, configures an
 * XPopup PopupInfo by hand and shows it.
 */
package app.input;

import com.lxj.xpopup.enums.PopupAnimation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.core.PopupInfo;

import java.util.List;

import mini.lemon.popup.EditRunePopup;
import mini.lemon.popup.RuneIdMenuPopup;

import app.util.ThreadUtils;

public final class OpenEditRuneListener implements View.OnClickListener {
    public final int index;
    public final View editTypeView;
    public final EditRunePopup popup;
    public final EditText editText;
    public final TextView textView;

    public OpenEditRuneListener(View editTypeView, EditRunePopup runePopup, EditText editText, TextView textView, int runeIndex) {
        this.editTypeView = editTypeView;
        this.popup = runePopup;
        this.editText = editText;
        this.textView = textView;
        this.index = runeIndex;
    }

    @Override
    public final void onClick(View v) {
        View editTypeView = this.editTypeView;
        // Blocks the click thread for 10 ms before the menu is built.
        ThreadUtils.sleep(10L);
        Context context = this.popup.getContext();
        List<String> runeEntries = this.popup.runeEntries;
        // Joined as "<id>-<text>", so ID 12 with label Attack gives "12-Attack"; the menu receives
        // this as its current value.
        String currentValue = this.editText.getText() + "-" + this.textView.getText();
        BasePopupView typePopup = new RuneIdMenuPopup(this.index, this.editText, context, runeEntries, currentValue);
        ActivityUtils.getTopActivity();
        PopupInfo xpBuilder = new PopupInfo();
        xpBuilder.atView = editTypeView;
        // Destroyed on dismiss, so each click builds a fresh menu rather than reusing an old one.
        xpBuilder.isDestroyOnDismiss = true;
        xpBuilder.hasShadowBg = Boolean.TRUE;
        xpBuilder.popupAnimation = PopupAnimation.ScaleAlphaFromRightTop;
        // Negative offsets move the menu 34 dp left and 55 dp up from its anchored spot; dp2px
        // scales both to the screen density.
        xpBuilder.offsetX = -ConvertUtils.dp2px(34.0f);
        xpBuilder.offsetY = -ConvertUtils.dp2px(55.0f);
        // Black shadow with alpha 0x4D, about 30% opacity.
        xpBuilder.shadowBgColor = Color.parseColor("#4D000000");
        xpBuilder.isMoveUpToKeyboard = false;
        if (!(typePopup instanceof CenterPopupView)) {
            boolean isBottomPopup = typePopup instanceof BottomPopupView;
        }
        // Attached before show() so the popup appears with these anchor, animation and shadow
        // settings.
        typePopup.popupInfo = xpBuilder;
        typePopup.show();
    }
}
