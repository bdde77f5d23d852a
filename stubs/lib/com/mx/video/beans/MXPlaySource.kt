// Stand-in for MXVideo's play source (com.mx.video, not served here): only what the app uses,
// written from its callers.
package com.mx.video.beans

import android.net.Uri

/** The video an MXVideo plays: a file, content or http(s) Uri. */
class MXPlaySource(val playUri: Uri)
