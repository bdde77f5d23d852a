// Stand-in for NCalendar's change listener (com.necer, not served here): only what the app uses,
// written from its callers.
package com.necer.listener;

import com.necer.enumeration.DateChangeBehavior;

import java.time.LocalDate;

public interface OnCalendarChangedListener {
    /**
     * year and month of the page shown; day and localDate of the checked date when it is on that
     * page (0 and null otherwise); what caused the change.
     */
    void onCalendarChange(int year, int month, int day, LocalDate localDate, DateChangeBehavior dateChangeBehavior);
}
