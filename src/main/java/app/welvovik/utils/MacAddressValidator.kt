/*
 * Checks MAC address strings in three layouts after trimming surrounding whitespace: six pairs
 * separated by colons or hyphens, three dot-separated groups of four hex digits, or twelve bare
 * hex digits. isValidMacAddress and getMacAddressFormat test the patterns in the same order. The
 * conversion methods first check isValidMacAddress, so null, blank or malformed input gives null
 * instead of an exception. toStandardFormat uses the detected format to rebuild dotted or bare
 * input as colon pairs through buildStandardMac.
 */
package app.welvovik.utils

import java.util.Locale
import java.util.regex.Pattern

/**
 * MAC地址验证和工具类
 * 用于验证和处理MAC地址
 */
object MacAddressValidator {
    /**
     * 标准MAC地址正则表达式
     * 支持格式：00:1A:2B:3C:4D:5E 或 00-1A-2B-3C-4D-5E
     */
    private val STANDARD_MAC_PATTERN = Pattern.compile(
        "^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$"
    )

    /**
     * 点分十六进制MAC地址正则表达式
     * 支持格式：001A.2B3C.4D5E
     */
    private val DOT_SEPARATED_MAC_PATTERN = Pattern.compile(
        "^([0-9A-Fa-f]{4}\\.){2}([0-9A-Fa-f]{4})$"
    )

    /**
     * 无分隔符MAC地址正则表达式
     * 支持格式：001A2B3C4D5E
     */
    private val NO_SEPARATOR_MAC_PATTERN = Pattern.compile(
        "^[0-9A-Fa-f]{12}$"
    )

    /**
     * MAC地址格式类型
     */
    enum class MacAddressFormat {
        // Colon and hyphen input both map to this one value, and the pattern also accepts a mix of
        // the two separators, so the format alone cannot tell a caller which separator was used.
        STANDARD,       // 标准格式 (XX:XX:XX:XX:XX:XX 或 XX-XX-XX-XX-XX-XX)
        DOT_SEPARATED,  // 点分十六进制格式 (XXXX.XXXX.XXXX)
        NO_SEPARATOR    // 无分隔符格式 (XXXXXXXXXXXX)
    }

    /**
     * 验证标准格式的MAC地址
     * @param macAddress 需要验证的MAC地址
     * @return 如果是有效的标准格式MAC地址返回true，否则返回false
     */
    fun isValidStandardMacAddress(macAddress: String?): Boolean =
        !macAddress.isNullOrBlank() && STANDARD_MAC_PATTERN.matcher(macAddress.trim()).matches()

    /**
     * 验证点分十六进制格式的MAC地址
     * @param macAddress 需要验证的MAC地址
     * @return 如果是有效的点分十六进制格式MAC地址返回true，否则返回false
     */
    fun isValidDotSeparatedMacAddress(macAddress: String?): Boolean =
        !macAddress.isNullOrBlank() && DOT_SEPARATED_MAC_PATTERN.matcher(macAddress.trim()).matches()

    /**
     * 验证无分隔符格式的MAC地址
     * @param macAddress 需要验证的MAC地址
     * @return 如果是有效的无分隔符格式MAC地址返回true，否则返回false
     */
    fun isValidNoSeparatorMacAddress(macAddress: String?): Boolean =
        !macAddress.isNullOrBlank() && NO_SEPARATOR_MAC_PATTERN.matcher(macAddress.trim()).matches()

    /**
     * 验证是否是有效的任意格式MAC地址
     * @param macAddress 需要验证的MAC地址
     * @return 如果是有效的MAC地址(任意支持的格式)返回true，否则返回false
     */
    fun isValidMacAddress(macAddress: String?): Boolean =
        when {
            // In the else branch, isNullOrBlank lets the compiler treat macAddress as non-null,
            // and whitespace-only input returns false without running any regex.
            macAddress.isNullOrBlank() -> false
            else -> {
                // The patterns are anchored with ^ and $, so trimming is what lets "
                // 00:1A:2B:3C:4D:5E " pass.
                val trimmed = macAddress.trim()
                // A valid match is 17, 14 or 12 characters long depending on its layout, so at
                // most one pattern can match and the order only affects how many matchers run.
                STANDARD_MAC_PATTERN.matcher(trimmed).matches() ||
                DOT_SEPARATED_MAC_PATTERN.matcher(trimmed).matches() ||
                NO_SEPARATOR_MAC_PATTERN.matcher(trimmed).matches()
            }
        }

