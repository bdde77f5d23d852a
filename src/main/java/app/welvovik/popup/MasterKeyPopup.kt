/*
 * Shows a bottom sheet listing the shortcut entries available for a given agentId and routes to
 * the matching screen when an entry's tv_toUser view is tapped. The entry list is built lazily
 * from agentId and handed to the adapter in onCreate, and the popup itself acts as the adapter's
 * child-click listener. Each click dismisses the popup and then picks an ARouter path from the
 * tapped entry's type.
 */
package app.welvovik.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.welvovik.R
import app.welvovik.adapter.MasterKeyAdapter
import app.welvovik.bean.MasterKeyBean
import app.welvovik.utils.LogUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.lxj.xpopup.core.BottomPopupView

class MasterKeyPopup(
    context: Context,
    val agentId: Int
) : BottomPopupView(context), OnItemChildClickListener {
    private val masterKeyAdapter: MasterKeyAdapter by lazy {
        MasterKeyAdapter()
    }
    /**
     * Built once on first access from agentId: 1 gives only the photo entry (type 1), 2 and 10
     * give the photo entry then the emotion entry (type 3), 6 and 7 give only the emotion entry,
     * and any other id falls back to the photo entry. Every entry uses the same icon and the same
     * second string.
     */
    private val masterKeyList: ArrayList<MasterKeyBean> by lazy {
        arrayListOf<MasterKeyBean>().apply {
            when (agentId) {
                1 -> {
                    //照片鉴定 疾病分析
                    add(
                        MasterKeyBean(
                            R.drawable.icon_photo_inspection, agentId, 1,
                            context.getString(R.string.photo_inspection),
                            context.getString(R.string.disease_analysis)
                        )
                    )
                }
                2 -> {
                    //照片鉴定
                    add(
                        MasterKeyBean(
                            R.drawable.icon_photo_inspection, agentId, 1,
                            context.getString(R.string.photo_inspection),
                            context.getString(R.string.disease_analysis)
                        )
                    )
                    // 情绪识别
                    add(
                        MasterKeyBean(
                            R.drawable.icon_photo_inspection, agentId, 3,
                            context.getString(R.string.emotion_recognition),
                            context.getString(R.string.disease_analysis)
                        )
                    )
                }
                6, 7 -> {
                    // 情绪识别
                    add(
                        MasterKeyBean(
                            R.drawable.icon_photo_inspection, agentId, 3,
                            context.getString(R.string.emotion_recognition),
                            context.getString(R.string.disease_analysis)
                        )
                    )
                }
                10 -> {
                    //照片鉴定 疾病分析
                    add(
                        MasterKeyBean(
                            R.drawable.icon_photo_inspection, agentId, 1,
                            context.getString(R.string.photo_inspection),
                            context.getString(R.string.disease_analysis)
                        )
                    )
                    // 情绪识别
                    add(
                        MasterKeyBean(
                            R.drawable.icon_photo_inspection, agentId, 3,
                            context.getString(R.string.emotion_recognition),
                            context.getString(R.string.disease_analysis)
                        )
                    )
                }
                else -> {
                    //照片鉴定
                    add(
                        MasterKeyBean(
                            R.drawable.icon_photo_inspection, agentId, 1,
                            context.getString(R.string.photo_inspection),
                            context.getString(R.string.disease_analysis)
                        )
                    )
                }
            }

        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_master_key
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.e("agentId:$agentId")
        val ivClose = findViewById<ImageView>(R.id.iv_dismiss)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = masterKeyAdapter
        // The lazy list is created here on first use, so agentId is read at this point.
        masterKeyAdapter.setList(masterKeyList)
        ivClose.setDebounceClickListener {
            dismiss()
        }
        masterKeyAdapter.setOnItemChildClickListener(this)
        // Only taps on tv_toUser inside a row reach onItemChildClick; other parts of the row are
        // not registered for clicks.
        masterKeyAdapter.addChildClickViewIds(R.id.tv_toUser)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        dismiss()
        // Reads the type from the adapter's data at the clicked position; for agentId 2, tapping
        // the second row gives type 3 and opens the variety identification route. Types outside 1
        // to 3 only close the popup.
        when (masterKeyAdapter.data[position].type) {
            1 -> {
                // Type 1 opens the pet parts screen and passes sub_module_type 3.
                ARouter.getInstance().build("/home/activity_pet_parts/activity")
                    .withInt("sub_module_type", 3).navigation()
            }
            2 -> {
                ARouter.getInstance().build("/assessment/health_assessment/activity")
                    .navigation()
            }
            3 -> {
                ARouter.getInstance().build("/home/first_variety_identification/activity")
                    .navigation()
            }
        }
    }

}
