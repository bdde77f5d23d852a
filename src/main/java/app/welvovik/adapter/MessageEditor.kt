package app.welvovik.adapter

import com.beltavio.inputview.Editor

/**
 * Editor keys for the input view. Ime stands for the soft keyboard and is the value getIme
 * returns.
 */
enum class MessageEditor : Editor {

    Ime,      // 软键盘
    Voice, // 语音
    Send,        // 发送
    Picture// 相册
}
