package net.teltanex.eeatingh.ui.activities.product;

import android.os.Bundle;

import net.teltanex.eeatingh.utils.PersistentUtil;

/**
 * The search over the whole menu of the selected restaurant: the product list of AProductDetail with no
 * category chosen, so it lists and filters the products of every category.
 */
public class AProductSearchDetail extends AProductDetail {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PersistentUtil.setInt(this, -1, "selected_product_position");
        PersistentUtil.setString(this, "", "selected_product_detail_subtitle");
        super.onCreate(savedInstanceState);
    }
}
