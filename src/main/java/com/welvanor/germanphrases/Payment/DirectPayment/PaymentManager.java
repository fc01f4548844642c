/*
 * Wraps the payment server's HTTP endpoints behind one shared instance: device registration,
 * product listing, reporting a bought item, fetching past payments, and a two-step phone OTP
 * exchange. Each request method builds a string map of device fields, passing most values through
 * Utils.getPaymentEncryptedData. It also passes an encrypted API key as a separate argument and
 * enqueues an asynchronous Retrofit call whose outcome goes to a caller-supplied listener. Every
 * method except registerDevice reads the device id and android id from PrefManager, and some also
 * send the stored token, so those values must be saved first. confirmOtp is the one step that
 * writes a new token back into PrefManager.
 */
package com.welvanor.germanphrases.Payment.DirectPayment;

import android.content.Context;
import android.util.Log;

import com.welvanor.germanphrases.Models.DeviceIdResponse;
import com.welvanor.germanphrases.Network.APIClient;
import com.welvanor.germanphrases.Network.APIInterface;
import com.welvanor.germanphrases.Payment.PrefManager;
import com.welvanor.germanphrases.Payment.Utils;
import com.welvanor.germanphrases.Utils.Constants;
import com.welvanor.germanphrases.Utils.SharedManager;
import com.welvanor.germanphrases.Utils.mUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentManager {

    public static final String TAG = "PaymentManager";
    /**
     * Lazily created by the first getInstance call and returned unchanged afterwards.
     */
    static PaymentManager instance;
    Context context;
    PrefManager prefManager;
    /**
     * Static, so constructing another PaymentManager replaces the client that every instance uses.
     */
    static APIInterface apiInterface;

    /**
     * Once an instance exists, the Context passed on later calls is ignored, and every request
     * keeps using the first caller's Context.
     */
    public static PaymentManager getInstance(Context context) {

        if (instance != null) {
            return instance;
        }
        return instance = new PaymentManager(context);
    }

    /**
     * Public, so callers can bypass getInstance; each construction builds its own PrefManager and
     * rebuilds the shared static apiInterface from APIClient's payment client.
     */
    public PaymentManager(Context context) {
        this.context = context;
        prefManager = new PrefManager(context);
        apiInterface = APIClient.getPaymentClient().create(APIInterface.class);
    }


    // #########################  Register Partial

    public interface RegisterDeviceListener {
        /**
         * Receives the username and token from the Register body; nothing is stored here, so
         * saving the token is left to the listener.
         */
        void onRegistered(String username, String token);

        /**
         * Gets either the HTTP status message or "register fail: " followed by the throwable's
         * message.
         */
        void onErrorListener(String s);
    }

    /**
     * Uses the ids passed in rather than those in PrefManager, and sends no token. The ids and
     * package name are encrypted, while store, version and network go as plain text.
     */
    public void registerDevice(String androidId, String deviceId, final RegisterDeviceListener registerDeviceListener) {
        Map<String, String> map = new HashMap<>();
        map.put("device_id", Utils.getPaymentEncryptedData(deviceId, context));
        map.put(Constants.key_android_id, Utils.getPaymentEncryptedData(androidId, context));
        map.put("package_name", Utils.getPaymentEncryptedData(context.getPackageName(), context));
        map.put("store", "m");
        map.put("version", String.valueOf(mUtil.getVersionCode(context)));
        map.put(Constants.KEY_NETWORK, mUtil.getCountryBasedOnSimCardOrNetwork(context));

        // The endpoint URL is passed on each call, and the API key is encrypted anew each time
        // because getPaymentEncryptedData reads its key from PrefManager on every call.
        apiInterface.requestRegisterDevice(
                "https://payment.example/api/RegisterDevice",
                Utils.getPaymentEncryptedData("YOUR_PAYMENT_API_KEY", context),
                map
        ).enqueue(new Callback<Register>() {
            @Override
            public void onResponse(Call<Register> call, Response<Register> response) {
                Log.e(TAG, "registerDevice, isSuccessful: " + response.code());
                // A 2xx status with a null body still counts as failure and is reported with the
                // HTTP message.
                if (response.isSuccessful() && response.body() != null) {
                    registerDeviceListener.onRegistered(response.body().getUsername(), response.body().getToken());
                } else {
                    Log.e(TAG, "registerDevice, not Successful: " + response.message());
                    registerDeviceListener.onErrorListener(response.message());

                }
            }

            @Override
            public void onFailure(Call<Register> call, Throwable t) {
                Log.e(TAG, "onFailure..." + t.getMessage());
                registerDeviceListener.onErrorListener("register fail: " + t.getMessage());
            }
        });
    }

    // #########################  GetProduct Partial

    public interface GetProductsListener {
        /**
         * Receives the whole list as returned, in server order.
         */
        void onGetProducts(ArrayList<Product> productArrayList);

        void onErrorListener(String s);
    }

    /**
     * Unlike registerDevice, this reads every id from PrefManager and adds the stored token, so it
     * belongs after registration or OTP confirmation has saved one.
     */
    public void getProducts(final GetProductsListener listener) {

        Map<String, String> map = new HashMap<>();
        map.put("device_id", Utils.getPaymentEncryptedData(prefManager.getDeviceId(), context));
        map.put(Constants.key_android_id, Utils.getPaymentEncryptedData(prefManager.getAndroidId(), context));
        map.put("package_name", Utils.getPaymentEncryptedData(context.getPackageName(), context));
        map.put("token", Utils.getPaymentEncryptedData(prefManager.getToken(), context));
        map.put("store", "m");
        map.put("version", String.valueOf(mUtil.getVersionCode(context)));
        map.put(Constants.KEY_NETWORK, mUtil.getCountryBasedOnSimCardOrNetwork(context));

        apiInterface.requestGetProducts(
                "https://payment.example/api/GetProducts",
                Utils.getPaymentEncryptedData("YOUR_PAYMENT_API_KEY", context),
                map
        ).enqueue(new Callback<ArrayList<Product>>() {
            @Override
            public void onResponse(Call<ArrayList<Product>> call, Response<ArrayList<Product>> response) {
                Log.e(TAG, "getProducts, isSuccessful");
                // A null body and a non-2xx status both fall to the outer else, which reports the
                // HTTP message.
                if (response.body() != null && response.isSuccessful()) {
                    if (response.body().size() > 0) {// counts product list
                        // Only the first product is cached through setGoogleProductObj, so the
                        // server's ordering decides which one; with three products, index 0 is
                        // saved and all three go to the listener.
                        prefManager.setGoogleProductObj(response.body().get(0));
                        listener.onGetProducts(response.body());
                    } else {
                        Log.e(TAG, "getProducts, response size <=0");
                        // An empty list gets this fixed user-facing text instead of the HTTP
                        // message.
                        listener.onErrorListener("مشکلی در ارتباط یا درگاه پرداخت وجود دارد\nلطفا بعدا تلاش کنید");
                    }
                } else
                    listener.onErrorListener(response.message());
            }

            @Override
            public void onFailure(Call<ArrayList<Product>> call, Throwable t) {
                Log.e("getProduct", "onFailure..." + t.getMessage());
                listener.onErrorListener("onFailure: " + t.getMessage());
            }
        });

    }


    // #########################  Store DeviceId Partial

    public void storeDeviceId(String itemType) {
        // Reports a bought item: it sends the encrypted itemType as product_id and an encrypted
        // "m" as vendor, where the other requests send a plain store field, and it sends no token.
        // It takes no listener; its only lasting effect is the report-payment flag.
        Map<String, String> map = new HashMap<>();
        String deviceId = Utils.getPaymentEncryptedData(prefManager.getDeviceId(), context);
        map.put(Constants.key_android_id, Utils.getPaymentEncryptedData(prefManager.getAndroidId(), context));
        String apiKey = Utils.getPaymentEncryptedData("YOUR_PAYMENT_API_KEY", context);
        String packageName = Utils.getPaymentEncryptedData(context.getPackageName(), context);
        String productId = Utils.getPaymentEncryptedData(itemType, context);
        String vendor = Utils.getPaymentEncryptedData("m", context);
        String version = String.valueOf(mUtil.getVersionCode(context));
        map.put("device_id", deviceId);
        map.put("package_name", packageName);
        map.put("product_id", productId);
        map.put("vendor", vendor);
        map.put("version", version);
        map.put(Constants.KEY_NETWORK, mUtil.getCountryBasedOnSimCardOrNetwork(context));

        apiInterface.requestPostDeviceID(
                "https://payment.example/api/AcceptVendorPayment",
                apiKey,
                map
        ).enqueue(new Callback<DeviceIdResponse>() {
            @Override
            public void onResponse(Call<DeviceIdResponse> call, Response<DeviceIdResponse> response) {
                Log.e(TAG, "requestPayment , Successful: " + response.isSuccessful());
                // Only a 2xx response sets SharedManager's report-payment flag to true; a non-2xx
                // response leaves the flag as it was.
                if (response.isSuccessful()) {
                    SharedManager sharedManager = new SharedManager(context);
                    sharedManager.setReportPaymentFlag(true);
                }
            }

            @Override
            public void onFailure(Call<DeviceIdResponse> call, Throwable t) {
                // Transport failures are only logged, so the flag stays unchanged and nothing is
                // retried here.
                Log.e(TAG, "requestPayment, onFailure..." + t.getMessage());
            }
        });
    }

    // #########################  Get Payments Partial

    public interface GetPaymentsListener {
        /**
         * Gets the body as is, which can be null on a 2xx response with no body, since only
         * isSuccessful is checked.
         */
        void onSuccessGetPayments(TransactionsResponse response);

        void onErrorListener(String s);
    }

    /**
     * Sends the same field set as getProducts, including the stored token, and reports the parsed
     * TransactionsResponse.
     */
    public void requestGetPayments(final GetPaymentsListener listener) {
        Map<String, String> map = new HashMap<>();
        Log.d("DEVICEEE", prefManager.getDeviceId());
        map.put("package_name", Utils.getPaymentEncryptedData(context.getPackageName(), context));
        map.put("device_id", Utils.getPaymentEncryptedData(prefManager.getDeviceId(), context));
        map.put(Constants.key_android_id, Utils.getPaymentEncryptedData(prefManager.getAndroidId(), context));
        map.put("token", Utils.getPaymentEncryptedData(prefManager.getToken(), context));
        map.put("store", "m");
        map.put("version", String.valueOf(mUtil.getVersionCode(context)));
        map.put(Constants.KEY_NETWORK, mUtil.getCountryBasedOnSimCardOrNetwork(context));

        apiInterface.requestGetPayments(
                "https://payment.example/api/GetMyPayments",
                Utils.getPaymentEncryptedData("YOUR_PAYMENT_API_KEY", context),
                map
        ).enqueue(new Callback<TransactionsResponse>() {
            @Override
            public void onResponse(Call<TransactionsResponse> call, Response<TransactionsResponse> response) {
                Log.e(TAG, "requestGetPayments , Successful: " + response.isSuccessful());
                if (response.isSuccessful()) {
                    listener.onSuccessGetPayments(response.body());
                } else {
                    listener.onErrorListener(response.message());
                }
            }

            @Override
            public void onFailure(Call<TransactionsResponse> call, Throwable t) {
                Log.e(TAG, "requestGetPayments, onFailure..." + t.getMessage());
                listener.onErrorListener("onFailure " + t.getMessage());
            }
        });
    }


    /**
     * onErrorSent gets the server's Status text, the HTTP code as text, or the throwable's
     * message; onSent means a readable response whose Status was not "205".
     */
    public interface SendOtpListener {
        void onErrorSent(String s);

        void onSent();
    }

    /**
     * Sends the encrypted phone with the device identifiers but no token or store field. The
     * current time in milliseconds is passed as an extra argument, so each request differs.
     */
    public void sendOtp(String phone, final SendOtpListener listener) {

        Map<String, String> map = new HashMap<>();
        map.put("device_id", Utils.getPaymentEncryptedData(prefManager.getDeviceId(), context));
        map.put(Constants.key_android_id, Utils.getPaymentEncryptedData(prefManager.getAndroidId(), context));
        map.put("package_name", Utils.getPaymentEncryptedData(context.getPackageName(), context));
        map.put(Constants.key_phone, Utils.getPaymentEncryptedData(phone, context));
        map.put("version", String.valueOf(mUtil.getVersionCode(context)));
        Log.e(TAG, "sendOtp_num: " + phone);
        apiInterface.SendOtp(
                "https://payment.example/api/SendOtp",
                Utils.getPaymentEncryptedData("YOUR_PAYMENT_API_KEY", context),
                map, System.currentTimeMillis()
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e(TAG, "sendOtp, isSuccessful: " + response.code());
                Log.e(TAG, "sendOtp_num: " + response.code());

                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String strResponse = response.body().string();
                        JSONObject jsonResponse = new JSONObject(strResponse);
                        // optString with a null fallback yields null when Status is absent, so a
                        // body without Status counts as sent.
                        String status = jsonResponse.optString("Status", null);
                        // Only "205" is treated as an error here; for example, Status "200" or
                        // "404" both lead to onSent.
                        if (status != null && status.equals("205")) {
                            listener.onErrorSent(status);
                        } else {
                            listener.onSent();
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e(TAG, "sendOtp, not Successful: " + response.message());
                    // The HTTP code is sent as text, for example "500" for a server error.
                    listener.onErrorSent(response.code() + "");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // String concatenation turns a null message into the text "null", so the listener
                // never gets a null string from this path.
                listener.onErrorSent(t.getMessage() + "");
                Log.e(TAG, "sendOtp onFailure..." + t.getMessage());
            }
        });
    }

    /**
     * onSent is called only after a returned token has been saved in PrefManager.
     */
    public interface ConfirmOtpListener {
        void onErrorSent(String s);

        void onSent();
    }

    /**
     * Sends the encrypted phone and OTP code with the device identifiers, plus the current time in
     * milliseconds, as sendOtp does.
     */
    public void confirmOtp(String code, String phone, final ConfirmOtpListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("device_id", Utils.getPaymentEncryptedData(prefManager.getDeviceId(), context));
        map.put(Constants.key_android_id, Utils.getPaymentEncryptedData(prefManager.getAndroidId(), context));
        map.put("package_name", Utils.getPaymentEncryptedData(context.getPackageName(), context));
        map.put(Constants.key_phone, Utils.getPaymentEncryptedData(phone, context));
        map.put(Constants.key_otp_code, Utils.getPaymentEncryptedData(code, context));
        map.put("version", String.valueOf(mUtil.getVersionCode(context)));
        apiInterface.ConfirmOtp(
                "https://payment.example/api/ConfirmOtp",
                Utils.getPaymentEncryptedData("YOUR_PAYMENT_API_KEY", context),
                map, System.currentTimeMillis()
        ).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e(TAG, "confirmOtp, isSuccessful: " + response.code());
                // Requires exactly 200, which is stricter than isSuccessful: a 204 passes
                // isSuccessful but still returns early here with the HTTP message.
                if (!response.isSuccessful() || response.code() != 200 || response.body() == null) {
                    Log.e(TAG, "confirmOtp, not Successful: " + response.message());
                    listener.onErrorSent("confirmOtp, not Successful: " + response.message());
                    return;
                }
                try {
                    String strResponse = response.body().string();
                    JSONObject jsonResponse = new JSONObject(strResponse);
                    String status = jsonResponse.optString("Status", null);
                    // Statuses "400" and "404" are passed on as those exact strings, so callers
                    // can tell them apart.
                    if (status != null && status.equals("400")) {
                        listener.onErrorSent("400");
                    } else if (status != null && status.equals("404")) {
                        listener.onErrorSent("404");
                    } else {
                        // Any other Status, or none at all, is read as success when a Token field
                        // is present. The token is saved before onSent, so later requests such as
                        // getProducts send it.
                        String token = jsonResponse.optString("Token", null);
                        if (token != null) {
                            prefManager.setToken(token);
                            listener.onSent();

                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading or parsing the body, including JSONException, is
                    // reported with the HTTP message.
                    listener.onErrorSent("confirmOtp, not Successful: " + response.message());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onErrorSent("confirmOtp onFailure..." + t.getMessage());
                Log.e(TAG, "confirmOtp onFailure..." + t.getMessage());
            }
        });
    }
}
