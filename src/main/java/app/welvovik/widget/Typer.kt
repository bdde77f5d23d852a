/*
 * Stops the TyperConfig held in the view's tag, clears its text, then returns a new TyperConfig.
 */
package app.welvovik.widget

class Typer private constructor() {

    companion object {
        fun target(tv: CustomTextView): TyperConfig {
            // 停止旧的动画
            (tv.tag as TyperConfig?)?.stop()

            // 先重置再开始
            tv.text = ""
            return TyperConfig(tv)
        }
    }
}
