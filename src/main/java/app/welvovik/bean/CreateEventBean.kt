/*
 * Response holder with an error code, success flag and message, plus a nullable DataBean carrying
 * an id, two status values and two image URLs.
 */
package app.welvovik.bean

class CreateEventBean {

    var error_code: Int = 0
    var success: Boolean = false
    var message: String? = null
    var data: DataBean? = null

    class DataBean {

        var img_gen_id: Int = 0
        var status: Int = 0

        var result_img_url: String? = null
        var origin_img_url: String? = null

        var image_status: Int = 0
    }
}
