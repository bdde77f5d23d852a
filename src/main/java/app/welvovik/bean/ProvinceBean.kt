/*
 * Describes a province with a mutable, replaceable city list and an optional pinyin value.
 */
package app.welvovik.bean

data class ProvinceBean(
    val id: String,
    val name: String,
    val code: String,
    var city: MutableList<CityBean>,
    var pinyin: String = ""
)
