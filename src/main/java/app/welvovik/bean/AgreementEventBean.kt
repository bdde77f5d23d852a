/*
 * Carries a result with flags, error code and message; every field has a default, so any argument
 * may be omitted.
 */
package app.welvovik.bean

class AgreementEventBean(
    val success:Boolean=false,
    val data:Boolean=false,
    val error_code:Int=0,
    val message:String=""
)
