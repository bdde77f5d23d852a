package app.welvovik.bean

/**
 * 抽屉布局事件。
 */
class DrawerLayoutEvent
