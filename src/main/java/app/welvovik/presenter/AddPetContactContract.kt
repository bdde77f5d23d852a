/*
 * Declares the two sides of an MVP pair for a pet profile form: View receives results and loading
 * state, and Presenter accepts requests. Loading, saving, creating and deleting a profile and
 * uploading an image each have a success method on View, while failures share the single
 * showError. createProfile takes the same fields as saveProfile except petProfileId.
 */
package app.welvovik.presenter

import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseView

/**
 * Contract for the AddPetContact screen
 */
class AddPetContactContract {

    interface View : BaseView<Presenter> {
        // Success callbacks
        fun profileInfoSuccess(result: String)
        fun saveProfileSuccess(result: String)
        /**
         * Unlike the other success methods, this one hands back the new profile's id as an Int
         * rather than a result string.
         */
        fun createProfileSuccess(petProfileId: Int)
        fun deleteProfileSuccess(result: String)
        fun uploadImageSuccess(result: String)
        fun deleteSuccess(result: String)
        fun showError()
        fun dismiss()
        fun showLoading()
    }

    interface Presenter : BasePresenter {


        /**
         * Get profile info
         * @param petProfileId the profile ID
         */
        fun profileInfo(petProfileId: Int)

        /**
         * save profile
         */
        fun saveProfile(
            petProfileId: Int, avatar: String,
            name: String,
            birthday: String,
            gender: Int,
            petType: Int,
            petVariety: String,
            weight: String,
            isNeutered: Int
        )

        /**
         * create profile
         */
        fun createProfile(
            avatar: String,
            name: String,
            birthday: String,
            gender: Int,
            petType: Int,
            petVariety: String,
            weight: String,
            isNeutered: Int
        )

        /**
         * Delete profile
         */
        fun deleteProfile(petProfileId: Int)

        /**
         * Upload image
         */
        fun uploadImage(imagePath: String, uploadType: String, uploadToLocal: String)

        /**
         * Both text methods answer through their lambda instead of through View; check also passes
         * a string along with the pass flag.
         */
        fun filtering_data(content: String, callback: (isPassed: Boolean) -> Unit)
        fun check(content: String, callback: (isPassed: Boolean, checkedText: String) -> Unit)
    }
}
