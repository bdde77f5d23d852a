// Stand-in for XPopup's PopupInfo (the library is not served here): the options an
// XPopup.Builder collects and hands to the popup it shows.
package com.lxj.xpopup.core;

import android.content.Context;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    /** The context the builder was made with; the popup is shown over its activity. */
    public Context context;
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    public boolean isDismissOnTouchOutside = true;
    public boolean isDismissOnBackPressed = true;
    public boolean isDestroyOnDismiss = false;
    /** Bottom popups follow a downward drag and close when pulled far enough. */
    public boolean enableDrag = true;
    /** Null: the popup base's own animation. */
    public PopupAnimation popupAnimation;
    /** The first EditText of the popup takes the focus once it is shown ... */
    public boolean autoFocusEditText = true;
    /** ... and the soft keyboard opens for it. */
    public boolean autoOpenSoftInput = true;
    /** Null: the window's bars are left as they are. */
    public Integer navigationBarColor;
    public Boolean isLightStatusBar;
    /** Popups are always laid over the activity's own views here, so this is only kept. */
    public boolean isViewMode = false;
    public SimpleCallback xPopupCallback;
}
