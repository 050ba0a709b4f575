/*
 * Gives callers static access to one MaterialProgressDialog and posts each show to the main looper
 * so it may be called from any thread. Each show tears down a dialog tied to another activity,
 * creates one if none exists, updates the message, restarts the dialog's self-dismiss timeout and
 * shows it. Any exception on that path clears the dialog through hide().
 */
package net.teltanex.eeatingh.ui.views.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Holds one shared dialog for all callers. It is reused while non-null and shown for the same
 * activity, and rebuilt after hide() clears it or when another activity shows it.
 */
public class MaterialProgressFactory {
    private static MaterialProgressDialog progressDialog;
    /**
     * Held weakly so the static field does not keep the activity alive; a cleared reference
     * compares unequal to any activity, so the dialog is rebuilt.
     */
    private static WeakReference<Activity> progressOwner;

    public static void show(Activity context, String message) {
        show(context, message, false);
    }

    public static void show(final Activity context, final String message, final boolean isLong) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The activity is checked when the posted task runs, not when show is called,
                    // since it may finish in between.
                    if (context == null || context.isFinishing())
                        return;
                    if (progressDialog != null && (progressOwner == null || progressOwner.get() != context)) {
                        hide();
                    }
                    if (progressDialog == null) {
                        progressDialog = new MaterialProgressDialog(context);
                        progressOwner = new WeakReference<Activity>(context);
                    }
                    // A null message keeps whatever text a reused dialog already shows.
                    if (message != null) setMessage(message);
                    progressDialog.startDialogCollector(message, isLong);
                    progressDialog.show();
                } catch (Exception ignored) {
                    hide();
                }
            }
        });
    }
    public static void show(Activity context) {
        show(context, null, false);
    }

    public static void setMessage(String message) {
        if (progressDialog != null)
            progressDialog.setMessage(message);
    }


    /**
     * Runs at once on the caller's thread, whereas show defers its work to the main looper; the
     * field is cleared even if dismiss throws.
     */
    public static void hide() {
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception ignored) {
        }
        progressDialog = null;
    }
}
