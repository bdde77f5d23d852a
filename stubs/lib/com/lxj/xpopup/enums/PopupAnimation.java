// Stand-in for XPopup's PopupAnimation (the library is not served here): the animations the
// popup bases play, written from the app's callers (only TranslateFromTop is chosen by them).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    /** Fades in while growing from 85 % to full size: centre popups. */
    ScaleAlphaFromCenter,
    /** Slides down from above its place. */
    TranslateFromTop,
    /** Slides up from below the screen: bottom popups. */
    TranslateFromBottom,
    /** Slides in from the left edge: drawers. */
    TranslateFromLeft,
    /** Shows at once; only the shadow fades. */
    NoAnimation
}
