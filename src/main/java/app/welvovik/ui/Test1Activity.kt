/*
 * Sets up a text screen by configuring window insets through InputView, then inflating and
 * attaching its own binding in initView. The binding passes through an init extension that takes
 * the window and an editor adapter and returns that same binding. Speech-recognition credentials,
 * a recognizer and request parameters are declared alongside the view fields.
 */
package app.welvovik.ui

import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import app.welvovik.adapter.MessageEditor
import app.welvovik.adapter.MessageEditorAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.databinding.ActivityTextBinding
import app.welvovik.presenter.ExoticPetsQuestionsAnswersContract

import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams
import com.beltavio.inputview.EditorAdapter
import com.beltavio.inputview.InputView
import com.beltavio.inputview.Insets
import com.beltavio.inputview.init

import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

class Test1Activity :
    BaseBindingActivity<ActivityTextBinding, ExoticPetsQuestionsAnswersContract.Presenter>() {

    private var secretId = "YOUR_SECRET_ID"
    private var secretKey = "YOUR_SECRET_KEY"
    private var appID = "YOUR_APP_ID"

    private lateinit var editText: EditText
    private lateinit var btn_test: Button
    private lateinit var unregistrar: Unregistrar
    private lateinit var fileFlashRecognizer: QCloudFlashRecognizer

    private lateinit var scrollView: ScrollView
    private lateinit var titleTextView: TextView
    private lateinit var tv_content: AppCompatTextView

    /**
     * Built on first access from the SDK's default request parameters, cast to the concrete params
     * type.
     */
    private val params_2 by lazy {
        QCloudFlashRecognitionParams.defaultRequestParams() as QCloudFlashRecognitionParams
    }

    override fun initView() {
        // The window is set up before the content view is attached, with the content padded for
        // the status and navigation bars.
        InputView.init(window, Insets.Decor(paddingStatusAndDirection = true, paddingNavigation = true))
        // init runs before root is read, so any setup on the binding happens before it becomes the
        // content view.
        setContentView(ActivityTextBinding.inflate(layoutInflater)
            .init(window).root)
    }

    /**
     * apply returns the receiver binding itself; the adapter defaults to a new
     * MessageEditorAdapter on each call.
     */
    fun ActivityTextBinding.init(
        window: Window,
        editorAdapter: EditorAdapter<MessageEditor> = MessageEditorAdapter()
    ) = apply {
    }

    override fun initListen() {
    }

    override fun initData() {
    }
}
