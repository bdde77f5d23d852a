/*
 * Groups several pet data blocks from one JSON object; every field defaults to null, and
 * dailyExInfo and scheduleInfo stay untyped.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

data class ComprehensiveInfo(
    @SerializedName("daily_ex_info")
    val dailyExInfo: Map<String, Any>? = null,

    @SerializedName("get_pet_record")
    val getPetRecord: GetPetRecord? = null,

    @SerializedName("pet_history_list")
    val petHistoryList: List<PetHistoryRecord?>? = null,

    @SerializedName("schedule_info")
    val scheduleInfo: List<Any?>? = null
)
