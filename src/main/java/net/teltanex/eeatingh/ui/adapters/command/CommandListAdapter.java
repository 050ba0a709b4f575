/*
 * Shows the ordered items of a cart-like list in a ListView. Each item can be a product, package,
 * coupon, discount or shipping line. setData stores the list and refreshes it, and getView then
 * reuses or inflates a row. checkIfCouponPackageProduct picks the fitting add*View method, which
 * sets the visibility of the row's quantity and action controls and fills in name and price text.
 * Row actions go to the listener set with setCustomOnClickListener, wrapped in a
 * CommandClickListener along with the row position. Depending on Util.checkIfAllView, that
 * listener is reached through a dot menu or through swipe-revealed add, remove and erase buttons.
 */
package net.teltanex.eeatingh.ui.adapters.command;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

import java.util.List;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.models.ordered.products.OrderedProducts;
import net.teltanex.eeatingh.ui.adapters.holders.ViewHolder;
import net.teltanex.eeatingh.utils.Util;
import net.teltanex.eeatingh.utils.customclick.CommandClickListener;

public class CommandListAdapter extends BaseAdapter {

    private static final String TAG = CommandListAdapter.class.getSimpleName();
    /**
     * getCount reads this list without a null check, so setData must be called before the ListView
     * asks for the count.
     */
    private List<OrderedProducts> mItems;
    private CommandClickListener.OnCustomCommandClickListener onCustomCommandClickListener;

    public CommandListAdapter() {
    }


    public void setCustomOnClickListener(CommandClickListener.OnCustomCommandClickListener onCustomCommandClickListener) {
        this.onCustomCommandClickListener = onCustomCommandClickListener;
    }


