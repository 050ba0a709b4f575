/*
 * A request body: callers fill it through the setters and Gson writes each field under the key
 * named in its annotation. Phone has a setter but no getter, so code that reads the request back
 * never sees it.
 */
package net.teltanex.eeatingh.network.models.apiV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What the feedback and report forms send. The report form also fills additionalMessage and leaves
 * phone unset; the feedback form does the opposite.
 */
public class FeedbackRequest {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * A plain String with no check in its setter, so any format check on the number must happen
     * before setPhone.
     */
    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Sent under the key additional_message, with an underscore, unlike the camel-case Java name.
     */
    @SerializedName("additional_message")
    @Expose
    private String additionalMessage;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAdditionalMessage() {
        return additionalMessage;
    }

    public void setAdditionalMessage(String additionalMessage) {
        this.additionalMessage = additionalMessage;
    }
}
