package net.teltanex.eeatingh.network.models.orderfinal;

/**
 * The "order_payment" object of an order. The app reads none of its fields, so none are mapped.
 */
public class OrderPayment {
}
