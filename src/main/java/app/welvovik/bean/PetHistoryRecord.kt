package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 宠物历史记录实体类
 */
data class PetHistoryRecord(
    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("pet_profile_id")
    val petProfileId: Int? = null,

    @SerializedName("record_data")
    val recordData: String? = null,

    @SerializedName("record_type")
    val recordType: String? = null
)
