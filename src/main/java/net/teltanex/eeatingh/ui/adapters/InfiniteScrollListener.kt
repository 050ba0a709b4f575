package net.teltanex.eeatingh.ui.adapters

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.teltanex.eeatingh.ui.adapters.myorder.AdapterMyOrders
import net.teltanex.eeatingh.ui.adapters.restaurant.AdapterRestaurant

class InfiniteScrollListener(
    private val func: () -> Unit,
    private val layoutManager: RecyclerView.LayoutManager?,
    private val pageSize: Int // Number of items in a full page
) : RecyclerView.OnScrollListener() {

    private var previousTotal = 0 // The total number of items in the data set after the last load
    /**
     * Starting true means nothing is requested until the first page arrives and the count exceeds
     * previousTotal.
     */
    private var loading = true // True while waiting for the next page to arrive
    private var visibleThreshold = 2 // The minimum number of items to have below your current scroll position
    private var firstVisibleItem = 0
    private var visibleItemCount = 0
    private var totalItemCount = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        layoutManager?.let {
            if (dy > 0) { // Only check for loading when scrolling down
                visibleItemCount = recyclerView.childCount
                totalItemCount = it.itemCount
                firstVisibleItem = when (it) {
                    is LinearLayoutManager -> it.findFirstVisibleItemPosition()
                    is GridLayoutManager -> it.findFirstVisibleItemPosition()
                    else -> throw RuntimeException("Please use LinearLayoutManager or GridLayoutManager")
                }

                // Compute the effective data item count
                val effectiveItemCount = calculateEffectiveItemCount(recyclerView.adapter)

                // Check if loading is finished and data set has changed
                if (loading && effectiveItemCount > previousTotal) {
                    loading = false
                    previousTotal = effectiveItemCount
                }

                // Check if it's time to load more data; only full pages can have a next page
                val nextPage = effectiveItemCount % pageSize == 0
                // With pageSize 10, 20 items allow another request while 23 mark the last page;
                // pageSize 0 throws ArithmeticException. Example: 20 total, 6 visible, first
                // visible 12 gives 14 <= 14, so it fires.
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold) && nextPage) {
                    func() // Call the paging function
                    // Stays true until the effective count grows, so a load that adds nothing
                    // blocks further requests until resetState.
                    loading = true
                }

            }
        }
    }

    /**
     * The fallback reads totalItemCount, so this must run after it is set in onScrolled.
     */
    private fun calculateEffectiveItemCount(adapter: RecyclerView.Adapter<*>?): Int {
        return when (adapter) {
            is AdapterMyOrders -> adapter.getDataItemCount()
            is AdapterRestaurant -> adapter.getDataItemCount()
            else -> totalItemCount // Default case
        }
    }

    /**
     * Call when the list reloads from the start, so the next non-empty result reopens paging.
     */
    fun resetState() {
        previousTotal = 0
        loading = true
        firstVisibleItem = 0
        visibleItemCount = 0
        totalItemCount = 0
    }
}
