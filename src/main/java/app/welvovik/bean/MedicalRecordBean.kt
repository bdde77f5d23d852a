package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * One medical record (an analysis or consultation). report_status 0 and 1 are still in
 * progress, 2 is done and 4 failed. report is the report itself as a JSON string.
 */
class MedicalRecordBean {
    @SerializedName("success")
    var isSuccess: Boolean = false
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var id: Int = 0
        var session_id: String? = null
        var pet_profile_id: Int = 0
        var pet_info: PetInfo? = null
        var stage: String? = null
        var report_status: Int = 0
        var report: String? = null
        var report_time: String? = null
        var created_at: String? = null
        var updated_at: String? = null
    }
}
