/*
 * Holds the data for an assessment report screen as four LiveData streams: three lists of image
 * strings (external, internal, skeletal) and an integer pet type. Each setter assigns value
 * directly, so calls belong on the main thread.
 */
package app.welvovik.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AssessmentReportViewModel : ViewModel() {
    private val _externalImageData = MutableLiveData<List<String>>()
    val externalImageData: MutableLiveData<List<String>> = _externalImageData

    private val _internalImageData = MutableLiveData<List<String>>()
    val internalImageData: MutableLiveData<List<String>> = _internalImageData

    private val _skeletalImageData = MutableLiveData<List<String>>()
    val skeletalImageData: MutableLiveData<List<String>> = _skeletalImageData

    private val _petType = MutableLiveData<Int>()
    val petType: MutableLiveData<Int> = _petType

    /**
     * Writes the four values in a fixed order, with petType last. Each assignment notifies active
     * observers at once, so an image-list observer that reads petType still sees the previous
     * type.
     */
    fun setAllImageData(
        externalImage: List<String>,
        internalImage: List<String>,
        skeletalImage: List<String>,
        petType: Int
    ) {
        this.setExternalImageData(externalImage)
        this.setInternalImageData(internalImage)
        this.setSkeletalImageData(skeletalImage)
        this.setPetType(petType)
    }

    fun setExternalImageData(data: List<String>) {
        _externalImageData.value = data
    }

    fun setInternalImageData(data: List<String>) {
        _internalImageData.value = data
    }

    fun setSkeletalImageData(data: List<String>) {
        _skeletalImageData.value = data
    }

    fun setPetType(type: Int){
        _petType.value = type
    }
}
