// Stand-in for Aliyun's one-key login SDK (com.mobile.auth.gatewayauth, a carrier service not
// served here): the look of the SDK's auth page, collected by name. The page itself is never shown
// here (see PhoneNumberAuthHelper), so nothing reads the settings back.
package com.mobile.auth.gatewayauth

class AuthUIConfig private constructor(val settings: Map<String, Any?>) {

    class Builder {
        private val settings = LinkedHashMap<String, Any?>()

        private fun put(name: String, vararg values: Any?): Builder {
            // Each setter stores its arguments under its own name, a single value as itself and
            // several as a list, with no checks, whereas the SDK's builder keeps each option in
            // its own field of the config.
            settings[name] = if (values.size == 1) values[0] else values.toList()
            return this
        }

        fun setAppPrivacyOne(name: String, url: String) = put("appPrivacyOne", name, url)
        fun setAppPrivacyTwo(name: String, url: String) = put("appPrivacyTwo", name, url)
        fun setAppPrivacyThree(name: String, url: String) = put("appPrivacyThree", name, url)
        fun setAppPrivacyColor(baseColor: Int, protocolColor: Int) = put("appPrivacyColor", baseColor, protocolColor)
        fun setPrivacyConectTexts(texts: Array<String>) = put("privacyConectTexts", texts.toList())
        fun setPrivacyOperatorIndex(index: Int) = put("privacyOperatorIndex", index)
        fun setPrivacyState(checked: Boolean) = put("privacyState", checked)
        fun setNavHidden(hidden: Boolean) = put("navHidden", hidden)
        fun setSwitchAccHidden(hidden: Boolean) = put("switchAccHidden", hidden)
        fun setNavReturnHidden(hidden: Boolean) = put("navReturnHidden", hidden)
        fun setDialogBottom(bottom: Boolean) = put("dialogBottom", bottom)
        fun setProtocolAction(action: String) = put("protocolAction", action)
        fun setPackageName(packageName: String) = put("packageName", packageName)
        fun setNavColor(color: Int) = put("navColor", color)
        fun setWebNavColor(color: Int) = put("webNavColor", color)
        fun setLogoOffsetY(offset: Int) = put("logoOffsetY", offset)
        fun setLogoWidth(width: Int) = put("logoWidth", width)
        fun setLogoHeight(height: Int) = put("logoHeight", height)
        fun setLogoImgPath(path: String) = put("logoImgPath", path)
        fun setNumberSizeDp(size: Int) = put("numberSizeDp", size)
        fun setLogBtnMarginLeftAndRight(margin: Int) = put("logBtnMarginLeftAndRight", margin)
        fun setLogBtnTextSizeDp(size: Int) = put("logBtnTextSizeDp", size)
        fun setLogBtnBackgroundPath(path: String) = put("logBtnBackgroundPath", path)
        fun setSloganText(text: String) = put("sloganText", text)
        fun setSloganTextSizeDp(size: Int) = put("sloganTextSizeDp", size)
        fun setPageBackgroundPath(path: String) = put("pageBackgroundPath", path)
        fun setAuthPageActIn(enterAnim: String, exitAnim: String) = put("authPageActIn", enterAnim, exitAnim)
        fun setAuthPageActOut(enterAnim: String, exitAnim: String) = put("authPageActOut", enterAnim, exitAnim)
        fun setVendorPrivacyPrefix(prefix: String) = put("vendorPrivacyPrefix", prefix)
        fun setVendorPrivacySuffix(suffix: String) = put("vendorPrivacySuffix", suffix)

        fun create(): AuthUIConfig = AuthUIConfig(LinkedHashMap(settings))
    }
}
