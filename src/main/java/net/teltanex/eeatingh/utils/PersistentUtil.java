/*
 * Wraps the app's default SharedPreferences with typed getters and setters, plus static in-memory
 * holders for ordered products, packages and the current cart. Most writes go through commit() and
 * report success, while setStoreType and setNotificationNotice use apply() and return nothing.
 * Getters return fixed fallbacks when a key is absent, and these differ by type and key, so a
 * caller must know which value means unset. The in-memory state is shared across the process and
 * lost when it ends.
 */
package net.teltanex.eeatingh.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import net.teltanex.eeatingh.network.models.apiV3.LocalCart;
import net.teltanex.eeatingh.network.models.ordered.products.OrderedProducts;

public class PersistentUtil {
    public static final String KEY_FIRST_TIME = "KEY_FIRST_TIME";
    public static final String URL_TO_SHARE = "URL_TO_SHARE";
    public static final String ICON_TO_SHARE = "ICON_TO_SHARE";

    private static final String APP_VIBRATE_KEY = "APP_VIBRATE_KEY";
    private static final String APP_IN_BACKGROUND = "APP_IN_BACKGROUND";
    private static final String TAG = "PersistentUtil";
    /**
     * Final references: adding or clearing mutates the same list that earlier getOrderedProducts()
     * callers still hold.
     */
    private static final ArrayList<OrderedProducts> ORDERED_PRODUCTS = new ArrayList<>();
    private static final ArrayList<OrderedProducts> PACKAGES = new ArrayList<>();

    /**
     * Every method here uses this same default preferences file, whether through this helper or
     * PreferenceManager directly.
     */
    private static SharedPreferences obtainSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean setUrlToShare(Context context, String value) {
        return setString(context, value, URL_TO_SHARE);
    }

    public static boolean setIconToShare(Context context, String value) {
        return setString(context, value, ICON_TO_SHARE);
    }


