// Stand-in for NCalendar's change causes (com.necer, not served here): only what the app uses,
// written from its callers, and API for the changes the code itself asks for.
package com.necer.enumeration;

public enum DateChangeBehavior {
    /** A date was tapped. */
    CLICK,
    /** The page was turned (swipe, toNextPager, toLastPager). */
    PAGE,
    /** The code jumped to a date (jumpDate, toToday). */
    API
}
