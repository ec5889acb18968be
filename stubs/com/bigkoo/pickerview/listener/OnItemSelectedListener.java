// Stand-in for com.bigkoo.pickerview.listener.OnItemSelectedListener (no registry serves it).
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    /** Called when the user has turned the wheel to this item. */
    void onItemSelected(int index);
}
