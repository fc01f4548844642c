/*
 * Runs the app from its manifest launcher and prints what each screen shows, as a single JUnit
 * test. run() loads the launcher class by reflection from the launch intent's component. It then
 * loops: 1 s of looper time, a print, then a wait of up to 15 s for the next screen, until none
 * comes. print walks the activity's view tree and the latest dialog if it is still showing. texts
 * recurses through that tree and nests list contents under a heading.
 */
package com.welvanor.germanphrases;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): does the host's part for the app under Robolectric. It brings the stand-in
 * server up, starts the manifest's launcher, lets the main looper run, follows each screen the app
 * opens and prints what each shows. -Dcountry=ir runs it as a user in Iran.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        TestSupport.startServer();
        // The country comes from the "country" system property and defaults to "de".
        TestSupport.setCountry(System.getProperty("country", "de"));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        while (screen != null) {
            TestSupport.run(1000);
            print(screen);
            // The loop ends when TestSupport.next returns null, meaning no further screen started
            // within 15 s.
            screen = TestSupport.next(screen, 15000);
        }
        TestSupport.stopServer();
    }

    static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        StringBuilder out = new StringBuilder();
        texts(screen.getWindow().getDecorView(), out, "  ");
        // Only the newest dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("  dialog:\n");
            texts(dialog.getWindow().getDecorView(), out, "    ");
        }
        System.out.print(out);
    }

    static void texts(View v, StringBuilder out, String indent) {
        // A view that is not VISIBLE skips its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Newlines become spaces so each text prints on one line.
            out.append(indent).append(((TextView) v).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            // Prints the adapter's item count, which can exceed the rows laid out; the deeper
            // indent applies only to this list's children.
            out.append(indent).append("list of ").append(((RecyclerView) v).getAdapter().getItemCount()).append(":\n");
            indent = indent + "  ";
        }
        if (v instanceof ViewGroup) {
            // Recurses depth-first in child order, so output follows the layout order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out, indent);
        }
    }
}
