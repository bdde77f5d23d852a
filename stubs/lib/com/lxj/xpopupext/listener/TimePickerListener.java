// Stand-in for XPopupExt's TimePickerListener (the library is not served here): what the app's
// TimePopup reports. Java, so that callers may declare the dates nullable or not.
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

public interface TimePickerListener {
    /** The wheels moved to a new date. */
    void onTimeChanged(Date date);

    /** The user confirmed this date; view is the button pressed. */
    void onTimeConfirm(Date date, View view);

    void onCancel();
}
