package app.welvovik.utils

import android.annotation.SuppressLint
import android.view.View
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 使用RxJava实现点击防抖
 */
object ClickUtils {
    private val compositeDisposable = CompositeDisposable()

    /**
     * 释放资源
     */
    fun dispose() {
        compositeDisposable.clear()
    }

    /**
     * 为View设置防抖点击监听器
     * @param listener 点击事件回调
     */
    @SuppressLint("CheckResult")
    fun View.setOnSingleClickWithRx(listener: () -> Unit) {
        // This replaces any click listener already set on the view.
        val observable = Observable.create<Any> { emitter ->
            setOnClickListener {
                emitter.onNext(Any())
            }
        }
        // The shared container holds the subscription only while the view is attached, so it keeps
        // no view of an ended screen alive. dispose() ends those held so far; the container stays
        // usable, so listeners set afterwards still get their clicks.
        val disposable = observable
                .throttleFirst(1000, TimeUnit.MILLISECONDS) // 1秒内只处理第一次点击
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    listener()
                }
        if (isAttachedToWindow) compositeDisposable.add(disposable)
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) { compositeDisposable.add(disposable) }
            override fun onViewDetachedFromWindow(v: View) { compositeDisposable.delete(disposable) }
        })
    }
}
