package com.welvanor.germanphrases.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.welvanor.germanphrases.Models.Ad;
import com.welvanor.germanphrases.databinding.LayoutForceUpdateDialogBinding;

/**
 * The app's own update dialog on layout_force_update_dialog, shown when the store holds a newer
 * version (the config's AutoUpdate type "2", or a newer version read from the store page, where
 * the ad object is null). Only its buttons close it: update opens the app's store page, cancel
 * closes the dialog.
 */
public class AutoUpdateDialog extends Dialog {
    private final Activity activity;
    private final LayoutForceUpdateDialogBinding binding;

    public AutoUpdateDialog(Activity activity, Ad ad) {
        super(activity);
        this.activity = activity;
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = LayoutForceUpdateDialogBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View.OnClickListener update = v -> {
            dismiss();
            mUtil.openAppRating(activity);
        };
        binding.lUpdateForce.setOnClickListener(update);
        binding.btnSave.setOnClickListener(update);
        binding.lCancelForceUpdate.setOnClickListener(v -> cancel());
    }
}
