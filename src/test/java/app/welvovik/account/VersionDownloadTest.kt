/*
 * Checks a forced update. An APK is uploaded to the test server, and its returned url is published
 * as version 3.0.0 with min_version 3. A fresh launch must then offer V3.0.0, download it on tap
 * and drop the popup once it is done. The saved file must match the upload byte for byte.
 */
package app.welvovik.account

import app.welvovik.AppTest
import app.welvovik.chat.returningUser
import app.welvovik.start.Driver
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class VersionDownloadTest : AppTest() {

    @Test
    fun aForcedUpdateDownloadsTheNewApkAndClosesWhenItIsIn() {
        // The operator uploads the new version's APK and publishes it as a forced update.
        val apk = ByteArray(300_000) { (it % 251).toByte() }
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "update-3.0.0.apk", apk.toRequestBody("application/vnd.android.package-archive".toMediaType())).build()
        val upload = Request.Builder().url(server.baseUrl() + "ai/api/v1.0/ai/upload-image-oss")
            .header("Authorization", "Bearer ${returningUser("13900004400")}").post(form).build()
        // The url is the first "url" field the regex finds in the upload's JSON reply; if there is
        // none, find returns null and the !! fails the test.
        val url = Regex("\"url\":\"([^\"]+)\"").find(OkHttpClient().newCall(upload).execute().use { it.body!!.string() })!!.groupValues[1]
        serverPost("auth/api/v1.0/auth/app-version",
            """{"version": 5, "min_version": 3, "version_name": "3.0.0", "upgrade_content": "必须升级", "store_url": "$url", "platform": "2"}""")

        val driver = Driver.launch().step("tap:tv_agree").step("tap:tv_jump_over").step("wait:2")
        assertTrue(driver.texts().toString(), driver.shows("发现新版本 V3.0.0"))
        driver.step("tap:tv_update_now")
        // Gives the download up to 20 × 500 ms, about 10 s, settling only while the popup still
        // shows.
        for (i in 0 until 20) if (driver.shows("发现新版本 V3.0.0")) driver.settle(500)
        assertFalse(driver.texts().toString(), driver.shows("发现新版本 V3.0.0"))
        assertArrayEquals(apk, File(app.getExternalFilesDir(null) ?: app.filesDir, "update-3.0.0.apk").readBytes())
    }
}
