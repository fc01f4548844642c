package com.welvanor.germanphrases.Payment.DirectPayment;

import com.google.gson.annotations.SerializedName;

/**
 * One payment of the user, as GetMyPayments lists it.
 */
public class Transaction {

    @SerializedName("ProductId")
    private String productId;

    public String getProductId() {
        return productId;
    }
}
