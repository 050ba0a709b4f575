/*
 * Argument-free callback; WSClientMakeOrderListener implements it to repeat an order call.
 */
package net.teltanex.eeatingh.network.client;

public interface RefreshTokenSuccessListener {
    void onSuccess();
}
