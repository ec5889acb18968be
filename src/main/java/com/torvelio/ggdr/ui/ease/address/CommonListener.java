/*
 * Callback that receives a View together with an int position.
 */
package com.torvelio.ggdr.ui.ease.address;

import android.view.View;

public interface CommonListener {
    void commonListener(View view, int position);
}
