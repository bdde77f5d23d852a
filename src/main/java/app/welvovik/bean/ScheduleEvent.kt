package app.welvovik.bean

/**
 * 日程事件
 */
class ScheduleEvent() {
}
