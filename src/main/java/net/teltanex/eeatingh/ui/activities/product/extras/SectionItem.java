/*
 * Header row for a group of extras, carrying its title and min/max limits. Sections have no price
 * or id, so both getters return empty strings.
 */
package net.teltanex.eeatingh.ui.activities.product.extras;

import android.text.TextUtils;

public class SectionItem implements Item {

    private final String title;
    private String min;
    private String max;

    public SectionItem(String title, String min, String max) {
        this.title = title;
        this.min = min;
        this.max = max;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    /**
     * Required when min is set and not "0"; for example "2" is mandatory, while "" or "0" is
     * optional.
     */
    public boolean isMandatory() {
        return !TextUtils.isEmpty(getMin()) && !getMin().equals("0");
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getPrice() {
        return "";
    }

    @Override
    public String getId() {
        return "";
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
