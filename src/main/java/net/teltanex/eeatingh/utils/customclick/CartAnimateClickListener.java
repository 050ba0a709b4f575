/*
 * Binds one click handler to a fixed group position, child position and two views, so a shared
 * callback can tell which row of a two-level list was clicked and which views belong to it. All
 * five values are captured once, at construction.
 */
package net.teltanex.eeatingh.utils.customclick;

import android.view.View;

public class CartAnimateClickListener implements View.OnClickListener {

    private OnCartAnimateClickListener mCallback;
    private int mGroupPosition;
    private int mChildPosition;
    private View mCartView;
    private View mCheckedView;


    public CartAnimateClickListener(OnCartAnimateClickListener callback, int groupPosition, int childPosition, View cartView, View checkedView) {
        this.mCallback = callback;
        this.mGroupPosition = groupPosition;
        this.mChildPosition = childPosition;
        this.mCartView = cartView;
        this.mCheckedView = checkedView;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is passed first; the stored cart and checked views may be different
        // views from it.
        mCallback.onCustomClick(view, mGroupPosition, mChildPosition, mCartView, mCheckedView);
    }

    public interface OnCartAnimateClickListener {
        void onCustomClick(View v, int groupPositon, int childPosition, View cartView, View checkedView);
    }

}
