package app.welvovik.bean

/**
 * 包名导航：app.welvovik.bean
 * 文件说明：数据上传成功事件。
 */
class DataUploadSuccessEvent
