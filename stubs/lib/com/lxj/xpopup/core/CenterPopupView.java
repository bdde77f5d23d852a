// Stand-in for XPopup's CenterPopupView (the library is not served here): a popup in the middle
// of the screen, no wider than 80 % of it unless getMaxWidth or getPopupWidth says otherwise,
// growing in as it fades in. See BasePopupView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupAnimation;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context, Gravity.CENTER, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                PopupAnimation.ScaleAlphaFromCenter);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}
