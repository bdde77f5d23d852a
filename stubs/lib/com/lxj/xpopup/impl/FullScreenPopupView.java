// Stand-in for XPopup's FullScreenPopupView (the library is not served here): a popup whose
// layout fills the screen; it appears at once (the app's full-screen popups animate their own
// views). See core.BasePopupView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(@NonNull Context context) {
        super(context, Gravity.CENTER, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                PopupAnimation.NoAnimation);
    }
}
