/*
 * Carries the chosen pet's name and type as read-only constructor properties.
 */
package app.welvovik.bean

class SelectPetEvent(val petName: String, val petType: String) {
}
