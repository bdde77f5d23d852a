/*
 * Shows a user's creation records: a header with avatar, nickname and user id, four tabbed pages
 * of CreationRecordFragment with swiping turned off, and a stats strip loaded from
 * Url.likes_user_stats. The header uses the intent extras when an avatar is passed and otherwise
 * falls back to values stored in SharedPreferencesUtils. Stats are reloaded from initListen, from
 * onResume and whenever a fragment calls onStatsUpdate, and every reload runs through
 * getUserStats. getUserStats cancels the job in statsJob before starting a new one, and onDestroy
 * cancels the last one. The generation-contract view callbacks are all left empty.
 */
package app.welvovik.ui.emoticon

import android.text.TextUtils
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.databinding.ActivityCreationRecordBinding
import app.welvovik.fragment.CreationRecordFragment
import app.welvovik.presenter.EmojiGenerationContract
import app.welvovik.presenter.EmojiGenerationContractImpl
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayoutMediator

import com.loper7.tab_expand.text.TextConfig
import com.loper7.tab_expand.indicator.DrawableIndicator
import com.loper7.tab_expand.ext.dpToPx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 功能：创作记录
 */
@Route(path = "/home/creation_record/activity")
class CreationRecordActivity :
    BaseBindingActivity<ActivityCreationRecordBinding, EmojiGenerationContract.Presenter>(),
    EmojiGenerationContract.View,
    CreationRecordFragment.OnStatsUpdateListener {

    /**
     * When this is null or empty, initView uses the locally stored avatar and username instead of
     * the extras.
     */
    private val avatar: String? by lazy {
        intent.getStringExtra("avatar")
    }
    /**
     * This is read only when avatar is non-empty, so an avatar passed without user_name sets the
     * nickname to null.
     */
    private val userName: String? by lazy {
        intent.getStringExtra("user_name")
    }
    /**
     * This is the starting tab index and defaults to 0; it is applied in the posted block after
     * the adapter has been set.
     */
    private val position by lazy {
        intent.getIntExtra("position", 0)
    }

    /**
     * This holds the most recent stats request so that the next getUserStats call or onDestroy can
     * cancel it.
     */
    private var statsJob: Job? = null

    /**
     * 获取主界面Tab和ViewPager的关联中介者。
     *
     * 该方法创建并返回一个[TabLayoutMediator]对象，用于将TabLayout与ViewPager2进行绑定和同步。
     * 它根据ViewPager中Fragment的位置来设置每个Tab的标题文本。
     *
     * @return 返回一个配置好的[TabLayoutMediator]实例，该实例负责处理Tab与ViewPager的联动逻辑。
     */
    private val mainMediator get() = TabLayoutMediator(
        binding.tabLayout, binding.viewPager
    ) { tab, position ->
        tab.setText(
            when (position) {
                // These titles must stay in step with createFragment: tab 0 shows sourceType 0,
                // and so on up to tab 3, which shows sourceType 3.
                0 -> getString(R.string.all)
                1 -> getString(R.string.cute_pet_vision)
                2 -> getString(R.string.emoticons)
                else -> getString(R.string.pet_outfits)
            }
        )
    }

    /**
     * 主适配器类，用于管理ViewPager2的Fragment分页显示。
     *
     * 该适配器继承自[FragmentStateAdapter]，根据position创建对应的Fragment实例，
     * 共有4个页面（全部、萌宠视界、表情包、宠物装扮）。
     */
    inner class MainAdapter : FragmentStateAdapter(this) {
        /**
         * 根据指定的位置创建并返回一个 CreationRecordFragment 实例。
         * - 0: 全部
         * - 1: 萌宠视界
         * - 2: 表情包
         * - 其他: 宠物装扮
         *
         * @param position 页面索引
         * @return 返回对应类型的 CreationRecordFragment 实例
         */
        override fun createFragment(position: Int): CreationRecordFragment {
            // Positions 0 to 2 map to themselves and any other position maps to 3; because
            // getItemCount is 4, position 3 is the only one that reaches else.
            val sourceType = when (position) {
                0 -> 0
                1 -> 1
                2 -> 2
                else -> 3
            }
            // Every page reports back to this activity, so a change inside any tab triggers
            // getUserStats.
            return CreationRecordFragment.newInstance(sourceType).apply {
                // 设置统计更新监听器
                setOnStatsUpdateListener(this@CreationRecordActivity)
            }
        }

        /**
         * This count must match the four title branches in mainMediator and the four source types
         * above.
         */
        override fun getItemCount(): Int {
            return 4
        }
    }

    /**
     * 获取页面名称
     *
     * @return 返回页面的名称字符串，当前实现返回空字符串
     */
    override fun getTrackPageName() = ""

    /**
     * 获取页面标题成功的回调方法，当前为空实现
     */
    override fun getTitleSuccess(result: String) {}

    /**
     * 获取页面标题失败的回调方法，当前为空实现
     */
    override fun getTitleFailure() {}

    /**
     * 图片上传成功的回调方法，当前为空实现
     */
    override fun uploadImageSuccess(result: String) {}

    /**
     * 上传进度回调，当前为空实现
     */
    override fun uploadProgress(progress: Int) {}

    /**
     * 会话开始成功的回调方法，当前为空实现
     */
    override fun sessionStartSuccess(imagePath: String, sessionId: String) {}

    /**
     * 会话开始失败的回调方法，当前为空实现
     */
    override fun sessionStartFailure() {}

    /**
     * 显示加载状态，当前为空实现
     *
     * @see dismiss 隐藏加载状态的方法
     */
    override fun showLoading() {}

    /**
     * 关闭加载状态，当前为空实现
     */
    override fun dismiss() {}

    /**
     * 发生错误时的回调方法，当前为空实现
     */
    override fun onError() {}

    override fun usageAccountSuccess(usageAccount: Int) {}

    override fun memeSuccess(result: MutableList<String>, id: Int) {}

    override fun memeFailure() {}

    override fun shareSuccess() {}

    override fun deleteSuccess() {}

    /**
     * 设置Presenter的方法
     *
     * 将传入的基础Presenter强制转换为[EmojiGenerationContract.Presenter]类型并设置为mPresenter。
     *
     * @param presenter 基础Presenter实例
     *
     * @throws ClassCastException 当传入的presenter参数不是[EmojiGenerationContract.Presenter]类型时抛出
     */
    override fun setPresenter(presenter: BasePresenter) {
        mPresenter = presenter as EmojiGenerationContract.Presenter
    }

    /**
     * 初始化视图方法
     *
     * 创建表情包生成的契约实现类实例，并显示头像、昵称和用户id。
     * 未传入头像时使用本地保存的头像和用户名。
     */
    override fun initView() {
        // The new instance is not stored in a field here; it receives this activity twice along
        // with lifecycle().
        EmojiGenerationContractImpl(this, this, lifecycle())

        // TextUtils.isEmpty is true for both null and "", so a missing extra and an empty one both
        // fall back to the stored profile.
        if (TextUtils.isEmpty(avatar)) {
            binding.ivAvatar.setImageURI(SharedPreferencesUtils.avatar)
            binding.tvNickname.text = SharedPreferencesUtils.username
        } else {
            binding.ivAvatar.setImageURI(avatar)
            binding.tvNickname.text = userName
        }
        // 用户id
        binding.tvUserId.text = String.format(
            getString(R.string.user_id), SharedPreferencesUtils.getPetOwnerId(SharedPreferencesUtils.UUID)
        )
    }

    /**
     * 初始化数据的方法
     *
     * 设置ViewPager的用户输入控制、适配器配置、预加载页面数量，
     * 以及初始化TabLayout的视觉效果和ViewPager与TabLayout的关联。
     */
    override fun initData() {
        // 完全禁用滑动
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = MainAdapter()
        // With four pages, a limit of 3 keeps every page's fragment within range of any selected
        // tab.
        binding.viewPager.offscreenPageLimit = 3

        // 初始化TabLayout
        binding.tabLayout.post {
            // This whole block is posted, so it runs on the main thread after initData returns.
            // The helper is built through its no-arg constructor and bound to the TabLayout before
            // it is configured.
            val tabText = TextConfig::class.java.newInstance()
            tabText.bindTabLayout(binding.tabLayout)
            tabText.setColorGradient(false)
                .setSelectTextSize(16f)
                .setNormalTextSize(16f)
                .setSelectedBold(true)
                .bind()

            // DrawableIndicator 指示器
            val indicator = DrawableIndicator::class.java.newInstance()
            // The indicator is sized from dp values, 70dp wide by 12dp high, and converted with
            // dpToPx.
            indicator.bindTabLayout(binding.tabLayout)
            indicator
                // 设置指示器资源
                .setDrawable(R.drawable.shape_tab_indicator_rounded_10dp)
                .setWidth(dpToPx(70))
                .setHeight(dpToPx(12))
                .bind()

            // Runs after the adapter is set. ViewPager2 clamps out-of-range values to 0–3.
            // mainMediator has a custom getter, so the next access builds a fresh TabLayoutMediator.
            binding.viewPager.setCurrentItem(position)

            // 初始化TabLayout
            mainMediator.attach()
        }
    }

    /**
     * 初始化监听器方法
     *
     * 设置导航栏返回按钮、点赞按钮以及我的收藏按钮的点击事件。
     * 返回按钮关闭当前页面，点赞按钮和我的收藏按钮均跳转到表情收藏页面。
     */
    override fun initListen() {
        // onResume also calls getUserStats; when the two calls run close together, the later one
        // cancels the job started by the earlier one.
        getUserStats()

        // 导航栏返回按钮点击事件
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // 点赞
        binding.tvLikes.setDebounceClickListener {
            // Both this button and the like view open the same collection route.
            LogUtils.e("我的收藏")
            ARouter.getInstance()
                .build("/home/emoji_collection/activity")
                .navigation()
        }
        // 我的收藏
        binding.like.setDebounceClickListener {
            LogUtils.e("我的收藏")
            ARouter.getInstance()
                .build("/home/emoji_collection/activity")
                .navigation()
        }
    }

    // 获取用户统计信息
    fun getUserStats() {
        // Cancelling first means statsJob only ever tracks the newest request.
        statsJob?.cancel()
        // This scope is not tied to the activity lifecycle, so the cancel in onDestroy is what
        // stops it. It runs on Main, so the binding updates in onSuccess run on the main thread.
        statsJob = CoroutineScope(Dispatchers.Main).launch {
            val result = OkhttpUtils().get(Url.likes_user_stats)
            // Only a successful result is handled; a failed result leaves the counts unchanged and
            // logs nothing.
            result.onSuccess { responseData ->
                val resultBean = GsonUtils.fromJson(responseData, UserStatsBean::class.java)
                // If GsonUtils returns null, the elvis branch logs a parse failure.
                resultBean?.let {
                    if (it.success) {
                        it.data?.let { data ->
                            // 更新UI显示
                            binding.tvWorksCount.text = data.works_count.toString()
                            binding.tvLikesReceivedCount.text = data.likes_received_count.toString()
                            // tvLikes shows liked_count, while the count of likes received goes to
                            // tvLikesReceivedCount.
                            binding.tvLikes.text = data.liked_count.toString()

                            LogUtils.e("点赞数量: ${data.liked_count}")
                            LogUtils.e("收到点赞数量: ${data.likes_received_count}")
                            LogUtils.e("作品数量: ${data.works_count}")
                        }
                    } else {
                        LogUtils.e("获取数据失败: ${it.message}")
                    }
                } ?: LogUtils.e("解析数据失败")
            }
        }
    }

    /**
     * Counts are reloaded every time the screen comes back to the foreground, for example after
     * returning from the collection page.
     */
    override fun onResume() {
        super.onResume()
        getUserStats()
    }

    /**
     * 实现统计更新监听接口
     * 当Fragment中的统计数据发生变化时，会调用这个方法
     */
    override fun onStatsUpdate() {
        // 重新获取用户统计信息
        getUserStats()
    }

    /**
     * The job is cancelled before super.onDestroy, and the field is cleared so it no longer refers
     * to the finished job.
     */
    override fun onDestroy() {
        statsJob?.cancel()
        statsJob = null
        super.onDestroy()
    }

}
