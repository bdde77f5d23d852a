/*
 * Holds a list response of Datum entries, with a success flag, an error code and a message.
 */
package app.welvovik.bean

data class PetRecordListBean(val data : List<Datum>,
                             val success : Boolean,
                             val errorCode : Long,
                             val message : String)
