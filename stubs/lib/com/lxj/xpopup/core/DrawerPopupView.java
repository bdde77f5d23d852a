// Stand-in for XPopup's DrawerPopupView (the library is not served here): a full-height panel
// sliding in from the left edge. See BasePopupView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupAnimation;

public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(@NonNull Context context) {
        super(context, Gravity.START, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                PopupAnimation.TranslateFromLeft);
    }
}
