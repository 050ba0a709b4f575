package net.teltanex.eeatingh.network.client;

import net.teltanex.eeatingh.network.manager.RequestListener;

/**
 * Holds every makeOrder argument so the order can be sent again after a token refresh succeeds,
 * without the caller rebuilding it.
 */
public final class WSClientMakeOrderListener implements RefreshTokenSuccessListener {
  public final WSClient client;

  public final RequestListener listener;

  public final String restaurantId;

  public final String customerId;

  public final String token;

  public final String paymentMethod;

  public final String deliveryType;

  public final double total;

  public final Integer couponId;

  public final String note;

  public final String phone;

  public final int quantity;

  public final String address;

  public final String time;

  public final boolean saveOrder;

  public final String extra;

  /**
   * Parameter order must match the client method called in onSuccess. Swapping two String
   * arguments still compiles but puts values in the wrong fields.
   */
  public WSClientMakeOrderListener(WSClient client, RequestListener listener, String restaurantId,
                                   String customerId, String token, String paymentMethod, String deliveryType,
                                   double total, Integer couponId, String note, String phone, int quantity,
                                   String address, String time, boolean saveOrder, String extra) {
    this.client = client;
    this.listener = listener;
    this.restaurantId = restaurantId;
    this.customerId = customerId;
    this.token = token;
    this.paymentMethod = paymentMethod;
    this.deliveryType = deliveryType;
    this.total = total;
    this.couponId = couponId;
    this.note = note;
    this.phone = phone;
    this.quantity = quantity;
    this.address = address;
    this.time = time;
    this.saveOrder = saveOrder;
    this.extra = extra;
  }

  @Override
  public final void onSuccess() {
    // Forwards the captured values unchanged; a null couponId or other null reference is passed
    // through as is.
    client.makeOrder(listener, restaurantId, customerId,
            token, paymentMethod, deliveryType, total, couponId, note, phone, quantity, address, time,
            saveOrder, extra);
  }
}
