package app.welvovik.utils

/**
 * 手机号验证工具类
 * 提供中国大陆手机号的格式验证功能
 */
object PhoneValidator {
    
    /**
     * 验证手机号是否为中国大陆有效手机号
     * 规则：
     * 1. 以1开头
     * 2. 长度为11位
     *
     * @param phone 待验证的手机号字符串
     * @return true表示有效，false表示无效
     */
    fun isValidPhone(phone: String): Boolean {
        if (phone.isBlank()) return false
        // Only the leading "1" and a length of 11 characters are checked; the other characters are
        // not examined.
        return phone.startsWith("1") && phone.length == 11
    }

    /**
     * 验证手机号长度是否有效（11位）
     *
     * @param phone 待验证的手机号字符串
     * @return true表示长度有效，false表示长度无效
     */
    fun isValidPhoneLength(phone: String): Boolean {
        return phone.length == 11
    }

    /**
     * 验证手机号是否以1开头
     *
     * @param phone 待验证的手机号字符串
     * @return true表示以1开头，false表示不是以1开头
     */
    fun isPhoneStartWithOne(phone: String): Boolean {
        return phone.startsWith("1")
    }
}
