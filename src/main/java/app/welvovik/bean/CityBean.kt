/*
 * City with its county list; area and pinyin are mutable, and pinyin starts empty.
 */
package app.welvovik.bean

data class CityBean(val id: String, val name: String, val code: String, var area: List<CountyBean>?, var pinyin: String = "")
