package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * The keyword picked from a question and the unit it belongs to; either may be null.
 */
class KeywordsBean {
    @SerializedName("success")
    var isSuccess: Boolean = false
    var message: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var keyword: String? = null
        var unit: String? = null
    }
}
