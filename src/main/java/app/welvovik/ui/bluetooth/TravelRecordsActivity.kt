/*
 * Shows one travel record, fetched by id through two separate presenter requests: the detail fills
 * the text fields and the check-in banner, and the location list draws the track. Each success
 * callback adds only its own overlays to the shared map, so the two replies can arrive in either
 * order. The risk icon starts hidden and is shown only when a drawn track contains a point flagged
 * outside. The share button draws the laid-out page into a bitmap and hands it to WXShareManager.
 */
package app.welvovik.ui.bluetooth

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import app.welvovik.R
import app.welvovik.adapter.NewMapsAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.CheckinsBean
import app.welvovik.bean.CurrentPageEvent
import app.welvovik.bean.LocationItem
import app.welvovik.bean.TravelRecordDetailDataBean
import app.welvovik.databinding.ActivityTravelRecordsBinding
import app.welvovik.presenter.TravelRecordsContract
import app.welvovik.presenter.TravelRecordsContractImpl
import app.welvovik.utils.AMapLocationHelper
import app.welvovik.utils.EventBus
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.utils.WXShareManager
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.PolylineOptions
import com.bumptech.glide.Glide
import com.hjq.toast.Toaster

/**
 * 出行记录详情：轨迹地图、出行时间、距离、步数、卡路里、打卡地点，以及宠物健康助手入口。
 * Opened from TripReportActivity with the record's "id".
 */
