/*
 * Makes the inherited star bar's score readable through a public getter; touch selection stays on
 * because the parent enables it by default.
 */
package com.torvelio.ggdr.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可点击选择的评分星
 */
public class StarBarView extends RatingBar {

    public StarBarView(Context context) {
        this(context, null);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getStarRating() {
        return getStar();
    }
}
