/*
 * Holds one selectable extra option of a section, with its price, id, limits and section name.
 * isChecked starts false and is flipped by ExtraAdapter, which groups options by sectionName and
 * caps how many are checked by maxExtra.
 */
package net.teltanex.eeatingh.ui.activities.product.extras;

import android.text.TextUtils;

public class EntryItem implements Item {
    public String title;
    public String price;
    public boolean isChecked;
    public String id;
    public String minExtra;
    public String maxExtra;
    public String sectionName;

    public EntryItem(String title, String price, String id, String minExtra, String maxExtra, String sectionName) {
        this.sectionName = sectionName;
        this.minExtra = minExtra;
        this.maxExtra = maxExtra;
        this.title = title;
        this.price = price;
        isChecked = false;
        this.id = id;
    }

    public String getMinExtra() {
        return minExtra;
    }

    public String getMaxExtra() {
        return maxExtra;
    }

    /**
     * Radio-style when maxExtra is empty or exactly "1"; for example "3" gives checkbox behavior
     * with up to three picks in the section.
     */
    public boolean singleChoice() {
        return TextUtils.isEmpty(getMaxExtra()) || getMaxExtra().equals("1");
    }

    public String getSectionName() {
        return sectionName;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getPrice() {
        return price;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
