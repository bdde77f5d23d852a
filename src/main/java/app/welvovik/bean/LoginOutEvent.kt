/*
 * Empty marker class with no fields; its type is its only information.
 */
package app.welvovik.bean

class LoginOutEvent