    /**
     * The key comes last, after the value. These setters commit synchronously and return
     * whether the write succeeded.
     */
    public static boolean setString(Context context, String value, String key) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putString(key, value);
        return edit.commit();
    }

    public static boolean setBoolean(Context context, boolean value, String key) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putBoolean(key, value);
        return edit.commit();
    }

    public static boolean setAppIsInBackground(Context context, boolean value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putBoolean(APP_IN_BACKGROUND, value);
        return edit.commit();
    }

    public static boolean setInt(Context context, int value, String key) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putInt(key, value);
        return edit.commit();
    }

    public static boolean setDefaultAddress(Context context, String addressId) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putString("DEFAULT_ADDRESS_ID", addressId);
        return edit.commit();
    }

    /**
     * Returns an empty string, not null, when no address was saved.
     */
    public static String getDefaultAddress(Context context) {
        return obtainSharedPreferences(context).getString("DEFAULT_ADDRESS_ID", "");
    }

    public static boolean setDefaultCity(Context context, int cityId) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putInt("selected_city_id", cityId);
        return edit.commit();
    }

    public static int getDefaultCity(Context context) {
        // Returns 0 when no city was saved.
        return obtainSharedPreferences(context).getInt("selected_city_id", 0);
    }

    /**
     * Writes 0 under "total_order" only; setTotalCart and getTotalCart take any key, so this
     * affects a caller only if it uses that same key.
     */
    public static boolean clearTotalCart(Context context) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putInt("total_order", 0);
        return edit.commit();
    }

    public static boolean setTotalCart(Context context, int value, String key) {
        return setInt(context, value, key);
    }

    /**
     * Returns -1 for a key never written but 0 after clearTotalCart, so the two states stay
     * distinguishable.
     */
    public static int getTotalCart(Context context, String key) {
        return getInt(context, key);
    }

    /**
     * The ordered products and packages are held in memory only. The setters add to the lists,
     * so callers clear them first.
     */
    public static ArrayList<OrderedProducts> getOrderedProducts() {
        return ORDERED_PRODUCTS;
    }

    public static void setOrderedProducts(ArrayList<OrderedProducts> orderedProducts) {
        // A null argument makes addAll throw; passing the same three-item list twice leaves six
        // entries.
        ORDERED_PRODUCTS.addAll(orderedProducts);
    }

    public static void clearOrderedProducts() {
        ORDERED_PRODUCTS.clear();
    }

    /**
     * Returns the live list, so any edit by a caller changes the shared state.
     */
    public static ArrayList<OrderedProducts> getPackages() {
        return PACKAGES;
    }

    public static void setPackages(ArrayList<OrderedProducts> packages) {
        PACKAGES.addAll(packages);
    }

    public static void clearPackages() {
        PACKAGES.clear();
    }

    public static boolean setFloat(Context context, float value, String key) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putFloat(key, value);
        return edit.commit();
    }

        /**
         * Removes the key whatever type it was stored with, not only strings.
         */
        public static boolean removeString(Context context, String key) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.remove(key);
        return edit.commit();
    }

    public static String getUrlToShare(Context context) {
        // Returns the string "-1", not null, when nothing was saved; getIconToShare does the same.
        return obtainSharedPreferences(context).getString(URL_TO_SHARE, "-1");
    }

    public static String getIconToShare(Context context) {
        return obtainSharedPreferences(context).getString(ICON_TO_SHARE, "-1");
    }

    public static boolean getBoolean(Context context, String key) {
        return obtainSharedPreferences(context).getBoolean(key, false);
    }

    public static boolean isAppInBackground(Context context) {
        return obtainSharedPreferences(context).getBoolean(APP_IN_BACKGROUND, false);
    }

    /**
     * Falls back to -1 when absent; reading a key stored under another type throws
     * ClassCastException, such as reading through getInt a key written by setFloat.
     */
    public static int getInt(Context context, String key) {
        return obtainSharedPreferences(context).getInt(key, -1);
    }

    public static float getFloat(Context context, String key) {
        return obtainSharedPreferences(context).getFloat(key, -1);
    }

    public static long getLong(Context context, String key) {
        return obtainSharedPreferences(context).getLong(key, -1);
    }

    /**
     * Falls back to null, unlike the share getters, which return "-1".
     */
    public static String getString(Context context, String key) {
        return obtainSharedPreferences(context).getString(key, null);
    }

    public static String getLanguage(Context context, String key, String defaultLanguage) {
        // Plain string lookup with the caller's fallback in place of null.
        return obtainSharedPreferences(context).getString(key, defaultLanguage);
    }

    static boolean saveVibrationState(Context context, boolean value) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putBoolean(APP_VIBRATE_KEY, value);
        return edit.commit();
    }

    static boolean getVibrationState(Context context) {
        // Vibration counts as on until false is explicitly saved.
        return obtainSharedPreferences(context).getBoolean(APP_VIBRATE_KEY, true);
    }

    /**
     * Held in memory only, null until set and again after clearCurrentCart, so getCurrentCart can
     * return null.
     */
    private static LocalCart CURRENT_CART = null;

    public static LocalCart getCurrentCart() {
        return CURRENT_CART;
    }

    public static void setCurrentCart(LocalCart cart) {
        PersistentUtil.CURRENT_CART = cart;
    }

    public static void clearCurrentCart() {
        PersistentUtil.CURRENT_CART = null;
    }

    public static int getStoreType(Context context) {
        // Store type 1 is assumed until one is saved.
        return obtainSharedPreferences(context).getInt("STORE_TYPE", 1);
    }

    

    public static void setStoreType(Context context, int storeType) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putInt("STORE_TYPE", storeType);
        // apply() writes to disk asynchronously but updates the in-memory values at once, so an
        // immediate getStoreType already sees the new value.
        edit.apply();
    }

    // Notification notice seen persistence
    public static boolean isNotificationNoticeSeen(Context context) {
        return obtainSharedPreferences(context).getBoolean("NOTIFICATION_NOTICE_SEEN", false);
    }

    public static void setNotificationNotice(Context context, boolean isSeen) {
        SharedPreferences.Editor editor = obtainSharedPreferences(context).edit();
        editor.putBoolean("NOTIFICATION_NOTICE_SEEN", isSeen);
        editor.apply();
    }

}
