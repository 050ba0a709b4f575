/*
 * Runs a search for the query in the starting intent and shows the results in a two-page pager,
 * with products on one page and stores on the other, then opens the product screen for whatever
 * the user picks. init reads the extras, wires the two tab buttons and starts callSearch. A
 * successful response becomes a SearchResultsMainAdapter, and the tab named by type is then
 * applied. The pages report clicks back through SearchResultsCallback. Both click handlers look
 * the store up in localData. If the cart holds another store, they confirm clearing it before
 * saving the store and opening AProduct.
 */
package net.teltanex.eeatingh.ui.activities.search

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.viewpager2.widget.ViewPager2

import com.afollestad.materialdialogs.MaterialDialog
import com.android.volley.VolleyError

import net.teltanex.eeatingh.R
import net.teltanex.eeatingh.network.builder.WSBuilder
import net.teltanex.eeatingh.network.manager.RequestListener
import net.teltanex.eeatingh.network.models.products.SearchResultProduct
import net.teltanex.eeatingh.network.models.restaurant.Restaurant
import net.teltanex.eeatingh.network.models.restaurant.RestaurantHolder
import net.teltanex.eeatingh.network.models.search.SearchResults
import net.teltanex.eeatingh.network.utils.JsonUtil
import net.teltanex.eeatingh.ui.activities.base.BaseActivity
import net.teltanex.eeatingh.ui.activities.product.AProduct
import net.teltanex.eeatingh.ui.views.RetryCall
import net.teltanex.eeatingh.utils.CartHelper
import net.teltanex.eeatingh.utils.PersistentUtil
import net.teltanex.eeatingh.utils.Util
import net.teltanex.eeatingh.utils.ga.TrackerGA
import net.teltanex.eeatingh.utils.view.ViewUtil

class ASearchResults : BaseActivity(), SearchResultsCallback, SearchView.OnQueryTextListener {
    /**
     * Store list passed in the starting intent. It is the only source getRestaurantById searches,
     * so a product whose store_id is not in it cannot be opened.
     */
    private lateinit var localData: RestaurantHolder
    /**
     * When true, init hides the row of tab buttons. The toolbar search view is still set up in
     * onCreateOptionsMenu.
     */
    private var hideSearchBar: Boolean = false
    /**
     * "product" or "store", compared ignoring case, picks the tab once results load. Null or any
     * other value leaves the pager and buttons as they are. Every submitted query resets it to
     * "product".
     */
    private var type: String? = null
    /**
     * Gets its adapter only in populateData, so it has no pages until the first successful
     * response.
     */
    private var mainPager: ViewPager2? = null
    private lateinit var productsButton: View
    private lateinit var restaurantsButton: TextView


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchMenuItem = menu.findItem(R.id.action_search)

        // The title and the hint below use the same key through Util.attachStoreTypeSuffix, so
        // they always match.
        searchMenuItem.title = Util.attachStoreTypeSuffix(this, "list_view_search_subheader_hint", null)

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        val searchView = searchMenuItem.actionView as SearchView

        val extras = intent.extras
        // Prefills the search view with the query this screen was opened with, or an empty string
        // when the key is absent.
        val query = extras?.getString(QUERY_KEY, "")
        searchView.setQuery(query, false)
        searchView.queryHint = Util.attachStoreTypeSuffix(this, "list_view_search_subheader_hint", null)
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView.setIconifiedByDefault(false) // Do not iconify the widget; expand it by default
        // Submitted queries arrive in onQueryTextSubmit and rerun the search on this same screen.
        searchView.setOnQueryTextListener(this)
        ViewUtil.styleSearchView(searchView)

