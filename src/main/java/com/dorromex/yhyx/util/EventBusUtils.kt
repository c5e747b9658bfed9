package com.dorromex.yhyx.util

import org.greenrobot.eventbus.EventBus

/**
 * The app's events on the default EventBus: a code (100–113) with its data.
 */
object EventBusUtils {

    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
    }

    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber)
    }

    fun post(event: EventMessage<*>) {
        EventBus.getDefault().post(event)
    }

    class EventMessage<T>(val code: Int, val data: T)
}
