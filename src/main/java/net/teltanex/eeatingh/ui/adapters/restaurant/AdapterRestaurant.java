package net.teltanex.eeatingh.ui.adapters.restaurant;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.models.restaurant.Restaurant;

/**
 * The type Adapter restaurant.
 */
public class AdapterRestaurant extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable{

    /**
     * Full, unfiltered list. The filter always searches this one, so items removed by an earlier
     * query come back when the query changes.
     */
    private List<Restaurant> mRestaurants;

    /**
     * The list the RecyclerView actually shows. Every position passed to getItemViewType and
     * onBindViewHolder indexes into this list, never into mRestaurants.
     */
    private List<Restaurant> mFilteredRestaurants;

    private RestaurantOnItemClickListener mRestaurantOnItemClickListener;

    /**
     * The constant RESTAURANT_OPENED.
     */
    public static final int RESTAURANT_OPENED = 1;
    /**
     * The constant PROMOTION_TYPE.
     */
    public static final int PROMOTION_TYPE = 2;
    /**
     * The constant RESTAURANT_TYPE.
     */
    public static final int RESTAURANT_TYPE = 3;

    /**
     * Instantiates a new Adapter restaurant.
     *
     * @param restaurantOnItemClickListener the restaurant on item click listener
     * @param restaurants                   the restaurants
     */
    public AdapterRestaurant(RestaurantOnItemClickListener restaurantOnItemClickListener, List<Restaurant> restaurants) {

        mRestaurantOnItemClickListener = restaurantOnItemClickListener;
        // Both lists are copies of the argument, so they start equal and later changes here do not
        // touch the caller's list.
        mRestaurants = new ArrayList<>(restaurants);
        mFilteredRestaurants = new ArrayList<>(restaurants);
    }

