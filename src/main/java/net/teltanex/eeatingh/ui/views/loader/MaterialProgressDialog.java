/*
 * Shows a non-cancelable dialog with a progress layout and an optional message over a window
 * dimmed to 0.6, and can close itself after a delay. startDialogCollector posts a TimerTask, used
 * here only as a Runnable, to a Handler bound to the looper of the thread that built the dialog.
 * When that task runs, it dismisses the dialog only if it is still showing and the activity passed
 * in is not finishing. hide() removes and cancels that task before dismissing.
 */
package net.teltanex.eeatingh.ui.views.loader;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.TimerTask;

import net.teltanex.eeatingh.R;

public class MaterialProgressDialog extends Dialog {
    private TextView text;
    private static final long DIALOG_TIMEOUT = 1000;
    private static final long DIALOG_LONG_TIMEOUT = 1000;

    private TimerTask task;
    /**
     * Created on the constructing thread, so that thread must have a Looper and the timeout runs
     * there.
     */
    private Handler mHandler = new Handler();

    public MaterialProgressDialog(Activity context) {
        this(context, null);
    }

    public MaterialProgressDialog(final Activity context, String message) {
        super(context, R.style.ProgressDialog);
        setContentView(R.layout.material_progress_dialog);
        View progressDialogLayout = findViewById(R.id.progress_dialog);
        progressDialogLayout.setVisibility(View.VISIBLE);
        setCancelable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        text = findViewById(R.id.progress_text);
        if (message != null) text.setText(message);
        task = new TimerTask() {
            @Override
            public void run() {
                // Dismissing is skipped for a dialog already gone or an activity that is
                // finishing, so a late timeout does nothing.
                if (MaterialProgressDialog.this.isShowing() && !context.isFinishing()) {
                    MaterialProgressDialog.this.dismiss();
                }
            }
        };
    }

    @Override
    public void hide() {
        // Unlike Dialog.hide, this drops the pending timeout and fully dismisses rather than just
        // hiding the window.
        mHandler.removeCallbacks(task);
        if (task != null) {
            task.cancel();
        }
        task = null;
        dismiss();
    }


    public String getMessage() {
        return text.getText().toString();
    }

    public void setMessage(String message) {
        if (text != null) text.setText(message);

    }

    public void startDialogCollector(String msg, boolean isLong) {
        mHandler.removeCallbacks(task);
        // Removing first keeps at most one pending timeout, so a second call restarts the wait.
        // Both constants are 1000 ms, so either value of isLong waits one second.
        mHandler.postDelayed(task, isLong ? DIALOG_LONG_TIMEOUT : DIALOG_TIMEOUT);
    }

}
