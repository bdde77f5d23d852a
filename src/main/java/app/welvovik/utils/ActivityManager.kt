/*
 * Keeps one process-wide stack of activities that callers push and pop themselves. The finish
 * methods remove activities from it, and the top element is the last one added.
 */
package app.welvovik.utils

import android.app.Activity
import android.content.Intent
import app.welvovik.MainActivity
import java.util.Stack

/**
 * 功能描述:应用程序全部页面Activity的管理类, 用于Activity管理.
 */
object ActivityManager {
    private val sActivityStack = Stack<Activity>()

    /**
     * 结束栈顶Activity
     */
    fun finishActivity() {
        // lastElement throws NoSuchElementException when the stack is empty.
        val activity = sActivityStack.lastElement()
        finishActivity(activity)
    }

    /**
     * 结束指定的Activity
     */
    fun finishActivity(activity: Activity?) {
        if (activity != null) {
            sActivityStack.remove(activity)
            activity.finish()
        }
    }

    /**
     * 结束指定类名的Activity
     */
    fun finishActivity(cls: Class<*>) {
        // Only the first activity of that class is finished; the break stops iteration right after
        // the removal, avoiding a ConcurrentModificationException.
        for (activity in sActivityStack) {
            if (activity.javaClass == cls) {
                finishActivity(activity)
                break
            }
        }
    }

    /**
     * 添加Activity到堆栈
     */
    fun addActivity(activity: Activity?) {
        // Duplicates and null are not checked, so the same activity can be tracked twice.
        sActivityStack.add(activity)
    }

    /**
     * 获取栈顶Activity(堆栈中最后一个压入的)
     */
    fun currentActivity(): Activity {
        return sActivityStack.lastElement()
    }

    /**
     * 结束所有Activity
     */
    fun finishAllActivity() {
        // Every tracked activity is finished in push order before the stack is emptied.
        val size = sActivityStack.size
        for (i in 0 until size) {
            if (null != sActivityStack[i]) {
                sActivityStack[i].finish()
            }
        }
        sActivityStack.clear()
    }

    /**
     * 结束出了指定Activity外的所有Activity
     */
    fun finishAllOtherActivity(activity: Activity) {
        val size = sActivityStack.size
        for (i in 0 until size) {
            if (null != sActivityStack[i] && sActivityStack[i] !== activity) {
                sActivityStack[i].finish()
            }
        }
        // Only the kept Activity remains in the stack, so it is still tracked.
        sActivityStack.retainAll { it === activity }
    }

    /**
     * 获取指定类名的Activity
     */
    fun getActivity(cls: Class<*>): Activity? {
        for (activity in sActivityStack) {
            if (activity.javaClass == cls) {
                return activity
            }
        }
        return null
    }

    /**
     * 获取所有栈内的Activity
     */
    fun getAllActivities(): List<Activity> {
        return sActivityStack.toList()
    }

    /**
     * 跳转到主界面，并关闭所有其他界面
     */
    fun jumpToMainActivityAndFinishOthers(context: Activity) {
        // MainActivity is started before the others are finished, so the app never has no activity
        // showing.
        context.startActivity(Intent(context, MainActivity::class.java))
        finishAllOtherActivity(context)
    }

    /**
     * 重启出了指定Activity外的所有Activity
     */
    fun recreateAllOtherActivity(activity: Activity) {
        // Recreated activities stay in the stack, since the same instances are kept.
        val size = sActivityStack.size
        for (i in 0 until size) {
            if (null != sActivityStack[i] && sActivityStack[i] !== activity) {
                sActivityStack[i].recreate()
            }
        }
    }

    /**
     * 移除Activity从堆栈
     */
    fun removeActivity(activity: Activity?) {
        // Removing a missing or null activity leaves the stack unchanged.
        if (sActivityStack.isEmpty()) {
            return
        }
        sActivityStack.remove(activity)
    }
}
