/*
 * Holds one pet profile as Gson reads it from JSON, with each property bound by @SerializedName to
 * a snake_case key, so a Kotlin name can differ from its key, as items does for
 * archived_medical_cases. The class has no behavior of its own: callers read its fields, and the
 * structured parts sit in nested MedicalCaseItemBean, AppExInfo and ComprehensiveInfo objects.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use. A
 * missing key therefore keeps its default, but an explicit JSON null still replaces it, so items
 * can be null despite emptyList(). Values under ex_info and post_info stay untyped, so Gson gives
 * any JSON numbers there as Double.
 */
data class PetProfileData(
    @SerializedName("age") val age: String? = null,
    @SerializedName("allergy_history") val allergyHistory: String? = null,
    @SerializedName("archived_medical_cases") val items: List<MedicalCaseItemBean>? = emptyList(),
    @SerializedName("app_ex_info") val appExInfo: AppExInfo? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("birthday") val birthday: String? = null,
    @SerializedName("care_advice") val careAdvice: String? = null,
    @SerializedName("comprehensive_info") val comprehensiveInfo: ComprehensiveInfo? = null,
    @SerializedName("diet_standard") val dietStandard: String? = null,
    @SerializedName("disease_history") val diseaseHistory: String? = null,
    @SerializedName("ex_info") val exInfo: Map<String, Any>? = null,
    @SerializedName("family_history") val familyHistory: String? = null,
    @SerializedName("gender") val gender: String? = null,
    @SerializedName("health_advice") val healthAdvice: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("is_del") val isDel: Int? = null,
    @SerializedName("is_neutered") val isNeutered: String? = null,
    @SerializedName("is_vaccination") val isVaccination: String? = null,
    @SerializedName("life_stage") val lifeStage: String? = null,
    @SerializedName("medical_history") val medicalHistory: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("pet_type") val petType: String? = null,
    @SerializedName("pet_type_int") val petTypeInt: Int? = null,
    @SerializedName("pet_variety") val petVariety: String? = null,
    @SerializedName("post_info") val postInfo: Map<String, Any>? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("vaccination_date") val vaccinationDate: String? = null,
    @SerializedName("weight") val weight: String? = null,
    @SerializedName("weight_info") val weightInfo: String? = null
)
