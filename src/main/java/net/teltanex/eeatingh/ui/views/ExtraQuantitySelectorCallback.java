/*
 * Receives the extra and its new count after each plus or minus tap in ExtraQuantitySelector.
 */
package net.teltanex.eeatingh.ui.views;

import net.teltanex.eeatingh.ui.activities.product.extras_ok.ExtraList;

public interface ExtraQuantitySelectorCallback {
    void onQuantityIncrease(ExtraList data, int quantity);

    void onQuantityDecrease(ExtraList data, int quantity);
}
