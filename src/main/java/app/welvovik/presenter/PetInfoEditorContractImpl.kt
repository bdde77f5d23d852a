/*
 * Implements the pet profile editor's presenter: it loads, saves and deletes one pet profile
 * through OkHttpUtil and passes each raw response string to the view. Each request wires up an
 * anonymous OnDataListener whose onResponse forwards a non-null body to the matching view success
 * method. saveProfile and deleteProfile also call onError on failure. The presenter registers
 * itself with the view during construction.
 */
package app.welvovik.presenter

import android.content.Context

import app.welvovik.base.Parameters
import app.welvovik.base.Url
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkHttpUtil

import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.Observable

import org.json.JSONException
import org.json.JSONObject

class PetInfoEditorContractImpl(view: PetInfoEditorContract.View, context: Context, observable: Observable<ActivityEvent>) :
    PetInfoEditorContract.Presenter {

    private val mView: PetInfoEditorContract.View = view
    private val mViewObservable: Observable<ActivityEvent> = observable
    private val mContext: Context = context

    override fun start() {
    }

    /**
     * This runs after the three properties above are assigned, so the view receives a presenter
     * whose fields are already set.
     */
    init {
        view.setPresenter(this)
    }

    override fun profile(petProfileId: Int) {
        LogUtils.e("petProfileId:$petProfileId")
        // The id travels as a Parameters.petProfileId key and value pair after the listener, not
        // in the URL path.
        OkHttpUtil.getJson(Url.profile, object : OkHttpUtil.OnDataListener {
            override fun onResponse(url: String?, json: String?, session: String?) {
                LogUtils.e("url:$url")
                LogUtils.e("宠物档案:$json")
                // A null body is dropped, and the view gets no callback at all.
                if (json != null) {
                    mView.profileSuccess(json)
                }
            }

            override fun onFailure(url: String?, error: String?) {
            }
        }, Parameters.petProfileId, petProfileId.toString())
    }

    @Throws(JSONException::class)
    override fun saveProfile(
        petProfileId: Int,
        name: String,
        petVariety: String,
        weight: String,
        birthday: String
    ) {
        val jsonObject = JSONObject()
        jsonObject.put(Parameters.name, name)
        jsonObject.put(Parameters.petVariety, petVariety)
        // Strips the unit suffix, so "4.5Kg" becomes "4.5". replace is case-sensitive here, so
        // "kg" would stay.
        jsonObject.put(Parameters.weight, weight.replace("Kg", ""))
        jsonObject.put(Parameters.birthday, birthday)
        // Unlike profile and deleteProfile, the id is appended to the URL itself: id 12 yields
        // Url.put_profile followed by "12".
        OkHttpUtil.putJson(Url.put_profile + petProfileId, jsonObject.toString(), object : OkHttpUtil.OnDataListener {
            override fun onResponse(url: String?, json: String?, session: String?) {
                LogUtils.e("保存$json")
                if (json != null) {
                    mView.saveProfileSuccess(json)
                }
            }

            override fun onFailure(url: String?, error: String?) {
                LogUtils.e("url:" + url + " error:" + error + " ")
                mView.onError()
            }

        })
    }

    override fun deleteProfile(petProfileId: Int) {
        LogUtils.e("petProfileId:$petProfileId")
        // Sends the id the same way as profile, as a Parameters.petProfileId pair.
        OkHttpUtil.delete(Url.profile, object : OkHttpUtil.OnDataListener {
            override fun onResponse(url: String?, json: String?, session: String?) {
                LogUtils.e("url:$url")
                LogUtils.e("宠物档案:$json")
                if (json != null) {
                    mView.deleteProfileSuccess(json)
                }
            }

            override fun onFailure(url: String?, error: String?) {
                LogUtils.e("url:" + url + " error:" + error + " ")
                mView.onError()
            }
        }, Parameters.petProfileId, petProfileId.toString())
    }
}
