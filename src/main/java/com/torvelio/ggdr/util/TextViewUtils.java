/*
 * Appends an icon to a TextView's text as an ImageSpan on a trailing space. The icon is scaled so
 * its height equals the text size and its width keeps the drawable's aspect ratio.
 */
package com.torvelio.ggdr.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

public class TextViewUtils {

    /**
     * 在文字末尾加一个图标，图标高度与文字一致
     */
    public static void addDrawableInEnd(TextView textView, Context context, Drawable drawable, String text) {
        if (text == null) {
            text = "";
        }
        int height = (int) textView.getTextSize();
        // For example, a 40×20 drawable with 30px text gets a width of 40 × 30 / 20 = 60. A
        // drawable with no intrinsic height is drawn as a square.
        int width = drawable.getIntrinsicHeight() > 0
                ? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() : height;
        drawable.setBounds(0, 0, width, height);
        // Two spaces are appended: the first separates the text from the icon, and the last is the
        // character the image replaces on screen.
        SpannableString span = new SpannableString(text + "  ");
        span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), span.length() - 1, span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
