/*
 * Everything is built in the constructor, and onCreate does the rest when the dialog is first
 * shown. The no-title feature must be requested before setContentView, because the framework
 * refuses window features once content is set. onCreate copies only non-empty model texts over the
 * layout's defaults and wires both buttons. OK dismisses first, then tries the link, then runs the
 * callback, so a missing or failing link still reaches the callback.
 */
package com.welvanor.germanphrases.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.TextView;

import com.welvanor.germanphrases.databinding.LayoutCustomDialogBinding;

/**
 * The server's custom dialog (Models.Dialog of the remote config) on layout_custom_dialog: its
 * title, text and button titles replace the layout's own where given. Only its buttons close it:
 * OK opens the dialog's link and then runs the callback, cancel only closes the dialog.
 */
public class CustomDialog extends Dialog {
    private final Activity activity;
    /**
     * Written fully qualified because the simple name Dialog already means android.app.Dialog, the
     * superclass.
     */
    private final com.welvanor.germanphrases.Models.Dialog dialog;
    private final DialogCallBack callBack;
    private final LayoutCustomDialogBinding binding;

    public CustomDialog(Activity activity, com.welvanor.germanphrases.Models.Dialog dialog, DialogCallBack callBack) {
        super(activity);
        this.activity = activity;
        this.dialog = dialog;
        this.callBack = callBack;
        setCancelable(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = LayoutCustomDialogBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setText(binding.titleCustomDialog, dialog.getTitle());
        setText(binding.descCustomDialog, dialog.getDesc());
        setText(binding.titleBtnOkCustomDialog, dialog.getTitle_btn_ok());
        setText(binding.titleBtnCancelCustomDialog, dialog.getTitle_btn_cancel());

        binding.lCancelCustomDialog.setOnClickListener(v -> dismiss());
        binding.lOkCustomDialog.setOnClickListener(v -> {
            // Dismissed before the link is tried, so the dialog closes even when no activity can
            // handle the link.
            dismiss();
            String link = dialog.getLink();
            // A null, empty or whitespace-only link skips the intent, but the callback below still
            // runs. Leading and trailing spaces are trimmed before parsing.
            if (link != null && !link.trim().isEmpty()) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.trim()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Log.e("CustomDialog", e.getMessage() + "");
                }
            }
            // The callback may be null; OK then only closes the dialog and opens the link.
            if (callBack != null)
                callBack.onGetAction();
        });
    }

    /**
     * A null or empty value keeps the layout's own text. For example, a model with no cancel title
     * leaves the layout's default cancel label.
     */
    private static void setText(TextView view, String text) {
        if (text != null && !text.isEmpty())
            view.setText(text);
    }
}
