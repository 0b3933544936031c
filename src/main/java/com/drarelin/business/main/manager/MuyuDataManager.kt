/*
 * Keeps one shared, observable snapshot of the total and today counts that FoZhuManager reports.
 * The first access to instance builds it and seeds the LiveData from FoZhuManager. Each
 * refreshCount call reads both counts again, writes them into the same MuyuCountData object and
 * posts that object again.
 */
package com.drarelin.business.main.manager

import androidx.lifecycle.MutableLiveData
import com.drarelin.business.main.bean.MuyuCountData
import kotlin.LazyThreadSafetyMode

class MuyuDataManager {

    companion object{
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            MuyuDataManager()
        }
    }

    /**
     * 木鱼动画，木鱼数量预览
     */
    public val countData : MutableLiveData<MuyuCountData> = MutableLiveData()
    //保存的总计数
    private var sumCount : Long = 0
    //保存的总当前数
    private var sumTodayCount : Long = 0

    init {
        if (countData.value == null){
            sumCount = FoZhuManager.getInstance().getTotalPluckCount()
            sumTodayCount = FoZhuManager.getInstance().getPluckCount()

            // A direct set of the LiveData value, so the first access to instance must happen on
            // the main thread.
            countData.value = MuyuCountData(
                sumCount = sumCount,
                sumTodayCount = sumTodayCount
            )
        }
    }


    fun refreshCount(){
        sumCount = FoZhuManager.getInstance().getTotalPluckCount()
        sumTodayCount = FoZhuManager.getInstance().getPluckCount()
        // If the LiveData has no value, both writes are skipped and null is posted.
        countData.value?.sumCount = sumCount
        countData.value?.sumTodayCount = sumTodayCount
        // postValue may be called from any thread. Observers get the same object again, now
        // holding the new counts.
        countData.postValue(countData.value)
    }



}
