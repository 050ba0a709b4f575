/*
 * Shows product types as image-and-name rows in a RecyclerView and filters them by a typed query.
 * mProductsList holds the full set copied at construction, and mFilteredProductsList holds what is
 * displayed; counting and binding read only the latter. The Filter from getFilter matches against
 * the full list in performFiltering, and publishResults swaps in the result. Taps report the
 * product, its displayed index and its label to the listener.
 */
package net.teltanex.eeatingh.ui.adapters.product;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.models.products.Products;
import net.teltanex.eeatingh.utils.Util;

public class AdapterProductType extends RecyclerView.Adapter<AdapterProductType.ViewHolder> implements Filterable {

    /**
     * Copied at construction, so later changes to the caller's list are not seen here; only
     * clear() empties it.
     */
    private final List<Products> mProductsList;
    private List<Products> mFilteredProductsList;
    private final ProductTypeOnItemClickListener mOnItemClickListener;

    public AdapterProductType(List<Products> products, ProductTypeOnItemClickListener onItemClickListener) {
        this.mProductsList = new ArrayList<>(products);
        this.mFilteredProductsList = new ArrayList<>(products);
        this.mOnItemClickListener = onItemClickListener;
    }

    public void clear() {
        this.mProductsList.clear();
        this.mFilteredProductsList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Products productType = mFilteredProductsList.get(holder.getAbsoluteAdapterPosition());
        // The label is the name followed by the count, so Pizza with count 12 gives "Pizza(12)".
        final String mSelectedProductType = productType.getName() + "(" + productType.getCount() + ")";
        holder.productTypeNameTextView.setText(mSelectedProductType);
        // Cancels any load still pending for this recycled ImageView, so an older image cannot
        // land on the new row.
        Picasso.get().cancelRequest(holder.productTypeImageView);
        Picasso.get().load(productType.getProduct_type_photo())
                .placeholder(R.drawable.ic_launcher)
                .fit()
                .into(holder.productTypeImageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index in the filtered list as of this bind.
                mOnItemClickListener.onItemClicked(productType, position, mSelectedProductType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (mFilteredProductsList == null) ? 0 : mFilteredProductsList.size();
    }

    @Override
    public Filter getFilter() {
        return mItemFilter;
    }

    /**
     * Our custom filter for the list
     */
    private final Filter mItemFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Products> filteredResults;
            // Runs on the Filter's worker thread, off the UI thread. It only reads mProductsList
            // and builds a new list.
            filteredResults = getFilteredResults(constraint);

            FilterResults results = new FilterResults();
            results.values = filteredResults;
            results.count = filteredResults.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            List<Products> filteredList = (List<Products>) results.values;
            // Runs on the UI thread, and the cast matches the List<Products> stored in
            // performFiltering.
            setFilterList(filteredList);
        }
    };

    private void setFilterList(List<Products> filteredList) {
        // Copies the result, so the displayed list never shares storage with the filter's output.
        mFilteredProductsList = new ArrayList<>(filteredList);
        notifyDataSetChanged();
    }

    private List<Products> getFilteredResults(CharSequence constraint) {
        List<Products> filteredProductTypesList = new ArrayList<>();
        // An empty or null query restores the full list.
        if (TextUtils.isEmpty(constraint)) {
            filteredProductTypesList = new ArrayList<>(mProductsList);
        } else {
            for (int j = 0; j < mProductsList.size(); j++) {
                final Products product = mProductsList.get(j);
                // Null products and products with an empty name never match a non-empty query.
                if (product != null && !TextUtils.isEmpty(product.getName())) {
                    // Strips diacritics from the name and the constraint and lower-cases them, e.g.
                    // "Cafés" matches "cafe" and "café".
                    final String name = Util.removeDiacriticalMarks(product.getName().toLowerCase());
                    // This is a substring match, not a prefix match: query "za" matches "Pizza".
                    // The name is lowercased twice, first in the default locale and then in
                    // English.
                    if (name != null && name.toLowerCase(Locale.ENGLISH).contains(Util.removeDiacriticalMarks(constraint.toString().toLowerCase()))) {
                        filteredProductTypesList.add(product);
                    }
                }
            }

        }
        return filteredProductTypesList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView productTypeImageView;
        public TextView productTypeNameTextView;
        public View itemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            productTypeImageView = (ImageView) itemView.findViewById(R.id.list_item_product_type_logo_img);
            productTypeNameTextView = (TextView) itemView.findViewById(R.id.list_item_product_type);
        }
    }

    /**
     * Receives the tapped product, its index in the displayed list, and the "name(count)" label.
     */
    public interface ProductTypeOnItemClickListener {
        void onItemClicked(Products item, int position, String name);
    }
}
