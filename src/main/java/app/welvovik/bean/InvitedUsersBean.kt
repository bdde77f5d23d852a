/*
 * Gson-mapped paged response listing invited users. The outer object holds a success flag and a
 * data block with page counters and the user list. Private setters stop Kotlin callers from
 * reassigning the fields, so the fields are read-only outside the class.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

class InvitedUsersBean {
    @SerializedName("data")
    var data: DataBean? = null
        private set

    @SerializedName("success")
    var success: Boolean = false
        private set

    class DataBean {
        @SerializedName("page")
        var page: Int = 0
            private set

        @SerializedName("per_page")
        var perPage: Int = 0
            private set

        @SerializedName("total")
        var total: Int = 0
            private set

        @SerializedName("total_pages")
        var totalPages: Int = 0
            private set

        /**
         * Starts as an empty list, so a data block without invited_users gives no users instead of
         * null.
         */
        @SerializedName("invited_users")
        val invitedUsers: List<InvitedUser> = emptyList()
    }

    class InvitedUser {
        @SerializedName("avatar")
        val avatar: String = ""

        @SerializedName("invited_at")
        val invitedAt: String = ""

        @SerializedName("nickname")
        val nickname: String = ""
    }
}
