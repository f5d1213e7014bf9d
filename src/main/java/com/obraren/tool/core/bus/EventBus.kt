/*
 * Keys map to LiveData channels that are made on first use by either side. So a post made before
 * anyone observes still leaves a value, and a later observer receives it.
 */
package com.obraren.tool.core.bus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * The app's one bus: [AppBus.post] feeds the observers of [EventBus]. Each key keeps its last
 * value; an observer hears only values of its own type, while its owner is active.
 */
object EventBus {
    private val channels = HashMap<String, MutableLiveData<Any>>()

    /**
     * This is synchronized because posts may come from pool threads while observers register on
     * the main thread, and a plain HashMap's getOrPut is not atomic.
     */
    @Synchronized
    internal fun channel(key: String): MutableLiveData<Any> =
        channels.getOrPut(key) { MutableLiveData() }

    fun observeString(key: String, owner: LifecycleOwner, onValue: (String) -> Unit) =
        channel(key).observe(owner) { if (it is String) onValue(it) }

    fun observeInt(key: String, owner: LifecycleOwner, onValue: (Int) -> Unit) =
        channel(key).observe(owner) { if (it is Int) onValue(it) }
}

object AppBus {
    /**
     * postValue hands the value to the main thread, and if several posts land before that runs,
     * only the last is delivered.
     */
    fun post(key: String, value: Any) = EventBus.channel(key).postValue(value)
}
