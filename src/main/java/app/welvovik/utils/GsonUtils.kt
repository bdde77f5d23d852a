/*
 * Wraps a shared Gson instance built with GsonTypeAdapterFactory for reading and writing JSON,
 * plus fromToJson, which parses through fastjson instead. The Gson-based methods read the gson
 * property at each call, so reassigning it changes them, while jsonArrayString builds its own
 * plain Gson. Failures differ by overload: the Class form and fromToJson print the exception and
 * return null, while the Type form lets it propagate.
 */
package app.welvovik.utils

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.json.JSONArray
import java.lang.reflect.Type

class GsonUtils {
    companion object {
        /**
         * Renamed for Java because the property's default getter would clash with getGson() below
         * on the JVM.
         */
        @get:JvmName("gsonInstance")
        var gson: Gson = GsonBuilder()
            .registerTypeAdapterFactory(GsonTypeAdapterFactory())
            .create()

        @JvmStatic
        fun <T> fromJson(string: String?, tClass: Class<T>?): T? {
            return try {
                gson.fromJson(string, tClass)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun <T> fromJson(json: String?, typeOfT: Type?): T? {
            return if (json == null) null else gson.fromJson(json, typeOfT)
        }

        /** fromJson with the class taken from the type argument. */
        inline fun <reified T> fromJson(json: String?): T? = fromJson(json, T::class.java)

        @JvmStatic
        fun <T> fromToJson(string: String?, tClass: Class<T>?): T? {
            return try {
                JSON.parseObject(string, tClass)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Gson
         */
        @JvmStatic
        fun getGson(): Gson = gson

        /**
         * 将对象转换成json
         *
         * @param src src object
         * @return String
         */
        @JvmStatic
        fun toJson(src: Any?): String {
            return gson.toJson(src)
        }

        /**
         * 将对象转成json
         *
         * @param any Any
         * @return String?
         */
        fun gsonString(any: Any?): String? {
            if (gson != null) {
                return gson.toJson(any)
            }
            return null
        }

        /**
         * 将字符串数组转成以逗号分隔、每项带引号的字符串
         */
         fun jsonArrayString(jsonArray: JSONArray): String {
            val json = jsonArray.toString()
            val array = Gson().fromJson(json, Array<String>::class.java)
            // An empty array gives ""; ["a","b"] gives "a","b" without brackets.
            return array.joinToString(",") { "\"$it\"" }
        }
    }
}
