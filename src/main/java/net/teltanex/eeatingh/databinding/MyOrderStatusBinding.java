/*
 * Binds the my_order_status layout, a LinearLayout root holding six AutoResizeTextView children,
 * grouped as three pairs. The pairs are named comends count, member day count and money spent,
 * each with a matching Text view. inflate builds the tree and passes it to bind. bind looks up
 * each child by ID in a fixed order and stops at the first one missing. The private constructor is
 * reached only after all six lookups succeed, so every field in a returned binding refers to a
 * view that was found.
 */
package net.teltanex.eeatingh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.ui.views.AutoResizeTextView;

public final class MyOrderStatusBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoResizeTextView myOrderStatusComendsCount;

    @NonNull
    public final AutoResizeTextView myOrderStatusComendsCountText;

    @NonNull
    public final AutoResizeTextView myOrderStatusMemberDayCount;

    @NonNull
    public final AutoResizeTextView myOrderStatusMemberDayCountText;

    @NonNull
    public final AutoResizeTextView myOrderStatusMoneySpent;

    @NonNull
    public final AutoResizeTextView myOrderStatusMoneySpentText;

    /**
     * Only bind calls this, and only with six views it has already found plus the root cast to
     * LinearLayout. The field order matches the parameter order, so adding a view means changing
     * the fields, this signature and the call in bind together.
     */
    private MyOrderStatusBinding(
        @NonNull LinearLayout rootView,
        @NonNull AutoResizeTextView myOrderStatusComendsCount,
        @NonNull AutoResizeTextView myOrderStatusComendsCountText,
        @NonNull AutoResizeTextView myOrderStatusMemberDayCount,
        @NonNull AutoResizeTextView myOrderStatusMemberDayCountText,
        @NonNull AutoResizeTextView myOrderStatusMoneySpent,
        @NonNull AutoResizeTextView myOrderStatusMoneySpentText
    ) {
        this.rootView = rootView;
        this.myOrderStatusComendsCount = myOrderStatusComendsCount;
        this.myOrderStatusComendsCountText = myOrderStatusComendsCountText;
        this.myOrderStatusMemberDayCount = myOrderStatusMemberDayCount;
        this.myOrderStatusMemberDayCountText = myOrderStatusMemberDayCountText;
        this.myOrderStatusMoneySpent = myOrderStatusMoneySpent;
        this.myOrderStatusMoneySpentText = myOrderStatusMoneySpentText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyOrderStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyOrderStatusBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // parent goes to the inflater only for layout parameters. Attaching is done manually below
        // when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.my_order_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyOrderStatusBinding bind(@NonNull View rootView) {
        int id;
        // The six lookups run in field order. Each one writes its ID into id before searching, so
        // a break leaves id on the failed view. For example, if the first three views exist but
        // my_order_status_member_day_count_text does not, bind stops at the fourth lookup, skips
        // the money-spent pair, and the exception names that fourth ID.
        missingId: {
            id = R.id.my_order_status_comends_count;
            AutoResizeTextView myOrderStatusComendsCount = ViewBindings.findChildViewById(rootView, id);
            if (myOrderStatusComendsCount == null) {
                break missingId;
            }

            id = R.id.my_order_status_comends_count_text;
            AutoResizeTextView myOrderStatusComendsCountText = ViewBindings.findChildViewById(rootView, id);
            if (myOrderStatusComendsCountText == null) {
                break missingId;
            }

            id = R.id.my_order_status_member_day_count;
            AutoResizeTextView myOrderStatusMemberDayCount = ViewBindings.findChildViewById(rootView, id);
            if (myOrderStatusMemberDayCount == null) {
                break missingId;
            }

            id = R.id.my_order_status_member_day_count_text;
            AutoResizeTextView myOrderStatusMemberDayCountText = ViewBindings.findChildViewById(rootView, id);
            if (myOrderStatusMemberDayCountText == null) {
                break missingId;
            }

            id = R.id.my_order_status_money_spent;
            AutoResizeTextView myOrderStatusMoneySpent = ViewBindings.findChildViewById(rootView, id);
            if (myOrderStatusMoneySpent == null) {
                break missingId;
            }

            id = R.id.my_order_status_money_spent_text;
            AutoResizeTextView myOrderStatusMoneySpentText = ViewBindings.findChildViewById(rootView, id);
            if (myOrderStatusMoneySpentText == null) {
                break missingId;
            }

            // The LinearLayout cast is done last. A root of another type passes every lookup and
            // then fails here with ClassCastException.
            return new MyOrderStatusBinding((LinearLayout) rootView, myOrderStatusComendsCount,
                    myOrderStatusComendsCountText, myOrderStatusMemberDayCount, myOrderStatusMemberDayCountText,
                    myOrderStatusMoneySpent, myOrderStatusMoneySpentText);
        }
        // getResourceName maps the failed numeric ID back to its package-qualified name, so the
        // exception shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
