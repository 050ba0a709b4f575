/*
 * Sends shopping events to the Facebook app events logger: add to cart, start of checkout and
 * purchase. Each method packs content id, content type and currency into a Bundle and logs it with
 * a price. The methods that take a string price turn a comma decimal separator into a dot before
 * converting it. The purchase path also wraps the price and currency in BigDecimal and Currency
 * objects.
 */
package net.teltanex.eeatingh.analytics;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

import net.teltanex.eeatingh.utils.Util;

public class AnalyticsHelper {
    private AppEventsLogger logger;

    private AnalyticsHelper(Context context) {
        if (logger == null) {
            logger = AppEventsLogger.newLogger(context);
        }
    }

    /**
     * Returns a fresh helper, with its own logger, on every call; no instance is cached.
     */
    public static AnalyticsHelper getInstance(Context context) {
        return new AnalyticsHelper(context);
    }

    public void logAddedToCartEvent(String contentId, String contentType, String currency, String basePrice) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        // A price such as "12,50" becomes "12.50" before conversion; null is passed on to the
        // converter unchanged.
        double price = Util.convertStringToDouble(basePrice != null ? basePrice.replace(",", ".") : null);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, params);
    }

    public void logInitiatedCheckoutEvent(String contentId, String contentType, String currency, Double totalPrice) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentId);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, totalPrice, params);
    }

    public void logPurchasedEvent(String contentType, String orderId, String currency, String totalPrice) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        // The order id is sent in the content id slot.
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, orderId);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency);
        double price = Util.convertStringToDouble(totalPrice != null ? totalPrice.replace(",", ".") : null);
        BigDecimal value = BigDecimal.valueOf(price);
        // Throws IllegalArgumentException unless currency is a valid ISO 4217 code such as "RON",
        // and NullPointerException when it is null.
        Currency currencyObj = Currency.getInstance(currency);
        logger.logPurchase(value, currencyObj, params);
    }
}
