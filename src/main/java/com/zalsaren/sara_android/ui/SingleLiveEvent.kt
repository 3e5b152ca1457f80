/*
 * Adds a flag that setValue raises and the first observer callback to see it clears, so each value
 * set is consumed once.
 */
package com.zalsaren.sara_android.ui

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A MutableLiveData that hands each value set after observing to an observer once: a value is not
 * delivered again on re-subscription or configuration change, and the starting value is never
 * delivered. Meant for one observer at a time.
 */
class SingleLiveEvent<T>(default: T?) : MutableLiveData<T>(default) {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // compareAndSet lets exactly one callback take a pending value; a second observer, or a
        // redelivery after resubscribing, finds the flag already false.
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag is raised before dispatch, so the wrapper sees true during the synchronous
        // delivery inside super.setValue.
        pending.set(true)
        super.setValue(value)
    }
}
