/*
 * Class with no fields or methods, so an instance carries nothing beyond its type.
 */
package app.welvovik.bean

class FunHealthyEvent
