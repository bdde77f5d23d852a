package com.beltavio.inputview

/**
 * Follows the editor offset animation of an [InputView] (see FadeEditorAnimator).
 */
interface AnimationCallback {
    /** Called before the animation from [previous] to [current] starts; null is no editor. */
    fun onAnimationPrepare(previous: Editor?, current: Editor?)

    fun onAnimationStart(state: AnimationState)

    fun onAnimationUpdate(state: AnimationState)

    fun onAnimationEnd(state: AnimationState)
}

/**
 * One run of the editor offset animation: the offset it moves to and the offset it is at, in px.
 * An end offset of 0 means every editor is closed.
 */
class AnimationState internal constructor(val endOffset: Int, currentOffset: Int) {
    var currentOffset: Int = currentOffset
        internal set
}
