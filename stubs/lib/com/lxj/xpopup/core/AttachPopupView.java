// Stand-in for XPopup's AttachPopupView (the library is not served here): the app sets no view
// to attach to, so it shows in the middle of the screen like a centre popup. See BasePopupView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupAnimation;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context, Gravity.CENTER, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                PopupAnimation.ScaleAlphaFromCenter);
    }
}
