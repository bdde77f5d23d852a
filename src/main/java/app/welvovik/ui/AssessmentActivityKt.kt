/*
 * Adds an extension on the assessment screen's binding that collapses the open input editor when
 * the content is touched. It also registers an animation callback on the editor animator.
 */
@file:JvmName("AssessmentActivityKt")

package app.welvovik.ui

import android.view.MotionEvent

import app.welvovik.adapter.MessageEditor
import app.welvovik.databinding.ActivityAssessmentBinding

import com.beltavio.inputview.AnimationCallback
import com.beltavio.inputview.AnimationState
import com.beltavio.inputview.Editor
import com.beltavio.inputview.current
import com.beltavio.inputview.notifyHideCurrent

// 点击内容区域时收起当前编辑区（语音输入除外）
fun ActivityAssessmentBinding.initTouch() {
    // Only ACTION_DOWN is checked, so the hide runs once per gesture.
    nestedScrollView.setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN &&
            inputView.editorAdapter.current != MessageEditor.Voice
        ) {
            inputView.editorAdapter.notifyHideCurrent()
        }
        // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
        false
    }
    inputView.editorAnimator.addAnimationCallback(object : AnimationCallback {
        override fun onAnimationPrepare(previous: Editor?, current: Editor?) {}
        override fun onAnimationUpdate(state: AnimationState) {
        }

        override fun onAnimationStart(state: AnimationState) {}
        override fun onAnimationEnd(state: AnimationState) {}
    })
}