    /**
     * Clear.
     */
    public void clear(){
        synchronized (mRestaurants) {
            mRestaurants.clear();
        }
        mFilteredRestaurants.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends the next page of stores to both lists.
     *
     * @param restaurants the restaurants
     */
    public void addRestaurants(List<Restaurant> restaurants) {
        int start = mFilteredRestaurants.size();
        synchronized (mRestaurants) {
            mRestaurants.addAll(restaurants);
        }
        mFilteredRestaurants.addAll(restaurants);
        notifyItemRangeInserted(start, restaurants.size());
    }

    /**
     * Counts the shown stores without the promotion banners, so paging sees only full pages.
     *
     * @return the number of stores shown
     */
    public int getDataItemCount() {
        int count = 0;
        for (Restaurant restaurant : mFilteredRestaurants) {
            if (restaurant.getType() != PROMOTION_TYPE) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the restaurant's own type value, so a row's layout is decided by the
        // data rather than by its position.
        return mFilteredRestaurants.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only PROMOTION_TYPE gets the banner layout. RESTAURANT_OPENED, RESTAURANT_TYPE and any
        // other value fall through to the regular row.
        if(viewType == PROMOTION_TYPE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_restaurant_promotion, parent, false);
            return new PromotionViewHolder(v);
        }else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_restaurant_v2, parent, false);
            return new ViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are recycled, so every branch below sets both the shown and the hidden state of
        // its views. Dropping an else would leave a previous row's state on screen.
        if(holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final Restaurant restaurant = mFilteredRestaurants.get(position);
            // Preorder only changes what a closed row's label says. An open row ignores it.
            boolean allowPreorder  = restaurant.getAllowPreorder() == 1;
            //Check if restaurant is closed
            checkIfClosed(restaurant, holder.itemView, viewHolder.closedLabelTextView, allowPreorder);
            //check if delivery is availible
            viewHolder.deliveryIcon.setVisibility(restaurant.getDeliveryAvailable() ==  1 ? View.GONE : View.VISIBLE );

            //view name
            viewHolder.restaurantTitleTextView.setText(Html.fromHtml(restaurant.getName()));
            //view minimum command value
            viewHolder.minimumCommandTextView.setText(" " + restaurant.getMinCart() + " " + restaurant.getCurrency());
            //view program time
            viewHolder.programTextView.setText(" " + restaurant.getHours());

            // check if restaurant provides cash payment
            viewHolder.showHideCashPayment(restaurant.getPayment_systems() != null && !TextUtils.isEmpty(restaurant.getPayment_systems().getCash()));

            // check if restaurant provides online payment
            viewHolder.showHideOnlinePayment(restaurant.getPayment_systems() != null && !TextUtils.isEmpty(restaurant.getPayment_systems().getOnline_card()));

            // check if restaurant provides pos payment
            viewHolder.showHidePosPayment(restaurant.getPayment_systems() != null && !TextUtils.isEmpty(restaurant.getPayment_systems().getCredit_card_pos()));

            // This must run after the three showHide calls, because it reads the visibility they
            // have just set.
            viewHolder.checkPaymentMethodUi();

            //load image
            Picasso.get().cancelRequest(viewHolder.restaurantLogoImageView);
            // The cancel before this load stops a slower request from a row previously bound to
            // this recycled image view from landing here.
            Picasso.get().load(restaurant.getLogo()).placeholder(R.drawable.ic_launcher).into(viewHolder.restaurantLogoImageView);

            //check if restaurant has promo
            if (restaurant.getPromo()){
                viewHolder.promoLogoImageView.setVisibility(View.VISIBLE);
            }else{
                viewHolder.promoLogoImageView.setVisibility(View.GONE);
            }

            //check if restaurant has info
            if(restaurant.hasInfo()){
                viewHolder.promoTextView.setVisibility(View.VISIBLE);
                viewHolder.promoTextView.setText(restaurant.getInfoText());
            } else {
                viewHolder.promoTextView.setVisibility(View.GONE);

            }

            //check if restaurant is new
            if (restaurant.getIsNew()){
                viewHolder.newImageVIew.setVisibility(View.VISIBLE);
            }else {
                viewHolder.newImageVIew.setVisibility(View.GONE);

            }

            // The listener captures this bind's restaurant. Each rebind replaces it, so a recycled
            // row never reports an older item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRestaurantOnItemClickListener.onItemClicked(restaurant);
                }
            });

        } else{
            // Any holder that is not a ViewHolder is treated as a banner, matching the two
            // branches of onCreateViewHolder.
            PromotionViewHolder promotionViewHolder = (PromotionViewHolder) holder;
            final Restaurant promotion = mFilteredRestaurants.get(position);
            Picasso.get().load(promotion.getLogo()).into(promotionViewHolder.promotionImage);

            promotionViewHolder.promotionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mRestaurantOnItemClickListener.onPromotionClicked(promotion.getFullLink(), promotion.getName());                }
            });
        }
    }

    private void checkIfClosed(Restaurant restaurant, View itemView, TextView closedLabelTextView, boolean allowPreorder ){
        // Only an opened value of exactly 1 counts as open. Any other value shows the row as
        // closed.
        if(restaurant.getOpened()  == 1){
            restaurantOpenedView(itemView, closedLabelTextView);
        } else {
            restaurantClosedView(itemView, closedLabelTextView, allowPreorder, restaurant.getClosedLabel());
        }
    }

    private void restaurantOpenedView(View itemView, TextView closedLabelText){
            // The alpha is reset because a recycled row may still carry the 0.4 set for a closed
            // restaurant.
            itemView.setAlpha(1f);
            // INVISIBLE rather than GONE keeps the label's space, so open and closed rows lay out
            // the same.
            closedLabelText.setVisibility(View.INVISIBLE);
    }

    private void restaurantClosedView(View itemView, TextView closedLabelTextView, boolean allowPreorder, String label){
            closedLabelTextView.setVisibility(View.VISIBLE);
            itemView.setAlpha(0.4f);

            // The preorder label takes precedence over the restaurant's own closed label.
            if(allowPreorder){
                closedLabelTextView.setBackgroundResource(R.drawable.orange_rounded_bg);
                closedLabelTextView.setText(R.string.preorder);
            }else{
                closedLabelTextView.setBackgroundResource(R.drawable.plus_background);
                // A null or empty closed label falls back to the default string resource.
                closedLabelTextView.setText(label == null || label.isEmpty() ? itemView.getContext().getString(R.string.list_item_rest_inchis) : label);
            }


    }

    @Override
    public int getItemCount() {
        return mFilteredRestaurants == null ? 0 : mFilteredRestaurants.size();
    }
    /**
     * The type View holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * The itemview
         */
        public View itemView;
        /**
         * The Logo.
         */
        public ImageView restaurantLogoImageView;

        /**
         * New image view image view.
         */
        public ImageView newImageVIew;

        /**
         * The Title text view.
         */
        public TextView restaurantTitleTextView;

        /**
         * The Closed label text view.
         */
        public TextView closedLabelTextView;
        /**
         * The Minimum command text view.
         */
        public TextView minimumCommandTextView;

        /**
         * The Promo text view.
         */
        public TextView promoTextView;

        /**
         * The Promo logo image view.
         */
        public ImageView promoLogoImageView;

        /**
         * The Program text view.
         */
        public TextView programTextView;

        /**
         * The Delivery icon.
         */
        public View deliveryIcon;

        /**
         * The Favorite icon.
         */
        public View favoriteIcon;

        /**
         * The online paymnet icon
         */
            public ImageView onlineIcon;
        /**
         * The online paymnet fee textview
         */
        public TextView onlineValue;

        /**
         * The Cash paymnet icon
         */
        public ImageView cashIcon;

        /**
         * The cash paymnet fee textview
         */
        public TextView cashValue;

        /**
         * The pos paymnet icon
         */
        public ImageView posIcon;

        /**
         * The pos paymnet fee textview
         */
        public TextView posValue;
        /**
         * Shows or hides online payment.
         *
         * @param visibility the visibility
         */
        public void showHideOnlinePayment(boolean visibility){
            onlineIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);
            onlineValue.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }

        /**
         * Shows or hides cash payment.
         *
         * @param visibility the visibility
         */
        public void showHideCashPayment(boolean visibility){
            cashIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);
            cashValue.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }

        /**
         * Shows or hides pos payment.
         *
         * @param visibility the visibility
         */
        public void showHidePosPayment(boolean visibility){
            posIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);
            posValue.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }

        /**
         * If no payment method is available, hides the online payment views while keeping their space
         */
        public void checkPaymentMethodUi(){
            // Only the value views are checked. The icons always share their visibility, because
            // each showHide method sets both together. Making the online pair INVISIBLE keeps its
            // space reserved when no method is shown.
            if(posValue.getVisibility() == View.GONE && cashValue.getVisibility() == View.GONE && onlineValue.getVisibility() == View.GONE){
                onlineIcon.setVisibility(View.INVISIBLE);
                onlineValue.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Instantiates a new View holder.
         *
         * @param itemView the itemView
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            deliveryIcon = itemView.findViewById(R.id.list_item_delivery);
            restaurantLogoImageView = itemView.findViewById(R.id.list_item_rest_logo_img);
            promoLogoImageView = itemView.findViewById(R.id.list_item_rest_promo_logo);
            newImageVIew = itemView.findViewById(R.id.list_item_new_logo);
            restaurantTitleTextView = itemView.findViewById(R.id.list_item_rest_title_tv);
            promoTextView = itemView.findViewById(R.id.promotion_label);
            minimumCommandTextView = itemView.findViewById(R.id.list_item_rest_min_command_value_tv);
            programTextView = itemView.findViewById(R.id.list_item_rest_program_time_interval_tv);
            closedLabelTextView = itemView.findViewById(R.id.list_item_rest_closed_tv);
            favoriteIcon = itemView.findViewById(R.id.favorite_icon);
            onlineIcon = itemView.findViewById(R.id.iv_online_icon);
            onlineValue = itemView.findViewById(R.id.tv_online_value);
            cashIcon = itemView.findViewById(R.id.iv_cash_icon);
            cashValue = itemView.findViewById(R.id.tv_cash_value);
            posIcon = itemView.findViewById(R.id.iv_pos_icon);
            posValue = itemView.findViewById(R.id.tv_pos_value);
        }
    }

    /**
     * The type Promotion view holder.
     */
    public class PromotionViewHolder extends RecyclerView.ViewHolder{
        /**
         * The Promotion image.
         */
        ImageView promotionImage;

        /**
         * Instantiates a new Promotion view holder.
         *
         * @param itemView the itemView
         */
        public PromotionViewHolder(View itemView) {
            super(itemView);
            promotionImage = itemView.findViewById(R.id.restaurant_promotion_image);
        }
    }

    /**
     * The interface On item click listener. Handle item clicks
     */
    public interface RestaurantOnItemClickListener{
        /**
         * On item clicked.
         *
         * @param restaurant the restaurant
         */
        void onItemClicked(Restaurant restaurant);

        /**
         * On promotion clicked.
         *
         * @param promotionUrl   the promotion url
         * @param promotionTitle the promotion title
         */
        void onPromotionClicked(String promotionUrl, String promotionTitle);
    }

    /**
     * Add promotion banner.
     *
     * @param restaurant the restaurant
     */
    public void addPromotionBanner(Restaurant restaurant){
        // The banner is inserted at the head of both lists, so it shows immediately and is still
        // present after the next filter run. It is also kept by a non-empty query when it has no
        // name and is PROMOTION_TYPE.
        synchronized (mRestaurants) {
            mRestaurants.add(0,restaurant);
        }
        mFilteredRestaurants.add(0, restaurant);
        notifyItemInserted(0);
    }

    /**
     * The item filter.
     */
    private final Filter mItemFilter = new Filter() {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Restaurant> filteredResults = null;

            //get filtered list
            filteredResults = getFilteredResults(constraint);

            FilterResults results = new FilterResults();
            results.values = filteredResults;
            results.count = filteredResults.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // publishResults runs on the main thread, which is why the shown list is swapped and
            // the adapter notified only here.
            setFilterList((List<Restaurant>) results.values);
        }
    };

    /**
     * Gets filter.
     *
     * @return the filter
     */
    @Override
    public Filter getFilter() {
        return mItemFilter;
    }

    /**
     * Sets filter list.
     *
     * @param filterList the filter list
     */
    private void setFilterList(List<Restaurant> filterList){
        // The list is copied, so the adapter never shares its list with the FilterResults object.
        mFilteredRestaurants = new ArrayList<>(filterList);
        notifyDataSetChanged();
    }

    /**
     * Gets filtered results.
     *
     * @param constraint the constraint
     * @return the filtered results
     */
    private List<Restaurant> getFilteredResults(CharSequence constraint) {

        List<Restaurant> filteredResult = new ArrayList<>();
        List<Restaurant> restaurants;
        synchronized (mRestaurants) {
            restaurants = new ArrayList<>(mRestaurants);
        }

        // An empty query restores the full list, including banners.
        if(constraint.equals("")){
            filteredResult = restaurants;
        }else {
            for (int i = 0; i < restaurants.size(); i++) {
                Restaurant restaurant = restaurants.get(i);

                //check if restaurant has a name, else check type
                if (restaurant == null || TextUtils.isEmpty(restaurant.getName())) {
                    if (restaurant != null) {
                        //only if it's a promotion types # 2, show it when filtering
                        if (PROMOTION_TYPE == restaurant.getType()) {
                            filteredResult.add(restaurant);
                        }
                    }
                } else {
                    // The name is lowercased and stripped of marks before matching. For example,
                    // "Café" becomes "cafe", so the query "caf" matches it.
                    String name = removeDiacriticalMarks(restaurant.getName().toLowerCase());

                    if (name != null) {
                        // This is a plain substring match on the lowercased, mark-stripped query.
                        if (name.toLowerCase(Locale.ENGLISH).contains(removeDiacriticalMarks(constraint.toString().toLowerCase()))) {

                            filteredResult.add(restaurant);
                        }
                    }
                }
            }
        }

        return filteredResult;
    }

    /**
     * Removes diacritical marks from the text.
     *
     * @param text the text
     * @return the text without diacritical marks
     */
    private String removeDiacriticalMarks(String text) {
        // NFD splits a letter such as "é" into "e" plus a combining acute accent. The regex then
        // deletes every run of combining marks.
        return Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }
}
