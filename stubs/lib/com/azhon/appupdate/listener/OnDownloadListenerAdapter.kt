// Replacement for AppUpdate's download listener (com.azhon.appupdate, not served here), written
// from its callers: every callback does nothing until overridden. Progress comes in both forms the
// app overrides, (max, progress) and (max, progress, speed KB/s, percent).
package com.azhon.appupdate.listener

import java.io.File

abstract class OnDownloadListenerAdapter {

    open fun start() {
    }

    open fun downloading(max: Int, progress: Int) {
    }

    open fun downloading(max: Int, progress: Int, speed: Int, percent: Int) {
    }

    open fun done(file: File) {
    }

    open fun cancel(e: Throwable?) {
    }

    open fun error(e: Throwable) {
    }
}
