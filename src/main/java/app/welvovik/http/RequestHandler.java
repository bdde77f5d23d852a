/*
 * Declares an empty public class with no fields or methods.
 */
package app.welvovik.http;

public class RequestHandler {}
