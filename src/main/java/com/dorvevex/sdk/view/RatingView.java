/*
 * A TextView that shows a rating out of a maximum as filled and empty stars; both values are given
 * as decimal strings.
 */
package com.dorvevex.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a rating as stars, e.g. ("5", "4") as ★★★★☆.
 */
public class RatingView extends TextView {

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(String max, String rating) {
        // Strings that are not numbers throw NumberFormatException; a rating above max fills every
        // star, so ("3", "5") gives ★★★.
        int full = Integer.parseInt(rating);
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < Integer.parseInt(max); i++) {
            stars.append(i < full ? '★' : '☆');
        }
        setText(stars);
    }
}
