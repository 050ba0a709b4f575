/*
 * Shows the restaurant results of a search as a vertical list with dividers. The host activity,
 * cast to SearchResultsCallback in onAttach, receives row taps. The SearchData stored in the
 * arguments under RESTAURANT_KEY supplies the stores list once the view has been created, by which
 * point both lateinit fields are set.
 */
package net.teltanex.eeatingh.ui.activities.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import net.teltanex.eeatingh.databinding.SearchResultsRestaurantsLayoutBinding
import net.teltanex.eeatingh.network.models.search.SearchData
import net.teltanex.eeatingh.ui.adapters.dividers.DividerItemDecoration

class SearchResultsRestaurantsFragment : Fragment() {
    private lateinit var activityCommunicator: SearchResultsCallback
    private lateinit var binding: SearchResultsRestaurantsLayoutBinding

    companion object {
        /**
         * This is the argument key for the serialized SearchData. The products fragment reads the
         * same literal key, so one Bundle can feed both fragments.
         */
        const val RESTAURANT_KEY = "RESTAURANT_KEY"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement SearchResultsCallback makes this cast throw.
        activityCommunicator = context as SearchResultsCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SearchResultsRestaurantsLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        // If the arguments are absent or lack a SearchData under this key, the cast throws instead
        // of showing an empty list.
        val searchData = arguments?.getSerializable(RESTAURANT_KEY) as SearchData
        val adapter =
            SearchResultsRestaurantsAdapter(searchData.stores, activityCommunicator)

        binding.searchResultRestaurantList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The divider goes onto the list of the binding just inflated in onCreateView, so
        // recreating the view starts with a fresh list and does not stack dividers.
        binding.searchResultRestaurantList.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        binding.searchResultRestaurantList.adapter = adapter
    }
}
