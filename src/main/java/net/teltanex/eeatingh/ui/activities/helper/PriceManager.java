/*
 * Keeps a checkout list of ordered lines and recomputes its total after every change, pushing each
 * result to a PriceCalculator listener. The list holds products and packages plus coupon,
 * cart-discount and shipping lines that this class adds and removes itself. calculatePrice
 * rebuilds the id-to-quantity cart from the real items, sums them, subtracts the cart discount,
 * adds shipping and then applies the coupon chosen by setCouponData. setPriceCalculator must be
 * called before any method that recalculates. setCouponData only stores data, so calculatePrice
 * has to run afterwards for a coupon to take effect.
 */
package net.teltanex.eeatingh.ui.activities.helper;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.teltanex.eeatingh.network.models.checkout.ShippingMethod;
import net.teltanex.eeatingh.network.models.discount.CartDiscount;
import net.teltanex.eeatingh.network.models.discount.Discount;
import net.teltanex.eeatingh.network.models.ordered.products.OrderedProducts;

public class PriceManager {

    private static final String TAG = "PriceManager";
    /**
     * Prefix of the coupon line's name; the coupon code is appended with no separator.
     */
    private static final String CUPON = "Cupon";

    /**
     * Coupon type codes matched by calculatePrice; any other value passed to setCouponData leaves
     * the totals unchanged.
     */
    private static final int NO_COUPON = 0;
    private static final int COUPON_FIX_VALUE = 1;
    private static final int COUPON_PERCENT_VALUE = 2;
    private int mCouponType = NO_COUPON;
    private float mCouponValue = 0;
    /**
     * The amount last taken off by the coupon, kept so couponCancellation can add it back and the
     * coupon line can show it.
     */
    private float mCouponFixValue = 0;
    private float mCouponPercentValue = 0;
    private float mTotalPrice = 0;

    /**
     * Cart discount total from the server, subtracted from the subtotal; it is zeroed whenever the
     * discount lines are removed.
     */
    private float mTotalCartDiscount = 0;

    /**
     * Products plus packages minus the cart discount, excluding shipping and the coupon.
     */
    private float mSubTotal2 = 0;

    private float mShippingMethodPrice = 0;

    private String mCouponCode;
    private String mCouponCurrency;

    private TreeMap<String, String> mCart = new TreeMap<>();
    private ArrayList<OrderedProducts> mOrderedProdList = new ArrayList<>();

    /**
     * Returns the live map, which is cleared and refilled on every calculation. Keys are simple
     * ids in sorted order, and two lines with the same id keep only the later counter.
     */
    public TreeMap<String, String> getCart() {
        return mCart;
    }

    public PriceCalculator mPriceCalculator;

    public float getSubTotal2()  {
        return mSubTotal2;
    }

    /**
     * The list is shared, not copied: the coupon, discount and shipping lines are added to the
     * caller's list.
     */
    public void setOrderedProdList(ArrayList<OrderedProducts> orderedProdList) {
        mOrderedProdList = orderedProdList;
    }

    /**
     * Position indexes the whole list, including coupon, discount and shipping lines.
     */
    public void addProduct(int position) {
        OrderedProducts orderedProducts = mOrderedProdList.get(position);
        orderedProducts.setCounter(orderedProducts.getCounter() + 1);
        calculatePrice();
    }

    /**
     * Lowers the quantity down to 1; eraseProduct removes the line.
     */
    public void removeProduct(int position) {
        OrderedProducts orderedProducts = mOrderedProdList.get(position);
        if (orderedProducts.getCounter() > 1) {
            orderedProducts.setCounter(orderedProducts.getCounter() - 1);
        }
        calculatePrice();
    }

    public void eraseProduct(int position) {
        // Removing shifts the positions of all later lines down by one.
        mOrderedProdList.remove(position);
        calculatePrice();
    }

    /**
     * Stores the coupon without recalculating.
     */
    public void setCouponData(int couponType, float value, String couponCode, String currency) {
        mCouponType = couponType;
        mCouponValue = value;
        mCouponCode = couponCode;
        mCouponCurrency = currency;
    }

