/*
 * Builds and immediately shows toasts styled as success, error, info, plain or caller-coloured,
 * returning each so the caller can cancel it. The styled variants inflate toast_layout, fill its
 * text and icon, set a background and attach that view to a new Toast. The plain variant starts
 * from the platform's default text toast instead.
 */
package net.teltanex.eeatingh.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.teltanex.eeatingh.R;

public class CustomToast extends Toast {

        public CustomToast(Context context) {
            super(context);
        }


        /**
         * Shows a green-style success toast with a done icon; unlike error and info, it sets no
         * gravity, so the toast keeps the system's default position.
         */
        public static Toast success(Context context, String text, int duration) {
            Toast toast = new Toast(context);
            toast.setDuration(duration);
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent because the Toast, not a view group, hosts the layout.
            View layout = inflater.inflate(R.layout.toast_layout, null, false);
            TextView toastText = layout.findViewById(R.id.toast_text);
            LinearLayout linearLayout = layout.findViewById(R.id.toast_layout);
            ImageView icon = layout.findViewById(R.id.toast_icon);
            toastText.setText(text);
            linearLayout.setBackgroundResource(R.drawable.bg_success);
            icon.setImageResource(R.drawable.ic_done_black_24dp);
            toast.setView(layout);
            toast.show();
            return toast;

        }


        /**
         * Uses the error background and icon and centers the toast on screen with no offset.
         */
        public static Toast error(Context context, String text, int duration) {
            Toast toast = new Toast(context);
            toast.setDuration(duration);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.toast_layout, null, false);
            TextView toastText = layout.findViewById(R.id.toast_text);
            LinearLayout linearLayout = layout.findViewById(R.id.toast_layout);
            ImageView icon = layout.findViewById(R.id.toast_icon);
            toastText.setText(text);
            linearLayout.setBackgroundResource(R.drawable.bg_error);
            icon.setImageResource(R.drawable.ic_error_black_24dp);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return toast;

        }

        /**
         * Resolves the string resource id to text and delegates to the String overload; an unknown
         * id makes getString throw Resources.NotFoundException.
         */
        public static Toast error(Context context, int text, int duration) {
            return error(context, context.getResources().getString(text), duration);
        }

        /**
         * Same steps as error, with the info background and icon, centered on screen.
         */
        public static Toast info(Context context, String text, int duration) {
            Toast toast = new Toast(context);
            toast.setDuration(duration);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.toast_layout, null, false);
            TextView toastText = layout.findViewById(R.id.toast_text);
            LinearLayout linearLayout = layout.findViewById(R.id.toast_layout);
            ImageView icon = layout.findViewById(R.id.toast_icon);
            toastText.setText(text);
            linearLayout.setBackgroundResource(R.drawable.bg_info);
            icon.setImageResource(R.drawable.ic_info_black_24dp);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return toast;

        }

    /**
     * Starts from Toast.makeText, reads its default message TextView, centers the toast and shows
     * it.
     */
    public static Toast normal(Context context, String text, int duration) {

        Toast toast = Toast.makeText(context, text, duration);
        TextView v =  toast.getView().findViewById(android.R.id.message);
        toast.setGravity(Gravity.CENTER,0,0);
        // Writes back the text read from the default message view, so the content stays as passed
        // to makeText.
        toast.setText(v.getText());

        toast.show();
        return toast;

    }

    /**
     * bg is a colour int, not a resource id, while drawable is a drawable resource id for the
     * icon.
     */
    public static Toast iconToast(Context context, String text, int duration, int bg, int drawable) {
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.toast_layout, null, false);
        // The colour goes on the inflated root here and again on toast_layout below.
        layout.setBackgroundColor(bg);
        TextView toastText = layout.findViewById(R.id.toast_text);
        LinearLayout linearLayout = layout.findViewById(R.id.toast_layout);
        ImageView icon = layout.findViewById(R.id.toast_icon);
        toastText.setText(text);
        icon.setImageResource(drawable);
        linearLayout.setBackgroundColor(bg);
        // Centered like error and info.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();
        return toast;

    }

}
