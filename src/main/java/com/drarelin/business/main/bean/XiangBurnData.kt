/*
 * Serializable holder whose two Long totals can be changed in place.
 */
package com.drarelin.business.main.bean

import java.io.Serializable

data class XiangBurnData (
    //燃烧总计
    var burnSumCount:Long,
    //燃烧总时长
    var burnSumTime:Long,
): Serializable
