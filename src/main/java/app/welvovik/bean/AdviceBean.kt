package app.welvovik.bean

import com.google.gson.annotations.SerializedName

// 解析咨询具体信息
data class AdviceBean (
    @SerializedName("advice_type")
    val adviceType: String? = "",
    @SerializedName("created_at")
    val createdAt: String? = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("image")
    val image: List<String>? = null,
    @SerializedName("note")
    val note: String? = "",
    @SerializedName("phone_number")
    val phoneNumber: String? = "",
    @SerializedName("status")
    val status: Int? = 0,
    @SerializedName("user_uuid")
    val userUuid: String? = ""
        )
