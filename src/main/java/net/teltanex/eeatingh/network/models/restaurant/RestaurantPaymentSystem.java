/*
 * Holds three raw String values, cash, credit_card_pos and online_card, each with a plain getter
 * and setter and no parsing, so their meaning is left to callers. Implementing Serializable lets
 * it be written with Java serialization.
 */
package net.teltanex.eeatingh.network.models.restaurant;

import java.io.Serializable;

public class RestaurantPaymentSystem implements Serializable {
    private String cash;
    private String credit_card_pos;
    private String online_card;

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getCredit_card_pos() {
        return credit_card_pos;
    }

    public void setCredit_card_pos(String credit_card_pos) {
        this.credit_card_pos = credit_card_pos;
    }

    public String getOnline_card() {
        return online_card;
    }

    public void setOnline_card(String online_card) {
        this.online_card = online_card;
    }
}
