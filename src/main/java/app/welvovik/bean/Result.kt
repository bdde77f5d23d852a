package app.welvovik.bean

data class Result(
    val diagnosis: Diagnosis,
    val probability_level: String,
    val externalImage: List<String>,
    val internalImage: List<String>,
    val skeletalImage: List<String>,
    val EssentialCheckItems: String,
    val RecommendCheckItems: String,
    val other_suspected_diagnosis: List<OtherDiagnosis>
)
