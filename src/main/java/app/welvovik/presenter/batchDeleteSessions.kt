/*
 * Sends a delete request with the given JSON body to the batch-delete endpoint from a main-thread
 * coroutine. Then it hands recordIds back to the view on success and on failure alike.
 */
package app.welvovik.presenter

import app.welvovik.base.Url
import app.welvovik.utils.OkhttpUtils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

fun AssessmentContractImpl.batchDeleteSessions(jsonBody: JSONObject,recordIds: JSONArray) {
    MainScope().launch {
        OkhttpUtils().deleteJson(Url.batch_delete, jsonBody.toString(), {
            mView.batchDeleteSessionsSuccess(recordIds)
        }) {
            mView.batchDeleteSessionsFail(recordIds)
        }
    }
}
