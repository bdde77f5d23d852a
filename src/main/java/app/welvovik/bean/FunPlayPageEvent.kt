/*
 * Empty class with no state, so every instance holds the same information as any other.
 */
package app.welvovik.bean

class FunPlayPageEvent
