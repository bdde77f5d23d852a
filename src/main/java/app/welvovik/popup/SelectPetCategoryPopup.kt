/*
 * Bottom sheet for choosing a pet category. Its tabs are tied to a ViewPager filled by
 * ViewPageAdapter, and the selected tab's label is drawn in bold. It closes when the dismiss icon
 * is tapped, or 300 ms after a SelectPetEvent arrives from the app EventBus. That subscription is
 * bound to this popup's lifecycle.
 */
package app.welvovik.popup

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import app.welvovik.R
import app.welvovik.bean.SelectPetEvent
import app.welvovik.fragment.SelectPetFragment
import app.welvovik.utils.EventBus
import app.welvovik.widget.setDebounceClickListener

import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.core.BottomPopupView
import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindToLifecycle

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class SelectPetCategoryPopup(context: Context, val currentItem: Int) : BottomPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_select_pet

    override fun getInternalFragmentNames(): MutableList<String> {
        return mutableListOf<String>().apply {
            add(SelectPetFragment::class.java.simpleName)
        }
    }

    override fun onCreate() {
        super.onCreate()
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val viewPage = findViewById<ViewPager>(R.id.viewPager)
        val ivDismiss = findViewById<AppCompatImageView>(R.id.iv_dismiss)

        // The popup must be built with a FragmentActivity context; any other context makes this
        // cast throw.
        val fm = (context as FragmentActivity).supportFragmentManager
        viewPage.adapter = ViewPageAdapter(fm, context)
        tabLayout.setupWithViewPager(viewPage)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            // Both unselect and select call switchTextStyle, so the old tab goes back to normal
            // and the new one turns bold; reselecting leaves both as they are.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                switchTextStyle(tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                switchTextStyle(tab)
            }
        })
        ivDismiss.setDebounceClickListener {
            dismiss()
        }
        // Events are handled on the main thread, and bindToLifecycle ends the subscription
        // together with the popup.
        EventBus.getFlowable(SelectPetEvent::class.java).bindToLifecycle(this).observeOn(AndroidSchedulers.mainThread())
            .subscribe { //收到选择宠物事件 关闭界面
                //延迟300毫秒关闭界面
                Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe { dismiss() }
            }
    }

    private fun switchTextStyle(tab: TabLayout.Tab?) {
        tab?.let {
            (it.view.getChildAt(1) as TextView).typeface = Typeface.defaultFromStyle(if (it.isSelected) Typeface.BOLD else Typeface.NORMAL)
        }
    }

}
