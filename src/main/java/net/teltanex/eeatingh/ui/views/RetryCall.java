/*
 * Shows a non-cancelable retry dialog over an Activity and acts on the user's choice. Retry calls
 * the Activity's RetryInterface with a stored code and then shows a progress loader, while the
 * negative button hides the loader and exits the app. The per-cause helpers build a title with a
 * cause-specific ending and pick a matching message, and all of them go through showRetryDialog,
 * which stores the code in static state before showing. Because that state is static, only the
 * code from the latest call is kept, and the Activity passed in must implement RetryInterface.
 */
package net.teltanex.eeatingh.ui.views;

import android.app.Activity;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.interfaces.RetryInterface;
import net.teltanex.eeatingh.ui.activities.exit.ExitActivity;
import net.teltanex.eeatingh.ui.views.loader.MaterialProgressFactory;
import net.teltanex.eeatingh.utils.Util;

@SuppressWarnings({"UnusedDeclaration", "JavaDoc"})
public class RetryCall {
    private static final String TAG = RetryCall.class.getSimpleName();
    // Shared by all dialogs; a retry tap reads whatever code the most recent showRetryDialog call
    // stored.
    private static int retryCode;

    private static int retryMsgResId;


    /**
     * Build and show a retry dialog
     *
     * @param ctx            Activity
     * @param code           int
     * @param title          String
     * @param retryMessageId int
     */
    public static void showRetryDialog(final Activity ctx, int code,
                                       String title, final int retryMessageId) {
        // A null Activity shows nothing.
        if (ctx == null) {
            return;
        }

        // Stored before showing so that the positive button can pass the code later.
        RetryCall.retryCode = code;
        RetryCall.retryMsgResId = retryMessageId;

        doShow(new MaterialDialog.Builder(ctx)
                .titleColor(ctx.getResources().getColor(R.color.black))
                .title(title)
                .contentColor(ctx.getResources().getColor(R.color.black))
                .content(ctx.getString(retryMessageId))
                .positiveText(ctx.getString(R.string.retry_positive_btn))
                .negativeText(ctx.getString(R.string.retry_negative_btn))
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The dialog is dismissed before retry runs, and the loader is shown only
                        // after retry returns.
                        dialog.dismiss();
                        retry(ctx);
                        MaterialProgressFactory.show(ctx);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // Hides any loader left over from an earlier retry before the app is
                        // exited.
                        MaterialProgressFactory.hide();
                        ExitActivity.exitApplication(ctx);
                    }
                })
                , ctx);
    }

    private static void doShow(MaterialDialog.Builder builder, Activity context) {
        try {
            // A finishing Activity gets a short toast instead of a dialog; any exception from
            // showing is caught and dropped, so callers never see it.
            if (context.isFinishing()) {
                Toast.makeText(context,
                       "Error occurred. Try again later",
                        Toast.LENGTH_SHORT).show();
            } else {
                builder.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Build and show a retry dialog
     *
     * @param ctx    Activity
     * @param code   int
     * @param title  int
     * @param retryMessageId int
     */
    public static void showRetryDialog(Activity ctx, int code, int title, int retryMessageId) {
        if (ctx == null) {
            return;
        }

        // Resolves the title resource, then defers to the String version.
        final String mTitle = ctx.getString(title);
        showRetryDialog(ctx, code, mTitle, retryMessageId);
    }

    /**
     * Show a retry dialog if there is no network connection
     *
     * @param ctx            Activity
     * @param retryMessageId int
     * @return True if no net (dialog displayed)
     */
    public static boolean noNet(Activity ctx, int code, int retryMessageId) {
        // Returns true only when there is no connection and ctx is non-null, which is the case
        // where a dialog was requested.
        if (!Util.hasNetworkConnection(ctx)) {
            if (ctx == null) {
                return false;
            }

            showRetryDialog(ctx, code, R.string.retry_no_net_title, retryMessageId);
            return true;
        }
        return false;
    }

    /**
     * Show a retry dialog if there is no network connection
     *
     * @return True if no net (dialog displayed)
     */
    public static boolean noNet(Activity ctx, int code) {
        // Uses the default no-network message.
        return noNet(ctx, code, R.string.retry_no_net);
    }

    /**
     * @param ctx            Activity
     * @param title          int
     */
    public static void showParsingRetry(Activity ctx, int code, int title) {
        if (ctx == null) {
            return;
        }

        // The title is the caller's title, a space, then the parsing ending; for example, the
        // title Menu gives Menu followed by a space and that ending.
        final String suffix = " " + ctx.getString(R.string.retry_parsing_title_ending);
        final String mTitle = ctx.getString(title) + suffix;
        showRetryDialog(ctx, code, mTitle, R.string.retry_parsing_error);
    }


    /**
     * @param ctx            Activity
     * @param title          String
     */
    public static void showParsingRetry(Activity ctx, int code, String title) {
        if (ctx == null) {
            return;
        }

        final String suffix = " " + ctx.getString(R.string.retry_parsing_title_ending);
        // Builds the title the same way as the int variant, using the given text as its start.
        final String mTitle = title + suffix;
        showRetryDialog(ctx, code, mTitle, R.string.retry_parsing_error);
    }


    /**
     * @param ctx   Activity
     * @param title int
     */
    public static void showVolleyRetry(Activity ctx, int code, int title) {
        if (ctx == null) {
            return;
        }
        // Builds the title the same way, with the Volley ending and the Volley error message.
        final String suffix = " " + ctx.getString(R.string.retry_volley_title_ending);
        final String mTitle = ctx.getString(title) + suffix;
        showRetryDialog(ctx, code, mTitle, R.string.retry_volley_error);
    }

    /**
     * @param ctx   Activity
     * @param title String
     */
    public static void showVolleyRetry(Activity ctx, int code, String title) {
        if (ctx == null) {
            return;
        }
        final String suffix = " " + ctx.getString(R.string.retry_volley_title_ending);
        final String mTitle = title + suffix;
        showRetryDialog(ctx, code, mTitle, R.string.retry_volley_error);
    }

    /**
     * @param ctx   Activity
     * @param title int
     */
    public static void showResponseRetry(Activity ctx, int code, int title) {
        if (ctx == null) {
            return;
        }

        // Builds the title the same way, with the response ending and the response error message.
        final String suffix = " " + ctx.getString(R.string.retry_response_title_ending);
        final String mTitle = ctx.getString(title) + suffix;
        showRetryDialog(ctx, code, mTitle, R.string.retry_response_false_error);
    }

    /**
     * Calls retry on the activity, which must implement RetryInterface
     *
     * @param ctx Activity
     */
    private static void retry(Activity ctx) {
        if (ctx == null) {
            return;
        }
        // An Activity that does not implement RetryInterface makes the positive button click throw
        // a ClassCastException.
        if (ctx instanceof RetryInterface) {
            RetryInterface retryInterface = (RetryInterface) ctx;
            retryInterface.retry(retryCode);
        } else {
            throw new ClassCastException("OUPS :: Context/Fragment should implement RetryInterface");
        }
    }
}
