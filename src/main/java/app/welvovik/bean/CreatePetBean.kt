package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Reply to creating a pet profile; data carries the new profile's id.
 */
class CreatePetBean {
    @SerializedName("success")
    var isSuccess: Boolean = false
    var message: String? = null
    var data: DataBean? = null

    class DataBean {
        var pet_profile_id: Int = 0
    }
}
