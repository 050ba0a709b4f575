/*
 * Binds restaurant search results to RecyclerView rows and forwards row taps to
 * SearchResultsCallback. Each row shows the logo through Picasso, the name parsed as HTML, the
 * minimum order, the hours, one icon per accepted payment system and an open or closed state.
 * onBindViewHolder fills the row and passes the open/closed styling to checkIfClosed, which picks
 * restaurantOpenedView or restaurantClosedView. Both of those set alpha, label visibility and
 * background, so a recycled row never keeps the previous restaurant's dimming or badge.
 */
package net.teltanex.eeatingh.ui.activities.search

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import net.teltanex.eeatingh.R
import net.teltanex.eeatingh.databinding.SearchResultsRestaurantsItemLayoutBinding
import net.teltanex.eeatingh.network.models.restaurant.Restaurant

class SearchResultsRestaurantsAdapter(
    val data: List<Restaurant>,
    private val callback: SearchResultsCallback,
) : RecyclerView.Adapter<SearchResultsRestaurantsAdapter.ViewHolder>() {

    override fun getItemCount(): Int = data.size

    class ViewHolder(val view: SearchResultsRestaurantsItemLayoutBinding) :
        RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view =
            SearchResultsRestaurantsItemLayoutBinding.inflate(inflater, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val restaurant = data[position]

        // This cancels a logo load still pending from the restaurant that this recycled row showed
        // before.
        Picasso.get().cancelRequest(holder.view.listItemRestLogoImg)
        Picasso
            .get()
            .load(restaurant.logo)
            .placeholder(R.drawable.ic_launcher) // Shown while the image loads
            .into(holder.view.listItemRestLogoImg)

        // The name goes through Html.fromHtml, so markup or entities in it are rendered instead of
        // shown literally.
        holder.view.listItemRestTitleTv.text = Html.fromHtml(restaurant.name.toString())

        // With minCart 30 this gives the localized minimum-order label followed by " 30 RON".
        holder.view.listItemRestMinCommandTv.text = holder.view.root.context.getString(
            R.string.list_item_rest_min_command_tv_tx
        ) + " " + restaurant.minCart + " RON"

        holder.view.listItemRestProgramTimeTv.text = restaurant.hours


        //<editor-fold desc="Payments initialisation">
        if (restaurant.payment_systems != null
            && restaurant.payment_systems?.online_card != null
            && restaurant.payment_systems?.online_card!!.isNotEmpty()
        ) {
            // An icon is shown only when its payment_systems entry is non-null and non-empty.
            // INVISIBLE rather than GONE keeps the icon's space, so every row keeps the same
            // layout.
            holder.view.restaurantOnline.visibility = View.VISIBLE
        } else {
            holder.view.restaurantOnline.visibility = View.INVISIBLE
        }

        if (restaurant.payment_systems != null
            && restaurant.payment_systems?.cash != null
            && restaurant.payment_systems?.cash!!.isNotEmpty()
        ) {
            holder.view.restaurantCash.visibility = View.VISIBLE
        } else {
            holder.view.restaurantCash.visibility = View.INVISIBLE
        }

        if (restaurant.payment_systems != null
            && restaurant.payment_systems?.credit_card_pos != null
            && restaurant.payment_systems?.credit_card_pos!!.isNotEmpty()
        ) {
            holder.view.restaurantPos.visibility = View.VISIBLE
        } else {
            holder.view.restaurantPos.visibility = View.INVISIBLE
        }
        //</editor-fold>

        checkIfClosed(
            restaurant,
            holder.itemView,
            holder.view.listItemRestClosedTv,
            restaurant.allowPreorder == 1
        )

        // The click listener is re-set per bind so that it captures this position's restaurant.
        holder.view.searchResultsRestaurantContainer.setOnClickListener {
            callback.onRestaurantClicked(restaurant)
        }
    }

    private fun checkIfClosed(
        restaurant: Restaurant,
        itemView: View,
        closedLabelTextView: TextView,
        acceptPreorder: Boolean
    ) {
        // Only opened == 1 counts as open. A null, a 0 or any other value takes the closed path.
        if (restaurant.opened == null || restaurant.opened != 1) {
            restaurantClosedView(
                itemView,
                closedLabelTextView,
                acceptPreorder,
                restaurant.closedLabel
            )
        } else {
            restaurantOpenedView(itemView, closedLabelTextView)
        }
    }

    private fun restaurantOpenedView(convertView: View, closedLabel: TextView) {
        // This restores full opacity and hides the label, undoing what a recycled row may still
        // carry from a closed restaurant.
        convertView.alpha = 1f
        closedLabel.visibility = View.INVISIBLE
        closedLabel.setBackgroundResource(R.drawable.plus_background)
    }

    private fun restaurantClosedView(
        convertView: View,
        closedLabel: TextView,
        acceptPreorder: Boolean,
        closedText: String?
    ) {
        closedLabel.visibility = View.VISIBLE
        convertView.alpha = 0.4f

        // A closed restaurant with allowPreorder == 1 gets an orange preorder badge instead of the
        // closed text.
        if (acceptPreorder) {
            closedLabel.setBackgroundResource(R.drawable.orange_rounded_bg)
            closedLabel.setText(R.string.preorder)
        } else {
            closedLabel.setBackgroundResource(R.drawable.plus_background)
            // The restaurant's closedLabel is used unless it is null or empty, in which case the
            // generic closed string is shown.
            closedLabel.text = closedText.takeUnless {
               it.isNullOrEmpty()
            } ?: convertView.context.getString(R.string.list_item_rest_inchis)
        }
    }
}
