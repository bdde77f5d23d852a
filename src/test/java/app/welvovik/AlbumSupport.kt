package app.welvovik

import android.os.Environment
import app.welvovik.start.Album
import app.welvovik.start.Driver
import com.yalantis.ucrop.UCropActivity
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import javax.imageio.ImageIO

// The user's own pictures and videos on the phone, and picking them in the album the app opens.

private fun camera(name: String) =
    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/$name").apply { parentFile!!.mkdirs() }

/** A picture of a pet: a colour gradient (the server's picture redrawing reads it), as PNG or JPEG. */
fun photoBytes(format: String = "png"): ByteArray {
    val img = BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until 160) for (y in 0 until 120) img.setRGB(x, y, (x * 3 / 2 shl 16) or (y * 2 shl 8) or 0x80)
    return ByteArrayOutputStream().also { ImageIO.write(img, format, it) }.toByteArray()
}

/** A photo of a pet taken on the phone, JPEG or PNG by its name. */
fun photo(name: String): File = camera(name).apply { writeBytes(photoBytes(if (name.endsWith(".png")) "png" else "jpg")) }

/** A video taken on the phone: an MP4 of 4096 bytes whose movie header gives its length, 8 seconds. */
fun video(name: String): File {
    val data = ByteBuffer.allocate(4096)
    data.putInt(16).put("ftypisom".toByteArray()).putInt(512)
    data.putInt(8 + 108).put("moov".toByteArray()).putInt(108).put("mvhd".toByteArray())
        .putInt(0).putInt(0).putInt(0).putInt(1000).putInt(8000).position(data.position() + 80)
    data.putInt(4096 - data.position()).put("mdat".toByteArray())
    return camera(name).apply { writeBytes(data.array()) }
}

/**
 * The user's [file] is on the phone: they tap [opener], allow what the app asks for,
 * check the newest item there and confirm.
 */
fun Driver.pick(opener: String, file: File): Driver {
    Album.add(file)
    while (asks() != null) step("allow")
    step("tap:$opener")
    // What the app asks for comes as it gets round to it: each is allowed until the album shows.
    repeat(10) { if (asks() != null) step("allow") else if (find("btnCheck") == null) settle(500) }
    val uploads = AppTest.server.logLines().count { it.startsWith("upload ") }
    step("tap:btnCheck#1").step("tap:ps_tv_complete")
    // The picture is cropped, compressed and uploaded in the background: the app is waited for.
    repeat(40) { if (top() is UCropActivity || AppTest.server.logLines().count { it.startsWith("upload ") } == uploads) settle(500) }
    return this
}
