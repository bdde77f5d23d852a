/*
 * Shows eight fixed agents in a four-column grid and keeps the header (large image, name,
 * introduction) and agentId in line with the tapped cell. The "enquire now" button passes that
 * agentId to the rehabilitation schedule screen. The pet header shows the stored current pet.
 * Tapping it opens the add-pet screen when no pets are stored; otherwise it opens a selection
 * popup whose callback updates the header and saves the chosen pet. initData must fill the adapter
 * before it calls setCurrentSelect(0).
 */
package app.welvovik.ui

import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import app.welvovik.R
import app.welvovik.adapter.AgentItemAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Parameters
import app.welvovik.bean.AgentItemBean
import app.welvovik.databinding.ActivityAgentBinding
import app.welvovik.popup.HomeSelectPetPopup
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.getDp
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

@Route(path = "/home/agent/activity")
class AgentActivity : BaseBindingActivity<ActivityAgentBinding, BasePresenter>() {
    /**
     * Id of the agent shown in the header and sent as "agent_id"; initData sets it to the first
     * agent's id and each click replaces it.
     */
    private var agentId:Int = 0
    /**
     * Lazy, so initView, initData and initListen all work on one adapter instance.
     */
    private val agentItemAdapter by lazy {
        AgentItemAdapter()
    }

    /**
     * Built on first use and then reused. When a pet is chosen, its avatar and stored state are
     * always updated, but the name only when it is non-empty, so an empty name keeps the previous
     * text; the second callback does nothing.
     */
    private val selectMyPetPopup by lazy {
        HomeSelectPetPopup(this, { data ->
            binding.ivAvatar.setImageURI(data.avatar)
            if (!TextUtils.isEmpty(data.name)) {
                binding.tvPetName.setText(data.name)
            }
            SharedPreferencesUtils.putCurrentPetInfo(data)
        }, {

        })
    }

    override fun initData() {
        // Insertion order sets grid positions, and ids do not follow position: position 0 has id
        // 13, position 1 has id 1, position 2 has id 3.
        val agents = mutableListOf<AgentItemBean>()
        agents.add(AgentItemBean(
            text = getString(R.string.pharmacist),
            agentIntroduction = getString(R.string.agent_pharmacist_description),
            image = R.drawable.icon_medication_recommendations,
            bigImage = R.drawable.agent_pharmacist,
            agentId = 13
        ))
        agents.add(AgentItemBean(
            text = getString(R.string.agent_veterinarian),
            agentIntroduction = getString(R.string.agent_veterinarian_description),
            image = R.drawable.icon_disease_consultation,
            bigImage = R.drawable.agent_veterinarian,
            agentId = 1
        ))
        agents.add(AgentItemBean(
            text = getString(R.string.vaccinologist),
            agentIntroduction = getString(R.string.agent_vaccinologist_description),
            image = R.drawable.icon_vaccine_guidance,
            bigImage = R.drawable.agent_vaccinologist,
            agentId = 3
        ))
        agents.add(AgentItemBean(
            text = getString(R.string.trainer),
            agentIntroduction = getString(R.string.agent_trainer_description),
            image = R.drawable.icon_train,
            bigImage = R.drawable.agent_trainer,
            agentId = 6
        ))
        agents.add(AgentItemBean(
            text = getString(R.string.beautician),
            agentIntroduction = getString(R.string.agent_beautician_description),
            image = R.drawable.icon_cosmetic,
            bigImage = R.drawable.agent_beautician,
            agentId = 7
        ))
        agents.add(AgentItemBean(
            text = getString(R.string.first_responder),
            agentIntroduction = getString(R.string.agent_first_responder_description),
            image = R.drawable.icon_first_aid,
            bigImage = R.drawable.agent_first_responder,
            agentId = 8
        ))
        agents.add(AgentItemBean(
            text = getString(R.string.deworming_expert),
            agentIntroduction = getString(R.string.agent_deworming_expert_description),
            image = R.drawable.icon_deworming_guide,
            bigImage = R.drawable.agent_deworming_expert,
            agentId = 5
        ))
        agents.add(AgentItemBean(
            text = getString(R.string.nutritionist),
            agentIntroduction = getString(R.string.agent_nutritionist_description),
            image = R.drawable.icon_diet_analysis,
            bigImage = R.drawable.agent_nutritionist,
            agentId = 4
        ))
        // The header is filled from the first agent to match the selection of position 0 below;
        // first() would throw on an empty list, but eight entries are always added.
        val bigImage = agents.first().bigImage
        binding.ivAgent.setBackgroundResource(bigImage)
        val name = agents.first().text
        agentId = agents.first().agentId
        binding.tvName.setText(name)
        binding.tvAgentIntroduction.setText(agents.first().agentIntroduction)
        agentItemAdapter.setList(agents)
        // Called after setList so that row 0 exists; since the previous position is -1, only row 0
        // is rebound.
        agentItemAdapter.setCurrentSelect(0)
    }

    override fun initListen() {
        agentItemAdapter.setOnItemClickListener { _, _, position ->
            agentItemAdapter.setCurrentSelect(position)
            // Reads from the adapter's own list, the one passed in by setList, so position indexes
            // the same agents.
            val bigImage = agentItemAdapter.data[position].bigImage
            val name = agentItemAdapter.data[position].text
            val agentIntroduction = agentItemAdapter.data[position].agentIntroduction
            // Only the last tapped agent is kept, so the enquire button sends its id; for example,
            // tapping the third cell sends 3.
            agentId = agentItemAdapter.data[position].agentId
            binding.tvName.setText(name)
            binding.ivAgent.setBackgroundResource(bigImage)
            binding.tvAgentIntroduction.setText(agentIntroduction)
        }
        // The header is read once from storage here; after that, only the popup callback updates
        // it.
        binding.ivAvatar.setImageURI(SharedPreferencesUtils.getCurrentPetAvatar())
        binding.tvPetName.setText(SharedPreferencesUtils.getCurrentPetName())
        binding.linPetInfo.setDebounceClickListener {
            // With no stored pets, the user is sent to create one instead of being shown an empty
            // selection popup.
            if (SharedPreferencesUtils.getAllPet().isEmpty()) {
                ARouter.getInstance()
                    .build("/home/add_a_pet/activity")
                    .withInt(Parameters.type, Parameters.create).navigation()
            } else {
                XPopup.Builder(this)
                    .popupAnimation(PopupAnimation.TranslateFromTop)
                    .enableDrag(false)
                    .navigationBarColor(getColor(R.color.black))
                    .isLightStatusBar(true)
                    .asCustom(selectMyPetPopup)
                    .show()
            }
        }
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        binding.layoutEnquireNow.setDebounceClickListener {
            // Passes agentId as it is at tap time, which is 13 if no cell has been tapped since
            // initData.
            ARouter.getInstance().build("/home/rehabilitation_schedule/activity")
                .withInt("agent_id", agentId)
                .navigation()
        }
    }

    override fun initView() {
        // Four columns, so the eight agents fill two rows.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = agentItemAdapter
        // 6 dp spacing, converted to pixels by getDp.
        binding.recyclerView.addItemDecoration(GridItemDecoration(6.getDp()))
    }

    override fun getTrackPageName(): String = ""
}
