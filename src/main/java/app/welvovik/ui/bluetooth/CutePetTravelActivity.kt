/*
 * Drives a map screen for a pet outing: intent extras fix the outing id, device, safety radius and
 * a status number that picks the button layout and whether the device position is polled every
 * minute (status 1 or 2) or Bluetooth connection changes are watched (status 3). Owner fixes from
 * AMapLocationHelper move the owner marker, request nearby favorite places and, for status 3,
 * report the position through the presenter. Presenter callbacks then draw the pet marker, the
 * safety circle and the favorite markers. Compass readings are smoothed by a buffered median, a
 * weighted mean and a per-step clamp before they rotate the location marker. An elapsed-time
 * counter resumes from the start_time extra, and onDestroy cancels both coroutine loops, the
 * sensors and the connection callback.
 */
package app.welvovik.ui.bluetooth

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.DeviceLocationBean
import app.welvovik.bean.FavoriteLocationItem
import app.welvovik.databinding.ActivityCutePetTravelBinding
import app.welvovik.popup.BaseExitPopup
import app.welvovik.popup.CutePetTravelPopup
import app.welvovik.popup.DeviceFlashPopup
import app.welvovik.popup.DrowningReminderPopup
import app.welvovik.popup.EmergencyPatrolPopup
import app.welvovik.popup.FavoritePopup
import app.welvovik.popup.RiskWarningPopup
import app.welvovik.popup.SafetyRangePopup
import app.welvovik.popup.TripReportPopup
import app.welvovik.presenter.CutePetTravelContract
import app.welvovik.presenter.CutePetTravelContractImpl
import app.welvovik.utils.AMapLocationHelper
import app.welvovik.utils.BluetoothDeviceManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.SlideToUnlockView
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.Circle
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException

/**
 * 可爱宠游
 */
