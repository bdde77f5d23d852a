package app.welvovik.account

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.welvovik.AppTest
import app.welvovik.R
import app.welvovik.shop.tapText
import app.welvovik.start.Driver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** A finger put down ([up] false) or lifted on the region popup's letter bar, at [y] of its height. */
private fun Driver.touchLetterBar(y: Float, up: Boolean): Driver {
    val bar = find("slideView") ?: error("no letter bar on the screen")
    val t = SystemClock.uptimeMillis()
    val action = if (up) MotionEvent.ACTION_UP else MotionEvent.ACTION_DOWN
    MotionEvent.obtain(t, t, action, bar.width / 2f, bar.height * y, 0).also { bar.dispatchTouchEvent(it); it.recycle() }
    settle(500)
    return this
}

/** The row of the popup's list that shows [name] inside the list's window, if any. */
private fun Driver.listRow(name: String): View? {
    val list = find("recyclerView") as RecyclerView
    return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row ->
        row.bottom > 0 && row.top < list.height && row.findViewById<TextView>(R.id.tv_name)?.text?.toString() == name
    }
}

class RegionLetterBarTest : AppTest() {

    /** The cooperation form's region is found through the letter bar: Z brings 浙江省 into the list. */
    @Test
    fun theLetterBarJumpsToTheProvinceAndTheRegionIsSent() {
        login("13800009898")
        val d = open("/home/business_cooperation/activity")
        d.step("tap:请选择所在地区")
        assertTrue(d.texts().toString(), d.shows("选择所在地区"))
        assertNotNull(d.listRow("北京市"))
        assertNull(d.listRow("浙江省"))

        d.touchLetterBar(0.99f, up = false)
        assertEquals("Z", (d.find("tvCharacter") as TextView).text.toString())
        val zhejiang = d.listRow("浙江省")
        assertNotNull(zhejiang)
        d.touchLetterBar(0.99f, up = true)
        assertNull(d.find("tvCharacter"))

        zhejiang!!.performClick()
        d.settle(1000)
        d.tapText("杭州市").tapText("西湖区")
        assertEquals("浙江省杭州市西湖区", d.top()!!.findViewById<TextView>(R.id.tv_region).text.toString())
        d.step("type:et_company_name=爪印宠物用品").step("type:et_industry=宠物零售").step("type:et_mobile=13800009898")
        d.step("type:et_description=门店合作").step("type:et_address=文三路1号").step("tap:tv_submit")
        assertTrue(ShadowToast.showedToast("提交成功"))
        assertTrue(server.logLines().contains("http POST /auth/api/v1.0/auth/contact_info"))
    }
}
