/*
 * Package-private set of style fields with no behavior; colors holds packed color ints.
 */
package unnamed;

import androidx.annotation.ColorInt;

class StyleConfig {
    @ColorInt
    int[] colors;
    int gravity;
    boolean hasBorder;
    boolean clickable;
    int paddingBottom;
    int paddingLeft;
    int paddingRight;
    int paddingTop;
    int radius;
    int textColor;
    int textSize;
}
