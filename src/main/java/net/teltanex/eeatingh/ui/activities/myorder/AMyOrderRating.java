/*
 * Shows a bottom sheet where the user picks a star rating and optionally types a review for one
 * order, then sends both to the server. The order and store ids travel through the fragment
 * arguments set by newInstance and are read back in onCreate, so the sheet must be created through
 * newInstance for the request to carry them. The rating bar keeps selectedRating current, and the
 * submit button checks it before calling rateOrder. A successful response shows the server
 * message, informs the optional FeedbackListener and closes the sheet.
 */
package net.teltanex.eeatingh.ui.activities.myorder;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.builder.WSBuilder;
import net.teltanex.eeatingh.network.manager.RequestListener;
import net.teltanex.eeatingh.network.models.login.register.LoginResponse;
import net.teltanex.eeatingh.network.utils.JsonUtil;
import net.teltanex.eeatingh.ui.views.loader.MaterialProgressFactory;

public class AMyOrderRating extends BottomSheetDialogFragment {
    private static final String ARG_ORDER_ID = "orderId";
    private static final String ARG_STORE_ID = "storeId";
    private String orderId;
    private String storeId;
    /**
     * Whole-star rating last reported by the rating bar; 0 means nothing has been chosen yet and
     * blocks submission.
     */
    private int selectedRating = 0;
    /**
     * Optional callback that may stay null, in which case a successful submission only shows the
     * toast and closes the sheet.
     */
    private FeedbackListener listener;
    private static final String TAG = "AMyOrderRating";
    private EditText reviewEditText;

    public interface FeedbackListener {
        /**
         * Called only after the server response has been parsed, with the submitted star count and
         * the review box text at that moment.
         */
        void onFeedbackSubmitted(int rating, String review);
    }

    public void setFeedbackListener(FeedbackListener listener) {
        this.listener = listener;
    }


    /**
     * Putting the ids into the arguments Bundle lets them be read back in onCreate even when the
     * system recreates the fragment.
     */
    public static AMyOrderRating newInstance(String orderId, String storeId) {
        AMyOrderRating fragment = new AMyOrderRating();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_ID, orderId);
        args.putString(ARG_STORE_ID, storeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_ORDER_ID);
            storeId = getArguments().getString(ARG_STORE_ID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_rating_bottomsheet, container, false);
        RatingBar ratingBar = view.findViewById(R.id.ratingBar);
        reviewEditText = view.findViewById(R.id.reviewEditText);
        Button submitButton = view.findViewById(R.id.submitButton);
        // The float rating is truncated, so 3.5 stars becomes 3 and a half star becomes 0, which
        // the submit check treats as no rating.
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> selectedRating = (int) rating);
        submitButton.setOnClickListener(v -> {
            if (selectedRating > 0) {
                // Handle rating and review submission
                rateOrder();
            } else {
                Toast.makeText(getContext(), R.string.please_provide_a_rating, Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialog;
    }

    private void rateOrder() {
        // An empty review box is sent as an empty string rather than left out of the request.
        String review = !TextUtils.isEmpty(reviewEditText.getText()) ? reviewEditText.getText().toString() : "";
        MaterialProgressFactory.show(requireActivity());
        WSBuilder.build(requireContext()).rateOrder(new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MaterialProgressFactory.hide();
                // On a network error the sheet stays open with the chosen rating kept, so the user
                // can press submit again.
                Log.d(TAG, "onErrorResponse: " + error);
            }

            @Override
            public void onResponse(String response) {
                MaterialProgressFactory.hide();
                try {
                    // Any exception from here on goes to the catch, which only logs, so the
                    // listener is not called and the sheet is not dismissed.
                    LoginResponse mLoginResponse = JsonUtil.jsonToObject(response, LoginResponse.class);
                    Toast.makeText(requireActivity(), mLoginResponse.getMessage(), Toast.LENGTH_SHORT)
                            .show();
                    // notify the listener
                    if (listener != null) {
                        listener.onFeedbackSubmitted(selectedRating, reviewEditText.getText().toString());
                    }
                    dismiss();
                } catch (Exception e) {
                    Log.d(TAG, "##Error: " + e.getMessage(), e);
                }
            }
        }, orderId, storeId, selectedRating + "", review);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet is put in the expanded state once it is shown, so the rating bar, review box
        // and button all appear together.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        // Adjust-resize shrinks the window when the keyboard opens, so the review box and submit
        // button are not hidden behind it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }
}