    public void calculatePrice() {
        switch (mCouponType) {
            case NO_COUPON:
                calculateWithNoCoupon();
                break;
            case COUPON_FIX_VALUE:
                calculateWithFixCoupon();
                break;
            case COUPON_PERCENT_VALUE:
                calculateWithPercentCoupon();
                break;
            // An unknown type only logs: the listener is not called and the totals stay as they
            // were.
            default:
                Log.d(TAG, "Unknown coupon type!");
        }
    }

    private void calculateWithNoCoupon() {
        mTotalPrice = 0;
        mSubTotal2= 0;
        float prodSum = 0;
        float packageSum = 0;
        for (OrderedProducts orderedProducts : mOrderedProdList) {
            if (orderedProducts.isProduct()) {
                // A nonzero special price replaces the price, e.g. price 12, special price 9,
                // counter 2 adds 18.
                prodSum += (orderedProducts.getSpecialPrice() != 0 ? orderedProducts.getSpecialPrice() : orderedProducts.getPrice()) * orderedProducts.getCounter();
            }
            if (orderedProducts.isPackage()) {
                // An empty package price adds nothing; a non-numeric one makes Float.valueOf throw
                // NumberFormatException out of calculatePrice.
                if (!TextUtils.isEmpty(orderedProducts.getPackagePrice())) {
                    packageSum += Float.valueOf(orderedProducts.getPackagePrice()) * orderedProducts.getCounter();
                }
            }
        }
        buildCart();
        mSubTotal2 = prodSum + packageSum - mTotalCartDiscount;
        mTotalPrice = mSubTotal2 + mShippingMethodPrice;
        // The listener is called here even when a coupon follows, so with a coupon it gets two
        // calls and the second carries the final total.
        mPriceCalculator.onPriceCalculated(mTotalPrice);
    }

    private void calculateWithFixCoupon() {
        // The base total is recomputed from scratch each time, so the coupon is subtracted once
        // per calculation instead of piling up.
        calculateWithNoCoupon();
        mCouponFixValue = mCouponValue;
        mTotalPrice -= mCouponFixValue;
        addCouponToProductList();
        mPriceCalculator.onPriceCalculated(mTotalPrice);
    }

    private void calculateWithPercentCoupon() {
        calculateWithNoCoupon();
        // The percentage applies to the rounded total, shipping included, e.g. total 50.4 and
        // value 10 give 50 * 10 / 100 = 5.0 off, leaving 45.4.
        mCouponPercentValue =  (Math.round(mTotalPrice) * mCouponValue) / 100;
        mTotalPrice -= mCouponPercentValue;
        addCouponToProductList();
        mPriceCalculator.onPriceCalculated(mTotalPrice);
    }

    public void couponCancellation() {
        // This must come before removeCouponFromProdList, which zeroes the stored amounts and
        // resets the type; the rest of the total is not recomputed.
        mTotalPrice += (mCouponType == COUPON_FIX_VALUE ? mCouponFixValue : mCouponPercentValue);
        removeCouponFromProdList();
        mPriceCalculator.onPriceCalculated(mTotalPrice);
    }

    private void buildCart() {
        mCart.clear();
        for (OrderedProducts orderedProducts : mOrderedProdList) {
            // Only products and packages go into the cart.
            if (!orderedProducts.isCoupon() && !orderedProducts.isDiscount() && !orderedProducts.isShippingMethod()) {
                mCart.put(orderedProducts.getSimpleId(), String.valueOf(orderedProducts.getCounter()));
            }
        }
    }

    private void addCouponToProductList() {
        // If a coupon line already exists, its price is updated in place instead of a second line
        // being added.
        if (!checkIfCouponExist()) {
            OrderedProducts orderedProducts = createCoupon();
            mOrderedProdList.add(orderedProducts);
        }
    }

    private OrderedProducts createCoupon() {
        OrderedProducts orderedProducts = new OrderedProducts();
        orderedProducts.setName(CUPON + mCouponCode);
        float couponPrice = mCouponType == COUPON_FIX_VALUE ? mCouponFixValue : mCouponPercentValue;
        orderedProducts.setPrice(couponPrice);
        orderedProducts.setCouponCurrency(mCouponCurrency);
        orderedProducts.setCounter(1);
        orderedProducts.setIsCoupon(true);
        return orderedProducts;
    }

