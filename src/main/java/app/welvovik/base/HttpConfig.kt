/*
 * Base server addresses that are prefixed onto request paths.
 */
package app.welvovik.base

/**
 * AI_SERVICE and CREDIT read RELEASE once, when this object loads, so reassigning RELEASE later
 * leaves them unchanged.
 */
object HttpConfig {
    //是否是正式环境
    const val IS_RELEASE = true
    //正式环境服务器
    var RELEASE: String = "https://server.example/"
    //授权服务
    var AUTH_SERVICE: String = "https://server.example/" + "auth/api/v1.0/auth/"

    //ai服务
    var AI_SERVICE: String = RELEASE + "ai/api/v1.0/ai/"

    //积分服务
    var CREDIT: String = RELEASE + "credits/api/v1/"
}