    public void setData(List<OrderedProducts> orderedProducts) {
        mItems = orderedProducts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids can't be used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A recycled row still shows its old content, so every field that matters is set again
        // below.
        final OrderedProducts item = mItems.get(position);
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_command, parent, false);
        }


        final LinearLayout fgLayout = ViewHolder.get(view,R.id.list_item_command_fg_linear);
        ImageView mAddImage = ViewHolder.get(view,R.id.list_item_order_add_img);
        ImageView mRemoveImage = ViewHolder.get(view,R.id.list_item_order_remove_img);
        ImageView mEraseImage = ViewHolder.get(view,R.id.list_item_order_erase_img);


        // Each add*View method sets the visibility of all five controls, so controls hidden for a
        // coupon row in a recycled view become visible again if the row now shows a product.
        checkIfCouponPackageProduct(view, item);

        // When this is true, only the dot menu gets a command listener. Otherwise the row acts as
        // a swipe layout and its three action buttons each get one.
        if (Util.checkIfAllView()) {
            ((ImageView) ViewHolder.get(view,R.id.list_item_order_dot_menu_IV)).setOnClickListener(new CommandClickListener(onCustomCommandClickListener, position));

        } else{

            final SwipeLayout swipeLayout =  ViewHolder.get(view,R.id.list_item_command_swipe);
            // In PullOut mode the hidden action buttons slide in next to the foreground, and
            // click-to-close shuts the layout again when it is tapped.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.setClickable(true);
            swipeLayout.setClickToClose(true);
            fgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipeLayout.open(true);
                }
            });
            // Each listener captures this row's position so the callback knows which item to
            // change.
            mAddImage.setOnClickListener(new CommandClickListener(onCustomCommandClickListener, position));
            mRemoveImage.setOnClickListener(new CommandClickListener(onCustomCommandClickListener, position));
            mEraseImage.setOnClickListener(new CommandClickListener(onCustomCommandClickListener, position));

        }



        return view;
    }

    /**
     * The checks are separate ifs rather than else-ifs. An item flagged as more than one type runs
     * each matching method in this order, and the last one decides the final visibility and text.
     */
    private void checkIfCouponPackageProduct(View view, OrderedProducts item) {

        if (item.isProduct())
            addProductView(view, item);

        if (item.isPackage())
            addPackageView(view, item);

        if (item.isCoupon())
            addCouponView(view, item);

        if (item.isDiscount())
            addDiscountView(view, item);

        if (item.isShippingMethod())
            addShippingView(view, item);

    }

    private void addPackageView(View view, OrderedProducts item) {

        ViewHolder.get(view,R.id.list_item_order_add_img).setVisibility(View.GONE);
        ViewHolder.get(view,R.id.list_item_order_remove_img).setVisibility(View.GONE);
        ViewHolder.get(view,R.id.list_item_order_erase_img).setVisibility(View.GONE);
        // INVISIBLE keeps the menu's space in the layout, unlike the GONE used for this control in
        // the coupon, discount and shipping rows.
        ViewHolder.get(view,R.id.list_item_order_dot_menu_IV).setVisibility(View.INVISIBLE);
        ViewHolder.get(view,R.id.list_item_order_product_qunatity_et).setVisibility(View.VISIBLE);

        Float packageTotal = 0f;

        // Package prices are strings. An empty one leaves the total at 0, and any other value is
        // parsed and multiplied by the count, so "4.50" with counter 3 gives 13.50. A value that
        // isn't a number makes Float.valueOf throw NumberFormatException.
        if(!TextUtils.isEmpty(item.getPackagePrice())){
            packageTotal =  Float.valueOf(item.getPackagePrice()) * item.getCounter();
        }        ((TextView)ViewHolder.get(view,R.id.list_item_order_product_name_tv)).setText(item.getPackageName());
        ((TextView)ViewHolder.get(view,R.id.list_item_order_product_qunatity_et)).setText("" + item.getCounter());
        ((TextView)ViewHolder.get(view,R.id.list_item_order_price_tv)).setText(String.format("%.2f", packageTotal) + " " +  item.getPackageCurrency());


    }

    private void addCouponView(View view, OrderedProducts item) {

        ViewHolder.get(view,R.id.list_item_order_add_img).setVisibility(View.GONE);
        ViewHolder.get(view,R.id.list_item_order_remove_img).setVisibility(View.GONE);
        ViewHolder.get(view,R.id.list_item_order_erase_img).setVisibility(View.GONE);
        ViewHolder.get(view,R.id.list_item_order_dot_menu_IV).setVisibility(View.GONE);
        ViewHolder.get(view,R.id.list_item_order_product_qunatity_et).setVisibility(View.INVISIBLE);

        // The price is shown with a minus sign in front, so 5.0 shows as "-5.00" followed by the
        // coupon currency. %.2f uses the default locale, so the decimal separator can be a comma.
        Float couponPrice = item.getPrice();
        ((TextView)ViewHolder.get(view,R.id.list_item_order_product_name_tv)).setText(item.getName());
        ((TextView)ViewHolder.get(view,R.id.list_item_order_price_tv)).setText("-" + String.format("%.2f", couponPrice) + " " +  item.getCouponCurrency());

    }

    private void addDiscountView(View view, OrderedProducts item) {

        ViewHolder.get(view,R.id.list_item_order_add_img).setVisibility(View.GONE);
        ViewHolder.get(view,R.id.list_item_order_remove_img).setVisibility(View.GONE);
        ViewHolder.get(view,R.id.list_item_order_erase_img).setVisibility(View.GONE);
        ViewHolder.get(view,R.id.list_item_order_dot_menu_IV).setVisibility(View.GONE);
        ViewHolder.get(view,R.id.list_item_order_product_qunatity_et).setVisibility(View.INVISIBLE);

        // Unlike a coupon, the discount amount is shown as stored, with no minus sign added, and
        // with the coupon currency.
        Float couponPrice = item.getPrice();
        ((TextView)ViewHolder.get(view,R.id.list_item_order_product_name_tv)).setText(item.getName());
        ((TextView)ViewHolder.get(view,R.id.list_item_order_price_tv)).setText(String.format("%.2f", couponPrice) + " " +  item.getCouponCurrency());


    }

    private void addShippingView(View view, OrderedProducts item) {

        ViewHolder.get(view, R.id.list_item_order_add_img).setVisibility(View.GONE);
        ViewHolder.get(view, R.id.list_item_order_remove_img).setVisibility(View.GONE);
        ViewHolder.get(view, R.id.list_item_order_erase_img).setVisibility(View.GONE);
        ViewHolder.get(view, R.id.list_item_order_dot_menu_IV).setVisibility(View.GONE);
        ViewHolder.get(view, R.id.list_item_order_product_qunatity_et).setVisibility(View.INVISIBLE);

        // Shipping also uses the coupon currency, not the product currency.
        Float shippingPrice = item.getPrice();
        ((TextView) ViewHolder.get(view, R.id.list_item_order_product_name_tv)).setText(item.getName());
        ((TextView) ViewHolder.get(view, R.id.list_item_order_price_tv)).setText(String.format("%.2f", shippingPrice) + " " + item.getCouponCurrency());
    }

    private void addProductView(View view, OrderedProducts item){

        ViewHolder.get(view,R.id.list_item_order_add_img).setVisibility(View.VISIBLE);
        ViewHolder.get(view,R.id.list_item_order_remove_img).setVisibility(View.VISIBLE);
        ViewHolder.get(view,R.id.list_item_order_erase_img).setVisibility(View.VISIBLE);
        ViewHolder.get(view,R.id.list_item_order_dot_menu_IV).setVisibility(View.VISIBLE);
        ViewHolder.get(view,R.id.list_item_order_product_qunatity_et).setVisibility(View.VISIBLE);

        // A line total is unit price times count, so price 2.5 with counter 4 gives 10.00.
        Float totalPrice = item.getPrice() * item.getCounter();
        String size = "";
        // getSize must not be null here, since equalsIgnoreCase is called on it. A size of "L" on
        // "Pizza" gives "Pizza - L".
        if (!item.getSize().equalsIgnoreCase("")) {
            size += " - " + item.getSize();
        }

        // The special price is multiplied by the count in the same way, so special price 2.0 with
        // counter 4 shows 8.00 instead of 10.00.
        Float specialPrice = item.getSpecialPrice() * item.getCounter();
        ((TextView) ViewHolder.get(view,R.id.list_item_order_product_name_tv)).setText(item.getName() + size);
        ((TextView)ViewHolder.get(view,R.id.list_item_order_product_qunatity_et)).setText("" + item.getCounter());
        // A non-zero special price is shown instead of the regular total
        ((TextView)ViewHolder.get(view,R.id.list_item_order_price_tv)).setText( String.format("%.2f", specialPrice != 0 ?  specialPrice : totalPrice) + " " + item.getCurrency());

    }

}
