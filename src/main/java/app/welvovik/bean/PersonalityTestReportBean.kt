/*
 * Models the JSON response of a pet personality test report, parsed with Gson through the
 * SerializedName keys. The outer wrapper carries a success flag, error code and message around a
 * data payload. That payload holds the answers, the four-letter type, the per-dimension trait
 * percentages, pet details and a result block that nests buddy types and breeds. Every constructor
 * parameter has a default, so Kotlin also generates a no-arg constructor and any key absent from
 * the JSON keeps its empty or zero default.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * 宠物性格测试报告响应
 */
data class PersonalityTestReportBean(
    @SerializedName("data")
    val data: PersonalityTestData = PersonalityTestData(),
    @SerializedName("error_code")
    val errorCode: Int = 0,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("success")
    val success: Boolean = false
) {
    /**
     * Payload of the report. When a whole nested object is missing from the JSON, the default
     * instance here stands in, so callers get empty values rather than a missing object.
     */
    data class PersonalityTestData(
        @SerializedName("answers")
        val answers: List<Answer> = emptyList(),
        @SerializedName("image_url")
        val imageUrl: String = "",
        @SerializedName("mbti_type")
        val mbtiType: String = "",
        @SerializedName("percentages")
        val percentages: Percentages = Percentages(),
        @SerializedName("pet_type")
        val petType: String = "",
        @SerializedName("pet_info")
        val petInfo: PetInfo = PetInfo(),
        @SerializedName("result")
        val result: ResultDetail = ResultDetail()
    )

    /**
     * Unlike the other classes, these fields have no SerializedName and are nullable, so Gson
     * matches the JSON keys avatar and name by field name.
     */
    data class PetInfo(
        val avatar: String? = "",
        val name: String? = ""
    )

    /**
     * One recorded answer, pairing a question id with its chosen value as a string.
     */
    data class Answer(
        @SerializedName("question_id")
        val questionId: Int = 0,
        @SerializedName("value")
        val value: String = ""
    )

    /**
     * Groups the report by the four paired dimensions, keyed with slash names such as E/I.
     */
    data class Percentages(
        @SerializedName("E/I")
        val ei: DimensionPercentage = DimensionPercentage(),
        @SerializedName("J/P")
        val jp: DimensionPercentage = DimensionPercentage(),
        @SerializedName("S/N")
        val sn: DimensionPercentage = DimensionPercentage(),
        @SerializedName("T/F")
        val tf: DimensionPercentage = DimensionPercentage()
    )

    /**
     * Every dimension reuses this shape with all eight letter keys. If the JSON for E/I sends only
     * E and I, the other six stay at an empty label and 0f.
     */
    data class DimensionPercentage(
        @SerializedName("E")
        val e: TraitPercentage = TraitPercentage(),
        @SerializedName("I")
        val i: TraitPercentage = TraitPercentage(),
        @SerializedName("S")
        val s: TraitPercentage = TraitPercentage(),
        @SerializedName("N")
        val n: TraitPercentage = TraitPercentage(),
        @SerializedName("T")
        val t: TraitPercentage = TraitPercentage(),
        @SerializedName("F")
        val f: TraitPercentage = TraitPercentage(),
        @SerializedName("J")
        val j: TraitPercentage = TraitPercentage(),
        @SerializedName("P")
        val p: TraitPercentage = TraitPercentage()
    )

    /**
     * A single trait's display label and its numeric percentage.
     */
    data class TraitPercentage(
        @SerializedName("label")
        val label: String = "",
        @SerializedName("percentage")
        val percentage: Float = 0f
    )

    /**
     * Describes the personality outcome; bestBuddy and soulMate share the BuddyType shape.
     */
    data class ResultDetail(
        @SerializedName("best_buddy")
        val bestBuddy: BuddyType = BuddyType(),
        @SerializedName("description")
        val description: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("representative_breeds")
        val representativeBreeds: List<Breed> = emptyList(),
        @SerializedName("share_text")
        val shareText: String = "",
        @SerializedName("soul_mate")
        val soulMate: BuddyType = BuddyType(),
        @SerializedName("subtitle")
        val subtitle: String = ""
    )

    /**
     * A related personality type with its own type code and example breeds.
     */
    data class BuddyType(
        @SerializedName("breeds")
        val breeds: List<Breed> = emptyList(),
        @SerializedName("description")
        val description: String = "",
        @SerializedName("mbti_type")
        val mbtiType: String = "",
        @SerializedName("name")
        val name: String = ""
    )

    /**
     * A breed's name and description, used both for representative breeds and inside BuddyType.
     */
    data class Breed(
        @SerializedName("description")
        val description: String = "",
        @SerializedName("name")
        val name: String = ""
    )
}
