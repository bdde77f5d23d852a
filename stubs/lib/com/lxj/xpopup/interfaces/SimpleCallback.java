// Stand-in for XPopup's SimpleCallback (the library is not served here): the popup life-cycle
// callback the app passes to XPopup.Builder.setPopupCallback. Only onDismiss is called for.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    /** Runs after the popup has gone from the screen. */
    public void onDismiss(BasePopupView popupView) {
    }
}
