/*
 * Models a response envelope: a success flag, an error code, a message and a nullable list of
 * profile entries, each of which carries a changeable selection flag.
 */
package app.welvovik.bean

data class ProfilesBean(
    val success: Boolean,
    val error_code: Int,
    val message: String,
    val data: List<DataBean>?
) {
    /**
     * Every field has a default, so an entry can be built with no arguments; copy() returns a new
     * instance, so toggling isSelect on it leaves the original untouched.
     */
    data class DataBean(
        val id: Int = 0,
        val name: String = "",
        val avatar: String = "",
        val age: String = "",
        val gender: String = "",
        val pet_type: String = "",
        val pet_type_int:Int = 0,
        val pet_variety: String = "",
        val is_neutered: String = "",
        val birthday: String = "",
        val weight: String = "",
        val weight_info: String = "",
        var isSelect: Boolean = false
    ) {
        // Shallow copy with all current values, including the selection state
        fun copy(): DataBean = DataBean(
            id, name, avatar, age, gender, pet_type, pet_type_int, pet_variety, is_neutered,
            birthday, weight, weight_info, isSelect
        )
    }
}
