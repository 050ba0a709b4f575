/*
 * Captures a list position at construction and passes it, with the clicked view, to a shared
 * callback on every click, so one callback can serve many rows without working out which row was
 * tapped.
 */
package net.teltanex.eeatingh.utils.customclick;

import android.view.View;

public class CommandClickListener implements View.OnClickListener {


    private int mPosition;
    private OnCustomCommandClickListener mCallback;

    public CommandClickListener(OnCustomCommandClickListener callback, int position) {
        this.mPosition = position;
        this.mCallback = callback;
    }


    @Override
    public void onClick(View v) {
        mCallback.OnCustomClick(v, mPosition);
    }


    public interface OnCustomCommandClickListener {
        void OnCustomClick(View v, int position);
    }
}
