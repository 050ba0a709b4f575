/*
 * Binds a fixed list of product search results to RecyclerView rows and reports row taps to the
 * SearchResultsCallback. Each row gets the product photo and store logo through Picasso, plus the
 * name, description, store name and a price in RON. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder fills it for one position, setting every field again so that a recycled row
 * keeps nothing from its previous product.
 */
package net.teltanex.eeatingh.ui.activities.search

import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import net.teltanex.eeatingh.R
import net.teltanex.eeatingh.databinding.SearchResultsProductsItemLayoutBinding
import net.teltanex.eeatingh.network.models.products.SearchResultProduct

class SearchResultsProductsAdapter(
    val data: List<SearchResultProduct>,
    val callback: SearchResultsCallback
) : RecyclerView.Adapter<SearchResultsProductsAdapter.ViewHolder>() {

    class ViewHolder(val view: SearchResultsProductsItemLayoutBinding) :
        RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val from = LayoutInflater.from(parent.context)
        return ViewHolder(SearchResultsProductsItemLayoutBinding.inflate(from, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = data[position]

        // Rows are recycled, so a photo load still pending for an earlier product is cancelled
        // before this row's load starts.
        Picasso.get().cancelRequest(holder.view.productImage)
        Picasso
            .get()
            .load(product.photo)
            .placeholder(R.drawable.ic_launcher) // Shown while the image loads
            .into(holder.view.productImage)

        Picasso.get().cancelRequest(holder.view.productStoreLogo)
        Picasso
            .get()
            .load(product.store_logo)
            .placeholder(R.drawable.ic_launcher) // Shown while the image loads
            .into(holder.view.productStoreLogo)
        holder.view.productTitle.text = product.name
        holder.view.productDescription.text = product.description
        // For example, price 20 with special_price 15 shows a small red struck-through "20 RON"
        // followed by a green "15 RON". Without a promotion only the plain price appears.
        if (product.isOnPromotion) {
            holder.view.productPrice.text = Html.fromHtml("<small style=\"color:red;\"><s>${product.price} RON</s></small>  <span style=\"color:#1D9F2D\">${product.special_price} RON</span>")
        } else {
            holder.view.productPrice.text = "${product.price} RON"
        }
        holder.view.productStoreName.text = product.store_name
        // The listener is replaced on every bind, so it captures this position's product rather
        // than the one the recycled row held before.
        holder.view.productContainer.setOnClickListener {
            callback.onProductClicked(product)
        }
    }

    override fun getItemCount(): Int = data.size
}
