package app.welvovik.utils

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

/**
 * 事件总线：publishEvent 发送，getFlowable 按类型接收
 *
 * Subscribers get only the events published after they subscribe.
 */
object EventBus {
    private val processor = PublishProcessor.create<Any>().toSerialized()

    @JvmStatic
    fun publishEvent(event: Any) {
        processor.onNext(event)
    }

    @JvmStatic
    fun <T> getFlowable(eventType: Class<T>): Flowable<T> = processor.ofType(eventType).onBackpressureBuffer()
}
