package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * The breeds of one pet type (cat or dog): result lists every breed name, title_image_info the
 * featured breeds shown with a picture.
 */
class PetInfoBean {
    @SerializedName("success")
    var isSuccess: Boolean = false
    var message: String? = null
    var data: DataBean = DataBean()

    class DataBean {
        var pets_type: String? = null
        var result: List<String?>? = null
        var title_image_info: List<TitleImageInfoBean> = emptyList()

        class TitleImageInfoBean {
            var fullName: String? = null
            var img_list: String? = null
        }
    }
}
