/*
 * Holds one page of advice results plus paging flags and counts, read from snake_case JSON keys.
 */
package app.welvovik.bean

import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep the defaults: null list, 0, false.
 */
data class AdviceListBean(
    @SerializedName("advice_list")
    val adviceList: List<AdviceBean>? = null,

    @SerializedName("current_page")
    val currentPage: Int? = 0,

    @SerializedName("has_next")
    val hasNext: Boolean? = false,

    @SerializedName("has_prev")
    val hasPrev: Boolean? = false,

    @SerializedName("pages")
    val pages: Int? = 0,

    @SerializedName("total")
    val total: Int? = 0
)
