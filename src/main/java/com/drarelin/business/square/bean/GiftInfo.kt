/*
 * Serializable gift record: order_id, name, price and icon default to empty strings, and every
 * other field must be passed.
 */
package com.drarelin.business.square.bean

import java.io.Serializable

data class GiftInfo(
    var order_id: String = "",//ID
    var name: String = "",
    var price: String = "",

    var icon: String = "",
    var type: Int,
    var num: String,
    var prop_type: String,
    var txt: String,
    var light_num: String
) : Serializable
