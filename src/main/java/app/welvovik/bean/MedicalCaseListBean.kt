package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * A page of the user's medical case files. Every parameter has a default, so Gson uses the
 * no-argument constructor; an explicit JSON null still sets null, which is why every type is
 * nullable.
 */
data class MedicalCaseListBean(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = "",
    @SerializedName("data") val data: DataBean? = DataBean(),
    @SerializedName("error_code") val errorCode: Int? = 0
) {
    data class DataBean(
        @SerializedName("items") val items: List<MedicalCaseItemBean>? = emptyList(),
        @SerializedName("total") val total: Int? = 0,
        @SerializedName("page") val page: Int? = 0
    )

    data class PetInfo(
        @SerializedName("age") val age: String? = "",
        @SerializedName("avatar") val avatar: String? = "",
        @SerializedName("gender") val gender: String? = "",
        @SerializedName("id") val id: Int? = 0,
        @SerializedName("name") val name: String? = "",
        @SerializedName("pet_variety") val petVariety: String? = ""
    )
}
