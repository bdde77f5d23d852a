/*
 * Declares an empty class with no fields or members.
 */
package app.welvovik.bean

class DewormingRecordBean