    /**
     * 获取MAC地址的格式类型
     * @param macAddress 需要判断的MAC地址
     * @return MAC地址的格式类型，如果格式无效则返回null
     */
    fun getMacAddressFormat(macAddress: String?): MacAddressFormat? =
        when {
            macAddress.isNullOrBlank() -> null
            else -> {
                val trimmed = macAddress.trim()
                // Same order as isValidMacAddress, so any input that passes validation gets
                // exactly one non-null format here.
                when {
                    STANDARD_MAC_PATTERN.matcher(trimmed).matches() -> MacAddressFormat.STANDARD
                    DOT_SEPARATED_MAC_PATTERN.matcher(trimmed).matches() -> MacAddressFormat.DOT_SEPARATED
                    NO_SEPARATOR_MAC_PATTERN.matcher(trimmed).matches() -> MacAddressFormat.NO_SEPARATOR
                    else -> null
                }
            }
        }

    /**
     * 将MAC地址转换为标准格式
     * 标准格式的输入原样返回（去除首尾空白），其他格式转换为XX:XX:XX:XX:XX:XX
     * 如果输入的格式无效，返回null
     * 
     * @param macAddress 需要转换的MAC地址
     * @return 标准格式的MAC地址，或者null（如果输入无效）
     */
    fun toStandardFormat(macAddress: String?): String? =
        when {
            !isValidMacAddress(macAddress) -> null
            // isValidMacAddress is a separate call, so the compiler cannot infer non-null from it;
            // this branch exists only to allow the smart cast below.
            macAddress == null -> null
            else -> {
                val trimmed = macAddress.trim()
                // getMacAddressFormat trims again and reruns the matchers on the already trimmed
                // string, so each conversion matches the patterns twice.
                when (getMacAddressFormat(trimmed)) {
                    // Standard input keeps its separators and letter case, e.g.
                    // "00-1a-2b-3c-4d-5e" is returned unchanged rather than converted to colons.
                    MacAddressFormat.STANDARD -> trimmed
                    MacAddressFormat.DOT_SEPARATED -> {
                        // 点分十六进制格式转换为标准格式
                        val noDots = trimmed.replace(".", "")
                        // "001A.2B3C.4D5E" becomes "001A2B3C4D5E" and then "00:1A:2B:3C:4D:5E",
                        // keeping the input's letter case.
                        buildStandardMac(noDots)
                    }
                    MacAddressFormat.NO_SEPARATOR -> buildStandardMac(trimmed)
                    // The compiler needs this branch to cover every case of the nullable enum; the
                    // validation at the top means it is not reached.
                    null -> null // 不应该发生，但为了安全起见
                }
            }
        }

    /**
     * 将MAC地址转换为大写字母格式
     * 如果输入的格式无效，返回null
     * 
     * @param macAddress 需要处理的MAC地址
     * @return 大写字母格式的MAC地址，或者null（如果输入无效）
     */
    fun toUpperCase(macAddress: String?): String? =
        when {
            // Only the letter case changes, so "00-1a-2b-3c-4d-5e" becomes "00-1A-2B-3C-4D-5E"
            // with its hyphens kept; Locale.ROOT keeps the result independent of the device
            // locale.
            !isValidMacAddress(macAddress) -> null
            else -> macAddress?.trim()?.uppercase(Locale.ROOT)
        }
        
    /**
     * 将MAC地址转换为小写字母格式
     * 如果输入的格式无效，返回null
     * 
     * @param macAddress 需要处理的MAC地址
     * @return 小写字母格式的MAC地址，或者null（如果输入无效）
     */
    fun toLowerCase(macAddress: String?): String? =
        when {
            !isValidMacAddress(macAddress) -> null
            else -> macAddress?.trim()?.lowercase(Locale.ROOT)
        }
    
    /**
     * 获取已验证并且处理好的大写格式MAC地址
     * 如果输入的格式无效，返回null
     * 
     * @param macAddress 需要处理的MAC地址
     * @return 处理好的大写格式MAC地址，或者null（如果输入无效）
     */
    fun getValidatedAndUppercaseMacAddress(macAddress: String?): String? =
        if (!isValidMacAddress(macAddress)) null
        else macAddress?.trim()?.uppercase(Locale.ROOT)
        
    /**
     * 构建标准格式的MAC地址
     * @param cleanMac 无分隔符的MAC地址
     * @return 标准格式的MAC地址
     */
    private fun buildStandardMac(cleanMac: String): String {
        // Requires exactly twelve characters; a shorter string would make substring throw, and
        // characters after the twelfth are ignored.
        val sb = StringBuilder()
        var i = 0
        // i takes the values 0, 2, …, 10, giving six pairs with a colon before every pair except
        // the first, for 17 characters in total.
        while (i < 12) {
            if (i > 0) sb.append(":")
            sb.append(cleanMac.substring(i, i + 2))
            i += 2
        }
        return sb.toString()
    }
}
