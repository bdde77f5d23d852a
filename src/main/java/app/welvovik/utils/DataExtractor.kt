package app.welvovik.utils

import app.welvovik.base.BluetoothUrl

import org.json.JSONArray
import org.json.JSONObject

/**
 * Collects the collar's attitude (IMU) frames. "SWL_data_attitude_start" opens a batch, every
 * "attitude:" line adds one sample (the numbers after the colon, e.g. "attitude:0.12,-0.5,9.8"),
 * and "SWL_data_attitude_end" closes the batch and uploads it to BluetoothUrl.create_with_jwt with
 * the saved collar MAC. Samples outside a batch are dropped.
 */
object DataExtractor {

    private val NUMBER = Regex("-?\\d+(?:\\.\\d+)?")

    private val samples = mutableListOf<List<Double>>()
    private var collecting = false

    /**
     * Called from the BLE notify callback for every attitude marker or data frame.
     */
    @Synchronized
    fun processLine(line: String) {
        when {
            line.startsWith("SWL_data_attitude_start") -> {
                samples.clear()
                collecting = true
            }
            line.startsWith("attitude:") -> {
                if (!collecting) return
                val values = NUMBER.findAll(line.substringAfter("attitude:")).map { it.value.toDouble() }.toList()
                if (values.isNotEmpty()) samples.add(values)
            }
            line.startsWith("SWL_data_attitude_end") -> {
                // An end marker without a start, or a batch with no sample, sends nothing.
                if (collecting && samples.isNotEmpty()) upload(samples.toList())
                samples.clear()
                collecting = false
            }
        }
    }

    private fun upload(batch: List<List<Double>>) {
        val data = JSONArray()
        batch.forEach { data.put(JSONArray(it)) }
        val json = JSONObject().apply {
            put("device_mac", BluetoothDeviceManager.getInstance().getSavedDeviceMac() ?: "")
            put("attitude", data)
        }
        LogUtils.e("上传姿态数据: ${batch.size}条")
        OkhttpUtils().postJson(BluetoothUrl.create_with_jwt, json.toString(), { result ->
            LogUtils.e("上传姿态数据成功: $result")
        }, { e ->
            LogUtils.e("上传姿态数据失败: ${e.message}")
        })
    }
}
