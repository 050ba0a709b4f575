/*
 * Common row contract; isSection tells ExtraAdapter which subtype to cast to.
 */
package net.teltanex.eeatingh.ui.activities.product.extras;

public interface Item {
    String getTitle();

    String getPrice();

    String getId();

    boolean isSection();
}
