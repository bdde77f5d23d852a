/*
 * Declares an empty class with no fields or methods.
 */
package app.welvovik.bean;

public class OralBean {
}
