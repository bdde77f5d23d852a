package app.welvovik.presenter

import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.OkhttpUtils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

fun AssessmentContractImpl.getHistoryData(session_id: String) {
    MainScope().launch {
        val hashMapOf = mapOf(Pair("session_id", session_id))
        val run = OkhttpUtils().get(Url.save_record, hashMapOf)
        // The dialog is dismissed on both outcomes. On success, recordSuccess receives the raw
        // response string, not the parsed bean.
        run.fold( { mView.dismissDialog()
            val bean = GsonUtils.fromJson(it, BaseResponseBean::class.java)!!
            if (bean.success) {
                mView.recordSuccess(it!!)
            } else {
                mView.onError()
            }}) { mView.onError() ;
            mView.dismissDialog()}
    }
}
