// Replacement for TinyPinyin (com.github.promeg.pinyinhelper, not served here): only
// toPinyin(String, String), which the app calls, handing on to the served pinyin4j. Each Chinese
// character becomes its first reading in upper case without tone (ü as V), any other character
// stays as it is; the separator goes between characters.
package com.github.promeg.pinyinhelper

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType

object Pinyin {
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.UPPERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
        vCharType = HanyuPinyinVCharType.WITH_V
    }

    @JvmStatic
    fun toPinyin(str: String, separator: String): String =
        str.map { c ->
            PinyinHelper.toHanyuPinyinStringArray(c, format)?.firstOrNull() ?: c.toString()
        }.joinToString(separator)
}
