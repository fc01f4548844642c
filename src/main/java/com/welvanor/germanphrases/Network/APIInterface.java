/*
 * Retrofit builds this interface. Every method takes its full address as @Url, which overrides the
 * base URL of the Retrofit instance in use. @FormUrlEncoded with @FieldMap sends each map entry as
 * a form field in the POST body. Typed results are parsed from JSON by the Gson converter, and
 * ResponseBody results stay raw for the caller to read.
 */
package com.welvanor.germanphrases.Network;

import com.welvanor.germanphrases.Models.Ad;
import com.welvanor.germanphrases.Models.DeviceIdResponse;
import com.welvanor.germanphrases.Payment.DirectPayment.Product;
import com.welvanor.germanphrases.Payment.DirectPayment.Register;
import com.welvanor.germanphrases.Payment.DirectPayment.TransactionsResponse;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Requests to the config and payment servers. Parameters are sent as form fields; the payment
 * API key goes in the "Api-Key" header, the country in "Country", and the OTP calls add a time
 * query "t".
 */
public interface APIInterface {

    /**
     * The "Country" header value is sent as given, and the JSON answer is parsed straight into Ad.
     */
    @FormUrlEncoded
    @POST
    Call<Ad> getAdInfo(@Url String url, @FieldMap Map<String, String> map, @Header("Country") String country);

    /**
     * Plain GET with no body conversion, so any response content type is accepted.
     */
    @GET
    Call<ResponseBody> requestView(@Url String url);

    @GET
    Call<ResponseBody> requestClick(@Url String url);

    @FormUrlEncoded
    @POST
    Call<Register> requestRegisterDevice(@Url String url, @Header("Api-Key") String apiKey, @FieldMap Map<String, String> map);

    /**
     * The server must answer with a JSON array, which Gson turns into the list of Product.
     */
    @FormUrlEncoded
    @POST
    Call<ArrayList<Product>> requestGetProducts(@Url String url, @Header("Api-Key") String apiKey, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Call<DeviceIdResponse> requestPostDeviceID(@Url String url, @Header("Api-Key") String apiKey, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Call<TransactionsResponse> requestGetPayments(@Url String url, @Header("Api-Key") String apiKey, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> SendOtp(@Url String url, @Header("Api-Key") String apiKey, @FieldMap Map<String, String> map, @Query("t") long time);

    @FormUrlEncoded
    @POST
    Call<ResponseBody> ConfirmOtp(@Url String url, @Header("Api-Key") String apiKey, @FieldMap Map<String, String> map, @Query("t") long time);
}
