/*
 * Lazily created, lock-guarded singleton that exposes one observable text value, which starts with
 * no value.
 */
package com.drarelin.business.main.manager

import androidx.lifecycle.MutableLiveData
import kotlin.LazyThreadSafetyMode

class LightUpManager {

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LightUpManager()
        }
    }


    val lightUpText = MutableLiveData<String>()


}
