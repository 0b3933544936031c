/*
 * Serializable entry holding a string key, the Int iocnRes and a Name.
 */
package com.drarelin.business.main.bean

import java.io.Serializable

data class MuyuSceneItem (
    var key:String,
    var iocnRes:Int,
    var Name:String
): Serializable
