/*
 * Pairs a presenter that loads, saves and deletes one pet profile by its id with a view whose
 * success callbacks each get the raw string result. Saving sends name, variety, weight and
 * birthday as strings.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

class PetInfoEditorContract {
    interface Presenter : BasePresenter {
        /** 获取资料详情 */
        fun profile(petProfileId: Int)

        /** 编辑资料保存 */
        fun saveProfile(petProfileId : Int,
                        name: String,
                        petVariety : String,
                        weight : String,
                        birthday : String)

        /** 删除资料 */
        fun deleteProfile(petProfileId : Int)

    }

    interface View : BaseView<Presenter> {

        /** 获取资料详情-成功 */
        fun profileSuccess(result: String)

        /** 编辑资料保存-成功 */
        fun saveProfileSuccess(result : String)

        /** 删除资料-成功 */
        fun deleteProfileSuccess(result : String)

        /**
         * The only error callback declared takes no argument, so the view is not told which
         * request failed.
         */
        fun onError()
    }
}