        return true
    }

    private fun init() {

        initToolbar(false)
        setLanguage()
        setHomeAsBack()

        // The cast throws when the extra is missing, so callers must build the intent with
        // getIntent.
        localData = intent.extras?.getSerializable(RESTAURANT_DATA) as RestaurantHolder
        hideSearchBar = intent.extras?.getBoolean(HIDE_SEARCH_BAR, false) ?: false
        type = intent.extras?.getString(TYPE, null)


        mainPager = findViewById<ViewPager2?>(R.id.activity_search_result_pager)
        // The !! makes a layout without these views fail at startup rather than on first use.
        val buttonsContainer = findViewById<View>(R.id.search_result_buttons_parent)!!
        productsButton = findViewById<View>(R.id.search_result_product_button)!!
        restaurantsButton = findViewById<TextView>(R.id.search_result_restaurant_button)!!
        restaurantsButton.setText(Util.attachStoreTypeSuffix(this, "search_results_restaurants_tab", null))

        // The products tab is selected by default, and the type block below may switch it to
        // stores.
        productsButton.setSelected(true)

        // Hiding the buttons leaves no way to change page, because populateData also turns off
        // swiping.
        if (hideSearchBar) {
            buttonsContainer.visibility = View.GONE
            productsButton.visibility = View.GONE
            restaurantsButton.visibility = View.GONE
        }

        // Runs before any adapter exists. populateData repeats the same choice once the pages are
        // there.
        if (type != null && type.equals("product", ignoreCase = true)) {
            mainPager?.setCurrentItem(SearchResultsMainAdapter.PRODUCTS_PAGE);
            productsButton.setSelected(true)
            restaurantsButton.setSelected(false)
        } else if (type != null && type.equals("store", ignoreCase = true)) {
            mainPager?.setCurrentItem(SearchResultsMainAdapter.RESTAURANTS_PAGE)
            productsButton.setSelected(false)
            restaurantsButton.setSelected(true)
        }

        // The tab buttons are the only way to change page. Each one moves the pager and keeps both
        // selected states in step with it.
        productsButton.setOnClickListener { v: View? ->
            mainPager?.setCurrentItem(SearchResultsMainAdapter.PRODUCTS_PAGE)
            productsButton.isSelected = true
            restaurantsButton.isSelected = false
        }

        restaurantsButton.setOnClickListener { v: View? ->
            mainPager?.setCurrentItem(SearchResultsMainAdapter.RESTAURANTS_PAGE)
            productsButton.isSelected = false
            restaurantsButton.isSelected = true
        }


        val extras = intent.extras

        // A missing extras bundle throws here on the !!. A missing key searches with an empty
        // string.
        callSearch(extras?.getString(QUERY_KEY, "")!!)
    }

    /**
     * Shows progress, asks the web service for results for the current store type and query, and
     * hands a successful parse to populateData. On a network error it shows a retry view instead.
     * If the reply fails to parse, the stack trace is printed, progress is hidden and the screen
     * stays as it was.
     */
    private fun callSearch(query: String) {
        showMaterialProgress()
        WSBuilder.build(this)
            .performSearch(PersistentUtil.getStoreType(this), object : RequestListener() {
                override fun onErrorResponse(error: VolleyError) {
                    hideMaterialProgress()
                    RetryCall.showVolleyRetry(this@ASearchResults, 110,
                        Util.attachStoreTypeSuffix(this@ASearchResults, "retry_title_restaurant_list", null)
                    )
                }

                override fun onResponse(response: String) {
                    hideMaterialProgress()
                    println(response)
                    try {
                        val dataResponse = JsonUtil.jsonToObject(response, SearchResults::class.java)
                        // A reply without success or without data changes nothing on screen, and
                        // no error is shown.
                        if (dataResponse.success && dataResponse.data != null) {
                            populateData(dataResponse)
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }, query)
    }

    /**
     * Builds a new adapter for each response, so every submitted query rebuilds both pages from
     * the new data. Swiping is turned off, so only the tab buttons change pages.
     */
    private fun populateData(dataResponse: SearchResults?) {
        if(dataResponse != null){
            val adapter  = SearchResultsMainAdapter(this,dataResponse)
            mainPager!!.setUserInputEnabled(false)
            mainPager!!.setAdapter(adapter)
        }



        // After a submitted query, type is "product", so new results always open on the products
        // tab even if the stores tab was showing before.
        if (type != null && type.equals("product", ignoreCase = true)) {
            mainPager?.setCurrentItem(SearchResultsMainAdapter.PRODUCTS_PAGE);
            productsButton.setSelected(true)
            restaurantsButton.setSelected(false)
        } else if (type != null && type.equals("store", ignoreCase = true)) {
            mainPager?.setCurrentItem(SearchResultsMainAdapter.RESTAURANTS_PAGE)
            productsButton.setSelected(false)
            restaurantsButton.setSelected(true)
        }
    }


    override fun getContentViewId(): Int {
        return R.layout.activity_search_results
    }
    override fun allowLanguageSelect(): Boolean {
        return true;
    }
    /**
     * Forces the products tab for the new results. Calling toString on a null query searches for
     * the text "null".
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        type = "product";
        callSearch(query.toString())
        // Returning false tells SearchView the listener did not consume the submit, so it may also
        // run its default search action.
        return false
    }
    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }
    /**
     * Uses the stored copy of the store with the same id when there is one, and falls back to the
     * clicked item otherwise. A store click therefore never needs localData to contain it.
     */
    override fun onRestaurantClicked(item: Restaurant) {
        val id = item.id
        val restaurantById = getRestaurantById(id) ?: item
        if (restaurantById != null) {
            var currentCartStoreId: String? = CartHelper.getCurrentCartStoreId()
            var currentCartStoreName: String? = CartHelper.getCurrentCartStoreName()
            // Asks for confirmation only when the cart already belongs to another store, with ids
            // compared ignoring case. For example, a cart for store "7" and a click on "12" shows
            // the dialog, while an empty cart or a cart for "12" goes straight on.
            if (!TextUtils.isEmpty(currentCartStoreId) && !currentCartStoreId.equals(
                    restaurantById.id,
                    ignoreCase = true
                )
            ) {
                // This block runs only after the user presses Ok and the cart has been cleared.
                // Cancel leaves the cart untouched and stays on this screen.
                clearCartOnBackPressed(currentCartStoreName!!) { v ->
                    TrackerGA.getInstance(this)
                        .trackEvent("choose_restaurant", restaurantById.id + "-" + restaurantById.getName())
                    // The chosen store is saved through BaseActivity, because the AProduct intent
                    // carries no store extra.
                    BaseActivity.saveRestaurantData(applicationContext, restaurantById)
                    val intent = Intent(this, AProduct::class.java)
                    startActivity(intent)
                    Util.overridePendingTransition(
                        this,
                        0,
                        R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left
                    )
                    // Finishing removes the search screen, so Back from AProduct does not return
                    // here.
                    finish()
                }
            } else {
                TrackerGA.getInstance(this)
                    .trackEvent("choose_restaurant", restaurantById.id + "-" + restaurantById.getName())
                BaseActivity.saveRestaurantData(applicationContext, restaurantById)
                val intent = Intent(this, AProduct::class.java)
                startActivity(intent)
                Util.overridePendingTransition(
                    this,
                    0,
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left
                )
                finish()
            }
        }
    }

    /**
     * Shows the confirmation dialog naming the store that owns the current cart. On Ok it clears
     * the cart, dismisses the dialog and then runs click with a null view. Cancel has no callback,
     * so nothing else happens.
     */
    private fun clearCartOnBackPressed(restaurantName: String, click: View.OnClickListener) {
        MaterialDialog.Builder(this)
            .titleColor(resources.getColor(R.color.black))
            .title(resources.getString(R.string.app_name))
            .contentColor(resources.getColor(R.color.black))
            .content(Util.attachStoreTypeSuffix(this@ASearchResults, "parasirea_cosului_din_comanda", restaurantName))
            .positiveText("Ok")
            .negativeText("Cancel")
            .callback(object : MaterialDialog.ButtonCallback() {
                override fun onPositive(dialog: MaterialDialog) {
                    clearCart()
                    dialog.dismiss()
                    click.onClick(null)
                }
            })
            .show()
    }

    /**
     * Empties both cart stores and resets the coupon value, coupon type, coupon-in-use flag and
     * minimum order to zero or false.
     */
    private fun clearCart() {
        PersistentUtil.clearTotalCart(this)
        PersistentUtil.clearCurrentCart()
        PersistentUtil.setFloat(this, 0.0f, "coupon_value")
        PersistentUtil.setFloat(this, 0.0f, "minimum_order")
        PersistentUtil.setInt(this, 0, "coupon_type")
        PersistentUtil.setBoolean(this, false, "coupon_in_use")
    }

    /**
     * Unlike store clicks, there is no fallback here: a product whose store_id is missing from
     * localData does nothing.
     */
    override fun onProductClicked(item: SearchResultProduct) {
        val storeId = item.store_id
        val restaurantById = getRestaurantById(storeId)
        if (restaurantById != null) {
            var currentCartStoreId: String? = CartHelper.getCurrentCartStoreId()
            var currentCartStoreName: String? = CartHelper.getCurrentCartStoreName()

            // At this case, the cart is empty, but is for a specific shop. We will clear it out
            if (!TextUtils.isEmpty(currentCartStoreId)
                && !currentCartStoreId.equals(restaurantById.id, ignoreCase = true)
                && CartHelper.getCartItemCount() == 0
            ) {
                // Clearing a cart with no items needs no confirmation, so it happens silently.
                clearCart()
                // Rereads the cart's store after clearing so the check below sees the new values
                // rather than the ones read before.
                currentCartStoreId = CartHelper.getCurrentCartStoreId()
                currentCartStoreName = CartHelper.getCurrentCartStoreName()
            }
            if (!TextUtils.isEmpty(currentCartStoreId) && !currentCartStoreId.equals(
                    restaurantById.id,
                    ignoreCase = true
                )
            ) {
                // Same confirm-then-open flow as onRestaurantClicked, except that the intent also
                // targets the product.
                clearCartOnBackPressed(currentCartStoreName!!) { v ->
                    TrackerGA.getInstance(this)
                        .trackEvent("choose_restaurant", restaurantById.id + "-" + restaurantById.getName())
                    BaseActivity.saveRestaurantData(applicationContext, restaurantById)
                    val intent = Intent(this, AProduct::class.java)
                    // The product id and its product_type_id travel under the target keys, which
                    // the store path never sets.
                    intent.putExtra("TARGET_PRODUCT_KEY", item.id)
                    intent.putExtra("TARGET_CATEGORY_KEY", item.product_type_id)
                    startActivity(intent)
                    Util.overridePendingTransition(
                        this,
                        0,
                        R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left
                    )
                    finish()
                }
            } else {
                TrackerGA.getInstance(this)
                    .trackEvent("choose_restaurant", restaurantById.id + "-" + restaurantById.getName())
                BaseActivity.saveRestaurantData(applicationContext, restaurantById)
                val intent = Intent(this, AProduct::class.java)
                intent.putExtra("TARGET_PRODUCT_KEY", item.id)
                intent.putExtra("TARGET_CATEGORY_KEY", item.product_type_id)
                startActivity(intent)
                Util.overridePendingTransition(
                    this,
                    0,
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left
                )
                finish()
            }
        }
    }

    /**
     * Returns the loaded store with this id, or null when it is not among the loaded stores.
     */
    private fun getRestaurantById(storeId: String): Restaurant? {
        // Null or empty store lists return null at once, and so does a store that is not found.
        if (localData.data == null || localData.data.isEmpty()) return null

        for (restaurant in localData.data) {
            // This is an exact, case-sensitive match, while the cart checks in the click handlers
            // ignore case.
            if (restaurant.id == storeId) {
                return restaurant
            }
        }
        return null
    }

    companion object {
        const val QUERY_KEY = "QUERY_KEY"
        const val RESTAURANT_DATA = "RESTAURANT_DATA"
        const val HIDE_SEARCH_BAR = "HIDE_SEARCH_BAR"
        const val TYPE = "TYPE"
        /**
         * Builds the only intent init can read in full. init casts the store list back with
         * getSerializable, so RestaurantHolder must stay Serializable. type may be null to keep
         * the default tab.
         */
        fun getIntent(
            context: Context,
            query: String,
            hideSearchBar: Boolean,
            type: String?,
            localStoresData: RestaurantHolder
        ): Intent {
            return Intent(context, ASearchResults::class.java)
                .putExtra(QUERY_KEY, query)
                .putExtra(RESTAURANT_DATA, localStoresData)
                .putExtra(HIDE_SEARCH_BAR, hideSearchBar)
                .putExtra(TYPE, type)
        }
    }
}
