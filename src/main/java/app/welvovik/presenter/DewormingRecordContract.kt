/*
 * Contract pairing a deworming record screen with its presenter: the presenter creates pet
 * records, lists them per pet profile and uploads images, and the view receives the success,
 * failure and dialog callbacks.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView
import app.welvovik.bean.PetRecordListBean

class DewormingRecordContract {


    interface View: BaseView<Presenter> {
        fun createPetRecordSuccess(result: String)

        fun createPetRecordFailed()

        fun getPetRecordListSuccess(petRecordListBean: PetRecordListBean)

        fun getPetRecordListFailed()

        fun uploadImageSuccess(result: String)

        fun showDialog()
        fun dismissDialog()
        fun uploadFailed()

    }


    interface Presenter: BasePresenter {
        /**
         * Takes every record field separately; petProfileId links the record to a pet.
         */
        fun createPetRecord(
            category: String,
            eventDate: String,
            imageUrl: String,
            notes: String,
            petProfileId: Int,
            recordType: Int
        )

        fun getPetRecordList(petProfileId: Int)

        fun uploadImage(imagePath: String)
    }
}
