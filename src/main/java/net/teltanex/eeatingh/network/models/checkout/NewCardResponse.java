package net.teltanex.eeatingh.network.models.checkout;

import net.teltanex.eeatingh.network.models.apiV3.SimpleResponse;

/**
 * Reply to a card or one-click payment setting change.
 */
public class NewCardResponse extends SimpleResponse {
}
