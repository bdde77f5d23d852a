/*
 * Holds the full request URLs the app calls, each built by joining a base prefix from HttpConfig
 * with a fixed path. Most paths sit under RELEASE with the hd/api/v1 prefix, while the pet-life
 * and pet-periodic-report paths sit under AI_SERVICE instead.
 */
package app.welvovik.base

object BluetoothUrl {
    //收藏位置
    val favorite_location = HttpConfig.RELEASE + "hd/api/v1/favorite-location"
    //启动行程
    val start_with_owner = HttpConfig.RELEASE + "hd/api/v1/travel-record/start-with-owner"

    //独自启动行程
    val start_alone =HttpConfig.RELEASE + "hd/api/v1/travel-record/start-alone"
    //结束行程
    val end = HttpConfig.RELEASE + "hd/api/v1/travel-record/end?travel_id="
    //行程记录列表
    val travel_record_list = HttpConfig.RELEASE + "hd/api/v1/travel-record/list"
    //行程记录详情
    val travel_record_detail = HttpConfig.RELEASE + "hd/api/v1/travel-record/detail"
    //批量删除行程
    val travel_record_batch_delete = HttpConfig.RELEASE + "hd/api/v1/travel-record/batch-delete"
    //设备位置
    val device_location = HttpConfig.RELEASE + "hd/api/v1/device-location"
    //同步通知
    val notification = HttpConfig.RELEASE + "hd/api/v1/hd-notification"
    //查询是否有设备绑定
    val user_binding = HttpConfig.RELEASE + "hd/api/v1/device-binding/user-bindings"
    //标记已读
    val mark_all_read = HttpConfig.RELEASE + "hd/api/v1/travel-record/mark-all-read"
    //修改安全半径
    val modify_safety_radius = HttpConfig.RELEASE + "hd/api/v1/travel-record/update?travel_id="
    //行程位置
    val locations = HttpConfig.RELEASE + "hd/api/v1/travel-record/locations"
    //附近的收藏位置
    val nearby = HttpConfig.RELEASE + "hd/api/v1/favorite-location/nearby"
    //行为记录列表
    val alert_record_list = HttpConfig.RELEASE + "hd/api/v1/alert-record/list"
    //批量标记为已读
    val alert_record_batch_mark_read = HttpConfig.RELEASE + "hd/api/v1/alert-record/batch-mark-read"
    //标记小狸周报已读
    val mark_read = HttpConfig.AI_SERVICE + "pet-periodic-report/mark-read"
    //行程记录未读数量
    val unread_count = HttpConfig.RELEASE + "hd/api/v1/travel-record/unread-count"
    //宠物活动量分析
    val motion_analysis = HttpConfig.AI_SERVICE + "pet-life/motion-analysis"
    //小狸生活圈
    val daily_ex_info = HttpConfig.AI_SERVICE + "pet-life/daily-ex-info"
    //小狸周报列表
    val periodic_report_list = HttpConfig.AI_SERVICE + "pet-periodic-report/list"
    //小狸周报详情
    val periodic_report_detail = HttpConfig.AI_SERVICE + "pet-periodic-report/detail"
    //获取小狸周报未读数量
    val report_unread_count = HttpConfig.AI_SERVICE + "pet-periodic-report/unread-count"
    //获取小狸周报可用月份列表
    val available_months = HttpConfig.AI_SERVICE + "pet-periodic-report/available-months"
    //校验宠物绑定
    val check_pet_binding = HttpConfig.RELEASE +"hd/api/v1/device-binding/check-pet-binding"
    //IMU数据上传接口
    val create_with_jwt = HttpConfig.RELEASE + "hd/api/v1/imu-data/create-with-jwt"

}
