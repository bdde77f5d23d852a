/*
 * Pairs a pet type with a list of strings, both read-only.
 */
package app.welvovik.bean

class SkeletalEvent(val petType: String, val list: List<String>) {
}
