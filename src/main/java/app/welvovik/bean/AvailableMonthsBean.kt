/*
 * Available-months response in which every constructor parameter has a default of zero, false, an
 * empty string or list, or null.
 */
package app.welvovik.bean

data class AvailableMonthsBean(
    val error_code: Int = 0,
    val message: String? = "",
    val success: Boolean = false,
    val data: Data? = null
) {
    data class Data(
        val items: List<Item>? = listOf(),
        val pet_name: String? = "",
        val pet_profile_id: Int = 0,
        val report_type: String? = ""
    ) {
        /**
         * One year, held as a string, with its month numbers as integers.
         */
        data class Item(
            val months: List<Int>? = listOf(),
            val year: String? = ""
        )
    }
}
