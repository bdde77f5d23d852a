/*
 * Collects a deworming record on one screen and sends it to the server through the presenter. The
 * user picks a record type in a popup, picks a date no later than today, picks a picture and types
 * notes. A picked picture is uploaded at once, and the path the server returns is stored and sent
 * with the record. Save is enabled only when the type text, the date text and the uploaded path
 * are all non-empty. This is rechecked after each popup choice and after each upload success, and
 * a successful create closes the screen.
 */
package app.welvovik.ui.bluetooth

import android.text.TextUtils
import android.view.View
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.PetRecordListBean
import app.welvovik.databinding.ActivityAddDewormingRecordBinding
import app.welvovik.popup.SelectVaccinePopup
import app.welvovik.popup.TimePopup
import app.welvovik.presenter.DewormingRecordContract
import app.welvovik.presenter.DewormingRecordContractImpl
import app.welvovik.utils.LogUtils
import app.welvovik.utils.PictureUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.TimePickerListener
import java.time.LocalDate
import java.util.Calendar
import java.util.Date

@Route(path = "/bluetooth/add_deworming_record/activity")
class AddDewormingRecordActivity :
    BaseBindingActivity<ActivityAddDewormingRecordBinding, DewormingRecordContract.Presenter>(),
    DewormingRecordContract.View {

    /**
     * Record type sent with the record; it stays 0 until a type is picked in the popup.
     */
    private var recordType: Int = 0

    private var uploadImagePath: String = ""

    private var eventDate: String = ""

    /**
     * Built lazily on first open and then reused, so the popup keeps its state between openings.
     */
    private val selectVaccinePopup by lazy {
        SelectVaccinePopup(this) { info, position ->
            LogUtils.e("position:$position")
            binding.tvVaccineType.setText(info)
            isEnable()
            // Maps the popup position to the record type sent to the server
            recordType = when (position) {
                0 -> 2
                1 -> 1
                else -> 3
            }
        }
    }

    private val timePopup by lazy {
        //当前时间
        val now = LocalDate.now()
        val year = now.year
        val month = now.monthValue
        val day = now.dayOfMonth
        // 设置时间跨度
        val startDate = Calendar.getInstance()
        // Calendar months are zero-based, so this start bound is February 1 of year 1000.
        startDate.set(1000, 1, 1)
        val endDate = Calendar.getInstance()
        // Subtracting 1 turns LocalDate's 1-based month into Calendar's 0-based month, so March
        // (3) becomes 2; the range ends today, so future dates cannot be picked.
        endDate.set(year, month - 1, day)
        TimePopup(this)
            .setDateRange(startDate, endDate)
            .setDefaultDate(endDate)
            .setShowLabel(true)
            .setTimePickerListener(object : TimePickerListener {
                override fun onTimeChanged(date: Date?) {}

                override fun onTimeConfirm(date: Date, v: View?) {
                    LogUtils.e("时间:" + TimeUtils.timeFormat(date.time))
                    binding.tvTime.setText(TimeUtils.timeFormat(date.time))
                    isEnable()
                }

                override fun onCancel() {}

            })
    }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initView() {
        DewormingRecordContractImpl(this, this ,lifecycle())
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        binding.tvSave.setDebounceClickListener {
            val eventDate = binding.tvTime.text.toString()
            val notes = binding.etNotes.text.toString()
            // uploadImagePath holds the path returned by uploadImageSuccess, not the local file
            // path shown in the preview.
            getMPresenter()!!.createPetRecord(
                "deworming",
                eventDate, uploadImagePath, notes,
                SharedPreferencesUtils.currentPetProfileId,
                recordType
            )
        }
        binding.layoutUploadPicture.setDebounceClickListener {
            PictureUtils.createImageMin(this, arrayListOf())
            { result ->
                val path = result[0].realPath.toString()
                // The local file is previewed at once, before the upload finishes.
                binding.ivPicture.setImageURI(path)
                getMPresenter()!!.uploadImage(path)
            }
        }
        binding.layoutSelectVaccine.setDebounceClickListener {
            XPopup.Builder(this)
                .asCustom(selectVaccinePopup)
                .show()
        }
        binding.layoutTime.setDebounceClickListener {
            XPopup.Builder(this)
                .asCustom(timePopup)
                .show()
        }
    }

    override fun initData() {

    }

    override fun getPetRecordListSuccess(petRecordListBean: PetRecordListBean) {

    }

    /**
     * A successful create closes the screen.
     */
    override fun createPetRecordSuccess(result: String) {
        finish()
    }

    override fun uploadImageSuccess(result: String) {
        // The server's path replaces any earlier upload, so picking again sends only the latest
        // picture.
        uploadImagePath = result
        binding.tvSave.isEnabled = !TextUtils.isEmpty(binding.tvVaccineType.text)
                && !TextUtils.isEmpty(binding.tvTime.text)
                && !TextUtils.isEmpty(uploadImagePath)
    }

    override fun uploadFailed() {

    }

    override fun createPetRecordFailed() {

    }

    override fun getPetRecordListFailed() {

    }

    internal fun isEnable() {
        binding.tvSave.isEnabled = !TextUtils.isEmpty(binding.tvVaccineType.text)
                && !TextUtils.isEmpty(binding.tvTime.text)
                && !TextUtils.isEmpty(uploadImagePath)
    }

    override fun setPresenter(presenter: BasePresenter) {
        // The cast throws ClassCastException if a presenter of another contract is passed.
        setMPresenter(presenter as DewormingRecordContract.Presenter)

    }

}
