/*
 * Search result holder that pairs a list of matching Restaurant stores with a list of
 * SearchResultProduct items. Both lists start empty, so the getters return non-null on a fresh
 * object, but the setters store whatever is given, null included.
 */
package net.teltanex.eeatingh.network.models.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.teltanex.eeatingh.network.models.products.SearchResultProduct;
import net.teltanex.eeatingh.network.models.restaurant.Restaurant;

public class SearchData implements Serializable {
	private List<Restaurant> stores = new ArrayList<>();
	private List<SearchResultProduct> products = new ArrayList<>();

	public List<Restaurant> getStores() {
		return stores;
	}

	public void setStores(List<Restaurant> stores) {
		this.stores = stores;
	}

	public List<SearchResultProduct> getProducts() {
		return products;
	}

	public void setProducts(List<SearchResultProduct> products) {
		this.products = products;
	}
}
