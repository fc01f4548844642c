package com.welvanor.germanphrases.Models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the payment server to AcceptVendorPayment.
 */
public class DeviceIdResponse {

    @SerializedName("Status")
    private String status;

    public String getStatus() {
        return status;
    }
}
