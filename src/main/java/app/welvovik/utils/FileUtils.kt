package app.welvovik.utils

import android.content.Context
import java.io.File

/**
 * 文件工具
 */
object FileUtils {

    /** The app's own directory for voice recordings, created when missing. */
    @JvmStatic
    fun getAppRecordDir(context: Context): File =
        File(context.getExternalFilesDir(null) ?: context.filesDir, "record").apply { mkdirs() }
}
