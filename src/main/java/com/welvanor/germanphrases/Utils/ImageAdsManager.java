/*
 * Shows one full-screen image ad at a time over a caller's ViewGroup, choosing from the ad list
 * that SharedManager keeps as JSON. getAdImages puts a random starting position into
 * SharedManager's stored index. displayImageAd builds a hidden overlay with an image and a close
 * button, loads the image with Glide, reveals it only once loading succeeds, and tells the
 * listener whether an ad was shown and when it closed. Closing or clicking an ad moves the stored
 * index to the next ad, wrapping to the first. hideImageAd removes the views and notifies the
 * listener that displayImageAd stored in fields, so displayImageAd must run first.
 */
package com.welvanor.germanphrases.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.welvanor.germanphrases.Models.Ad;
import com.welvanor.germanphrases.Models.AdItem;
import com.welvanor.germanphrases.Network.APIClient;
import com.welvanor.germanphrases.Network.APIInterface;
import com.welvanor.germanphrases.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance per process, created on the first getInstance call; context arguments of later
 * calls are ignored.
 */
public class ImageAdsManager {
    /**
     * Application context rather than the caller's Activity; used only for the error toast.
     */
    Context mContext;
    private static ImageAdsManager mInstance;
    SharedManager shared;
    ViewGroup parent;
    ImageAdListener listener;
    RelativeLayout layout;
    ImageView imageView;
    ImageButton btnClose;
    /**
     * Position of the ad being shown, read from SharedManager when displayImageAd starts and
     * incremented on close or click.
     */
    int index;
    /**
     * Static flag, true once an ad image has loaded, false after a load failure, close, click or
     * hideImageAd.
     */
    public static boolean AD_STATE;

    public static ImageAdsManager getInstance(final Context context) {
        if (mInstance == null) {
            mInstance = new ImageAdsManager(context);
        }
        return mInstance;
    }

    private ImageAdsManager(final Context context) {
        shared = SharedManager.getInstance(context);
        this.mContext = context.getApplicationContext();
    }

    /**
     * Stores a random start index in the range 0 to size minus 1. Does nothing when no ad object
     * is saved or its item list is empty; getAds() itself must not be null.
     */
    public void getAdImages() {
        Ad ads_obj = shared.getAdObj();
        if (ads_obj != null) {
            if (!ads_obj.getAds().getItems().isEmpty()) {
                List<AdItem> items = ads_obj.getAds().getItems();
                Random random = new Random();
                int randomIndex = random.nextInt(items.size());
                shared.setInterIndex(randomIndex);
            }
        }
    }

    public void displayImageAd(Activity activity, ViewGroup parent, ImageAdListener listener) {
        this.parent = parent;
        this.listener = listener;

        layout = new RelativeLayout(activity);
        imageView = new ImageView(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // FIT_XY stretches the image to fill the whole overlay regardless of its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        layout.setLayoutParams(params);
        imageView.setLayoutParams(params);
        layout.addView(imageView);
        parent.addView(layout);


        btnClose = new ImageButton(activity);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the close button sits 40 px in from the parent's top-left
        // corner.
        closeParams.setMargins(40,40,40,40);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        btnClose.setLayoutParams(closeParams);
        btnClose.setImageResource(R.drawable.ic_close);
        btnClose.setBackgroundColor(Color.WHITE);
        btnClose.setPadding(15, 15, 15, 15);
        parent.addView(btnClose);

        //hide advertise element
        layout.setVisibility(View.INVISIBLE);
        btnClose.setVisibility(View.INVISIBLE);
        imageView.setVisibility(View.INVISIBLE);

        // The close button gets a higher Z than the overlay, so it is drawn above the overlay
        // although both are children of parent.
        layout.setTranslationZ(50);
        btnClose.setTranslationZ(52);
        layout.bringToFront();
        Ad ads_obj = shared.getAdObj();
        if (ads_obj != null && !ads_obj.getAds().getItems().isEmpty()) {
            List<AdItem> items = ads_obj.getAds().getItems();
            // getInterIndex wraps a stored value past the list end to 0, so items.get(index) stays
            // in range; with 3 items a stored 5 yields 0.
            index = shared.getInterIndex();
            String image = items.get(index).getImage();
            shared.setInterFlag(true);
            Log.e("TAG", "displayImageAd: ");

            // The load gives up after 6000 ms and caches both the source and the resized image on
            // disk.
            Glide.with(activity)
                    .load(image)
                    .timeout(6000)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // The overlay and button are removed and the listener gets false.
                            // Returning false lets Glide carry on with its own failure handling
                            // for the target.
                            AD_STATE = false;
                            Log.e("TAG", "displayImageAd: failed ");
                            layout.setVisibility(View.INVISIBLE);
                            btnClose.setVisibility(View.VISIBLE);
                            imageView.setVisibility(View.VISIBLE);
                            listener.onCloseAd(false);
                            parent.removeView(layout);
                            parent.removeView(btnClose);

                            shared.setInterFlag(false);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            shared.setInterFlag(true);
                            Log.e("TAG", "displayImageAd: success");
                            // The view URL is reported only after the image is actually ready, not
                            // when the load starts.
                            requestViewUrl(items.get(index).getView());

                            AD_STATE = true;
                            listener.onShowAd(true);
                            // onShowAd fires at once, but hideProgressDialog runs and the overlay,
                            // button and image become visible only 800 ms later.
                            new Handler().postDelayed(() -> {
                                mUtil.hideProgressDialog(activity);
                                layout.setVisibility(View.VISIBLE);
                                btnClose.setVisibility(View.VISIBLE);
                                imageView.setVisibility(View.VISIBLE);
                            }, 800);
                            // Stores the same index again through setInterIndex, which resets it
                            // to 0 if it is past the list end.
                            shared.setInterIndex(index);
                            return false;
                        }
                    })
                    .into(imageView);

