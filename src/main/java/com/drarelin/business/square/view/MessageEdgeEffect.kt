/*
 * Edge effect whose draw always reports nothing drawn, so scrolling to either end shows no glow.
 */
package com.drarelin.business.square.view

import android.content.Context
import android.graphics.Canvas
import android.widget.EdgeEffect

/**
 * RecyclerView的EdgeEffect实现类
 * 不绘制列表的边缘效果
 */
class MessageEdgeEffect : EdgeEffect {
    constructor(context: Context) : super(context)

    override fun draw(canvas: Canvas?): Boolean {
        // 返回false，不绘制边缘效果
        return false
    }
}
