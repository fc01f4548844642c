package com.welvanor.germanphrases.Payment.DirectPayment;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of RegisterDevice: the user name (a numeric user id) and the token later requests send.
 */
public class Register {

    @SerializedName("Username")
    private String username;
    @SerializedName("Token")
    private String token;

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }
}
