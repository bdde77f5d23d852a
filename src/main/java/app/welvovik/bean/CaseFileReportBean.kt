/*
 * Models a JSON case-file report response for Gson: an envelope with a success flag, message and
 * error code wraps one DataBean record, which nests a PetInfo for the pet. SerializedName maps
 * each field to its snake_case key.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; absent keys
 * then keep these defaults, but an explicit JSON null still yields null, hence the nullable types.
 */
data class CaseFileReportBean(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = "",
    @SerializedName("data") val data: DataBean? = DataBean(),
    @SerializedName("error_code") val errorCode: Int? = 0
) {
    /**
     * Archive, delete and status flags arrive as integer codes and timestamps as plain strings,
     * unparsed here.
     */
    data class DataBean(
        @SerializedName("case_time") val caseTime: String? = "",
        @SerializedName("created_at") val createdAt: String? = "",
        @SerializedName("file_name") val fileName: String? = "",
        @SerializedName("final_result") val finalResult: String? = "",
        @SerializedName("hospital_name") val hospitalName: String? = "",
        @SerializedName("id") val id: Int? = 0,
        @SerializedName("is_archived") val isArchived: Int? = 0,
        @SerializedName("is_del") val isDel: Int? = 0,
        @SerializedName("module_type") val moduleType: Int? = 0,
        @SerializedName("ocr_result") val ocrResult: String? = "",
        @SerializedName("original_file_url") val originalFileUrl: String? = "",
        @SerializedName("pet_info") val petInfo: PetInfo? = PetInfo(),
        @SerializedName("pet_profile_id") val petProfileId: Int? = 0,
        @SerializedName("session_id") val sessionId: String? = "",
        @SerializedName("status") val status: Int? = 0,
        @SerializedName("status_text") val statusText: String? = "",
        @SerializedName("updated_at") val updatedAt: String? = "",
        @SerializedName("user_uuid") val userUuid: String? = ""
    )

    /**
     * Pet age is held as a string, not a number.
     */
    data class PetInfo(
        @SerializedName("age") val age: String? = "",
        @SerializedName("avatar") val avatar: String? = "",
        @SerializedName("gender") val gender: String? = "",
        @SerializedName("id") val id: Int? = 0,
        @SerializedName("name") val name: String? = "",
        @SerializedName("pet_variety") val petVariety: String? = ""
    )
}
