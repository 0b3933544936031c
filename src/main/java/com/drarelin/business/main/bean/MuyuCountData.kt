/*
 * Holds the all-time and today counts as mutable, serializable Long fields.
 */
package com.drarelin.business.main.bean

import java.io.Serializable

data class MuyuCountData (
    //总计数
    var sumCount:Long,
    //今日计数
    var sumTodayCount:Long,
): Serializable
