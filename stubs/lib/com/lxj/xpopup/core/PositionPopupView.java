// Stand-in for XPopup's PositionPopupView (the library is not served here): a popup at the top
// left of the screen (the app gives it the screen's width), fading in unless the builder names an
// animation. See BasePopupView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupAnimation;

public class PositionPopupView extends BasePopupView {
    public PositionPopupView(@NonNull Context context) {
        super(context, Gravity.TOP | Gravity.START, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                PopupAnimation.ScaleAlphaFromCenter);
    }
}
