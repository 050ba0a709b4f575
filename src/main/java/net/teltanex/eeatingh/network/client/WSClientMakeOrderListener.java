/*
 * Captures every argument of an order call together with its client and listener, so the identical
 * order can be submitted again from onSuccess. Whatever invokes onSuccess, as a
 * RefreshTokenSuccessListener, triggers that resubmission. All fields are public and final, so the
 * repeated order carries exactly the values given at construction.
 */
package net.teltanex.eeatingh.network.client;

import net.teltanex.eeatingh.network.manager.RequestListener;

public final class WSClientMakeOrderListener implements RefreshTokenSuccessListener {
  public final WSClient client;

  public final RequestListener listener;

  public final String phone;

  public final String address;

  public final String addressId;

  public final String notes;

  public final String email;

  public final double total;

  /**
   * Boxed, so it may be null; onSuccess hands it on without unboxing.
   */
  public final Integer deliveryMethodId;

  public final String couponId;

  public final String couponCode;

  public final int appVersion;

  public final String paymentMethod;

  public final String preorderDate;

  public final boolean leavePacketBeforeDoor;

  public final String cardId;

  /**
   * Most parameters are Strings, so a swapped argument still compiles; keep this order matching
   * makeOrder's parameter order, which onSuccess follows.
   */
  public WSClientMakeOrderListener(WSClient client, RequestListener listener, String phone,
                                   String address, String addressId, String notes, String email,
                                   double total, Integer deliveryMethodId, String couponId, String couponCode, int appVersion,
                                   String paymentMethod, String preorderDate, boolean leavePacketBeforeDoor, String cardId) {
    this.client = client;
    this.listener = listener;
    this.phone = phone;
    this.address = address;
    this.addressId = addressId;
    this.notes = notes;
    this.email = email;
    this.total = total;
    this.deliveryMethodId = deliveryMethodId;
    this.couponId = couponId;
    this.couponCode = couponCode;
    this.appVersion = appVersion;
    this.paymentMethod = paymentMethod;
    this.preorderDate = preorderDate;
    this.leavePacketBeforeDoor = leavePacketBeforeDoor;
    this.cardId = cardId;
  }

  @Override
  public final void onSuccess() {
    // Forwards the captured values unchanged; a null deliveryMethodId or other null reference is passed
    // through as is.
    client.makeOrder(listener, phone, address,
            addressId, notes, email, total, deliveryMethodId, couponId, couponCode, appVersion, paymentMethod, preorderDate,
            leavePacketBeforeDoor, cardId);
  }
}
