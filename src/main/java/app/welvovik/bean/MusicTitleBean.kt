/*
 * Response model for a list of tags, each with a display name, ids, a sort value and an Int
 * animal_type code.
 */
package app.welvovik.bean

class MusicTitleBean {
    /**
     * data : [{"tag":"流行","animal_type":0,"id":0,"tag_id":1,"sort":100,"isAnimal_type":false},{"sort":99,"animal_type":3,"tag":"吃饭","id":0,"tag_id":13}]
     */
    var data: List<DataBean>? = null
    var isSuccess: Boolean = false
    var message: String? = null
    var error_code: Int = 0



    class DataBean {
        /**
         * tag : 流行
         * animal_type : 0
         * id : 0
         * tag_id : 1
         * sort : 100
         * isAnimal_type : false
         */
        var tag: String = ""
        var animal_type: Int = 0
        var id: Int = 0
        var tag_id: Int = 0
        var sort: Int = 0
        /**
         * This private Boolean is reached only through setAnimal_type and isAnimal_type(). Despite
         * the similar name, it is kept separate from the Int animal_type above.
         */
        private var isAnimal_type: Boolean = false
        fun setAnimal_type(animal_type: Boolean) {
            this.isAnimal_type = animal_type
        }

        fun isAnimal_type(): Boolean {
            return isAnimal_type
        }
    }
}