@Route(path = "/bluetooth/cute_pet_travel/activity")
class CutePetTravelActivity : BaseBindingActivity<ActivityCutePetTravelBinding, CutePetTravelContract.Presenter>(),
    CutePetTravelContract.View, SensorEventListener {

    /**
     * Intent extras are read once, on first use; a missing number becomes 0 and a missing string
     * becomes empty, so a travelId of 0 turns off the status 3 position report in the location
     * callback.
     */
    private val travelId: Int by lazy { intent.getIntExtra("travel_id", 0) }
    private val deviceMac: String by lazy { intent.getStringExtra("device_mac") ?: "" }
    /**
     * Expected as "longitude,latitude"; parseLocationString turns it into the centre of the first
     * safety circle, and an empty or malformed value makes the device position the centre instead.
     */
    private val location: String by lazy { intent.getStringExtra("location") ?: "" }
    private val deviceBindingId: Int by lazy { intent.getIntExtra("device_binding_id", 0) }
    private val currentDeviceId: Int by lazy { intent.getIntExtra("device_id", 0) }
    /**
     * The radius in metres for the circle drawn from the first device position and by the
     * clear-screen toggle; 0 blocks the first circle in getDeviceLocationSuccess.
     */
    private val safetyRadius: Int by lazy { intent.getIntExtra("safety_radius", 0) }
    /**
     * Selects the layout in setCurrentScenario and the startup path in onCreate; values other than
     * 1 to 4 change neither the layout nor the timers.
     */
    private val petStatus: Int by lazy { intent.getIntExtra("pet_status", 0) }

    /**
     * The same zoom level is used for every camera move and animation on this screen.
     */
    private var zoom = 20f
    private lateinit var mapHelper: AMapLocationHelper

    private lateinit var aMap: AMap
    private lateinit var sensorManager: SensorManager
    private var orientationSensor: Sensor? = null
    private var accelerometerSensor: Sensor? = null
    private var magnetometerSensor: Sensor? = null
    /**
     * Toggled by the emergency retrieval button; it only decides whether the next tap starts or
     * stops retrieval and does not change the layout by itself.
     */
    private var isEmergencyRetrievalMode = false
    private val deviceFlashPopup by lazy { DeviceFlashPopup(this) }

    // 蓝牙状态
    private var isConnectDevice = true
    /**
     * A shared manager instance; connection status callbacks are registered under this class's
     * name, so removing them in onDestroy must use the same key.
     */
    private val bluetoothDeviceManager by lazy {
        BluetoothDeviceManager.getInstance()
    }

    // 宠物相关
    private val favoriteLocations = mutableListOf<FavoriteLocationItem>()
    /**
     * The last owner fix, or the preset position; it is the fallback centre for circles and the
     * pet marker whenever no device position is known.
     */
    private var currentOwnerLatLng: LatLng? = null
    private var currentPetLatLng: LatLng? = null
    private var lastPetMarker: Marker? = null

    // 位置更新
    private var petMarker: Marker? = null
    /**
     * Shared by owner fixes, the preset callback and device positions: whichever clears it first
     * takes the one-time camera move, so the others only update markers.
     */
    private var isFirstLocation = true
    /**
     * Holds the one-minute polling loop so that a restart or onDestroy can cancel it.
     */
    private var locationJob: Job? = null

    // 风险区域
    private var locationCircle: Circle? = null

    // 紧急寻回时渲染宠物位置
    private fun addPetMarker(location: LatLng) {
        // 移除之前的宠物marker
        removePetMarker()

        // Removing the old marker before adding keeps at most one pet marker on the map; the
        // argument is used only when currentPetLatLng is still null.
        LogUtils.e("准备添加宠物图标到位置：${location.latitude}, ${location.longitude}")

        // 重新使用最后出现在的位置
        LogUtils.e("宠物最后出现的位置")
        // Places the icon at currentPetLatLng when it is known, else at the passed location.
        petMarker = mapHelper.addMarkerWithIcon(
            aMap,
            currentPetLatLng ?: location,
            R.drawable.last_seen_logo,
            "宠物位置",
            "最后出现的位置"
        )
    }

    // 移除宠物marker
    private fun removePetMarker() {
        // Clearing the field after removal lets addPetMarker and stopEmergencyRetrieval call this
        // repeatedly without touching a marker that is already gone.
        mapHelper.removeMarker(petMarker)
        petMarker = null
    }

    // 全局变量
    private var targetDirection = 0f
    /**
     * Keeps the newest normalized headings in arrival order, oldest first, trimmed to bufferSize;
     * calculateSmoothedDirection depends on that order for its weights.
     */
    private val directionBuffer = mutableListOf<Float>()
    private val bufferSize = 5
    private var lastUpdateTime = 0L
    /**
     * Milliseconds that must pass after the last applied heading before another one is considered.
     */
    private val minUpdateInterval = 50L
    /**
     * Degrees a smoothed heading must differ from currentDirection before the map rotation
     * changes, unless the value comes from GPS or is the first.
     */
    private val directionThreshold = 1f
    /**
     * While true, updateDirection accepts the first smoothed heading without the 45 degree clamp.
     */
    private var isFirstDirectionUpdate = true

    // 传感器数据
    private val accelerometerReading = FloatArray(3)
    /**
     * Raw readings are copied into these arrays by onSensorChanged and combined only after both
     * sensors have reported once.
     */
    private val magnetometerReading = FloatArray(3)
    /**
     * Scratch arrays for SensorManager.getRotationMatrix and getOrientation, reused on every
     * reading.
     */
    private val rotationMatrix = FloatArray(9)
    private val orientationAngles = FloatArray(3)

    // 传感器状态
    private var accelerometerSet = false
    /**
     * Both flags must be true before updateOrientationFromSensors computes anything, so an
     * orientation never comes from a single sensor.
     */
    private var magnetometerSet = false

    // 传感器数据缓冲区
    private var lastAccelerometerData = FloatArray(3)
    /**
     * The previous readings, compared against the new ones by checkSensorDataQuality.
     */
    private var lastMagnetometerData = FloatArray(3)
    /**
     * The average of the two quality scores of the last accepted reading pair.
     */
    private var sensorDataQuality = 0f
    /**
     * Raw headings fed to applyLowPassFilter, newest last, capped at sensorBufferSize.
     */
    private val sensorDataBuffer = mutableListOf<Float>()
    private val sensorBufferSize = 5

    /**
     * Replaced by the city of any owner fix that reports a non-empty city.
     */
    private var currentCity: String = "北京市"

    /**
     * -1 and null mean no fix type was recorded, either because no fix arrived yet or because the
     * preset position came first.
     */
    private var firstLocationType: Int = -1 // 首次定位的类型
    private var firstLocationProvider: String? = null // 首次定位的来源

    // 开始时间（毫秒时间戳）
    private var startTime: Long = 0L
    /**
     * Read by the one-second loop on each pass; clearing it ends the loop at its next check even
     * without a cancel.
     */
    private var isTimerRunning = false // 标志计时器是否在运行
    private var timerJob: Job? = null
    private var hasLogged10Seconds = false

    /**
     * A missing extra makes calculateInitialElapsedMillis return 0, so the counter starts from
     * 00:00:00.
     */
    private val startTimeIso: String? by lazy { intent.getStringExtra("start_time") }

    /**
     * Returns how long ago the outing started, so the counter can continue from there; a start
     * time in the future, or one that cannot be parsed, yields 0 rather than a negative value.
     */
    private fun calculateInitialElapsedMillis(): Long {
        LogUtils.e("startTimeIso:$startTimeIso")
        val rawStartTime = startTimeIso?.trim()
        // Blank or whitespace-only input is handled here, before parsing is attempted.
        if (rawStartTime.isNullOrEmpty()) {
            return 0L
        }
        // Parsing already swallows its own errors through runCatching, so this catch covers
        // anything else thrown on the way.
        return try {
            val startMillis = parseStartTimeToMillis(rawStartTime)
            if (startMillis == null) {
                LogUtils.e("开始时间解析失败：$rawStartTime")
                0L
            } else {
                // The difference is clamped at 0, so a device clock that is behind the server
                // start time shows 00:00:00 rather than a negative time.
                val now = System.currentTimeMillis()
                (now - startMillis).takeIf { it > 0L } ?: 0L
            }
        } catch (e: Exception) {
            LogUtils.e("开始时间解析异常：$rawStartTime - ${e.message}")
            0L
        }
    }

    /**
     * Tries three java.time formats in turn and returns epoch milliseconds from the first that
     * succeeds, or null when none does.
     */
    private fun parseStartTimeToMillis(raw: String): Long? {
        // Turns a "date time" value with a space separator into the ISO form with "T" that all
        // three parsers require.
        val normalized = raw.replace(" ", "T")
        // Order matters: a value without an offset matches only the first parser and is read as
        // UTC; values with an offset or "Z" fall through to the second or third.
        val parsers = listOf<(String) -> Long?>(
            { value ->
                runCatching {
                    java.time.LocalDateTime.parse(value, java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                        .atZone(java.time.ZoneOffset.UTC)
                        .toInstant()
                        .toEpochMilli()
                }.getOrNull()
            },
            { value ->
                runCatching {
                    java.time.OffsetDateTime.parse(value, java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                        .toInstant()
                        .toEpochMilli()
                }.getOrNull()
            },
            { value ->
                runCatching { java.time.Instant.parse(value).toEpochMilli() }.getOrNull()
            }
        )

        // The non-local return leaves the whole function on the first success, so later parsers
        // and the second pass are skipped.
        parsers.forEach { parser ->
            parser(normalized)?.let {
                LogUtils.e("解析开始时间成功：$raw -> $it")
                return it
            }
        }
        // Drops everything after the last dot, so fractional seconds go, along with any offset or
        // "Z" written after them; the second pass then reads such a value as UTC local time. A
        // value without a dot is unchanged, so this pass repeats the first.
        val normalizedTrimmed = normalized.substringBeforeLast(".")
        parsers.forEach { parser ->
            parser(normalizedTrimmed)?.let {
                LogUtils.e("解析开始时间成功(归一化)：$raw -> $it")
                return it
            }
        }
        // Reached only when both passes fail; the caller logs this and starts the counter at zero.
        return null
    }

    /**
     * 注册传感器监听器
     */
    private fun initSensors() {
        // Set here and unregistered in onDestroy, so onDestroy must never run before this
        // assignment.
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        magnetometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

        // Exactly one heading source is registered: the orientation sensor when the device has
        // one, otherwise the accelerometer and magnetometer pair.
        if (orientationSensor != null) {
            sensorManager.registerListener(this, orientationSensor, SensorManager.SENSOR_DELAY_GAME)
        }

        // Either sensor of the pair may be missing; with only one registered, both-set is never
        // reached and no heading comes from sensors.
        if (orientationSensor == null) {
            accelerometerSensor?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
            }
            magnetometerSensor?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
            }
        }
    }

    /**
     * 角度标准化
     */
    private fun normalizeAngle(angle: Float): Float {
        // Brings any angle into [0, 360): -30 becomes 330 and 725 becomes 5, one full turn per
        // loop pass.
        var normalized = angle
        while (normalized < 0) normalized += 360f
        while (normalized >= 360) normalized -= 360f
        return normalized
    }

    /**
     * 计算角度差
     */
    private fun calculateAngleDifference(from: Float, to: Float): Float {
        // Returns the signed shortest turn from from to to, within [-180, 180] for inputs in [0,
        // 360). From 350 to 10 the raw 10 - 350 = -340 becomes +20, and from 10 to 350 it becomes
        // -20.
        val diff = to - from
        return when {
            diff > 180 -> diff - 360
            diff < -180 -> diff + 360
            else -> diff
        }
    }

    /**
     * 低通滤波器
     */
    private fun applyLowPassFilter(newValue: Float): Float {
        // The buffer feeds only this filter; once it holds more than five entries the oldest is
        // dropped.
        sensorDataBuffer.add(newValue)
        if (sensorDataBuffer.size > sensorBufferSize) {
            sensorDataBuffer.removeAt(0)
        }

        // The first reading passes unchanged because there is no earlier value to blend with.
        return if (sensorDataBuffer.size == 1) {
            newValue
        } else {
            // Moves 30 percent of the shortest turn from the previous raw reading toward the new
            // one: previous 350 and new 10 give a difference of 20, so 350 + 6 = 356. The result
            // may fall outside [0, 360); updateDirection normalizes it.
            val alpha = 0.3f
            val previous = sensorDataBuffer[sensorDataBuffer.size - 2]
            previous + alpha * calculateAngleDifference(previous, newValue)
        }
    }


    /**
     * 计算平滑的方向值
     */
    private fun calculateSmoothedDirection(): Float {
        // With nothing buffered, the current heading is kept.
        if (directionBuffer.isEmpty()) return currentDirection

        // 过滤掉异常值
        val sorted = directionBuffer.sorted()
        // The median is taken from values sorted as plain numbers in [0, 360), and becomes the
        // reference for outlier removal and the weighted mean.
        val median = sorted[sorted.size / 2]

        // 只使用接近中值的值
        val filteredValues = directionBuffer.filter {
            // Only headings within 45 degrees of the median, measured as the shortest turn, are
            // kept. For buffer 10, 12, 14, 200, 16 the median is 14 and 200 is dropped, since its
            // difference is -174.
            kotlin.math.abs(calculateAngleDifference(median, it)) < 45f
        }

        // Reached only when no value is within 45 degrees of the median.
        if (filteredValues.isEmpty()) return median

        // 计算加权平均
        var weightedSum = 0f
        var totalWeight = 0f
        // Weights rise with position, 2, 4, 6 and so on, so newer headings count more. Offsets
        // from the median are averaged instead of the raw angles, so values on both sides of 0 do
        // not cancel: 10, 12, 14, 16 around median 14 give (-8 - 8 + 0 + 16) / 20 = 0, returning
        // 14.
        filteredValues.forEachIndexed { index, value ->
            val weight = (index + 1) * 2f
            weightedSum += calculateAngleDifference(median, value) * weight
            totalWeight += weight
        }

        // Adding the mean offset back to the median can leave [0, 360), so the sum is normalized
        // again.
        return normalizeAngle(median + weightedSum / totalWeight)
    }

    /**
     * 传感器数据质量检查
     */
    private fun checkSensorDataQuality(currentData: FloatArray, lastData: FloatArray): Float {
        // Sums the absolute per-axis change since the previous reading and maps it to a score of 1
        // / (sum + 1): no change scores 1, a total change of 9 scores 0.1.
        var difference = 0f
        for (i in currentData.indices) {
            difference += kotlin.math.abs(currentData[i] - lastData[i])
        }
        return 1f / (difference + 1f)
    }

    /**
     * The heading currently applied to the map marker, in [0, 360).
     */
    private var currentDirection = 0f
    private var lastValidDirection = 0f
    /**
     * Animates the camera back to the last owner position; before any fix or preset has arrived it
     * only logs.
     */
    private fun restoreToCurrentLocation() {
        LogUtils.e("恢复定位到当前位置")

        currentOwnerLatLng?.let {
            mapHelper.animateCamera(aMap, it, zoom)
            LogUtils.e("移动到保存的当前位置: ${it.latitude}, ${it.longitude}")
        } ?: run {
            LogUtils.e("没有保存的位置，等待定位更新")
        }
    }

    /**
     * 从传感器更新方向
     */
    private fun updateOrientationFromSensors() {
        // Runs on every accelerometer or magnetometer reading, but stays idle until each sensor
        // has delivered at least one reading.
        if (!accelerometerSet || !magnetometerSet) return

        // Both scores must exceed 0.1, so a reading pair is used only when each sensor's total
        // change since its previous reading is below 9 units; larger jumps are dropped.
        val qualityAccel = checkSensorDataQuality(accelerometerReading, lastAccelerometerData)
        val qualityMag = checkSensorDataQuality(magnetometerReading, lastMagnetometerData)

        // getRotationMatrix returns false when the readings cannot produce a matrix, and that
        // reading is then skipped.
        if (qualityAccel > 0.1f && qualityMag > 0.1f) {
            if (SensorManager.getRotationMatrix(rotationMatrix, null,
                    accelerometerReading, magnetometerReading)
            ) {
                SensorManager.getOrientation(rotationMatrix, orientationAngles)
                // getOrientation yields the azimuth in radians at index 0; it is converted to
                // degrees here.
                var direction = Math.toDegrees(orientationAngles[0].toDouble()).toFloat()
                // Negated like the orientation sensor azimuth in onSensorChanged and the GPS
                // bearing in the location callback, so all three sources reach updateDirection
                // with the same sign.
                direction = -direction
                val filtered = applyLowPassFilter(direction)
                updateDirection(filtered)
                sensorDataQuality = (qualityAccel + qualityMag) / 2f
            }
        }

        // The previous-reading copies advance even when a reading was rejected, so each quality
        // check compares two consecutive readings rather than the last accepted one.
        System.arraycopy(accelerometerReading, 0, lastAccelerometerData, 0, 3)
        System.arraycopy(magnetometerReading, 0, lastMagnetometerData, 0, 3)
    }

    /**
     * 更新方向
     */
    private fun updateDirection(newDirection: Float, isFromGPS: Boolean = false) {
        val currentTime = System.currentTimeMillis()
        // lastUpdateTime moves only when a heading is applied, so readings arriving sooner than 50
        // ms after the last applied change are dropped before they reach the buffer.
        if (currentTime - lastUpdateTime < minUpdateInterval) return

        // Headings are stored normalized so the buffer and the shortest-turn arithmetic work in
        // [0, 360).
        val normalizedNew = normalizeAngle(newDirection)
        val diff = calculateAngleDifference(currentDirection, normalizedNew)
        if (kotlin.math.abs(diff) > 180 && !isFirstDirectionUpdate) {
            LogUtils.e("检测到异常角度变化：${diff}，忽略此次更新")
            return
        }

        // Each accepted reading enters the buffer even when it later fails the threshold, so it
        // still shapes the next smoothed value.
        directionBuffer.add(normalizedNew)
        if (directionBuffer.size > bufferSize) {
            directionBuffer.removeAt(0)
        }

        // The smoothed value, not the raw one, is compared against the current heading.
        val smoothedDirection = calculateSmoothedDirection()
        val finalDiff = calculateAngleDifference(currentDirection, smoothedDirection)

        // Small changes below one degree are ignored to limit map updates, but a GPS bearing or
        // the first reading is always applied.
        if (kotlin.math.abs(finalDiff) > directionThreshold || isFromGPS || isFirstDirectionUpdate) {
            if (!isFirstDirectionUpdate) {
                // Limits each applied step to 45 degrees: current 10 and smoothed 100 give a
                // difference of 90, clamped to 45, so the heading becomes 55 and reaches 100 over
                // later readings.
                val maxChange = 45f
                val clampedDiff = when {
                    finalDiff > maxChange -> maxChange
                    finalDiff < -maxChange -> -maxChange
                    else -> finalDiff
                }
                currentDirection = normalizeAngle(currentDirection + clampedDiff)
            } else {
                // The first heading is taken directly, so the marker does not sweep from the
                // initial 0 degrees.
                currentDirection = smoothedDirection
            }

            // The interval timer restarts only here, when the rotation actually changes.
            lastUpdateTime = currentTime
            lastValidDirection = currentDirection
            isFirstDirectionUpdate = false

            // The map call happens only when the heading changed, which bounds how often the
            // marker rotates.
            mapHelper.updateLocationRotateAngle(aMap,currentDirection)
        }
    }


    /**
     * 更新宠物位置
     */
    private fun updatePetLocation(userLocation: LatLng) {
        // Does nothing until a device position is known.
        val currentPetLocation = currentPetLatLng ?: return

        val distance = mapHelper.calculateDistance(userLocation, currentPetLocation)

        // Within 10 metres the pet is treated as found and its position is left unchanged.
        if (distance < 10) {
            LogUtils.e("找到宠物！距离：${distance}米")
            return
        }

        // The moved position replaces currentPetLatLng, so the next call measures from there.
        val newLocation = simulatePetMovement(userLocation, currentPetLocation)
        currentPetLatLng = newLocation
        mapHelper.updateMarkerPosition(petMarker, newLocation)

        LogUtils.e("宠物移动到新位置：${newLocation.latitude}, ${newLocation.longitude}")
    }

    /**
     * 模拟宠物移动
     */
    private fun simulatePetMovement(userLocation: LatLng, petLocation: LatLng): LatLng {
        // The bearing runs from the owner to the pet, so the new point lies farther along the same
        // line, away from the owner.
        val direction = mapHelper.calculateBearing(userLocation, petLocation)
        // Math.random() is in [0, 1), so the step is between 1000 and just under 1010 metres.
        val distance = 1000 + Math.random() * 10
        LogUtils.e("distance:$distance")

        return mapHelper.calculateDestinationPoint(petLocation, direction.toDouble(), distance)
    }

    private fun setCurrentScenario() {
        // Applies the layout for petStatus; it is called at start, after the close confirmation
        // and after a Bluetooth reconnect, and repeats the same layout each time because petStatus
        // never changes.
        LogUtils.e("petStatus:$petStatus")
        // allViewGone resets only the action buttons, so each branch sets markStatus, tvTime, line
        // and layoutDeviceOffline itself.
        when (petStatus) {
            1, 2 -> {
                // 宠物独自散步
                allViewGone()
                binding.tvSafetyRange.visibility = View.VISIBLE
                binding.tvCutePetTravel.visibility = View.VISIBLE
                binding.tvRiskWarning.visibility = View.VISIBLE
                binding.tvEmergencyRetrieval.visibility = View.VISIBLE
                binding.slideToUnlockView.visibility = View.VISIBLE
                binding.tvStatus.text = getString(R.string.pets_walking_alone)
                binding.ivPetsWalkingAlone.setBackgroundResource(R.drawable.bg_pets_walking_alone)
                binding.markStatus.setBackgroundResource(R.drawable.walking_alone)
                binding.tvPetOwners.text = getString(R.string.pets_walking_alone_hint)
                binding.line.setBackgroundResource(R.color.color_FFDCC3)
                binding.tvSwipeRightToExit.visibility = View.VISIBLE
                binding.tvTime.visibility = View.VISIBLE
                binding.line.visibility = View.VISIBLE
                binding.markStatus.visibility = View.VISIBLE
                binding.layoutDeviceOffline.visibility = View.GONE
            }

            // Status 3 shows the favorites button and the settings entry but no safety-range
            // button, and uses the retrieval background and protection texts.
            3 -> {
                allViewGone()
                binding.tvCutePetTravel.visibility = View.VISIBLE
                binding.tvFavorite.visibility = View.VISIBLE
                binding.tvRiskWarning.visibility = View.VISIBLE
                binding.tvEmergencyRetrieval.visibility = View.VISIBLE
                binding.slideToUnlockView.visibility = View.VISIBLE
                binding.tvSwipeRightToExit.visibility = View.VISIBLE
                binding.tvTime.visibility = View.VISIBLE
                binding.line.visibility = View.VISIBLE
                binding.markStatus.visibility = View.VISIBLE
                binding.layoutDeviceOffline.visibility = View.GONE
                binding.line.setBackgroundResource(R.color.color_C3FFF9)
                binding.ivPetsWalkingAlone.setBackgroundResource(R.drawable.bg_pet_retrieve)
                binding.tvProtection.text = getString(R.string.ai_real_time_protection)
                binding.tvPetOwners.text = getString(R.string.tips_for_pet_owners)
                binding.ivWeatherGuardian.setBackgroundResource(R.drawable.weather_guardian)
                binding.layoutSetting.visibility = View.VISIBLE

                binding.layoutPower.visibility = View.GONE
            }

            // Status 4 reuses the emergency layout and then hides the settings entry that
            // emergencyRetrieval showed.
            4 -> {
                // 紧急寻回
                emergencyRetrieval()
                binding.layoutSetting.visibility = View.GONE
                LogUtils.e("紧急寻回")
            }
        }
    }

    /**
     * 全部隐藏
     */
    private fun allViewGone() {
        // Hides the fourteen action views that each scenario chooses from; views outside this list
        // keep whatever state the previous scenario left.
        binding.tvFriendsHelp.visibility = View.GONE
        binding.tvDeviceLostConnection.visibility = View.GONE
        binding.tvDeviceFlash.visibility = View.GONE
        binding.tvSafetyRange.visibility = View.GONE
        binding.tvCutePetTravel.visibility = View.GONE
        binding.tvFavorite.visibility = View.GONE
        binding.tvRiskWarning.visibility = View.GONE
        binding.tvEmergencyRetrieval.visibility = View.GONE
        binding.slideToUnlockView.visibility = View.GONE
        binding.tvSwipeRightToExit.visibility = View.GONE
        binding.tvClose.visibility = View.GONE
        binding.tvDeviceFlashOffline.visibility = View.GONE
        binding.tvCutePetTravelOffline.visibility = View.GONE
        binding.layoutPower.visibility = View.GONE
    }


    /**
     * 紧急寻回
     */
    private fun emergencyRetrieval() {
        // Shown both for status 4 and after every tap on the emergency retrieval button, whether
        // that tap starts or stops retrieval.
        allViewGone()
        binding.tvDeviceFlash.visibility = View.VISIBLE
        binding.tvCutePetTravel.visibility = View.VISIBLE
        binding.tvFriendsHelp.visibility = View.VISIBLE
        binding.tvDeviceLostConnection.visibility = View.VISIBLE
        binding.tvClose.visibility = View.VISIBLE
        // The slide-to-end control is hidden, so an outing cannot be ended from this layout.
        binding.slideToUnlockView.visibility = View.GONE
        binding.tvSwipeRightToExit.visibility = View.GONE
        binding.ivPetsWalkingAlone.setBackgroundResource(R.drawable.bg_pet_retrieve)
        binding.tvProtection.text = getString(R.string.ai_real_time_protection)
        binding.tvPetOwners.text = getString(R.string.tips_for_pet_owners)
        binding.ivWeatherGuardian.setBackgroundResource(R.drawable.weather_guardian)
        binding.layoutSetting.visibility = View.VISIBLE
        binding.markStatus.visibility = View.INVISIBLE
        binding.tvTime.visibility = View.INVISIBLE
        binding.line.visibility = View.INVISIBLE
        binding.layoutPower.visibility = View.VISIBLE
    }

    /**
     * 设备断开连接
     */
    private fun deviceLostConnection() {
        // Switches to the offline action set and the disconnected texts, and resets the battery
        // display to 0 percent.
        allViewGone()
        binding.tvDeviceFlashOffline.visibility = View.VISIBLE
        binding.tvCutePetTravelOffline.visibility = View.VISIBLE
        binding.tvFriendsHelp.visibility = View.VISIBLE
        binding.tvDeviceLostConnection.visibility = View.VISIBLE
        binding.slideToUnlockView.visibility = View.GONE
        binding.tvSwipeRightToExit.visibility = View.GONE
        binding.tvClose.visibility = View.VISIBLE
        binding.ivWeatherGuardian.setBackgroundResource(R.drawable.device_lost_connection_tip)
        binding.tvProtection.text = getString(R.string.security_guard_disconnected)
        binding.tvPetOwners.text = getString(R.string.device_lost_connection_content)
        binding.layoutSetting.visibility = View.GONE
        binding.layoutDeviceOffline.visibility = View.VISIBLE
        binding.markStatus.visibility = View.INVISIBLE
        binding.tvTime.visibility = View.INVISIBLE
        binding.line.visibility = View.INVISIBLE
        binding.ivPetsWalkingAlone.setBackgroundResource(R.drawable.bg_pet_retrieve)
        binding.batteryProgress.setProgress(0)
        binding.tvProgress.text = "0%"

        // 使用工具类的方法移除用户marker
        mapHelper.removeOwnerMarker()

        // 使用公共方法添加或更新宠物marker
        val petLocation = currentOwnerLatLng
        // addPetMarker prefers currentPetLatLng, so this owner position is used only when no pet
        // position is known, and nothing is drawn before the first owner fix.
        if (petLocation != null) {
            addPetMarker(petLocation)
        }
    }

    /**
     * 设备离线
     */
    private fun deviceOffline() {
        // Changes only the status strip and background; the action buttons keep their current
        // visibility.
        binding.layoutDeviceOffline.visibility = View.VISIBLE
        binding.markStatus.visibility = View.INVISIBLE
        binding.tvTime.visibility = View.INVISIBLE
        binding.line.visibility = View.INVISIBLE
        binding.ivPetsWalkingAlone.setBackgroundResource(R.drawable.bg_pet_retrieve)
    }

    /**
     * 展示溺水提醒弹窗
     */
    private fun showDrowningReminderPopup() {
        // Touching outside does not close this popup; its own callback hides the drowning warning
        // strip and icon.
        val builder = XPopup.Builder(this)
            .navigationBarColor(getColor(R.color.white))
            .isLightStatusBar(true)
            .hasShadowBg(true)
            .dismissOnTouchOutside(false)
        val popup = DrowningReminderPopup(this) {
            binding.layoutDrowningRiskWarning.visibility = View.GONE
            binding.ivDrowningAlert.visibility = View.GONE
        }
        builder.asCustom(popup).show()
        LogUtils.e("=== 展示溺水提醒弹窗 ===")
    }

    /**
     * Starts from the stored preference in initFavoriteMarkers and is then changed only by the
     * settings screen result.
     */
    private var isFavoriteMarkersEnabled = false
    /**
     * Holds every favorite marker currently added to the map; hidden markers stay here until
     * clearAllFavoriteMarkers removes them.
     */
    private val favoriteMarkers = mutableListOf<Marker>()

    /**
     * 初始化喜爱地标记功能
     */
    private fun initFavoriteMarkers() {
        // 从 SharedPreferences 读取用户的标记开关设置
        isFavoriteMarkersEnabled = SharedPreferencesUtils.getFavoriteMarkersEnabled()
        // The flag only gates new markers; markers already on the map are changed by
        // handleFavoriteMarkersChange.
        LogUtils.e("喜爱地标记功能初始化，开关状态: $isFavoriteMarkersEnabled")
    }

    /**
     * 添加喜爱地标记
     */
    private fun addFavoriteMarker(favoriteLocation: FavoriteLocationItem) {
        // Disabled favorites and entries whose position cannot be parsed are skipped without a
        // marker.
        if (!isFavoriteMarkersEnabled) {
            LogUtils.e("喜爱地标记功能未启用，跳过添加标记")
            return
        }

        val latLng = favoriteLocation.getLatLng()
        if (latLng == null) {
            LogUtils.e("喜爱地位置解析失败: ${favoriteLocation.location}")
            return
        }

        LogUtils.e("准备添加标记，位置: ${latLng.latitude}, ${latLng.longitude}")

        // Any exception while creating the icon or adding the marker is logged and only that entry
        // is lost; the loop in processFavoriteLocations continues.
        try {
            // 创建自定义标记图标
            val customMarker = createFavoriteMarkerIcon()
            LogUtils.e("自定义图标创建成功")

            // 使用MarkerOptions设置图标
            val markerOptions = MarkerOptions().apply {
                position(latLng)
                title(favoriteLocation.getDisplayTitle())
                snippet(favoriteLocation.getDisplayContent())
                icon(customMarker)  // 在MarkerOptions中设置自定义图标
                // The anchor puts the bottom centre of the icon on the coordinate, so the marker
                // tip points at the place.
                anchor(0.5f, 1.0f)
            }

            // 添加标记到地图
            val marker = aMap.addMarker(markerOptions)
            // Only markers that the map actually returned are tracked, so clearing never sees a
            // null.
            if (marker != null) {
                // 确保标记可见
                marker.isVisible = true
                favoriteMarkers.add(marker)
                LogUtils.e("添加喜爱地标记成功: ${favoriteLocation.getDisplayTitle()} - ${latLng.latitude}, ${latLng.longitude}")
            } else {
                LogUtils.e("marker 为 null，添加失败")
            }
        } catch (e: Exception) {
            LogUtils.e("添加喜爱地标记失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 创建喜爱地标记图标
     */
    private fun createFavoriteMarkerIcon(): BitmapDescriptor {
        try {
            // 创建自定义标记视图（使用layout_favorite_marker布局）
            val customMarkerView = LayoutInflater.from(this).inflate(R.layout.layout_favorite_marker, null)
            // Unspecified measure specs let the layout take its natural size, and layout() must
            // follow before draw() can paint anything.
            customMarkerView.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED),
                android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
            )
            // Every call inflates and renders a new view, so each favorite marker gets its own
            // bitmap.
            customMarkerView.layout(0, 0, customMarkerView.measuredWidth, customMarkerView.measuredHeight)

            // 将自定义视图转换为位图
            val bitmap = Bitmap.createBitmap(
                customMarkerView.measuredWidth,
                customMarkerView.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            customMarkerView.draw(canvas)

            return BitmapDescriptorFactory.fromBitmap(bitmap)
        } catch (e: Exception) {
            // A failure yields the map's default red marker, so the place is still shown.
            LogUtils.e("创建喜爱地标记图标失败: ${e.message}")
            // 如果创建失败，返回默认图标
            return BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)
        }
    }

    /**
     * 清除所有喜爱地标记
     */
    private fun clearAllFavoriteMarkers() {
        // Removes the markers from the map and empties the list, so the next process pass starts
        // clean.
        try {
            favoriteMarkers.forEach { marker ->
                marker.remove()
            }
            favoriteMarkers.clear()
            LogUtils.e("清除所有喜爱地标记成功")
        } catch (e: Exception) {
            LogUtils.e("清除所有喜爱地标记失败: ${e.message}")
        }
    }

    /**
     * 隐藏所有喜爱地标记
     */
    private fun hideAllFavoriteMarkers() {
        // Only hides the markers; they stay in favoriteMarkers and are removed on the next
        // processFavoriteLocations call.
        try {
            favoriteMarkers.forEach { marker ->
                marker.isVisible = false
            }
            LogUtils.e("隐藏所有喜爱地标记成功")
        } catch (e: Exception) {
            LogUtils.e("隐藏所有喜爱地标记失败: ${e.message}")
        }
    }

    /**
     * 处理喜爱地标记功能变化
     * 统一处理开关开启和关闭的逻辑
     */
    private fun handleFavoriteMarkersChange(enabled: Boolean) {
        LogUtils.e("=== handleFavoriteMarkersChange ===")
        LogUtils.e("传入的 enabled: $enabled")
        LogUtils.e("当前的 isFavoriteMarkersEnabled: $isFavoriteMarkersEnabled")
        LogUtils.e("favoriteLocations.size: ${favoriteLocations.size}")
        LogUtils.e("favoriteMarkers.size: ${favoriteMarkers.size}")

        // 先更新开关状态
        isFavoriteMarkersEnabled = enabled

        // Turning on redraws from the stored list; with no stored data it asks the presenter for
        // nearby places, and the answer arrives in getNearbySuccess.
        if (enabled) {
            // 开关开启：重新处理喜爱地数据并显示标记
            LogUtils.e("开关状态为：打开")
            if (favoriteLocations.isNotEmpty()) {
                LogUtils.e("有喜爱地数据，重新处理 ${favoriteLocations.size} 个喜爱地数据")
                processFavoriteLocations(favoriteLocations)
            } else {
                LogUtils.e("没有喜爱地数据，尝试重新获取")
                // 如果没有数据，重新获取
                var currentLatLng = currentPetLatLng
                // The request uses the pet position, so before any device position arrives nothing
                // is fetched here.
                if (currentLatLng != null) {
                    // The presenter expects longitude first, then latitude, the same order as the
                    // other getNearby calls.
                    val currentLocation = "${currentLatLng.longitude},${currentLatLng.latitude}"
                    LogUtils.e("当前位置: $currentLocation")
                    getMPresenter()?.getNearby(currentLocation)
                } else {
                    LogUtils.e("currentLatLng 为 null，无法获取喜爱地数据")
                }
            }
        } else {
            // 开关关闭：隐藏所有标记
            LogUtils.e("开关状态为：关闭，隐藏所有标记")
            // Turning off keeps the stored places, so turning on later can redraw them without a
            // request.
            hideAllFavoriteMarkers()
        }
        LogUtils.e("=== handleFavoriteMarkersChange 结束 ===")
    }

    /**
     * 处理喜爱地列表数据
     * 提取公共逻辑，避免重复代码
     */
    private fun processFavoriteLocations(favoriteLocations: List<FavoriteLocationItem>) {
        // 先复制一份，传入的可能就是当前持有的列表
        val locations = favoriteLocations.toList()
        // The copy matters when the argument is this.favoriteLocations itself: clear() below would
        // otherwise empty the source before addAll.
        clearAllFavoriteMarkers()

        // 存储喜爱地数据
        this.favoriteLocations.clear()
        this.favoriteLocations.addAll(locations)

        // The data is stored even when markers are disabled, so enabling later can draw them.
        if (isFavoriteMarkersEnabled) {
            // 逐个添加标记
            LogUtils.e("开始逐个添加喜爱地标记")
            locations.forEachIndexed { _, location ->
                addFavoriteMarker(location)
            }
        } else {
            LogUtils.e("喜爱地标记功能未启用，跳过添加标记")
        }
    }

    // 启动设备位置定时器（1分钟间隔）
    private fun startLocationTimer() {
        // 先停止之前的定时器
        locationJob?.cancel()
        // Cancelling first ensures only one polling loop runs at a time.
        locationJob = null

        // 立即调用一次接口获取最新位置
        getMPresenter()?.getDeviceLocation(SharedPreferencesUtils.getCurrentPetProfileId(), currentDeviceId)

        // The scope is not tied to the activity lifecycle, so the loop runs until
        // stopLocationTimer cancels it in onDestroy.
        locationJob = CoroutineScope(Dispatchers.Main).launch {
            while (true) {
                // The first request is sent immediately above; the loop then repeats every 60
                // seconds, reading the profile id again each time.
                delay(60 * 1000) // 1分钟
                getMPresenter()?.getDeviceLocation(SharedPreferencesUtils.getCurrentPetProfileId(), currentDeviceId)
                LogUtils.e("定时获取设备位置：petProfileId=${SharedPreferencesUtils.getCurrentPetProfileId()}, deviceId=$currentDeviceId")
            }
        }
    }

    // 停止设备位置定时器
    private fun stopLocationTimer() {
        // Safe to call when no loop is running, since the job may be null.
        locationJob?.cancel()
        locationJob = null
        LogUtils.e("设备位置定时器已停止")
    }

    // 停止紧急寻回模式
    private fun stopEmergencyRetrieval() {
        // Removes the pet marker; the camera move and the owner marker return only when an owner
        // position is known.
        LogUtils.e("停止紧急寻回模式")
        isEmergencyRetrievalMode = false

        // 移除宠物marker
        removePetMarker()

        currentOwnerLatLng?.let { userLocation ->
            // 回到用户位置
            mapHelper.animateCamera(aMap,userLocation, zoom)
            // 恢复用户marker显示
            mapHelper.restoreOwnerMarker(aMap,userLocation)
        }
    }

    // 紧急寻回模式
    private fun startEmergencyRetrieval() {
        LogUtils.e("开始紧急寻回模式")
        // The flag is set before the position checks, so it stays true even when both positions
        // are null and the early return below leaves the map unchanged.
        isEmergencyRetrievalMode = true
        // A walk with the owner (status 3) polls no device position: the pet was last seen where the owner is.
        if (currentPetLatLng == null) currentPetLatLng = currentOwnerLatLng ?: return

        // 显示宠物marker
        addPetMarker(currentPetLatLng!!)

        // 移动地图到宠物位置
        mapHelper.animateCamera(aMap,currentPetLatLng!!, zoom)

        // 显示宠物轨迹信息
        LogUtils.e("宠物最后出现在：${currentPetLatLng?.latitude}, ${currentPetLatLng?.longitude}")
        // Logging only; the distance computed next is not stored.
        LogUtils.e("当前用户位置：${currentOwnerLatLng?.latitude}, ${currentOwnerLatLng?.longitude}")

        // 计算用户与宠物的距离
        currentOwnerLatLng?.let { userLocation ->
            val distance = mapHelper.calculateDistance(userLocation, currentPetLatLng!!)
            LogUtils.e("用户与宠物距离：${distance}米")
        }
    }

    override fun initView() {
        // The presenter is reached later only through getMPresenter(), which returns what
        // setPresenter stored.
        CutePetTravelContractImpl(this, this, lifecycle())

        // 初始化喜爱地标记功能
        initFavoriteMarkers()
        // The layout is applied before the click listeners, so the first frame already matches
        // petStatus.
        setCurrentScenario()
        // Each tap flips between starting and stopping retrieval, and then shows the emergency
        // layout in either case.
        binding.tvEmergencyRetrieval.setDebounceClickListener {
            LogUtils.e("紧急寻回:${isEmergencyRetrievalMode}")
            if (isEmergencyRetrievalMode) {
                stopEmergencyRetrieval()
            } else {
                startEmergencyRetrieval()
            }
            emergencyRetrieval()
        }

        // Both branches ask the same confirmation; only status 4 also stops retrieval before the
        // layout is restored.
        binding.tvClose.setDebounceClickListener {
            LogUtils.e("关闭紧急寻回")
            if (petStatus == 4) {
                // 使用 BaseExitPopup 进行确认
                val builder = XPopup.Builder(this)
                builder.navigationBarColor(getColor(R.color.white))
                builder.isLightStatusBar(true)
                builder.hasShadowBg(true)
                // The cancel action does nothing; only the confirm action changes state.
                val exitPopup = BaseExitPopup(
                    context = this,
                    title = getString(R.string.whether_to_turn_off_emergency_mode),
                    content = "紧急寻宠功能将在退出后停止",
                    getString(R.string.cancel),
                    getString(R.string.confirm),
                    { },
                    {
                        // 停止紧急寻回并恢复当前场景
                        stopEmergencyRetrieval()
                        setCurrentScenario()
                    }
                )
                builder.asCustom(exitPopup).show()
            } else {
                val builder = XPopup.Builder(this)
                builder.navigationBarColor(getColor(R.color.white))
                builder.isLightStatusBar(true)
                builder.hasShadowBg(true)
                val exitPopup = BaseExitPopup(
                    context = this,
                    title = getString(R.string.whether_to_turn_off_emergency_mode),
                    content = "紧急寻宠功能将在退出后停止",
                    getString(R.string.cancel),
                    getString(R.string.confirm),
                    { },
                    {
                        // Restoring the scenario alone leaves any pet marker and camera position
                        // as they are.
                        setCurrentScenario()
                    }
                )
                builder.asCustom(exitPopup).show()
            }

        }

        // A new popup is built on every tap, so it holds no state between uses.
        binding.tvFriendsHelp.setDebounceClickListener {
            LogUtils.e("好友求助 生成海报")
            XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .autoFocusEditText(false)
                .asCustom(EmergencyPatrolPopup(this))
                .show()
        }
    }


    override fun initData() {
        // The battery display starts full and is set to 0 only by deviceLostConnection.
        binding.batteryProgress.setProgress(100)
        binding.tvProgress.text = "${100}%"
        binding.ivAvatar.setImageURI(SharedPreferencesUtils.getAvatar())
        binding.tvPetName.text = SharedPreferencesUtils.getCurrentPetName()
    }

    override fun initListen() {
        // This button switches to the disconnected layout by hand, the same layout the Bluetooth
        // callback uses.
        binding.tvDeviceLostConnection.setDebounceClickListener {
            deviceLostConnection()
        }

        // Data returned by the flash popup is only logged.
        deviceFlashPopup.setOnDataReceivedListener { data ->
            LogUtils.e("返回值:$data")
        }

        binding.layoutDrowningRiskWarning.setDebounceClickListener {
            showDrowningReminderPopup()
        }

        // The popup is created once and reused; its callback sends the chosen radius to the
        // presenter, and modifySafetyRadiusSuccess redraws the circle.
        binding.tvSafetyRange.setDebounceClickListener {
            XPopup.Builder(this)
                .autoOpenSoftInput(false)
                .autoFocusEditText(false)
                .asCustom(safetyRangePopup)
                .show()
        }

        binding.tvDeviceFlash.setDebounceClickListener {
            XPopup.Builder(this)
                .asCustom(deviceFlashPopup)
                .show()
        }

        binding.ivBack.setDebounceClickListener {
            finish()
        }

        binding.tvRiskWarning.setDebounceClickListener {
            XPopup.Builder(this)
                .asCustom(RiskWarningPopup(this))
                .show()
        }

        binding.tvFavorite.setDebounceClickListener {
            XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(FavoritePopup(this, deviceBindingId, travelId))
                .show()
        }

        // Removes the circle without touching the toggle state of ivClearScreen.
        binding.tvClearScreen.setDebounceClickListener {
            LogUtils.e("清屏")
            mapHelper.removeCircle(locationCircle)
            locationCircle = null
        }

        binding.ivClearScreen.setDebounceClickListener {
            LogUtils.e("清屏")
            // Selected means a circle is drawn; each tap flips the state and removes any existing
            // circle first, so at most one circle is shown.
            if (binding.ivClearScreen.isSelected) {
                binding.ivClearScreen.isSelected = false
                mapHelper.removeCircle(locationCircle)
                locationCircle = null
            } else {
                binding.ivClearScreen.isSelected = true
                mapHelper.removeCircle(locationCircle)
                // The circle uses the intent's safety radius around currentPetLatLng, or around
                // the owner position when no device position is known.
                locationCircle = (currentPetLatLng ?: currentOwnerLatLng)?.let {
                    mapHelper.addCircle(
                        aMap,
                        it,
                        safetyRadius.toDouble(),
                        getColor(R.color.color_447EFF),
                        3f
                    )
                }
            }
        }

        binding.ivSetting.setDebounceClickListener {
            LogUtils.e("设置")
            // Request code 1000 must match the check in onActivityResult, which reads the favorite
            // marker switch from the result.
            ARouter.getInstance()
                .build("/bluetooth/travel_setting/activity")
                .navigation(this, 1000)
        }

        // 回到当前位置按钮点击事件
        binding.layoutCurrentLocation.setDebounceClickListener {
            restoreToCurrentLocation()
        }

        // A new popup is built on every tap.
        binding.tvCutePetTravel.setDebounceClickListener {
            XPopup.Builder(this)
                .asCustom(CutePetTravelPopup(this))
                .show()
        }
    }

    /**
     * Set by startTimer from start_time and kept so the elapsed offset can be checked later.
     */
    private var initialElapsedMillis = 0L

    /**
     * Order matters: the map view must get onCreate before its map is read, and mapHelper must
     * exist before location, sensor or weather setup uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 强制停止计时器
        isTimerRunning = false
        // Clears any timer state before startTimer runs at the end of onCreate.
        timerJob?.cancel()
        timerJob = null

        binding.slideToUnlockView.setOnSlideListener(object :
            SlideToUnlockView.OnSlideListener {
            override var onSlideStart: () -> Unit = {}
            override var onSlideProgress: (Float) -> Unit = {}
            override var onSlideEnd: () -> Unit = {}
            // Completing the slide asks the presenter to end the outing and freezes the counter;
            // the presenter answers through endSuccess or endFailed.
            override var onSlideComplete: () -> Unit = {
                getMPresenter()!!.end(travelId)
                stopTimer()
            }
        })

        binding.mapView.onCreate(savedInstanceState)
        // aMap is lateinit and assigned only here, so every later map call depends on onCreate
        // having reached this line.
        aMap = binding.mapView.map

        // 初始化地图工具类 - 使用连续定位
        mapHelper = AMapLocationHelper(this)

        // Style arguments are passed to the helper as they are; their meaning lives in
        // AMapLocationHelper.
        mapHelper.setupMapStyle(aMap, 6, false, null, true, false)

        // Two callbacks follow: the first receives a preset position and the second receives each
        // continuous location fix.
        mapHelper.startContinuousLocationWithPreset(
            aMap,
            "",
            zoom,
            { presetLatLng ->
                // 使用预设坐标作为初始主人位置
                currentOwnerLatLng = presetLatLng
                // A preset is not a real fix, so no fix type or provider is recorded for it.
                firstLocationType = -1
                firstLocationProvider = null
                // Once this runs, later fixes and the first device position skip their first-time
                // camera move.
                isFirstLocation = false
                val presetLocation = "${presetLatLng.longitude},${presetLatLng.latitude}"
                mapHelper.updateOwnerPosition(aMap, presetLatLng)
                LogUtils.e("初始坐标：$presetLocation")
                // Favorites are requested at the preset position before any real fix arrives.
                getMPresenter()?.getNearby(presetLocation)
            },
            object : AMapLocationHelper.LocationCallback {
                @Throws(JSONException::class)
                override fun onLocationSuccess(locationInfo: AMapLocationHelper.LocationInfo) {
                    // While the device is disconnected, fixes are dropped entirely unless
                    // petStatus is 2, so the owner marker and nearby favorites do not update
                    // either.
                    if (!bluetoothDeviceManager.isDeviceConnectedGlobally() && petStatus!=2 ) {
                        // 设备已断开，停止上报
                        LogUtils.e("设备断开连接，停止上报宠物经纬度")
                        return
                    }
                    // 记录首次定位信息
                    if (isFirstLocation) {
                        firstLocationType = locationInfo.locationType
                        firstLocationProvider = locationInfo.provider
                        LogUtils.d("首次定位，记录定位类型：${firstLocationType}，来源：${firstLocationProvider}")
                    }

                    // Every accepted fix updates the owner position, which later serves as a
                    // fallback centre for circles and the pet marker.
                    val latLng = LatLng(locationInfo.latitude, locationInfo.longitude)
                    currentOwnerLatLng = latLng
                    // 更新主人位置
                    mapHelper.updateOwnerPosition(aMap, latLng)

                    // 仅在连续定位成功后立即回调接口，不等待定时器
                    val petLocation = "${latLng.longitude},${latLng.latitude}"
                    // A nearby-favorites request is sent on every accepted fix, and each answer
                    // rebuilds all favorite markers.
                    getMPresenter()?.getNearby(petLocation)


                    // petStatus 为 3 时上报设备位置到服务器
                    if (travelId > 0 && petStatus == 3) {
                        // Only a status 3 outing with a positive travelId reports the phone
                        // position as the device position, since the pet walks with the owner.
                        getMPresenter()!!.deviceLocation(
                            deviceBindingId,
                            deviceMac,
                            travelId,
                            locationInfo.placemark,
                            locationInfo.poiName,
                            locationInfo.locationString
                        )
                    }

                    // Only the first real fix moves the camera, and only if neither the preset nor
                    // a device position cleared the flag first.
                    if (isFirstLocation) {
                        // 第一次定位：移动相机
                        mapHelper.moveCamera(aMap, latLng, zoom)

                        isFirstLocation = false

                        // 记录定位成功日志
                        LogUtils.d("首次定位定位更新1：${latLng.latitude}, ${latLng.longitude}，类型：${locationInfo.locationType}，来源：${locationInfo.provider}")
                    } else {
                        // 记录定位成功日志
                        LogUtils.d("定位更新2：${latLng.latitude}, ${latLng.longitude}，类型：${locationInfo.locationType}，来源：${locationInfo.provider}")
                    }

                    // 根据 GPS 方向更新朝向
                    if (locationInfo.bearing > 0) {
                        // A bearing of 0 is skipped; others are negated like the sensor headings
                        // and bypass the one-degree threshold through isFromGPS.
                        updateDirection(-locationInfo.bearing, true)
                    }
                    // 更新天气信息
                    if (locationInfo.city.isNotEmpty()) {
                        // Empty cities are ignored, so the last known city stays in place.
                        currentCity = locationInfo.city
                        searchWeather()
                    }

                }

                override fun onLocationFailure(errorCode: Int, errorInfo: String) {
                    LogUtils.d("定位失败：$errorCode - $errorInfo")
                }
            },
            60 * 1000L
        )

        // Only status 1 or 2 polls the device position; status 3 watches the Bluetooth connection
        // instead.
        when (petStatus) {
            1, 2 -> {
                // 启动设备位置定时器（1分钟间隔）
                startLocationTimer()
            }

            // 注册蓝牙连接状态回调
            3 -> {
                // The callback is keyed by this class's name, so a newer registration under the
                // same key replaces it, and onDestroy removes it with that key.
                bluetoothDeviceManager.setConnectionStatusCallback(
                    CutePetTravelActivity::class.java.name
                ) { deviceConnected, connectedDeviceMac ->
                    LogUtils.e("蓝牙连接状态变化: 连接=$deviceConnected, 设备=$connectedDeviceMac")
                    // isConnectDevice starts true, so a first report of connected does nothing;
                    // only real changes switch layouts.
                    if (deviceConnected != isConnectDevice) {
                        isConnectDevice = deviceConnected
                        if (!deviceConnected) {
                            deviceLostConnection()
                        } else {
                            // 恢复之前的状态
                            setCurrentScenario()
                            // On reconnect, the layout is restored first. Removing the pet marker
                            // and restoring the owner marker needs currentOwnerLatLng to be known.
                            stopEmergencyRetrieval()
                        }
                    }
                }
            }
        }

        // 初始化传感器
        initSensors()

        // 初始化天气查询
        mapHelper.initWeatherSearch()
        // Started last, after the layout and map are ready, so the first display update has a
        // running counter.
        startTimer()
    }

    /**
     * Continues counting from start_time rather than from zero; a repeated call stops the running
     * loop before starting a new one.
     */
    private fun startTimer() {
        // 如果计时器已经在运行，先停止
        if (isTimerRunning) {
            LogUtils.e("计时器已在运行，先停止再重新启动")
            stopTimer()
        }

        // 根据startTimeIso计算已经过去的时间，从正确的时间继续计时
        initialElapsedMillis = calculateInitialElapsedMillis()
        // Backdating the start means now minus startTime equals the time since the outing began,
        // so the display continues from there.
        startTime = System.currentTimeMillis() - initialElapsedMillis
        hasLogged10Seconds = initialElapsedMillis / 1000 >= 3000
        isTimerRunning = true

        LogUtils.e("设置tvTime可见性为VISIBLE")
        updateTimerDisplay()

        if (initialElapsedMillis > 0) {
            LogUtils.e("计时开始，根据startTimeIso继续计时，初始已过去：${initialElapsedMillis / 1000}s")
        } else {
            LogUtils.e("计时开始，从 00:00:00 开始")
        }

        // The loop runs on the main thread and rechecks the flag after each one-second delay, so a
        // stop during the delay skips the last update.
        timerJob = CoroutineScope(Dispatchers.Main).launch {
            while (isTimerRunning) {
                delay(1000)
                if (isTimerRunning) {
                    updateTimerDisplay()
                }
            }
        }

        LogUtils.e("计时协程已启动，isTimerRunning=$isTimerRunning")
    }

    /**
     * 停止计时
     */
    private fun stopTimer() {
        // Ignores repeated calls, so both the slide completion and onDestroy can call it.
        if (!isTimerRunning) return

        timerJob?.cancel()
        timerJob = null
        isTimerRunning = false
    }

    /**
     * 格式化时间为 hh:mm:ss 格式
     */
    private fun formatTime(milliseconds: Long): String {
        // Splits milliseconds into hours, minutes and seconds: 3 723 000 ms gives 01:02:03.
        val totalSeconds = milliseconds / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        // Hours are not wrapped at 24; past 99 the field just grows wider.
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * 更新计时显示
     */
    private fun updateTimerDisplay() {
        // Skipped after stopTimer, so the display keeps the time at which the outing ended.
        if (!isTimerRunning) {
            LogUtils.e("updateTimerDisplay: 计时器未运行，跳过更新")
            return
        }

        // Computed from wall-clock time each tick, so a delayed tick does not accumulate drift.
        val elapsedTime = System.currentTimeMillis() - startTime
        val formattedTime = formatTime(elapsedTime)

        // 使用自定义的 setTimeText 方法设置时间
        binding.tvTime.setTimeText(formattedTime)
    }

    /**
     * 搜索天气
     */
    private fun searchWeather() {
    }

    /**
     * The map view needs these lifecycle calls forwarded to pause and resume its rendering.
     */
    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    /**
     * Releases everything started in onCreate: map view, location updates, weather search,
     * sensors, both coroutine loops and the connection callback.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
        mapHelper.stopLocation()
        mapHelper.destroyWeatherSearch()
        // Unregisters whichever sensors initSensors registered, whether the orientation sensor or
        // the pair.
        sensorManager.unregisterListener(this)
        // 清理计时协程
        stopTimer()
        // 清理设备位置定时器
        stopLocationTimer()
        // 移除蓝牙连接状态回调
        bluetoothDeviceManager.removeConnectionStatusCallback(CutePetTravelActivity::class.java.name)
    }

    /**
     * Readings arrive from only one source path, because initSensors registers either the
     * orientation sensor or the pair.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            when (it.sensor.type) {
                Sensor.TYPE_ACCELEROMETER -> {
                    // The reading is copied because the event's value array should not be kept
                    // after the callback.
                    System.arraycopy(it.values, 0, accelerometerReading, 0, accelerometerReading.size)
                    accelerometerSet = true
                    updateOrientationFromSensors()
                }
                Sensor.TYPE_MAGNETIC_FIELD -> {
                    System.arraycopy(it.values, 0, magnetometerReading, 0, magnetometerReading.size)
                    magnetometerSet = true
                    updateOrientationFromSensors()
                }
                Sensor.TYPE_ORIENTATION -> {
                    // The orientation sensor gives degrees directly, so it skips the quality check
                    // and the low-pass filter and goes straight to updateDirection.
                    val azimuth = -it.values[0]
                    updateDirection(azimuth)
                }
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun setPresenter(presenter: BasePresenter) {
        // The cast assumes the presenter implements this screen's contract; getMPresenter() then
        // returns it.
        setMPresenter(presenter as CutePetTravelContract.Presenter)
    }

    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun getTrackPageName(): String = ""

    /**
     * The trip report cannot be dismissed by touching outside, and closing it finishes the
     * activity.
     */
    override fun endSuccess() {
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .navigationBarColor(getColor(R.color.white))
            .asCustom(TripReportPopup(this) {
                finish()
            }).show()
    }

    /**
     * A failed end request also closes the screen.
     */
    override fun endFailed() {
        finish()
    }

    override fun modifySafetyRadiusSuccess(safetyRadius: Double) {
        // With no pet position the camera returns to the owner, where the new circle is drawn.
        if (currentPetLatLng==null){
            restoreToCurrentLocation()
        }
        // Replaces any existing circle with one of the returned radius around the current pet
        // position, or the owner position when the pet position is unknown.
        mapHelper.removeCircle(locationCircle)
        // The circle uses the radius returned by the presenter, centred on the pet or else the
        // owner; with neither known, no circle is drawn.
        locationCircle = (currentPetLatLng ?: currentOwnerLatLng)?.let {
            mapHelper.addCircle(
                aMap,
                it,
                safetyRadius,
                getColor(R.color.color_447EFF),
                3f
            )
        }

    }

    override fun modifySafetyRadiusFailed() {

    }

    /**
     * Only the first item of the response is used, and an empty or unparsable response leaves the
     * map unchanged.
     */
    override fun getDeviceLocationSuccess(result: String) {
        LogUtils.e("获取设备位置记录列表:$result")
        // 解析设备位置响应数据
        val locationResponse = GsonUtils.fromJson(result, DeviceLocationBean::class.java)
        // Any null step in the parsed response leads to the early return below.
        val deviceLocation = locationResponse?.data?.items?.firstOrNull()

        // A missing item leaves the previous pet position and circle in place.
        if (deviceLocation == null) {
            LogUtils.e("设备位置数据为空")
            return
        }

        // 将经纬度字符串解析为LatLng对象
        val (latitude, longitude) = deviceLocation.getLatLng() ?: run {
            LogUtils.e("解析设备位置失败: ${deviceLocation.location}")
            return
        }

        // getLatLng returns latitude first, so the pair maps directly onto LatLng.
        val location = LatLng(latitude, longitude)
        LogUtils.e("解析设备位置成功: 纬度=$latitude, 经度=$longitude")
        LogUtils.e("safetyRadius: $safetyRadius")
        LogUtils.e("locationCircle: ${locationCircle == null}")
        // 添加安全范围圆形覆盖物
        if (locationCircle == null && safetyRadius > 0) {
            // 将传入的location字符串转换为LatLng作为圆形覆盖中心
            val centerLocation = parseLocationString(this.location) ?: location
            // The circle centre is stored briefly as the pet position, then replaced by the device
            // position a few lines below.
            currentPetLatLng = centerLocation

            val circleColor = getColor(R.color.color_447EFF)
            val circleRadius = safetyRadius.toDouble()
            locationCircle = mapHelper.addCircle(
                aMap = aMap,
                center = centerLocation,
                radius = circleRadius,
                strokeColor = circleColor,
                strokeWidth = 3f
            )
            LogUtils.e("添加安全范围圆形覆盖物，中心点=${centerLocation.latitude},${centerLocation.longitude}，半径=${safetyRadius}米")
        }
        // The pet marker always follows the device position, even when the circle stays at the
        // start location.
        mapHelper.updatePetPosition(aMap, location)
        // 第一次定位后移动地图相机到宠物位置
        if (isFirstLocation) {
            // The camera moves to the pet only if no owner fix or preset has already cleared the
            // flag.
            mapHelper.moveCamera(aMap, location, zoom)
            isFirstLocation = false
            LogUtils.e("首次定位，移动地图到宠物位置")
        }
        // 存储当前设备位置
        currentPetLatLng = location

        // 检查是否超出安全范围
        if (deviceLocation.isOutsideRange()) {
            // Leaving the range is only logged; the screen shows no alert for it.
            LogUtils.e("警告：宠物已超出安全范围！距离=${deviceLocation.getFormattedDistance()}")
        }
    }

    /**
     * 解析“经度,纬度”格式的字符串
     */
    private fun parseLocationString(locationStr: String): LatLng? {
        // Parses "longitude,latitude" into LatLng(latitude, longitude): "120.5,30.2" becomes
        // LatLng(30.2, 120.5).
        if (locationStr.isEmpty()) return null

        return try {
            // 检查是否是经纬度字符串（包含逗号）
            if (locationStr.contains(",")) {
                // Exactly two parts are required; extra commas, or a value without a comma, return
                // null.
                val parts = locationStr.split(",")
                // A part that is not a number throws, and the catch below turns that into null.
                if (parts.size == 2) {
                    val longitude = parts[0].toDouble()
                    val latitude = parts[1].toDouble()
                    LatLng(latitude, longitude)
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            LogUtils.e("解析location字符串失败: $locationStr - ${e.message}")
            null
        }
    }

    override fun getDeviceLocationFailed() {

    }

    /**
     * Each successful answer replaces all stored places and markers through
     * processFavoriteLocations.
     */
    override fun getNearbySuccess(favoriteLocations: List<FavoriteLocationItem>) {
        LogUtils.e("获取喜爱地成功，共 ${favoriteLocations.size} 个")

        // 处理喜爱地数据和标记显示
        processFavoriteLocations(favoriteLocations)
    }

    override fun getNearbyFailed() {
        LogUtils.e("获取喜爱地失败")
    }

    /**
     * Built once, on first use, so the popup keeps its state between openings.
     */
    private val safetyRangePopup by lazy {
        SafetyRangePopup(this){safetyRadius->
            getMPresenter()?.modifySafetyRadius(travelId, safetyRadius)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for request code 1000 changes the favorite markers; cancelling
        // settings leaves them as they are.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            // 从 TravelSettingActivity 返回
            val enabled = data?.getBooleanExtra("favorite_markers_enabled", false) ?: false
            LogUtils.e("从TravelSettingActivity返回，喜爱地标记开关状态: $enabled")
            // 使用统一的处理方法
            handleFavoriteMarkersChange(enabled)
        }
    }
}
