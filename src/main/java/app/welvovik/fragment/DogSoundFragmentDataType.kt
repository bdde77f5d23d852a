package app.welvovik.fragment

import app.welvovik.bean.MessageModel
import com.google.gson.reflect.TypeToken

/**
 * Gson 在 Kotlin 中解析泛型 List 时，需要 TypeToken 子类来保留泛型信息（因 Java 类型擦除），
 * 不能直接写 typeToken<List<MessageModel>>()，但可自定义一个 TypeToken 子类
 */
class DogSoundFragmentDataType : TypeToken<List<MessageModel>>()