    /**
     * Besides answering, this sets every coupon line's price to the current coupon amount.
     */
    private boolean checkIfCouponExist() {
        boolean isExist = false;
        for (OrderedProducts orderedProducts : mOrderedProdList) {
            if (orderedProducts.isCoupon()) {
                float couponPrice = mCouponType == COUPON_FIX_VALUE ? mCouponFixValue : mCouponPercentValue;
                orderedProducts.setPrice(couponPrice);
                isExist = true;
            }
        }
        return isExist;
    }

    private void removeCouponFromProdList() {
        // Coupon lines are collected first and removed afterwards, so the list is not changed
        // while it is being iterated.
        List<OrderedProducts> coupons = new ArrayList<>();
        resetCouponVariables();
        for (OrderedProducts orderedProducts : mOrderedProdList) {
            if (orderedProducts.isCoupon()) {
                coupons.add(orderedProducts);
            }
        }
        for (OrderedProducts coupon : coupons) {
            Log.d(TAG, "##coupon: " + coupon);
            mOrderedProdList.remove(coupon);
        }
    }

    private void resetCouponVariables() {
        mCouponValue = 0;
        mCouponPercentValue = 0;
        mCouponFixValue = 0;
        mCouponType = NO_COUPON;
    }

    public void removeDiscounts() {
        removeOldCartDiscounts();
        calculatePrice();
    }

    /**
     * Replaces the discount lines; the server's total is taken off the subtotal.
     */
    public void addCartDiscount(CartDiscount cartDiscount) {
        removeOldCartDiscounts();
        // This is set after removeOldCartDiscounts, because that method zeroes the value.
        mTotalCartDiscount = cartDiscount.getTotalDiscount();
        createCartDiscounts(cartDiscount);
        calculatePrice();
    }

    private void removeOldCartDiscounts() {
        mTotalCartDiscount = 0;
        List<OrderedProducts> discounts = new ArrayList<>();
        for (OrderedProducts orderedProducts : mOrderedProdList) {
            if (orderedProducts.isDiscount()) {
                discounts.add(orderedProducts);
            }
        }
        for (OrderedProducts discount : discounts) {
            mOrderedProdList.remove(discount);
        }
    }

    private void createCartDiscounts(CartDiscount cartDiscounts) {
        for (Discount discount : cartDiscounts.getItems()) {
            // When the total discount is zero or negative, no lines are added even if items exist;
            // otherwise each item gets its own line.
            if (mTotalCartDiscount > 0) {
                OrderedProducts orderedProducts = new OrderedProducts();
                orderedProducts.setName(discount.getName());
                orderedProducts.setPrice(discount.getPrice());
                orderedProducts.setCouponCurrency(discount.getCurrency());
                orderedProducts.setCounter(1);
                orderedProducts.setDiscount(true);
                mOrderedProdList.add(orderedProducts);
            }
        }
    }

    public void addShippingMethod(ShippingMethod shippingMethod) {
        // The calculation reads this field, not the shipping line, which calculateWithNoCoupon
        // never sums.
        mShippingMethodPrice = shippingMethod.getPrice();
        removeOldShippingMethod();
        createShippingMethod(shippingMethod);
        calculatePrice();
    }

    private void createShippingMethod(ShippingMethod shippingMethod) {
        OrderedProducts orderedProducts = new OrderedProducts();
        orderedProducts.setName(shippingMethod.getName());
        orderedProducts.setPrice(shippingMethod.getPrice());
        orderedProducts.setCouponCurrency("");
        orderedProducts.setCounter(1);
        orderedProducts.setShippingMethod(true);
        mOrderedProdList.add(orderedProducts);
    }

    public void removeOldShippingMethod() {
        // At most one shipping line is removed. The break stops the loop right after the removal,
        // because advancing the for-each over the changed ArrayList would throw
        // ConcurrentModificationException.
        for (OrderedProducts orderedProducts : mOrderedProdList) {
            if (orderedProducts.isShippingMethod()) {
                mOrderedProdList.remove(orderedProducts);
                break;
            }
        }
    }

    public void setPriceCalculator(PriceCalculator priceCalculator) {
        mPriceCalculator = priceCalculator;
    }

    /**
     * Receives each newly computed total, after coupon when one applies.
     */
    public interface PriceCalculator {
        void onPriceCalculated(float totalPrice);
    }
}
