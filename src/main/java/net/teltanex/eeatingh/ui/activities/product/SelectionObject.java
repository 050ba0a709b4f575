/*
 * Records one chosen product extra: its price as text, checked state, title, id, section name and
 * quantity flag, all fixed at construction. The static map is shared by every screen in the
 * process.
 */
package net.teltanex.eeatingh.ui.activities.product;

import java.util.HashMap;
import java.util.Map;

/**
 * A chosen extra. extraSelectedOptions holds the current choices, keyed by extra id.
 */
public class SelectionObject {

    /**
     * Because the map is static, entries outlive any one screen until code removes them. Putting
     * the same extra id again replaces the earlier choice.
     */
    public static Map<String, SelectionObject> extraSelectedOptions = new HashMap<>();

    private final String price;
    private final boolean isChecked;
    private final String title;
    private final String id;
    private final String sectionName;
    private final boolean hasQuantity;

    public SelectionObject(String price, boolean isChecked, String title, String id, String sectionName, boolean hasQuantity) {
        this.price = price;
        this.isChecked = isChecked;
        this.title = title;
        this.id = id;
        this.sectionName = sectionName;
        this.hasQuantity = hasQuantity;
    }
}
