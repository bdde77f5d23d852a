/*
 * Carries only a wechatCode string, with no other state or behavior.
 */
package app.welvovik.bean

class WechatEvent(val wechatCode:String)
