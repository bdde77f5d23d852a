/*
 * Carries no fields, so only its type conveys meaning.
 */
package app.welvovik.bean

class RefreshPetEvent {}