@Route(path = "/bluetooth/travel_records/activity")
class TravelRecordsActivity :
    BaseBindingActivity<ActivityTravelRecordsBinding, TravelRecordsContract.Presenter>(),
    TravelRecordsContract.View {

    /**
     * With no "id" extra this is 0, and both requests are still sent with that id.
     */
    private val travelId: Int by lazy { intent.getIntExtra("id", 0) }

    private lateinit var aMap: AMap
    private val mapHelper: AMapLocationHelper by lazy { AMapLocationHelper(this) }
    private val newMapsAdapter: NewMapsAdapter by lazy { NewMapsAdapter() }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.map.onCreate(savedInstanceState)
    }

    override fun initView() {
        // The constructed presenter is not stored here. mPresenter is assigned only through
        // setPresenter, and initData's calls are skipped while it is null.
        TravelRecordsContractImpl(this, this, lifecycle())
        aMap = binding.map.map
        mapHelper.setupMapStyle(aMap = aMap, mapType = 1, showMyLocation = false)
        // 有越界位置时才显示风险提示
        binding.ivRiskWarning.visibility = View.GONE
        binding.banner
            .setAdapter(newMapsAdapter)
            .setIndicatorView(binding.indicatorView)
            .registerLifecycleObserver(lifecycle)
            .setCanLoop(false)
        Glide.with(this).load(SharedPreferencesUtils.getAvatar()).into(binding.ivAvatar)
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        // 分享出行记录
        binding.ivShare.setDebounceClickListener {
            shareRecord()
        }
        // 风险日志
        binding.ivRiskWarning.setDebounceClickListener {
            ARouter.getInstance().build("/bluetooth/risk_log/activity").navigation()
        }
        // 分析宠物营养、健康咨询：回到首页的智能体对话
        binding.tvAnalyzePetNutrition.setDebounceClickListener {
            EventBus.publishEvent(CurrentPageEvent())
            ARouter.getInstance().build("/home/main/activity").navigation()
        }
        binding.tvHealthConsultation.setDebounceClickListener {
            EventBus.publishEvent(CurrentPageEvent())
            ARouter.getInstance().build("/home/main/activity").navigation()
        }
    }

    override fun initData() {
        // These are independent requests. Neither success callback depends on the other having
        // run.
        mPresenter?.getTravelRecordDetail(travelId)
        mPresenter?.getLocations(travelId)
    }

    override fun setPresenter(presenter: BasePresenter) {
        mPresenter = presenter as TravelRecordsContract.Presenter
    }

    override fun showLoading() {
        showDialog()
    }

    override fun dismissLoading() {
        dismissDialog()
    }

    override fun getTravelRecordDetailSuccess(data: TravelRecordDetailDataBean) {
        val startTime = data.startTime ?: ""
        val endTime = data.endTime ?: ""
        // An ongoing trip has no end time; the list item shows it the same way.
        binding.tvTime.text = TimeUtils.convertToCurrentTimeYYMMHHmm(startTime).substringBefore(" ")
        binding.tvStartTime.text =
            String.format(getString(R.string.travel_time), TimeUtils.convertToCurrentTimeYYMMHHmm(startTime))
        binding.tvEndTime.text =
            String.format(getString(R.string.end_time), TimeUtils.convertToCurrentTimeYYMMHHmm(endTime))
        binding.tvTravelTime.text = TimeUtils.calculateDuration(data.startTime, endTime)
        // A missing distance is shown as "0.0" metres.
        formatDistance(data.distance ?: 0.0)
        binding.tvStepCount.text = (data.stepCount ?: 0).toString()
        binding.tvCaloriesBurned.text = String.format("%.1f", data.caloriesBurned ?: 0.0)
        showCheckins(data.checkins.orEmpty())
    }

    override fun getTravelRecordDetailFailed() {
        LogUtils.e("获取出行记录详情失败")
    }

    override fun getLocationsSuccess(locations: List<LocationItem>) {
        // Items whose getLatLng returns null are skipped. Their pair is read as latitude first,
        // then longitude.
        val points = locations.mapNotNull { item -> item.getLatLng()?.let { LatLng(it.first, it.second) } }
        // With no usable point nothing is drawn, and the risk icon stays hidden even if some items
        // are flagged outside.
        if (points.isEmpty()) return
        // 轨迹
        aMap.addPolyline(
            PolylineOptions().addAll(points).width(12f).color(getColor(R.color.color_447EFF))
        )
        // 起点、终点
        aMap.addMarker(
            MarkerOptions().position(points.first()).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
        )
        aMap.addMarker(
            MarkerOptions().position(points.last()).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
        )
        // Centres on the middle point by index. With 5 points that is index 2, and with 4 points
        // it is also index 2, the third point.
        mapHelper.moveCamera(aMap, points[points.size / 2], 16f)
        // 走出安全范围时显示风险提示
        binding.ivRiskWarning.visibility =
            if (locations.any { it.is_outside == true }) View.VISIBLE else View.GONE
    }

    override fun getLocationsFailed() {
        LogUtils.e("没有出行轨迹")
    }

    /**
     * 打卡地点：轮播显示图片，并在地图上标出
     */
    private fun showCheckins(checkins: List<CheckinsBean>) {
        // All four check-in views are shown or hidden together.
        val visibility = if (checkins.isEmpty()) View.GONE else View.VISIBLE
        binding.layoutUnlockNewMaps.visibility = visibility
        binding.tvCheckInLocationMark.visibility = visibility
        binding.banner.visibility = visibility
        binding.indicatorView.visibility = visibility
        if (checkins.isEmpty()) return
        // The banner gets every check-in, but only those with a readable location get a map
        // marker.
        binding.banner.create(checkins)
        checkins.forEach { checkin ->
            parseLocation(checkin.location)?.let {
                aMap.addMarker(
                    MarkerOptions().position(it).title(checkin.placemark ?: "")
                        .snippet(checkin.address ?: "")
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE))
                )
            }
        }
    }

    /**
     * "经度,纬度" 转 LatLng，格式不对时返回 null
     */
    private fun parseLocation(location: String?): LatLng? {
        // For example, "120.1, 30.2" gives LatLng(30.2, 120.1). One number, three numbers or a
        // null string give null.
        val parts = location?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() } ?: return null
        return if (parts.size == 2) LatLng(parts[1], parts[0]) else null
    }

    /**
     * 格式化距离显示：小于1000米显示米，否则显示公里，保留一位小数
     */
    private fun formatDistance(distanceMeters: Double) {
        // For example, 850 shows "850.0" with the metre label, and 2400 shows "2.4" with the
        // kilometre label.
        if (distanceMeters < 1000) {
            binding.tvDistance.text = String.format("%.1f", distanceMeters)
            binding.tvUnits.text = getString(R.string.meter)
        } else {
            binding.tvDistance.text = String.format("%.1f", distanceMeters / 1000)
            binding.tvUnits.text = getString(R.string.kilometer)
        }
    }

    /**
     * 把页面画成图片分享到微信
     */
    private fun shareRecord() {
        val view = binding.root
        // A view that has not been laid out has no size to draw.
        if (view.width == 0 || view.height == 0) return
        // ARGB_8888 takes 4 bytes a pixel, so a 1080×2400 page needs about 10 MB.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        try {
            // A failure to share is logged and shown as a toast. The bitmap is built either way.
            WXShareManager.getInstance().shareBitmapToWX(bitmap, false)
        } catch (e: Exception) {
            LogUtils.e("分享失败: ${e.message}")
            Toaster.show("分享失败：${e.message}")
        }
    }

    override fun onResume() {
        super.onResume()
        binding.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.map.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.map.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map is destroyed last, after the base class has finished its own cleanup.
        binding.map.onDestroy()
    }
}
