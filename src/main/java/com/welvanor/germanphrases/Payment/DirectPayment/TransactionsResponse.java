/*
 * Gson maps the JSON key "List" onto list, so an answer without that key leaves getList() null.
 */
package com.welvanor.germanphrases.Payment.DirectPayment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of GetMyPayments: the user's payments.
 */
public class TransactionsResponse {

    @SerializedName("List")
    private List<Transaction> list;

    public List<Transaction> getList() {
        return list;
    }
}
