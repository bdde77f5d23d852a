/*
 * Copies the route's intent extras into the matching fields of NewHorizonReport, one key per
 * @Autowired name. A missing key leaves the field at its current value, normally its declared
 * default. NewHorizonReport calls this through ARouter's inject at the start of initData.
 */
package app.welvovik.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `NewHorizonReport$$ARouter$$Autowired` :ISyringe {

    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is not a NewHorizonReport.
        val substitute = target as NewHorizonReport
        // When the extra is absent, the default argument keeps the field as it was, for example 0.
        substitute.aiGenId = substitute.intent.getIntExtra("ai_gen_id", substitute.aiGenId)
        substitute.isShare = substitute.intent.getIntExtra("is_share", substitute.isShare)
        // extras may be null, and then ?: keeps the field. getString with a default also returns
        // that default when the key is missing.
        substitute.resultImgUrl = substitute.intent.extras?.getString("result_img_url", substitute.resultImgUrl)?:substitute.resultImgUrl
        substitute.userAvatar = substitute.intent.extras?.getString("user_avatar", substitute.userAvatar)?:substitute.userAvatar
        substitute.userName = substitute.intent.extras?.getString("user_name", substitute.userName)?:substitute.userName
        substitute.likesCount = substitute.intent.getIntExtra("likes_count", substitute.likesCount)
        substitute.updatedAt = substitute.intent.extras?.getString("updated_at", substitute.updatedAt)?:substitute.updatedAt
        substitute.userUUID = substitute.intent.extras?.getString("user_uuid", substitute.userUUID)?:substitute.userUUID
        substitute.title = substitute.intent.extras?.getString("title", substitute.title)?:substitute.title
        substitute.userText = substitute.intent.extras?.getString("user_text", substitute.userText)?:substitute.userText
        substitute.style = substitute.intent.extras?.getString("style", substitute.style)?:substitute.style
        // A missing key leaves the like state at false unless the field was already set.
        substitute.isLiked = substitute.intent.getBooleanExtra("is_liked", substitute.isLiked)
        substitute.moduleType = substitute.intent.getIntExtra("module_type", substitute.moduleType)
    }
}
