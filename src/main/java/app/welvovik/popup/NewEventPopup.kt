/*
 * Shows a bottom sheet for creating, editing or viewing an event with a title, content and
 * reminder time, and reports the result through callback. Mode 1 starts empty for a new event. Any
 * other mode fills the fields from title, time and content, and makes the sheet read-only when
 * that time has passed. onCreate wires everything together. Text watchers and the time picker
 * recompute whether save is enabled. A global layout listener tracks the soft keyboard and slides
 * the view strip in and out with showView and hideView. Save and delete hand the trimmed texts to
 * callback and then dismiss.
 */
package app.welvovik.popup

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.os.Vibrator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageButton
import android.widget.LinearLayout

import app.welvovik.R
import app.welvovik.utils.LogUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.utils.UIUtil
import app.welvovik.widget.CustomEditText
import app.welvovik.widget.CustomTextView

import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date

import com.lxj.xpopupext.listener.TimePickerListener

/**
 * callback receives an action code followed by the title, the time text and the content; save
 * passes mode as the code, and delete passes 1.
 */
class NewEventPopup(
    private val mode: Int,
    context: Context,
    private val title : String,
    private val time : String,
    private val content : String,
    private val callback: (Int,String, String, String) -> Unit
) : BottomPopupView(context) {

    /**
     * Last keyboard state seen by the layout listener, so that showing and hiding run only on a
     * change and not on every layout pass.
     */
    private var isKeyboardVisible = false
    /**
     * Date parts of an existing event's time, filled in onCreate outside mode 1, with defaultMonth
     * kept 1-based as read; a zero year means they were never set, and the picker then defaults to
     * now.
     */
    private var defaultYear = 0
    private var defaultMonth = 0
    private var defaultDay = 0
    private var defaultHour = 0
    private var defaultMinute = 0

    override fun getImplLayoutId(): Int {
        return R.layout.popup_new_event
    }

    /**
     * Loaded on first use and reused for each shake of the time field.
     */
    private val shakeAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_shake)
    }


    /**
     * Vibrates for 200 ms, and only when the device reports a vibrator; it is called when a past
     * time is confirmed.
     */
    fun vibrateOnce() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(200) // 振动 200 毫秒
        }
    }

    /**
     * Slides view down by its own height over 100 ms, then sets it GONE so it stops taking space;
     * the height is read at start, so a view with zero height only changes visibility.
     */
    private fun hideView(view : View){
        val animator = ValueAnimator.ofFloat(0f, view.height.toFloat())
        animator.duration = 100
        animator.interpolator = DecelerateInterpolator()
        animator.startDelay = 10
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            view.translationY = value
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                LogUtils.e("隐藏动画开始")
            }
            override fun onAnimationEnd(animation: Animator) {
                LogUtils.e("隐藏动画结束")
                view.visibility = View.GONE
            }
            override fun onAnimationCancel(animation: Animator) {

            }
            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animator.start()
    }

    /**
     * Sets view VISIBLE first so it can be laid out, then slides it up from its height back to
     * translationY 0 over 200 ms, undoing hideView.
     */
    private fun showView(view : View){
        view.visibility = View.VISIBLE
        val animator = ValueAnimator.ofFloat(view.height.toFloat(),0f)
        animator.duration = 200
        animator.interpolator = DecelerateInterpolator()
        animator.startDelay = 10
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            view.translationY = value
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                LogUtils.e("显示动画开始")
            }
            override fun onAnimationEnd(animation: Animator) {
                LogUtils.e("显示动画结束")
            }
            override fun onAnimationCancel(animation: Animator) {

            }
            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animator.start()
    }


    override fun onCreate() {
        val tv_expiration_reminder = findViewById<CustomTextView>(R.id.tv_expiration_reminder)

        val tv_select_time = findViewById<CustomTextView>(R.id.tv_select_time)
        val iv_dismiss = findViewById<ImageButton>(R.id.iv_dismiss)
        val tv_cancel = findViewById<CustomTextView>(R.id.tv_cancel)
        val tv_save = findViewById<CustomTextView>(R.id.tv_save)
        val tv_title = findViewById<CustomTextView>(R.id.tv_title)
        val et_title = findViewById<CustomEditText>(R.id.et_title)
        val tv_back = findViewById<CustomTextView>(R.id.tv_back)
        val layout_edit = findViewById<LinearLayout>(R.id.layout_edit)
        val et_content_details = findViewById<CustomEditText>(R.id.et_content_details)
        val view = findViewById<View>(R.id.view)
        LogUtils.e("mode:$mode")
        // Mode 1 is the new-event layout: cancel is a grey cancel button, the edit row is shown,
        // and all fields are editable.
        if (mode == 1) {
            tv_cancel.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_F6F6F8)).intoBackground()
            tv_cancel.setText(context.getString(R.string.cancel))
            tv_cancel.setTextColor(context.getColor(R.color.color_666666))
            tv_back.visibility = View.GONE
            layout_edit.visibility = View.VISIBLE
            tv_title.text = context.getString(R.string.new_event)
            et_title.isFocusableInTouchMode = true
            et_title.isClickable = true
            et_title.isFocusable = true
            et_content_details.isFocusableInTouchMode = true
            et_content_details.isClickable = true
            et_content_details.isFocusable = true
            tv_select_time.isEnabled = true
            UIUtil.hideSoftInput(context,et_title)
        } else {
            // Other modes show an existing event: cancel becomes a red delete button and the
            // fields take the given values.
            tv_cancel.shapeDrawableBuilder.setSolidColor(context.getColor(R.color.color_FF5959)).intoBackground()
            tv_cancel.setText(context.getString(R.string.delete))
            tv_cancel.setTextColor(context.getColor(R.color.white))

            et_title.setText(title)
            LogUtils.e("title:$title")
            et_content_details.setText(content)

            // time arrives in ISO 8601 form and is shown after conversion by
            // TimeUtils.fromISO8601.
            tv_select_time.setText(TimeUtils.fromISO8601(time))
            LogUtils.e("time:$time")

            tv_save.isEnabled =
                !TextUtils.isEmpty(et_title.text) && !TextUtils.isEmpty(tv_select_time.text) && !TextUtils.isEmpty(
                    et_content_details.text
                )

            // The converted text must match yyyy-MM-dd HH:mm, otherwise LocalDateTime.parse throws
            // DateTimeParseException and onCreate fails.
            val outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm") // 格式化为年-月-日 时:分
            val localDateTime = LocalDateTime.parse(TimeUtils.fromISO8601(time), outputFormatter)

            // 获取年
            defaultYear = localDateTime.year
            // 获取月，getMonthValue()返回的是从1开始的数值
            defaultMonth = localDateTime.monthValue
            // 获取日
            defaultDay = localDateTime.dayOfMonth
            // 获取时
            defaultHour = localDateTime.hour
            // 获取分
            defaultMinute = localDateTime.minute

            // A past event becomes read-only, with the details title, the back button instead of
            // the edit row, non-focusable fields and a disabled time field; a future event stays
            // editable.
            val isExpired = TimeUtils.isExpired(time, true) // 判断是否已过期
            LogUtils.e("isExpired:$isExpired")
            if (isExpired) {
                tv_title.text = context.getString(R.string.event_details)
                tv_back.visibility = View.VISIBLE
                layout_edit.visibility = View.GONE
                et_title.isFocusableInTouchMode = false
                et_title.isClickable = false
                et_title.isFocusable = false
                et_content_details.isFocusableInTouchMode = false
                et_content_details.isClickable = false
                et_content_details.isFocusable = false
                tv_select_time.isEnabled = false
            } else {
                tv_title.text = context.getString(R.string.edit_details)
                tv_back.visibility = View.GONE
                layout_edit.visibility = View.VISIBLE
                et_title.isFocusableInTouchMode = true
                et_title.isClickable = true
                et_title.isFocusable = true
                et_content_details.isFocusableInTouchMode = true
                et_content_details.isClickable = true
                et_content_details.isFocusable = true
                tv_select_time.isEnabled = true
            }
        }

        // Detects the keyboard by how much of the root view the visible window frame leaves
        // uncovered; for example, root height 2000 and frame bottom 1200 give 800, which is above
        // 0.15 × 2000 = 300, so the keyboard counts as open.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            private val rect = Rect()
            override fun onGlobalLayout() {
                rootView.getWindowVisibleDisplayFrame(rect)
                val screenHeight = rootView.rootView.height
                val keypadHeight = screenHeight - rect.bottom

                if (keypadHeight > screenHeight * 0.15) {
                    if (!isKeyboardVisible) {
                        LogUtils.e("软键盘弹出")
                        isKeyboardVisible = true
                        // view slides in only when the content field has focus, so focusing the
                        // title never brings it up.
                        if (et_content_details.hasFocus()) {
                            // 软键盘弹出时执行的操作
                            showView(view)
                        }
                    }
                } else {
                    if (isKeyboardVisible) {
                        LogUtils.e("软键盘隐藏")
                        // 软键盘隐藏时执行的操作
                        isKeyboardVisible = false
                        // Any keyboard close hides view, whichever field had focus.
                        hideView(view)
                    }
                }
            }
        })



        // Focusing the title hides view if it is currently showing.
        et_title.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if(view.visibility == View.VISIBLE){
                    hideView(view)
                }
            }
        }


        // Built on the first time-field click and reused afterwards, so its range and default date
        // come from the state at that click.
        val timePopup by lazy {
            val maxDate = Calendar.getInstance()
            maxDate.set(3000, 1, 1, 0, 0) // Set the maximum date far in the future (year 3000)
            // minDate is the moment the picker is built and is not refreshed on later opens, so a
            // confirmed time can still lie in the past and is checked in onTimeConfirm.
            val minDate = Calendar.getInstance()
            val defaultDate = Calendar.getInstance()
            if (mode != 1 && defaultYear != 0) {
                // Calendar months are 0-based, hence defaultMonth - 1; a new event keeps the
                // current time as its default.
                defaultDate.set(defaultYear, defaultMonth - 1, defaultDay, defaultHour, defaultMinute)
            }
            TimePopup(context)
                .setDateRange(minDate, maxDate)
                .setDefaultDate(defaultDate)
                .setTitle(context.getString(R.string.reminder_time))
                .setMode(TimePopup.Mode.YMDHM)
                .setShowLabel(true)
                .setTimePickerListener(object : TimePickerListener {
                    override fun onTimeConfirm(date: Date, view: View?) {
                        tv_select_time.setText(TimeUtils.getTimeFormat(date.time))
                          // A past time disables save and flags the field with a red stroke, a
                          // shake, a vibration and the warning text.
                          if(date.time < System.currentTimeMillis()){
                            tv_save.isEnabled = false
                            tv_select_time.shapeDrawableBuilder.apply {
                                setStrokeSize(2)
                                setStrokeColor(context.getColor(R.color.color_FF5959))
                                intoBackground()
                            }
                            tv_select_time.setTextColor(context.getColor(R.color.color_FF5959))
                            tv_expiration_reminder.visibility = View.VISIBLE
                            tv_select_time.startAnimation(shakeAnim) // 开始抖动动画
                            vibrateOnce()
                        }else{
                            // A future time restores the normal colours, hides the warning and
                            // re-evaluates save with the three-field non-empty rule.
                            tv_select_time.shapeDrawableBuilder.setStrokeColor(context.getColor(R.color.color_F9F9FB)).intoBackground()
                            tv_select_time.setTextColor(context.getColor(R.color.color_151515))
                            tv_expiration_reminder.visibility = View.GONE
                            tv_save.isEnabled = !TextUtils.isEmpty(et_title.text) && !TextUtils.isEmpty(tv_select_time.text) && !TextUtils.isEmpty(
                                et_content_details.text
                            )
                        }
                    }

                    override fun onTimeChanged(date: Date?) {
                    }

                    override fun onCancel() {
                    }
                })
        }

        // Both watchers recompute save after each edit with the same rule: title, time and content
        // must all be non-empty.
        et_title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                tv_save.isEnabled =
                    !TextUtils.isEmpty(et_title.text) && !TextUtils.isEmpty(tv_select_time.text) && !TextUtils.isEmpty(
                        et_content_details.text
                    )
            }
        })

        et_content_details.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                tv_save.isEnabled =
                    !TextUtils.isEmpty(et_title.text) && !TextUtils.isEmpty(tv_select_time.text) && !TextUtils.isEmpty(
                        et_content_details.text
                    )
            }
        })

        // Runs after the mode branch, so save starts disabled in every mode, prefilled edits
        // included, until a text change or a confirmed future time re-evaluates it.
        tv_save.isEnabled = false

        // Clears focus from both fields before the picker opens.
        tv_select_time.setOnClickListener {
            et_title.clearFocus()
            et_content_details.clearFocus()


          XPopup.Builder(context).asCustom(timePopup).show()
        }

        // In mode 1 this only closes; otherwise it acts as delete, passing action 1 and the
        // current trimmed texts to callback.
        tv_cancel.setOnClickListener {
            LogUtils.e("mode:$mode")
            if(mode == 1){
                dismiss()
            } else{
                val title = et_title.text.toString().trim()
                val time = tv_select_time.text.toString().trim()
                val content = et_content_details.text.toString().trim()
                callback(1,title,time,content)
                dismiss()
            }

        }

        iv_dismiss.setOnClickListener {
            dismiss()
        }

        // Rechecks expiry from the displayed time text, since the clock may have passed it after
        // picking; an expired time shows a toast and keeps the sheet open.
        tv_save.setOnClickListener {
            val time = tv_select_time.text.toString().trim()
            val isExpired = TimeUtils.isExpired(time,false) // 判断是否已过期
            if(isExpired){
                Toaster.show("当前时间已过期")
                return@setOnClickListener
            }
            val title = et_title.text.toString().trim()
            val content = et_content_details.text.toString().trim()
            // Sends mode as the action code, then empties the fields before dismissing.
            callback(this.mode,title,time,content)
            et_title.setText("")
            tv_select_time.setText("")
            et_content_details.setText("")
            dismiss()
        }

        // Back is visible only for expired events and just closes the sheet.
        tv_back.setOnClickListener {
            dismiss()
        }
    }

}
