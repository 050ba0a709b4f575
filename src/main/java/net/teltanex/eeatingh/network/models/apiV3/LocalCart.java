/*
 * Holds one restaurant's id and name together with the list of LocalOrderItem entries being
 * ordered from it.
 */
package net.teltanex.eeatingh.network.models.apiV3;

import java.util.ArrayList;

public class LocalCart {

    private String restaurantId = null;

    private String restaurantName = null;

    /**
     * Starts empty rather than null; getItemList hands out this same list, so changes made by a
     * caller alter the cart directly.
     */
    private ArrayList<LocalOrderItem> itemList = new ArrayList<>();

    public LocalCart(String restaurantId, String restaurantName) {
        this.restaurantId = restaurantId;
        this.restaurantName = restaurantName;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public ArrayList<LocalOrderItem> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<LocalOrderItem> itemList) {
        this.itemList = itemList;
    }

    @Override
    public String toString() {
        // restaurantName is not included in this text.
        return "LocalCart{" +
                "restaurantId='" + restaurantId + '\'' +
                ", itemList=" + itemList +
                '}';
    }
}
