/*
 * Describes the JSON shape of a pet profile reply so Gson can turn it into nested, immutable
 * Kotlin objects. An outer envelope holds a status code, a message and a success flag around one
 * data object. That data object nests an extra-info block with suggestions and nutrient figures,
 * plus a block of history records and schedule entries. Every constructor parameter has a default,
 * so the JVM class gets a no-argument constructor and Gson starts from those defaults. Any key
 * missing from the JSON keeps its default: 0, an empty string, an empty list or a fresh nested
 * object. As data classes, instances compare by value, and changed variants are made with copy.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Nothing here checks success and errorCode against each other. A reply with success false still
 * yields a DataBean, filled with defaults when the data key is absent.
 */
data class PetInfoEditorBean(
    @SerializedName("data")
    val `data`: DataBean = DataBean(),
    @SerializedName("error_code")
    val errorCode: Int = 0,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("success")
    val success: Boolean = false
) {
    /**
     * Fields typed Any? hold whatever JSON Gson finds there: an object becomes a map, an array
     * becomes a list and a number becomes a Double. So a value of 1 under is_vaccination reads
     * back as 1.0, and callers must cast it before use. These fields stay null when the key is
     * missing or null.
     */
    data class DataBean(
        @SerializedName("age")
        val age: String = "",
        @SerializedName("allergy_history")
        val allergyHistory: Any? = null,
        @SerializedName("app_ex_info")
        val appExInfo: AppExInfoBean = AppExInfoBean(),
        @SerializedName("avatar")
        val avatar: String = "",
        @SerializedName("birthday")
        val birthday: String = "",
        @SerializedName("care_advice")
        val careAdvice: Any? = null,
        @SerializedName("comprehensive_info")
        val comprehensiveInfo: ComprehensiveInfoBean = ComprehensiveInfoBean(),
        @SerializedName("diet_standard")
        val dietStandard: Any? = null,
        @SerializedName("disease_history")
        val diseaseHistory: Any? = null,
        @SerializedName("family_history")
        val familyHistory: Any? = null,
        @SerializedName("gender")
        val gender: String = "",
        @SerializedName("health_advice")
        val healthAdvice: Any? = null,
        @SerializedName("id")
        val id: Int = 0,
        @SerializedName("is_del")
        val isDel: Int = 0,
        @SerializedName("is_neutered")
        val isNeutered: String = "",
        @SerializedName("is_vaccination")
        val isVaccination: Any? = null,
        @SerializedName("life_stage")
        val lifeStage: String = "",
        @SerializedName("medical_history")
        val medicalHistory: Any? = null,
        @SerializedName("name")
        val name: String = "",
        @SerializedName("pet_type")
        val petType: String = "",
        @SerializedName("pet_type_int")
        val petTypeInt: Int = 0,
        @SerializedName("pet_variety")
        val petVariety: String = "",
        @SerializedName("status")
        val status: Int = 0,
        @SerializedName("vaccination_date")
        val vaccinationDate: Any? = null,
        @SerializedName("weight")
        val weight: String = "",
        @SerializedName("weight_info")
        val weightInfo: String = ""
    ) {
        data class AppExInfoBean(
            @SerializedName("suggest")
            val suggest: SuggestBean = SuggestBean()
        ) {
            /**
             * The uppercase key BCS is matched exactly, so a lowercase bcs key in the JSON leaves
             * bcs at 0.
             */
            data class SuggestBean(
                @SerializedName("BCS")
                val bcs: Int = 0,
                @SerializedName("act_suggest")
                val actSuggest: String = "",
                @SerializedName("created_at")
                val createdAt: String = "",
                @SerializedName("drink_suggest")
                val drinkSuggest: String = "",
                @SerializedName("health_suggest")
                val healthSuggest: String = "",
                @SerializedName("live_suggest")
                val liveSuggest: String = "",
                @SerializedName("recommend_basicinfo")
                val recommendBasicinfo: RecommendBasicinfoBean = RecommendBasicinfoBean()
            ) {
                /**
                 * The nutrient figures are Int, so Gson rejects a fractional value such as 12.5
                 * with a parse error instead of rounding it.
                 */
                data class RecommendBasicinfoBean(
                    @SerializedName("carbohydrate")
                    val carbohydrate: Int = 0,
                    @SerializedName("fat")
                    val fat: Int = 0,
                    @SerializedName("feed_amount")
                    val feedAmount: Int = 0,
                    @SerializedName("feed_recommend")
                    val feedRecommend: String = "",
                    @SerializedName("fibre")
                    val fibre: Int = 0,
                    @SerializedName("nutrition_supply")
                    val nutritionSupply: String = "",
                    @SerializedName("protein")
                    val protein: Int = 0
                )
            }
        }

        // scheduleInfo is List<Any>, so each entry arrives as a map, list, string, Double or
        // Boolean rather than as a typed object.
        data class ComprehensiveInfoBean(
            @SerializedName("pet_history_list")
            val petHistoryList: List<PetHistoryListBean> = emptyList(),
            @SerializedName("schedule_info")
            val scheduleInfo: List<Any> = emptyList()
        ) {
            /**
             * recordData and recordType are held as plain strings that nothing here parses or
             * checks. An absent id or petProfileId reads as 0.
             */
            data class PetHistoryListBean(
                @SerializedName("created_at")
                val createdAt: String = "",
                @SerializedName("id")
                val id: Int = 0,
                @SerializedName("pet_profile_id")
                val petProfileId: Int = 0,
                @SerializedName("record_data")
                val recordData: String = "",
                @SerializedName("record_type")
                val recordType: String = ""
            )
        }
    }
}
