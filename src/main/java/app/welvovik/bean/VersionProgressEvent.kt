/*
 * Wraps a single integer progress value for a version-related event.
 */
package app.welvovik.bean

class VersionProgressEvent(val progress: Int)
