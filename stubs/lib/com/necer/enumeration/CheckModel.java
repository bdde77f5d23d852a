// Stand-in for NCalendar's check modes (com.necer, not served here): only what the app uses,
// written from its callers.
package com.necer.enumeration;

public enum CheckModel {
    /** One date at a time is checked (by a tap or a jump); turning a page checks none. */
    SINGLE_DEFAULT_UNCHECKED
}
