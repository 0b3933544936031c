/*
 * Computes how a drawable of a given size is scaled and offset inside a view so the result follows
 * an ImageView.ScaleType. calculate first resets every output, then sets either a uniform or a
 * per-axis scale, a translation in view pixels and whether the width is the fitted side. Callers
 * read the results from the public getters after each call. If any dimension is zero, the values
 * from the previous call are left untouched.
 */
package unnamed

import android.widget.ImageView
import kotlin.math.max

/**
 * 图像缩放计算器
 *
 * 对于不同的 [scaleType] 分别计算偏移量、缩放和适应宽度与否
 */
class ImageScaleCalculator {
    // X的偏移值
    var translationX = 0F
        private set

    // Y的偏移值
    var translationY = 0F
        private set

    // X方向的缩放
    var scaleX = 1F
        private set

    // Y方向的缩放
    var scaleY = 1F
        private set

    // 图片是否适应宽度
    var fitWidth = false
        private set

    // 图片缩放值
    private var scale = 1F

    /**
     * @param viewWidth 控件宽度
     * @param viewHeight 控件高度
     * @param drawableWidth 图像宽度
     * @param drawableHeight 图像高度
     * @param scaleType 缩放模式
     */
    fun calculate(viewWidth: Float, viewHeight: Float, drawableWidth: Float, drawableHeight: Float, scaleType: ImageView.ScaleType) {
        // A zero size would divide by zero in the ratios and scales below; returning here also
        // skips the reset, so the earlier results remain.
        if (viewWidth == 0F || viewHeight == 0F
                || drawableWidth == 0F || drawableHeight == 0F) return

        // Resetting first matters because each branch assigns only some fields, for example
        // translationX stays 0 in the fit-width branches.
        resetValues()
        // 居中时的X平移值
        val centerTranslationX = (viewWidth - drawableWidth) / 2
        // 居中时的Y平移值
        val centerTranslationY = (viewHeight - drawableHeight) / 2
        // Comparing aspect ratios picks the limiting side: a drawable relatively wider than the
        // view (drawableRatio > viewRatio) reaches the view's width first.
        val viewRatio = viewWidth / viewHeight
        val drawableRatio = drawableWidth / drawableHeight
        // X缩放
        val scaleX2X = viewWidth / drawableWidth
        // Y缩放
        val scaleX2Y = viewHeight / drawableHeight

        when (scaleType) {
            // No scaling; when the drawable is larger than the view these translations go
            // negative, so it overflows both sides evenly.
            ImageView.ScaleType.CENTER -> {
                // 不缩放，居中显示
                translationX = centerTranslationX
                translationY = centerTranslationY
            }
            /**
             * 适应控件尺寸，并保持宽高比
             * 以宽或高中更接近控件尺寸的一个完整显示图片
             */
            ImageView.ScaleType.FIT_CENTER -> {
                // Example: view 1000x500 (ratio 2), drawable 400x100 (ratio 4) gives scaleX2X =
                // 2.5, scaled height 250, translationY = (500 - 250) / 2 = 125.
                if (drawableRatio > viewRatio) {
                    // 按X缩放
                    fitWidth = true
                    scale = scaleX2X
                    this.scaleX = scaleX2X
                    this.scaleY = scaleX2X
                    translationY = (viewHeight - drawableHeight * scaleX2X) / 2
                } else {
                    // 按Y缩放
                    fitWidth = false
                    scale = scaleX2Y
                    this.scaleX = scaleX2Y
                    this.scaleY = scaleX2Y
                    translationX = (viewWidth - drawableWidth * scaleX2Y) / 2
                }
            }
            /**
             * 适应控件顶边
             * 以宽或高中更接近控件尺寸的一个完整显示图片
             */
            ImageView.ScaleType.FIT_START -> {
                // Same scale choice as FIT_CENTER, but no translation is set, so the reset zeros
                // keep the image at the top-left.
                if (drawableRatio > viewRatio) {
                    // 按X缩放
                    fitWidth = true
                    scale = scaleX2X
                    this.scaleX = scaleX2X
                    this.scaleY = scaleX2X
                } else {
                    // 按Y缩放
                    fitWidth = false
                    scale = scaleX2Y
                    this.scaleX = scaleX2Y
                    this.scaleY = scaleX2Y
                }
            }
            /**
             * 适应控件底边
             * 以宽或高中更接近控件尺寸的一个完整显示图片
             */
            ImageView.ScaleType.FIT_END -> {
                if (drawableRatio > viewRatio) {
                    // 按X缩放
                    fitWidth = true
                    scale = scaleX2X
                    this.scaleX = scaleX2X
                    this.scaleY = scaleX2X
                    // Places the image at the bottom edge: with the 1000x500 view and 400x100
                    // drawable, 500 - 250 = 250.
                    translationY = viewHeight - drawableHeight * scaleX2X
                } else {
                    // 按Y缩放
                    fitWidth = false
                    scale = scaleX2Y
                    this.scaleX = scaleX2Y
                    this.scaleY = scaleX2Y
                    // Places the image at the right edge instead of centering it horizontally.
                    translationX = viewWidth - drawableWidth * scaleX2Y
                }
            }
            /**
             * 铺满控件
             * 图片以宽或高中更接近控件尺寸的一个充满控件，多余的部分裁切
             */
            ImageView.ScaleType.CENTER_CROP -> {
                // Inverse of FIT_CENTER: the relatively wider drawable is scaled by height so it
                // covers the view and its width overflows. Example: view 1000x500, drawable
                // 400x100 gives scale 5, width 2000 and translationX = (1000 - 2000) / 2 = -500.
                if (drawableRatio > viewRatio) {
                    // 按Y缩放
                    fitWidth = false
                    scale = scaleX2Y
                    this.scaleX = scaleX2Y
                    this.scaleY = scaleX2Y
                    translationX = (viewWidth - drawableWidth * scaleX2Y) / 2
                } else {
                    // 按X缩放
                    fitWidth = true
                    scale = scaleX2X
                    this.scaleX = scaleX2X
                    this.scaleY = scaleX2X
                    translationY = (viewHeight - drawableHeight * scaleX2X) / 2
                }
            }
            /**
             * 拉伸以充满控件
             */
            ImageView.ScaleType.FIT_XY -> {
                // Axes scale independently, so the aspect ratio is not kept; fitWidth is true when
                // the width needs the larger factor.
                scale = max(scaleX2X, scaleX2Y)
                fitWidth = scaleX2X > scaleX2Y
                this.scaleX = scaleX2X
                this.scaleY = scaleX2Y
            }
            /**
             * 图片比控件小时不缩放，居中显示；
             * 否则等比缩放，完整显示图片
             */
            ImageView.ScaleType.CENTER_INSIDE -> {
                // Only a drawable strictly smaller in both dimensions keeps its native size;
                // matching the view in one dimension already takes the fitting path. Example:
                // 400x100 in 1000x500 stays unscaled at (300, 200).
                if (!(drawableWidth < viewWidth && drawableHeight < viewHeight)) {
                    if (drawableRatio > viewRatio) {
                        // 按X缩放
                        fitWidth = true
                        scale = scaleX2X
                        this.scaleX = scaleX2X
                        this.scaleY = scaleX2X
                        translationY = (viewHeight - drawableHeight * scaleX2X) / 2
                    } else {
                        // 按Y缩放
                        fitWidth = false
                        scale = scaleX2Y
                        this.scaleX = scaleX2Y
                        this.scaleY = scaleX2Y
                        translationX = (viewWidth - drawableWidth * scaleX2Y) / 2
                    }
                } else {
                    // 居中显示
                    translationX = centerTranslationX
                    translationY = centerTranslationY
                }
            }
            else -> {
                // 按X缩放
                fitWidth = true
                // Any other type, such as MATRIX, falls back to fitting the width with no
                // translation.
                scale = scaleX2X
                this.scaleX = scaleX2X
                this.scaleY = scaleX2X
            }
        }
    }

    /**
     * Restores identity: zero offset, unit scale and height-fitted flag.
     */
    private fun resetValues() {
        translationX = 0F
        translationY = 0F
        scaleX = 1F
        scaleY = 1F
        scale = 1F
        fitWidth = false
    }

}
