// Stand-in for XPopup's OnCancelListener (the library is not served here): the cancel button of
// XPopup.Builder.asConfirm.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
