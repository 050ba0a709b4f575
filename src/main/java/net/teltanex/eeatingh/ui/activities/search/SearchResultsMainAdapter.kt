/*
 * Feeds ViewPager2 with two fragments, products and stores, and gives each the same search data
 * under RESTAURANT_KEY. ASearchResults creates a new adapter for every response.
 */
package net.teltanex.eeatingh.ui.activities.search

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import java.io.Serializable

import net.teltanex.eeatingh.network.models.search.SearchResults

class SearchResultsMainAdapter(
    val activity: AppCompatActivity,
    private val dataResponse: SearchResults,
) : FragmentStateAdapter(activity) {


    override fun getItemCount(): Int {
        // Two pages, at the positions PRODUCTS_PAGE and RESTAURANTS_PAGE.
        return 2
    }
    override fun createFragment(position: Int): Fragment {
        return when(position){
            PRODUCTS_PAGE ->{
                val frag = SearchResultsProductsFragment()
                val bundle = Bundle()
                // Both pages receive the whole data object, and this cast throws if it is not
                // Serializable.
                bundle.putSerializable("RESTAURANT_KEY", dataResponse.data as Serializable)
                frag.setArguments(bundle)
                frag
            }
            RESTAURANTS_PAGE ->{
                val frag = SearchResultsRestaurantsFragment()
                val bundle = Bundle()
                bundle.putSerializable("RESTAURANT_KEY", dataResponse.data as Serializable)
                frag.setArguments(bundle)
                frag
            }
            else -> SearchResultsProductsFragment()
        }
    }
    companion object{
        const val PRODUCTS_PAGE = 0
        const val RESTAURANTS_PAGE = 1
    }
}
