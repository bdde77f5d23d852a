/*
 * Shows a bottom-sheet form for creating, editing, deleting or viewing a reminder event with a
 * title, a time and content, and hands the results back through the caller's callback. initData
 * sets up the whole form once. It picks the look for the mode, fills the fields from the
 * constructor values, builds the time picker lazily and wires every listener. Save is enabled only
 * while all three fields hold text, and a picked time before now turns it off with a red outline,
 * a shake and a vibration. Save and delete both invoke the callback before the sheet dismisses.
 */
package app.welvovik.popup

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import app.welvovik.R
import app.welvovik.databinding.TestNewEventPopupBinding
import app.welvovik.utils.LogUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.utils.UIUtil

import com.drake.engine.base.EngineBottomSheetDialogFragment
import com.drake.engine.dialog.setMaxWidth
import com.drake.softinput.setWindowSoftInput
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date

import com.lxj.xpopupext.listener.TimePickerListener

/**
 * mode 1 opens an empty new-event form. Any other mode shows the passed title, time and content
 * for editing, or read-only when that time has expired. The defaults only give the system the
 * no-argument constructor it re-creates fragments with; a re-created one has lost its caller's
 * callback and closes.
 */
@Suppress("SameParameterValue")
class TestNewEventPopup(
    type: Int = 1,
    context: Context? = null,
    private val title: String = "",
    private val time: String = "",
    private val content: String = "",
    private val callback: (mode: Int, title: String, time: String, content: String) -> Unit = { _, _, _, _ -> }
) : EngineBottomSheetDialogFragment<TestNewEventPopupBinding>() {

    // Read by initData and the cancel handler: 1 means a new event, and any other value means an
    // existing one.
    private val mode = type

    // 默认时间
    private var defaultYear = 0
    private var defaultMonth = 0
    private var defaultDay = 0
    private var defaultHour = 0
    private var defaultMinute = 0
    // Loaded on the first past-time pick and then reused for every later shake, so the resource is
    // not loaded again.
    internal val shakeAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_shake) // 动画对象供重复使用
    }

    override fun initData() {
        setMaxWidth()
        setWindowSoftInput(
            binding.etContentDetails,
            rootView,
            binding.etContentDetails
        )
        LogUtils.e("mode:${mode}")
        // New-event look: a grey Cancel button, no back button, editable text fields and an
        // enabled time field.
        if (mode == 1) {
            binding.tvCancel.shapeDrawableBuilder.setSolidColor(
                requireContext().getColor(R.color.color_F6F6F8)
            ).intoBackground()
            binding.tvCancel.text = requireContext().getString(R.string.cancel)
            binding.tvCancel.setTextColor(
                requireContext().getColor(R.color.color_666666)
            )
            binding.tvBack.visibility = View.GONE
            binding.layoutEdit.visibility = View.VISIBLE
            binding.tvTitle.text = requireContext().getString(R.string.new_event)
            binding.etTitle.isFocusableInTouchMode = true
            binding.etTitle.isClickable = true
            binding.etTitle.isFocusable = true
            binding.etContentDetails.isFocusableInTouchMode = true
            binding.etContentDetails.isClickable = true
            binding.etContentDetails.isFocusable = true
            binding.tvSelectTime.isEnabled = true
            UIUtil.hideSoftInput(requireContext(), binding.etTitle)
        } else {
            // Existing event: the grey Cancel button becomes a red Delete button, and the fields
            // are filled from the constructor values.
            binding.tvCancel.shapeDrawableBuilder.setSolidColor(
                requireContext().getColor(R.color.color_FF5959)
            ).intoBackground()
            binding.tvCancel.text = requireContext().getString(R.string.delete)
            binding.tvCancel.setTextColor(requireContext().getColor(R.color.white))
            binding.etTitle.setText(title)
            LogUtils.e("title:${title}")
            binding.etContentDetails.setText(content)
            binding.tvSelectTime.text = TimeUtils.fromISO8601(time)
            LogUtils.e("time:${time}")
            // Save is enabled only if the title, the displayed time and the content all hold text,
            // but the assignment further down this method sets it back to false.
            binding.tvSave.isEnabled = !binding.etTitle.text.isNullOrEmpty()
                    && binding.tvSelectTime.text.isNotEmpty()
                    && binding.etContentDetails.text.isNotEmpty()
            // 解析时间字符串为 LocalDateTime 对象
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")
            // Throws DateTimeParseException unless fromISO8601 returns exactly the yyyy-MM-dd
            // HH:mm form, for example 2030-05-01 10:00, so any other converted text ends initData
            // with an exception.
            val localDateTime =
                LocalDateTime.parse(TimeUtils.fromISO8601(time), formatter)
            // 提取年月日时分
            defaultYear = localDateTime.year
            defaultMonth = localDateTime.monthValue // 月从 1 开始
            defaultDay = localDateTime.dayOfMonth
            defaultHour = localDateTime.hour
            defaultMinute = localDateTime.minute
            val isExpired = TimeUtils.isExpired(time, true)
            LogUtils.e("isExpired:${isExpired}")
            // Expired events open read-only: the details title and the back button show, the edit
            // buttons hide, both text fields stop taking focus and the time field is disabled.
            if (isExpired) {
                binding.tvTitle.text = requireContext().getString(R.string.event_details)
                binding.tvBack.visibility = View.VISIBLE
                binding.layoutEdit.visibility = View.GONE
                binding.etTitle.isFocusableInTouchMode = false
                binding.etTitle.isClickable = false
                binding.etTitle.isFocusable = false
                binding.etContentDetails.isFocusableInTouchMode = false
                binding.etContentDetails.isClickable = false
                binding.etContentDetails.isFocusable = false
                binding.tvSelectTime.isEnabled = false
            } else {
                // Events that are not yet due get the same editable setup as a new event, with
                // only the edit title differing.
                binding.tvTitle.text = requireContext().getString(R.string.edit_details)
                binding.tvBack.visibility = View.GONE
                binding.layoutEdit.visibility = View.VISIBLE
                binding.etTitle.isFocusableInTouchMode = true
                binding.etTitle.isClickable = true
                binding.etTitle.isFocusable = true
                binding.etContentDetails.isFocusableInTouchMode = true
                binding.etContentDetails.isClickable = true
                binding.etContentDetails.isFocusable = true
                binding.tvSelectTime.isEnabled = true
            }
        }
        // Built on the first tap of the time field and then reused, so its range and default date
        // stay fixed to the constructor time, not to later picks. Because the range starts at the
        // default date, an edit cannot move the time earlier than the passed time, and a new event
        // cannot go earlier than the moment the picker is built.
        val selectTimePopup by lazy {
            // 设置结束时间 3000-02-01 00:00（Calendar 月份从 0 开始）
            val endDate = Calendar.getInstance().apply {
                set(3000, 1, 1, 0, 0)
            }
            // 默认时间为传入时间，无法解析时为当前时间
            val selectedDate = TimeUtils.stringToCalendar(time) ?: Calendar.getInstance()
            TimePopup(requireContext())
                .setDateRange(selectedDate, endDate)
                .setDefaultDate(selectedDate)
                .setTitle(requireContext().getString(R.string.reminder_time))
                .setMode(TimePopup.Mode.YMDHM)
                .setShowLabel(true)
                .setTimePickerListener(object : TimePickerListener {
                    override fun onTimeChanged(date: Date?) {

                    }

                    override fun onTimeConfirm(date: Date, v: View?) {
                        // The picked time is written to the field first, so the field shows even a
                        // past time that gets rejected below.
                        binding.tvSelectTime.text = TimeUtils.getTimeFormat(date.time)
                        // A past pick turns Save off, draws a 2px red outline, shows the reminder
                        // text, shakes the field and vibrates once. Only a later confirm with a
                        // future time undoes this, because typing does not.
                        if (date.time < System.currentTimeMillis()) {
                            binding.tvSave.isEnabled = false
                            binding.tvSelectTime.shapeDrawableBuilder.setStrokeSize(2)
                                .setStrokeColor(requireContext().getColor(R.color.color_FF5959))
                                .intoBackground()
                            binding.tvSelectTime.setTextColor(
                                requireContext().getColor(R.color.color_FF5959)
                            )
                            binding.tvExpirationReminder.visibility = View.VISIBLE
                            binding.tvSelectTime.startAnimation(shakeAnim)
                            vibrateOnce()
                        } else {
                            // A future pick restores the outline and text colours, hides the
                            // reminder and checks all three fields again to decide Save.
                            binding.tvSelectTime.shapeDrawableBuilder
                                .setStrokeColor(requireContext().getColor(R.color.color_F9F9FB))
                                .intoBackground()
                            binding.tvSelectTime.setTextColor(
                                requireContext().getColor(R.color.color_151515)
                            )
                            binding.tvExpirationReminder.visibility = View.GONE
                            binding.tvSave.isEnabled = !binding.etTitle.text.isNullOrEmpty()
                                    && binding.tvSelectTime.text.isNotEmpty()
                                    && binding.etContentDetails.text.isNotEmpty()
                        }
                    }

                    override fun onCancel() {

                    }
                })
        }
        // Both watchers check Save again after every edit but never look at the time, so Save can
        // come back on after a past pick; the expiry check in the save handler covers that case.
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.tvSave.isEnabled = !binding.etTitle.text.isNullOrEmpty()
                        && binding.tvSelectTime.text.isNotEmpty()
                        && binding.etContentDetails.text.isNotEmpty()
            }
        })
        binding.etContentDetails.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.tvSave.isEnabled = !binding.etTitle.text.isNullOrEmpty()
                        && binding.tvSelectTime.text.isNotEmpty()
                        && binding.etContentDetails.text.isNotEmpty()
            }
        })
        // Save starts off in every mode, even when the edit-mode check above enabled it. A text
        // change or a confirmed future time turns it on.
        binding.tvSave.isEnabled = false
        binding.tvSelectTime.setOnClickListener {
            // Focus is cleared from both text fields so that neither one holds focus behind the
            // picker.
            binding.etTitle.clearFocus()
            binding.etContentDetails.clearFocus()
            XPopup.Builder(context).asCustom(selectTimePopup).show()
        }
        binding.tvCancel.setOnClickListener {
            LogUtils.e("mode:${mode}")
            // In new mode the button only cancels. Otherwise it acts as Delete and reports the
            // trimmed field values with mode value 1 before closing.
            if (mode != 1) {
                val title = binding.etTitle.text.toString().trim()
                val time = binding.tvSelectTime.text.toString().trim()
                val content = binding.etContentDetails.text.toString().trim()
                callback(1, title, time, content)
            }
            dismiss()
        }
        binding.ivDismiss.setOnClickListener {
            dismiss()
        }
        binding.tvSave.setOnClickListener {
            val time = binding.tvSelectTime.text.toString().trim()
            // The displayed time is checked again here because the watchers can re-enable Save
            // after a past pick. An expired time shows a toast and leaves the sheet open.
            if (TimeUtils.isExpired(time, false)) {
                Toaster.show("当前时间已过期")
                return@setOnClickListener
            }
            val title = binding.etTitle.text.toString().trim()
            val content = binding.etContentDetails.text.toString().trim()
            // Passes this sheet's mode, then empties all three fields before dismissing.
            callback(mode, title, time, content)
            binding.etTitle.setText("")
            binding.tvSelectTime.setText("")
            binding.etContentDetails.setText("")
            dismiss()
        }
        binding.tvBack.setOnClickListener {
            dismiss()
        }
    }

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.test_new_event_popup, container, false)
    }

    // 震动一次
    fun vibrateOnce() {
        val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Devices without a vibrator skip this silently. Otherwise the device buzzes for 200 ms,
        // which needs the VIBRATE permission.
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(200)
        }
    }
}
