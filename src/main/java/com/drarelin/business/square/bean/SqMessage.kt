/*
 * Serializable message record: the four String fields default to empty, and the four Int fields
 * must be supplied.
 */
package com.drarelin.business.square.bean

import java.io.Serializable

data class SqMessage(
    var accid: String = "",
    var nickname: String = "",
    var province: String = "",

    var props_name: String = "",
    var num: Int,
    var status: Int,
    var type: Int,
    var light_num: Int
) : Serializable