            // close the ad and move on to the next one
            btnClose.setOnClickListener(v -> {
                // The pre-increment moves the field to the next position, and setInterIndex wraps
                // the stored copy. With 3 items at index 2, the field becomes 3, the stored value
                // 0, and the preload below fetches item 0.
                shared.setInterIndex(++index);

                // preload fetches the next image into Glide's cache without a target, so the next
                // displayImageAd can load it from there.
                Glide.with(activity)
                        .load(shared.getAdObj().getAds().getItems().get(shared.getInterIndex()).getImage())
                        .preload();
                AD_STATE = false;
                listener.onCloseAd(true);
                parent.removeView(layout);
                parent.removeView(btnClose);
            });

            // open the ad target and report the click
            imageView.setOnClickListener(v -> {
                try {
                    // The overlay comes off first, so it is gone even if building or launching the
                    // intent throws below.
                    parent.removeView(layout);
                    parent.removeView(btnClose);

                    Intent intent = new Intent(Intent.ACTION_VIEW).
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    intent.setData(Uri.parse(ads_obj.getAds().getItems().get(index).getAction()));
                    String packageName = ads_obj.getAds().getItems().get(index).getPackageNametoExist();
                    // A non-empty package name limits the intent to that app; if no activity
                    // matches, startActivity throws and the catch shows the toast.
                    if (packageName.length() > 0) {
                        intent.setPackage(packageName);
                    }

                    // The click is reported and the index advanced before the launch, so both
                    // happen even when startActivity then fails.
                    requestClickUrl(items.get(index).getClick());

                    AD_STATE = false;
                    listener.onCloseAd(true);
                    shared.setInterIndex(++index);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mContext != null) {
                        Toast.makeText(mContext, "Error in loading ad", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // Nothing to show: the overlay added above is taken down again, and false tells the
            // listener no ad was shown.
            parent.removeView(layout);
            parent.removeView(btnClose);
            listener.onCloseAd(false);
        }
    }

    /**
     * Enqueues an asynchronous request for the given view URL through the Retrofit service from
     * APIClient; the outcome is only logged.
     */
    private void requestViewUrl(String url) {
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        apiService.requestView(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("TAG_ad", "onSuccess_requestView");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("TAG_ad", "onFailure_requestView" + t.getMessage());
            }
        });
    }

    /**
     * Same pattern as requestViewUrl, for the click URL.
     */
    private void requestClickUrl(String url) {
        APIInterface apiService = APIClient.getClient().create(APIInterface.class);
        apiService.requestClick(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.e("TAG_ad", "onSuccess_requestClick");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("TAG_ad", "onFailure_requestClick" + t.getMessage());
            }
        });
    }

    /**
     * Needs an earlier displayImageAd, which sets parent, layout, btnClose and listener. The
     * listener gets true as on a normal close, but the stored index is not advanced.
     */
    public void hideImageAd() {
        parent.removeView(btnClose);
        parent.removeView(layout);
        AD_STATE = false;
        listener.onCloseAd(true);
    }
}
