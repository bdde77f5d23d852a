/*
 * Response model for a paged music collection. A success flag, message and error code wrap a
 * DataBean that holds the pagination and the list of items. Each item carries server fields plus
 * two local flags, changed in place by setPlayStatus and toggleCollect.
 */
package app.welvovik.bean

class MusicCollectBean {
    /**
     * data : [{"id":1,"sort":100,"title":"","sub_title":"","cover_url":"","music_url":"","intro":"","created_at":"","author":"","updated_at":""}]
     * pagination : {"total":1,"pages":1,"page":1,"per_page":100,"has_prev":false,"has_next":false}
     */
    var isSuccess: Boolean = false
    var message: String? = null
    var error_code: Int = 0
     /**
      * Null until the response sets it, so callers must handle its absence.
      */
     var data: DataBean? = null



    class DataBean {
        /**
         * total : 1
         * pages : 1
         * page : 1
         * per_page : 100
         * has_prev : false
         * has_next : false
         */

        var pagination: PaginationBean? = null
        var data: List<DataBean_2>? = null

        /**
         * Every counter defaults to 0 and both flags to false when they are not set.
         */
        class PaginationBean {
            var total = 0
            var pages = 0
            var page = 0
            var per_page = 0
            var isHas_prev: Boolean = false
            var isHas_next: Boolean = false
        }

        class DataBean_2 {
            /**
             * id : 1
             * sort : 100
             * title : music title
             * sub_title : music subtitle
             * cover_url : cover image URL
             * music_url : audio file URL
             * intro : introduction
             * created_at : creation time
             * author : author
             * updated_at : update time
             */
            var intro: String? = null
             /**
              * isPlay and isCollect are not among the fields listed above, and both start false.
              */
             var isPlay: Boolean = false
            var isCollect: Boolean = false
            var id: Int = 0
            var tag_id:Int = 0
            var sort: Int = 0
            var title: String? = null
            var sub_title: String? = null
            var cover_url: String? = null
            var music_url: String? = null
            var created_at: String? = null
            var author: String? = null
            var updated_at: String? = null
            fun setPlayStatus(play: Boolean) {
                this.isPlay = play
            }
            /**
             * Flips isCollect and returns the new value, so two calls restore the original state.
             * For example, false becomes true and true is returned.
             */
            fun toggleCollect(): Boolean {
                this.isCollect = !isCollect
                return isCollect
            }

        }
    }
}
