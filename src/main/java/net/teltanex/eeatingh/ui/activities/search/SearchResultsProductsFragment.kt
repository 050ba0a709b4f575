/*
 * Shows the product results of a search. The host activity supplies the click callback on attach,
 * and once the view exists, the SearchData from the arguments is handed to
 * SearchResultsProductsAdapter. Because onAttach and onCreateView both run before onViewCreated,
 * both lateinit fields are set before init reads them.
 */
package net.teltanex.eeatingh.ui.activities.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import net.teltanex.eeatingh.databinding.SearchResultsProductsLayoutBinding
import net.teltanex.eeatingh.network.models.search.SearchData

class SearchResultsProductsFragment : Fragment() {
    private lateinit var activityCommunicator: SearchResultsCallback
    private lateinit var binding: SearchResultsProductsLayoutBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement SearchResultsCallback, or this cast throws.
        activityCommunicator = context as SearchResultsCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SearchResultsProductsLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // This reads the same "RESTAURANT_KEY" argument as the restaurants fragment. If the
        // arguments are missing or hold no SearchData under that key, the cast throws.
        val searchData = arguments?.getSerializable("RESTAURANT_KEY") as SearchData
        val adapter =
            SearchResultsProductsAdapter(searchData.products, activityCommunicator)

        binding.searchResultProductsList.adapter = adapter
    }
}
