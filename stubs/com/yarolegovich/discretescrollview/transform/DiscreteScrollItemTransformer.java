/*
 * Stand-in for the DiscreteScrollView library: changes an item by its position, -1 (left) to 1
 * (right), 0 being the centre.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
