/*
 * Contract for the profile editing screen. The presenter uploads an image, saves the profile
 * fields and fetches the current profile, and the view receives each reply as a raw string along
 * with loading and error hooks. All seven saveProfile arguments are non-null strings, and the
 * upload takes its type and local-upload flag as strings rather than numbers.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import org.json.JSONException

class EditProfileContract {

    interface View : BaseView<Presenter> {
        fun onError()
        fun showLoading()
        fun dismissLoading()

        /**
         * 上传图片回调
         * */
        fun uploadImageSuccess(result: String)

        /**
         * 保存修改用户信息回调
         * */
        fun saveProfileSuccess(result: String)

        /**
         * 获取用户信息回调
         * */
        fun profileSuccess(result: String)
    }

    interface Presenter : BasePresenter {
        /**
         * 上传图片
         * */
        fun uploadImage(imagePath: String, uploadType: String, uploadToLocal: String)

        /**
         * 保存修改用户信息
         * */
        @Throws(JSONException::class)
        fun saveProfile(
            address: String,
            avatar: String,
            birthday: String,
            gender: String,
            phoneNumber: String,
            synopsis: String,
            userName: String,

            )

        /**
         * 获取用户信息
         * */
        fun profile()
    }
}
