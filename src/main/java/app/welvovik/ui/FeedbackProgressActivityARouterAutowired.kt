/*
 * Copies the "advice_data" intent extra into FeedbackProgressActivity.adviceDataJson when the
 * router injects that activity. Missing extras or a missing key leave the field's current value
 * unchanged.
 */
package app.welvovik.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FeedbackProgressActivity$$ARouter$$Autowired` : ISyringe {
  
      private var serializationService: SerializationService? = null

      override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a FeedbackProgressActivity; any other object makes this cast throw
        // ClassCastException.
        val substitute = target as FeedbackProgressActivity
        substitute.adviceDataJson = substitute.intent.extras?.getString("advice_data", substitute.adviceDataJson) ?: substitute.adviceDataJson
      }
}
