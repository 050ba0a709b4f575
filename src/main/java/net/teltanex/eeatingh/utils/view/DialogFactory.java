/*
 * Builds and shows one-off dialogs, mostly through the MaterialDialogs builder and once through
 * the platform AlertDialog, and reports button presses back through the caller's listener. Every
 * method configures and shows its dialog in one call; four of them return the builder after
 * showing. showInfo, both showConfirmDialog overloads and showRemoveCouponDialog first refuse a
 * null or finishing activity context, then wrap the context in AlertDialogTheme and swallow any
 * exception raised while building. Most listeners receive null or a fixed code in place of a real
 * view, so they must not depend on that argument.
 */
package net.teltanex.eeatingh.utils.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

import net.teltanex.eeatingh.R;

public class DialogFactory {

    protected static final String TAG = "DialogFactory";

    /**
     * Receives the non-empty text typed into showPhoneValidationCodeInputDialog.
     */
    public interface PhoneValidationCallback {
        void onCodeSend(String code);
    }

    /**
     * Shows the app name as title and the message, with a single OK button; cancelable(false)
     * stops back and outside taps from closing it, so OK is the way out and the listener then
     * runs.
     */
    public static void showPushMessageMaterialDialog(Context ctx, String message, final View.OnClickListener onClickListener) {

        new MaterialDialog.Builder(ctx)
                .titleColor(ctx.getResources().getColor(R.color.black))
                .title(ctx.getResources().getString(R.string.app_name))
                .contentColor(ctx.getResources().getColor(R.color.black))
                .positiveColor(ctx.getResources().getColor(R.color.colorPrimary))
                .contentGravity(GravityEnum.START)
                .content(message)
                .cancelable(false)
                .positiveText(R.string.ok)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Dismissed first, so the listener runs with this dialog already closed.
                        dialog.dismiss();
                        // The listener receives null as its view; onClickListener must be
                        // non-null.
                        onClickListener.onClick(null);
                    }
                }).show();
    }


    /**
     * Order notification dialog whose two buttons report through one
     * DialogInterface.OnClickListener: OK calls it with which 1, the show_order button with which
     * 2, and the dialog argument is null both times.
     */
    public static void showOrderRelatedPushMessageDialog(Context ctx,
                                                         String title,
                                                         String message,
                                                         final DialogInterface.OnClickListener onClickListener) {

        new MaterialDialog.Builder(ctx)
                .titleColor(ctx.getResources().getColor(R.color.black))
                .title(title)
                .contentColor(ctx.getResources().getColor(R.color.black))
                .positiveColor(ctx.getResources().getColor(R.color.colorPrimary))
                .negativeColor(ctx.getResources().getColor(R.color.black))
                .contentGravity(GravityEnum.START)
                .content(message)
                .cancelable(false)
                .positiveText(R.string.ok)
                .negativeText(R.string.show_order)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        // 1 marks OK; this is not DialogInterface.BUTTON_POSITIVE (-1), so the
                        // listener must compare with 1.
                        onClickListener.onClick(null, 1);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                        // 2 marks the show_order button, again not the framework BUTTON_NEGATIVE
                        // (-2).
                        onClickListener.onClick(null, 2);
                    }

                }).show();
    }

    /**
     * Info dialog titled with the toolbar_info string and a literal "Ok" button that only
     * dismisses.
     */
    public static MaterialDialog.Builder showMaterialDialog(Context ctx, String message) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(ctx)
                .titleColor(ctx.getResources().getColor(R.color.black))
                .title(ctx.getString(R.string.toolbar_info))
                .contentColor(ctx.getResources().getColor(R.color.black))
                .content(message).positiveText("Ok")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                });

        // The builder is returned after show(), so the caller can change it and show again; the
        // dialog already on screen is not returned.
        builder.show();
        return builder;
    }


    /**
     * Non-cancelable variant with an empty title; OK hands dialog.getView() to the listener,
     * unlike the other methods here, which pass null.
     */
    public static MaterialDialog.Builder showMaterialDialog(Context ctx, String message, final View.OnClickListener onClickListener) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(ctx)
                .titleColor(ctx.getResources().getColor(R.color.black))
                .title("")
                .cancelable(false)
                .contentColor(ctx.getResources().getColor(R.color.black))
                .content(message)
                .positiveText("Ok")
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        onClickListener.onClick(dialog.getView());
                    }

                });

        builder.show();

        return builder;
    }


    /**
     * Same as the message-only variant but with a caller-supplied title; OK only dismisses.
     */
    public static MaterialDialog.Builder showMaterialDialog(Context ctx, String title, String message) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(ctx)
                .titleColor(ctx.getResources().getColor(R.color.black))
                .title(title)
                .contentColor(ctx.getResources().getColor(R.color.black))
                .content(message).positiveText("Ok")
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                    }
                });
        builder.show();
        return builder;
    }


    /**
     * Convenience overload with no cancel listener; the two-argument version checks for the null
     * before calling it.
     */
    public static void showLocationAlert(Context ctx) {
        DialogFactory.showLocationAlert(ctx, null);
    }


    /**
     * Helper to show dialog with title and message.
     *
     * @param title       Title for dialog
     * @param message     Message for dialog
     * @param activityCtx Context for activity to show dialog, must be activity context !!!!!!!!!!
     */
    public static final void showInfo(final Context activityCtx, String title, String message) {
        // With a null context the method logs and returns without showing anything, so callers get
        // no exception.
        if (activityCtx == null) {
            Log.e(TAG, "Attempting to show error dialogue with null context, very BAD");
            return;
        } else {
            // A finishing activity can no longer host a window, so nothing is shown; non-activity
            // contexts skip this check.
            if (activityCtx instanceof Activity && ((Activity) activityCtx).isFinishing()) {
                return;   // Avoid exception message.
            }
        }
        // Any exception while building or showing is caught and dropped without a log, so a failed
        // dialog simply does not appear.
        try {
            // ContextThemeWrapper applies AlertDialogTheme to the dialog only; colors and the icon
            // are still read from the unwrapped context.
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(new ContextThemeWrapper(activityCtx, R.style.AlertDialogTheme))
                    .titleColor(activityCtx.getResources().getColor(R.color.black))
                    .contentColor(activityCtx.getResources().getColor(R.color.black));

            // Context.getDrawable(int) requires API 21 or later.
            dialogBuilder.icon(activityCtx.getDrawable(R.drawable.ic_dialog_info));
            dialogBuilder.content(message);
            dialogBuilder.title(title);
            dialogBuilder.positiveColor(activityCtx.getResources().getColor(R.color.black));
            dialogBuilder.positiveText(R.string.ok);
            // The positive button only dismisses; no callback is invoked.
            dialogBuilder.onPositive((dialog, which) -> dialog.dismiss());

            dialogBuilder.show();
        } catch (Exception e) {
        }
    }

    /**
     * Two-button confirm: OK runs onPostiveClicked with a null view and then dismisses, while
     * Cancel only dismisses. It uses the same null and finishing guards and swallowed exceptions
     * as showInfo.
     */
    public static final void showConfirmDialog(final Context activityCtx, String title, String message, final View.OnClickListener onPostiveClicked) {
        if (activityCtx == null) {
            Log.e(TAG, "Attempting to show error dialogue with null context, very BAD");
            return;
        } else {
            if (activityCtx instanceof Activity && ((Activity) activityCtx).isFinishing()) {
                return;   // Avoid exception message.
            }
        }
        try {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(new ContextThemeWrapper(activityCtx, R.style.AlertDialogTheme))
                    .titleColor(activityCtx.getResources().getColor(R.color.black))
                    .contentColor(activityCtx.getResources().getColor(R.color.black));

            dialogBuilder.icon(activityCtx.getDrawable(R.drawable.ic_dialog_info));
            dialogBuilder.content(message);
            dialogBuilder.title(title);
            dialogBuilder.positiveColor(activityCtx.getResources().getColor(R.color.black));
            dialogBuilder.positiveText(R.string.ok);
            dialogBuilder.negativeColor(activityCtx.getResources().getColor(R.color.black));
            dialogBuilder.negativeText(activityCtx.getString(R.string.str_cancel));
            dialogBuilder.onNegative((dialog, which) -> dialog.dismiss());
            dialogBuilder.onPositive((dialog, which) -> {
                // The listener runs before dismiss, the reverse of the push dialogs above; the
                // lambda runs later on click, so an exception from the listener is not caught by
                // the surrounding try.
                onPostiveClicked.onClick(null);
                dialog.dismiss();
            });

            dialogBuilder.show();
        } catch (Exception e) {
        }
    }


    /**
     * Same shape as the one-listener showConfirmDialog, but with buttons labelled yes and close.
     */
    public static final void showRemoveCouponDialog(final Context activityCtx, String title, String message, final View.OnClickListener onPostiveClicked) {
        if (activityCtx == null) {
            Log.e(TAG, "Attempting to show error dialogue with null context, very BAD");
            return;
        } else {
            if (activityCtx instanceof Activity && ((Activity) activityCtx).isFinishing()) {
                return;   // Avoid exception message.
            }
        }
        try {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(new ContextThemeWrapper(activityCtx, R.style.AlertDialogTheme))
                    .titleColor(activityCtx.getResources().getColor(R.color.black))
                    .contentColor(activityCtx.getResources().getColor(R.color.black));

            dialogBuilder.icon(activityCtx.getDrawable(R.drawable.ic_dialog_info));
            dialogBuilder.content(message);
            dialogBuilder.title(title);
            dialogBuilder.positiveColor(activityCtx.getResources().getColor(R.color.black));
            dialogBuilder.positiveText(R.string.yes);
            dialogBuilder.negativeColor(activityCtx.getResources().getColor(R.color.black));
            dialogBuilder.negativeText(activityCtx.getString(R.string.close));
            // Close only dismisses; the caller receives no call when the user keeps the coupon.
            dialogBuilder.onNegative((dialog, which) -> dialog.dismiss());
            dialogBuilder.onPositive((dialog, which) -> {
                onPostiveClicked.onClick(null);
                dialog.dismiss();
            });

            dialogBuilder.show();
        } catch (Exception e) {
        }
    }


    /**
     * Overload that also reports Cancel: each button calls its own listener with a null view
     * before dismissing, so both listeners must be non-null.
     */
    public static final void showConfirmDialog(final Context activityCtx, String title, String message, final View.OnClickListener onPostiveClicked, final View.OnClickListener onNegativeClicked) {
        if (activityCtx == null) {
            Log.e(TAG, "Attempting to show error dialogue with null context, very BAD");
            return;
        } else {
            if (activityCtx instanceof Activity && ((Activity) activityCtx).isFinishing()) {
                return;   // Avoid exception message.
            }
        }
        try {
            MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(new ContextThemeWrapper(activityCtx, R.style.AlertDialogTheme))
                    .titleColor(activityCtx.getResources().getColor(R.color.black))
                    .contentColor(activityCtx.getResources().getColor(R.color.black));

            dialogBuilder.icon(activityCtx.getDrawable(R.drawable.ic_dialog_info));
            dialogBuilder.content(message);
            dialogBuilder.title(title);
            dialogBuilder.positiveColor(activityCtx.getResources().getColor(R.color.black));
            dialogBuilder.positiveText(R.string.ok);
            dialogBuilder.negativeColor(activityCtx.getResources().getColor(R.color.black));
            dialogBuilder.negativeText(activityCtx.getString(R.string.str_cancel));

            // The Cancel listener runs before dismiss, in the same order as the positive button.
            dialogBuilder.onNegative((dialog, which) -> {
                onNegativeClicked.onClick(null);
                dialog.dismiss();
            });
            dialogBuilder.onPositive((dialog, which) -> {
                onPostiveClicked.onClick(null);
                dialog.dismiss();
            });

            dialogBuilder.show();
        } catch (Exception e) {
        }
    }


    /**
     * Uses the platform AlertDialog: the positive button opens the system location settings
     * screen, and the negative button dismisses and calls onClickListener when one was given. The
     * dialog keeps AlertDialog's default cancelable setting, and a back press then runs neither
     * button's code.
     */
    public static void showLocationAlert(Context ctx, final View.OnClickListener onClickListener) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
            alertDialog.setTitle(R.string.enable_location)
                    .setMessage(R.string.permission_location_not_granted)
                    .setPositiveButton(R.string.location_settings, (dialog, which) -> {
                        // This lambda runs on click, after the method has returned, so the
                        // surrounding try does not cover startActivity.
                        ctx.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        dialog.dismiss();
                    })
                    .setNegativeButton(R.string.cancel_dialog_button, (dialog, which) -> {
                        dialog.dismiss();
                        // The null check lets the one-argument overload pass no listener.
                        if (onClickListener != null) {
                            onClickListener.onClick(null);
                        }
                    });
            alertDialog.show();
        } catch (Exception e) {
            // Unlike the MaterialDialog helpers, this one prints failures instead of dropping them
            // silently.
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancelable dialog with one text field for an SMS code; on OK it passes the typed
     * text to phoneValidationCallback if non-empty, or else shows a toast with the input_sms_code
     * prompt. The dialog is dismissed either way, so after an empty entry the caller must open it
     * again.
     */
    public static MaterialDialog.Builder showPhoneValidationCodeInputDialog(final Context ctx, final PhoneValidationCallback phoneValidationCallback) {


        final EditText editTextName = new EditText(ctx);
        editTextName.setHint(R.string.sms_code);
        editTextName.setTextColor(ctx.getResources().getColor(R.color.black));
        editTextName.setHintTextColor(ctx.getResources().getColor(R.color.gray_dark));
        editTextName.setBackgroundResource(R.drawable.rounded_corner_style);
        FrameLayout container = new FrameLayout(ctx);
        // MATCH_PARENT width makes the field span the dialog, and WRAP_CONTENT height sizes it to
        // its text.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Margins are in pixels
        params.setMargins(60 /* left */, 0 /* top */, 60 /* right */, 0 /* bottom */);
        // The 60 px side margins are raw pixels, not dp, so the visible inset varies with screen
        // density.
        container.addView(editTextName, params);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(ctx)
                .titleColor(ctx.getResources().getColor(R.color.black))
                .title(R.string.input_sms_code)
                .cancelable(false)
                .customView(container, false)
                .contentColor(ctx.getResources().getColor(R.color.black))
                .positiveText("Ok")
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        // The text is read at click time; whitespace-only input counts as
                        // non-empty, because TextUtils.isEmpty checks only for null or zero
                        // length.
                        if (!TextUtils.isEmpty(editTextName.getText().toString())) {
                            phoneValidationCallback.onCodeSend(editTextName.getText().toString());
                        } else Toast.makeText(ctx, R.string.input_sms_code, Toast.LENGTH_SHORT).show();
                    }
                });

        builder.show();

        return builder;
    }


}
