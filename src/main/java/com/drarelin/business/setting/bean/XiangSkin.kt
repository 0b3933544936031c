/*
 * Skin data that adds one integer plate resource to BaseSkin.
 */
package com.drarelin.business.setting.bean

data class XiangSkin(
    var plateRes: Int,
) : BaseSkin()
