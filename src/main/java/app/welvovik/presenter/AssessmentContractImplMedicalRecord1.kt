package app.welvovik.presenter

import app.welvovik.base.Url
import app.welvovik.bean.MedicalRecordBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import com.hjq.toast.Toaster
import com.lazy.library.logging.Logcat
import kotlinx.coroutines.CoroutineScope

/**
 * 获取诊断报告进度
 */
internal class AssessmentContractImplMedicalRecord1(
    private val reportId: Int,
    private val callback: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val utils = OkhttpUtils()
        val response = utils.get(Url.medical_record + reportId)
        // A failed request produces no callback and no toast.
        if (response.isSuccess) {
            val result = response.getOrThrow()
            LogUtils.e("获取诊断报告进度:$result")
            val bean = GsonUtils.fromJson(result, MedicalRecordBean::class.java)!!
            if (bean.isSuccess) {
                var status = true
                // If data is null, callback is never called, even when the bean reports success.
                bean.data?.let {
                    // status is true for every report_status except 2. For example, 2 gives
                    // callback(false) and 1 gives callback(true).
                    status = it.report_status != 2
                    Logcat.e("获取诊断报告进度:$status")
                    //调用成功回调
                    callback(status)
                }
            } else {
                Toaster.show(bean.message)
            }
        }
    }
}
