/*
 * Holds one suspected diagnosis as four immutable strings compared by value.
 */
package app.welvovik.bean

data class OtherDiagnosis (
    val suspected:String,
    val description:String,
    val basis:String,
    val severity_of_the_illness:String,
)
