package net.teltanex.eeatingh.network.models.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A message the store shows to customers before they order.
 */
public class StoreMessage {

    @SerializedName("message_text")
    @Expose
    private String messageText;

    public String getMessageText() {
        return messageText;
    }
}
