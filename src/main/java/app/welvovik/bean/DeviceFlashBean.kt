/*
 * Pairs an Int color with a String colorValue, both read-only.
 */
package app.welvovik.bean

class DeviceFlashBean(val color: Int, val colorValue: String)
