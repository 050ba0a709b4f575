/*
 * Turns a list of Size groups, each holding ProductDetail children from getSimple(), into an
 * expandable RecyclerView list with one header row per group and one priced row per product. Two
 * lists are kept: mItems is the unfiltered source, and mFilteredItems is what every count, lookup
 * and bind reads. The Filter returned by getFilter rebuilds mFilteredItems from mItems by matching
 * the query against group name or description, ignoring case and accents, and then redraws. Each
 * child bind wraps whatever callback was set through setCustomOnClickListener in a new
 * CartAnimateClickListener, and gives that listener the row's current positions.
 */
package net.teltanex.eeatingh.ui.adapters.product;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;
import com.squareup.picasso.Picasso;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.models.products.ProductDetail;
import net.teltanex.eeatingh.network.models.products.Size;
import net.teltanex.eeatingh.ui.activities.product.ImageViewActivity;
import net.teltanex.eeatingh.ui.adapters.ExpandableItemIndicator;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.customclick.CartAnimateClickListener;

public class ExpendableAdapterProduct extends
        AbstractExpandableItemAdapter<ExpendableAdapterProduct.GroupViewHolder, ExpendableAdapterProduct.ChildViewHolder> implements Filterable {
    private static final String TAG = "ExpendableAdapterProduct";

    private ExpendableGroupClickListener mExpendableGroupClickListener;

    private CartAnimateClickListener.OnCartAnimateClickListener mOnCartAnimateClickListener;

    /**
     * Unfiltered source copied in the constructor. Only the filter reads it, and after
     * construction only clear() changes it.
     */
    private List<Size> mItems;

    /**
     * Rows currently shown. Every position the list passes in is an index into this list, and
     * filtering replaces the list as a whole rather than editing it.
     */
    private List<Size> mFilteredItems;

    /**
     * Both lists are new ArrayList copies of data, so later changes to the caller's list are not
     * seen. With stable ids on, the list takes item identity from getGroupId and getChildId.
     */
    public ExpendableAdapterProduct(List<Size> data) {
        mItems = new ArrayList<>(data);
        mFilteredItems = new ArrayList<>(data);
        setHasStableIds(true);
    }

    /**
     * NFD splits an accented letter into its base letter plus combining marks, and the regex then
     * deletes the marks. For example, "café" becomes "cafe", so the two compare equal.
     */
    private static String removeDiacriticalMarks(String string) {
        return Normalizer.normalize(string, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    /**
     * Replaces only the displayed list. mItems is untouched, so the next filter pass starts again
     * from the constructor's data, and no notify call is made here.
     */
    public void setData(List<Size> data) {
        mFilteredItems = new ArrayList<>(data);
    }

    public void setCustomOnClickListener(CartAnimateClickListener.OnCartAnimateClickListener listener) {
        mOnCartAnimateClickListener = listener;
    }


    public void setExpendableGroupClickListener(ExpendableGroupClickListener listener) {
        mExpendableGroupClickListener = listener;
    }

    /**
     * The expanded flag is stored on the Size model itself, so it stays with the group object when
     * filtering moves the group to another position.
     */
    public void updateGroupSatus(int groupPosition, boolean status) {
        mFilteredItems.get(groupPosition).setExpanded(status);
    }

    public boolean isGroupExpanded(int groupPosition) {
        return mFilteredItems.get(groupPosition).isExpanded();
    }

    public void clear() {
        mItems.clear();
        mFilteredItems.clear();
        notifyDataSetChanged();
    }

    public Size getGroup(int groupPosition) {
        return mFilteredItems.get(groupPosition);
    }

    public ProductDetail getChild(int groupPosition, int childPositon) {
        return mFilteredItems.get(groupPosition).getSimple().get(childPositon);
    }

    @Override
    public int getGroupCount() {
        // An adapter with no list reports zero groups instead of throwing.
        return mFilteredItems == null ? 0 : mFilteredItems.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A group whose getSimple() is null shows no children.
        return mFilteredItems.get(groupPosition).getSimple() == null ? 0 : mFilteredItems.get(groupPosition).getSimple().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are positions, so a group's id changes whenever filtering moves it.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the sum of both positions. For example, group 2, child 3 gives 5.
        return groupPosition + childPosition;
    }

    @Override
    public int getGroupItemViewType(int groupPosition) {
        // Every row of each kind uses a single layout, so both view-type methods return 0.
        return 0;
    }

    @Override
    public int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        final View item = inflater.inflate(R.layout.list_item_products_header, parent, false);

        return new GroupViewHolder(item);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        final View item = inflater.inflate(R.layout.list_item_products, parent, false);

        return new ChildViewHolder(item);
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition, int viewType) {
        holder.groupItemView.setBackgroundResource(R.drawable.selector_light_list_items);

        // Name and description are passed through Html.fromHtml, so any markup in them is rendered
        // instead of shown as text.
        holder.productNameTextView.setText(Html.fromHtml(mFilteredItems.get(groupPosition).getName()));

        holder.productIngredientsTextView.setText(Html.fromHtml(mFilteredItems.get(groupPosition).getDescription()));

        // tag holds "photo|title" for the full-screen image viewer
        holder.productItemImageView.setTag(
                mFilteredItems.get(groupPosition).getAnExistingPhoto() + "|" + mFilteredItems.get(groupPosition).getName());

        // Cancelling the pending load on a recycled view stops an earlier group's photo from
        // arriving late in this row. The placeholder shows until the new photo loads. The
        // thumbnail uses getPhoto, while the tag above gives the viewer getAnExistingPhoto.
        Picasso.get().cancelRequest(holder.productItemImageView);
        Picasso.get().load(mFilteredItems.get(groupPosition).getPhoto())
                .placeholder(R.drawable.ic_launcher)
                .into(holder.productItemImageView);


        // set the indicator
        final ExpandableItemState expandState = holder.getExpandState();

        // The indicator is touched only when the library marks the state as updated. It animates
        // only when the expanded state actually changed, so other rebinds set it without
        // animation.
        if (expandState.isUpdated()) {
            final boolean animateIndicator = expandState.hasExpandedStateChanged();

            holder.mIndicator.setExpandedState(expandState.isExpanded(), animateIndicator);
        }
    }

    /**
     * Hides one arrow by rotating it 90 degrees around X and setting it GONE. Shows the other
     * arrow with its rotation reset to 0.
     */
    private void flipArrow(ImageView reveall, ImageView hide) {
        hide.setRotationX(90);
        hide.setVisibility(View.GONE);
        reveall.setRotationX(0);
        reveall.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, int childPosition, int viewType) {
        // populate product; the row and its add-to-cart button report to the same callback
        CartAnimateClickListener clickListener = new CartAnimateClickListener(mOnCartAnimateClickListener, groupPosition,
                childPosition, holder.cartImageView, holder.checkedProdcutImageView);
        // A new listener is built on every bind, so a recycled holder always reports the positions
        // it is bound to now.
        holder.childItemView.setOnClickListener(clickListener);
        holder.cartImageView.setOnClickListener(clickListener);


        populateSingle(holder.cartImageView,
                holder.childItemView,
                groupPosition,
                childPosition,
                holder.productDescriptionTextView,
                holder.productPriceTextView,
                holder.productPriceOldTextView);


        // Clearing and cancelling animations on both cart images stops an animation started for
        // the previous product from running on in the recycled row.
        holder.checkedProdcutImageView.clearAnimation();
        holder.cartImageView.clearAnimation();


        holder.checkedProdcutImageView.animate().cancel();
        holder.cartImageView.animate().cancel();

        try {
            // The divider shows only under the last child of its group. If getSimple() throws, the
            // exception is swallowed and the divider keeps its earlier visibility.
            if (childPosition == (mFilteredItems.get(groupPosition).getSimple().size() - 1)) {
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Binds one product row. The description reads "description - weight (dimensions)", and each
     * part is dropped when it is empty. For example, "Large", "500g" and "30cm" give "Large - 500g
     * (30cm)" with two spaces, because level1 begins with its own space. getDescription and
     * getDimensions must be non-null for contentEquals.
     */
    private void populateSingle(final ImageView cartButton,
                                View productContainer,
                                int groupPosition,
                                int childPosition,
                                TextView desciroptionTV,
                                TextView currentPriceTV,
                                TextView oldpriceTV) {

        ProductDetail productDetails = mFilteredItems.get(groupPosition).getSimple().get(childPosition);

        // level double descr
        String description = "";

        if (!productDetails.getDescription().contentEquals("")) {
            description = productDetails.getDescription() + " - ";
        }

        // level 1 descr
        String level1 = "";
        if (!productDetails.getDimensions().contentEquals("")) {
            level1 = " (" + productDetails.getDimensions() + ")";
        }

        desciroptionTV.setText(description + productDetails.getFinalWeight() + " " + level1);

        // Resets the typeface because a recycled view may still carry BOLD_ITALIC from a promotion
        // row.
        currentPriceTV.setTypeface(null, Typeface.NORMAL);

        // The promotion branch runs only when the product is flagged and has a non-empty special
        // price. addRule with 0 removes the CENTER_VERTICAL rule that the regular branch adds.
        if (productDetails.isOnPromotion() && !TextUtils.isEmpty(productDetails.getSpecial_price())) {
            ((RelativeLayout.LayoutParams) currentPriceTV.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, 0);
            // The old price is hidden first and shown again only when a regular price exists to
            // strike through.
            oldpriceTV.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(productDetails.getPrice())) {
                // The parsed value is formatted to two decimals in the default locale. For
                // example, 12.5 shows as 12.50, and some locales use a decimal comma.
                oldpriceTV.setText(String.format("%.2f",
                        Util.convertStringToFloat(productDetails.getPrice())));
                oldpriceTV.setTextColor(ContextCompat.getColor(oldpriceTV.getContext(),
                        R.color.eeatingh_red));
                oldpriceTV.setVisibility(View.VISIBLE);

                // Strike-through is ORed onto the existing paint flags. The regular branch does
                // not clear it, but it hides this view.
                oldpriceTV.setPaintFlags(oldpriceTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            if (!TextUtils.isEmpty(productDetails.getSpecial_price())) {
                currentPriceTV.setText(String.format("%.2f",
                        Util.convertStringToFloat(productDetails.getSpecial_price())) + " " + productDetails.getCurrency());
                currentPriceTV.setTextColor(productContainer.getResources().getColor(R.color.eeatingh_green));
                currentPriceTV.setTypeface(null, Typeface.BOLD_ITALIC);
            }
            // A green plus marks a promotion and a red plus marks a regular price, so the cart
            // button icon follows the branch taken.
            cartButton.setImageDrawable(cartButton.getResources().getDrawable(R.drawable.ic_green_plus));
        } else {
            cartButton.setImageDrawable(cartButton.getResources().getDrawable(R.drawable.ic_red_plus));
            // The regular branch centres the current price vertically and hides the old price.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) currentPriceTV.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            oldpriceTV.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(productDetails.getPrice())) {
                currentPriceTV.setTextColor(productContainer.getResources().getColor(R.color.eeatingh_red));
                // The price is parsed with the same helper as the promotion branch.
                currentPriceTV.setText(String.format("%.2f",
                        Util.convertStringToFloat(productDetails.getPrice())) + " " + productDetails.getCurrency());
            }
        }
    }


    @Override
    public boolean onCheckCanExpandOrCollapseGroup(GroupViewHolder holder, int groupPosition,
                                                   int x, int y, boolean expand) {
        // Every group may expand or collapse, wherever it is tapped.
        return true;
    }

    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    /**
     * android.widget.Filter runs performFiltering on a worker thread and publishResults on the
     * main thread, so mFilteredItems is swapped and redrawn only on the main thread.
     */
    private final Filter itemFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            List<Size> filteredResults = getFilteredResults(constraint);

            FilterResults results = new FilterResults();
            results.values = filteredResults;
            results.count = filteredResults.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The cast holds because performFiltering always stores a List<Size> in values.
            filterList((List<Size>) results.values);
        }
    };


    private void filterList(List<Size> filteredList) {
        // Copies the results and redraws the whole list. Expanded flags survive because they live
        // on the Size objects, not on positions.
        mFilteredItems = new ArrayList<>(filteredList);
        notifyDataSetChanged();
    }

    private List<Size> getFilteredResults(CharSequence constraint) {
        List<Size> filteredList = new ArrayList<>();


        // An empty query restores all of mItems. Any other query keeps the matching groups in
        // their mItems order and skips null entries. For example, "Creme" is lowered and stripped
        // to "creme" and matches a group named "Crème brûlée".
        if (constraint.equals("")) {
            filteredList = new ArrayList<>(mItems);
        } else {
            for (int i = 0; i < mItems.size(); i++) {
                Size item = mItems.get(i);

                if (item != null) {
                    // Name and description must be non-null. A group matches when either one
                    // contains the English-lowercased query stripped of its accents.
                    String nameUniCode = removeDiacriticalMarks(item.getName().toLowerCase
                            (Locale.ENGLISH));
                    String descrUniCode = removeDiacriticalMarks(item.getDescription().toLowerCase
                            (Locale.ENGLISH));
                    if ((nameUniCode != null && nameUniCode.contains(removeDiacriticalMarks(constraint.toString().toLowerCase
                            (Locale.ENGLISH)))) || (descrUniCode != null && descrUniCode.contains(removeDiacriticalMarks(constraint.toString()
                            .toLowerCase
                                    (Locale.ENGLISH))))) {
                        filteredList.add(item);
                    }
                }

            }
        }
        return filteredList;
    }


    /**
     * Header row for a group. Clicking its image opens a full-screen viewer using the data stored
     * in the view's tag.
     */
    public static class GroupViewHolder extends AbstractExpandableItemViewHolder {
        public View groupItemView;

        public ImageView productItemImageView;

        public TextView productNameTextView;

        public TextView productIngredientsTextView;

        public ExpandableItemIndicator mIndicator;

        public GroupViewHolder(View itemView) {
            super(itemView);
            groupItemView = itemView;
            productItemImageView = itemView.findViewById(R.id.list_item_product_img);
            productNameTextView = itemView.findViewById(R.id.list_item_product_title_tv);
            productIngredientsTextView = itemView.findViewById(R.id.list_item_product_ingredient_tv);
            mIndicator = itemView.findViewById(R.id.indicator);

            // The tag is split on a literal bar, escaped because split takes a regex. The viewer
            // opens only when there are exactly two parts, so a photo or title containing "|"
            // opens nothing.
            productItemImageView.setOnClickListener((v) -> {
                String tag = (String) v.getTag();

                if (tag != null && !tag.isEmpty()) {
                    String[] tagInfo = tag.split("\\|");

                    if (tagInfo.length == 2) {
                        String image = tagInfo[0];
                        String imageTitle = tagInfo[1];

                        Intent intent = new Intent(v.getContext(), ImageViewActivity.class);
                        intent.putExtra("IMAGE", image);
                        intent.putExtra("IMAGE_TITLE", imageTitle);

                        // The shared-element name must match the name set on the viewer's image,
                        // or the transition cannot link the two views.
                        ActivityOptionsCompat options =
                                ActivityOptionsCompat.makeSceneTransitionAnimation(
                                        Util.getActivity(v.getContext()),
                                        v, // Shared element
                                        "product_image" // Shared element name
                                );


                        v.getContext().startActivity(intent, options.toBundle());
                    }
                }
            });

        }
    }

    /**
     * Product row. The two cart images are passed together to CartAnimateClickListener, and their
     * animations are reset on every bind.
     */
    public static class ChildViewHolder extends AbstractExpandableItemViewHolder {
        public View childItemView;

        public ImageView checkedProdcutImageView;

        public ImageView cartImageView;

        public TextView productPriceTextView;

        public TextView productDescriptionTextView;

        public TextView productPriceOldTextView;

        private final View divider;

        public ChildViewHolder(View itemView) {
            super(itemView);

            childItemView = itemView;
            checkedProdcutImageView = itemView.findViewById(R.id.list_item_product_first_added_to_chart_btn);
            cartImageView = itemView.findViewById(R.id.list_item_product_first_add_to_chart_btn);
            divider = itemView.findViewById(R.id.divider);
            productPriceTextView = itemView.findViewById(R.id.list_item_product_first_price_tv);
            productPriceOldTextView = itemView.findViewById(R.id.list_item_product_old_price_tv);
            productDescriptionTextView = itemView.findViewById(R.id.list_item_product_first_tv);
        }
    }

    /**
     * Callback for group clicks. It receives the Size group, a footer view and the group's adapter
     * position.
     */
    public interface ExpendableGroupClickListener {
        void onGroupClicked(Size group, View groupFooterView,
                            int groupPositionInAdapter);
    }

}
