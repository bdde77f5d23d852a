/*
 * Maps one medical case record from JSON through Gson. Each SerializedName annotation gives the
 * JSON key for its property, for example original_file_url for pdfUrl. Pet details come from a
 * PetInfo type nested inside MedicalCaseListBean.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin also generates a no-argument constructor. Gson can use
 * that constructor and keep these defaults for keys missing from the JSON, while an explicit JSON
 * null still sets the property to null.
 */
data class MedicalCaseItemBean(
    @SerializedName("id") val id: Int? = 0,
    @SerializedName("case_time") val caseTime: String? = "",
    @SerializedName("final_result") val finalResult: String? = "",
    @SerializedName("hospital_name") val hospitalName: String? = "",
    @SerializedName("title") val title: String? = "",
    @SerializedName("file_name") val fileName: String? = "",
    @SerializedName("pet_info") val petInfo: MedicalCaseListBean.PetInfo? = MedicalCaseListBean.PetInfo(),
    @SerializedName("pet_profile_id") val petProfileId: Int? = 0,
    @SerializedName("created_at") val createdAt: String? = "",
    @SerializedName("updated_at") val updatedAt: String? = "",
    @SerializedName("ocr_result") val ocrResult: String? = "",
    @SerializedName("original_file_url") val pdfUrl: String? = "",
    @SerializedName("module_type") val moduleType: Int? = 0,
    @SerializedName("status") val status: Int? = 0,
    @SerializedName("is_archived") val isArchived: Int? = 0,
    @SerializedName("is_del") val isDel: Int? = 0,
    @SerializedName("session_id") val sessionId: String? = "",
    @SerializedName("user_uuid") val userUuid: String? = ""
)
