/*
 * Holds one mutable mood string, with no default, so callers must supply it.
 */
package app.welvovik.bean

class MoodBean(var mood: String)
