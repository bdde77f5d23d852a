/*
 * Holds an account usage reply that fastjson fills through mutable properties, nesting user
 * details and a per-module count table inside the success and error envelope.
 */
package app.welvovik.bean

import com.alibaba.fastjson.annotation.JSONField

class UsageAccountBean {
    var isSuccess = false
    var message: String? = null
    var data: DataBean? = null
    var error_code = 0

    class DataBean {
        var id = 0
        var user_uuid: String? = null
        var is_add_wecome = false
        var module_count: ModuleCountBean? = null
        var created_at: String? = null
        var updated_at: String? = null

        /**
         * fastjson maps the numeric JSON keys "6", "14", "4", "17", "15" and "12" onto these
         * properties by their JSONField names; a missing key leaves its count at 0.
         */
        class ModuleCountBean {
            @JSONField(name = "6")
            var `_$6` = 0
            @JSONField(name = "14")
            var `_$14` = 0
            @JSONField(name = "4")
            var `_$4` = 0
            @JSONField(name = "17")
            var `_$17` = 0
            @JSONField(name = "15")
            var `_$15` = 0
            @JSONField(name = "12")
            var `_$12` = 0
        }
    }
}
