package net.teltanex.eeatingh.network.models.apiV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The texts of the report form, in screen order: title, heading, description, explanation,
 * attachment label, name/email label and terms label. An absent text leaves the built-in label.
 */
public class CustomerReportInfo implements Serializable {

    @SerializedName("text_1")
    @Expose
    private String text1;

    @SerializedName("text_2")
    @Expose
    private String text2;

    @SerializedName("text_3")
    @Expose
    private String text3;

    @SerializedName("text_4")
    @Expose
    private String text4;

    @SerializedName("text_5")
    @Expose
    private String text5;

    @SerializedName("text_6")
    @Expose
    private String text6;

    @SerializedName("text_7")
    @Expose
    private String text7;

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public String getText3() {
        return text3;
    }

    public String getText4() {
        return text4;
    }

    public String getText5() {
        return text5;
    }

    public String getText6() {
        return text6;
    }

    public String getText7() {
        return text7;
    }
}
