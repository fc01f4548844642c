// Stand-in for the Google User Messaging Platform (com.google.android.ump): no Google Play services
// on this machine. Consent is answered "not required", so no consent form is ever shown.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
