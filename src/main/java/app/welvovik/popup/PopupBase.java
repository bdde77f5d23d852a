/*
 * Declares an empty abstract base class with no members or behavior.
 */
package app.welvovik.popup;

public abstract class PopupBase {
}
