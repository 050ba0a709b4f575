/*
 * Gson model whose only value is the reason list from the remove_account_reasons key; it stays
 * null when that key is absent.
 */
package net.teltanex.eeatingh.network.models.apiV3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeleteAccountReasonData {

    @SerializedName("remove_account_reasons")
    @Expose
    private List<DeleteAccountReasonLabel> data = null;

    public List<DeleteAccountReasonLabel> getData() {
        return data;
    }


}
