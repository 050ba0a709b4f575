/*
 * ASearchResults implements these to open the store or product clicked on a results page.
 */
package net.teltanex.eeatingh.ui.activities.search

import net.teltanex.eeatingh.network.models.products.SearchResultProduct
import net.teltanex.eeatingh.network.models.restaurant.Restaurant

interface SearchResultsCallback {
    fun onRestaurantClicked(item: Restaurant)
    fun onProductClicked(item: SearchResultProduct)
}
