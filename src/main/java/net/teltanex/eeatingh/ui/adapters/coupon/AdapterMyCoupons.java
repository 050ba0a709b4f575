/*
 * Renders a user's coupons as cards and lets the user copy a coupon's code to the clipboard. Data
 * enters only through setData, which swaps the whole list and redraws every row. Each row's
 * CouponViewHolder.bind fills the texts, loads the store logo through Picasso and wires the copy
 * icon. The list starts null, which shows zero rows until setData is called.
 */
package net.teltanex.eeatingh.ui.adapters.coupon;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.models.coupon.MyCoupon;

public class AdapterMyCoupons extends RecyclerView.Adapter<AdapterMyCoupons.CouponViewHolder> {

    private List<MyCoupon> mCouponList;
    private final MyCouponClickListener couponClickListener;

    public AdapterMyCoupons(MyCouponClickListener couponClickListener) {
        this.couponClickListener = couponClickListener;
    }

    /**
     * Callback type that receives the whole coupon object for a tapped card.
     */
    public interface MyCouponClickListener {
        void onItemClicked(MyCoupon coupon);
    }

    /**
     * Replaces the list by reference and rebinds all visible rows; passing null clears the
     * display.
     */
    public void setData(List<MyCoupon> coupons) {
        mCouponList = coupons;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int listItem = R.layout.coupon_list_item;
        LayoutInflater inflaterr = LayoutInflater.from(context);
        View holdersView = inflaterr.inflate(listItem, parent, false);

        return new CouponViewHolder(holdersView);
    }

    @Override
    public int getItemCount() {
        return mCouponList == null ? 0 : mCouponList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        // Delegates all field mapping to the holder, so layout changes only touch bind.
        MyCoupon myCoupon = mCouponList.get(position);
        holder.bind(myCoupon);
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {

        public final ImageView ivProductImage;
        public final TextView tvCouponName;
        public final TextView tvCouponDescription;
        public final TextView tvCouponValue;
        public final ImageView ivCopyIcon;
        public final TextView tvCouponExpiration;
        public final TextView tvProductCredits;
        public final TextView tvUsageLimit;

        public CouponViewHolder(View itemView) {
            super(itemView);
            ivProductImage = itemView.findViewById(R.id.iv_product_image);
            tvCouponName = itemView.findViewById(R.id.tv_coupon_name);
            tvCouponDescription = itemView.findViewById(R.id.tv_coupon_description);
            tvCouponValue = itemView.findViewById(R.id.tv_coupon_value);
            ivCopyIcon = itemView.findViewById(R.id.iv_copy_icon);
            tvCouponExpiration = itemView.findViewById(R.id.tv_coupon_expiration);
            tvProductCredits = itemView.findViewById(R.id.tv_product_credits);
            tvUsageLimit = itemView.findViewById(R.id.tv_coupon_usage_limit);
        }

        /**
         * Holders are recycled, so every view that can change is set on each call, including both
         * visibility states of the usage-limit line.
         */
        public void bind(MyCoupon myCoupon) {
            tvCouponName.setText(myCoupon.getStoreName());
            tvCouponDescription.setText(myCoupon.getCouponLabel());
            tvCouponValue.setText(myCoupon.getCouponCode());

            // The limit line appears only for a non-empty limit string, formatted into
            // R.string.limit_utilizare; a null or empty limit sets GONE so the row takes no space.
            if (!TextUtils.isEmpty(myCoupon.getCouponCustomerUsageLimit())) {
                tvUsageLimit.setText(itemView.getContext().getString(R.string.limit_utilizare, myCoupon.getCouponCustomerUsageLimit()));
                tvUsageLimit.setVisibility(View.VISIBLE);
            } else tvUsageLimit.setVisibility(View.GONE);

            tvCouponExpiration.setText(tvCouponExpiration.getContext().getString(R.string.valabil_pana_la, myCoupon.getCouponExpiration()));
            // The value is followed by the rule type only when that type is non-empty, so value 10
            // with type "%" shows "10 %", and with an empty or null type shows "10".
            tvProductCredits.setText(myCoupon.getCouponValue() + (TextUtils.isEmpty(myCoupon.getCouponRuleType()) ? "" : " " + myCoupon.getCouponRuleType()));
            // Drops any logo load still pending for this recycled ImageView, so an image requested
            // for an earlier coupon cannot land on this row.
            Picasso.get().cancelRequest(ivProductImage);
            Picasso.get().load(myCoupon.getStoreLogo())
                    .placeholder(R.drawable.ic_launcher)
                    .into(ivProductImage);

            // Copies the code text currently shown in the row, which is what bind set from
            // getCouponCode.
            ivCopyIcon.setOnClickListener(view -> {
                copyCouponCode(tvCouponValue.getText().toString());
            });
        }

        /**
         * Does nothing for an empty code; otherwise it puts the code on the system clipboard under
         * the label "Coupon Code" and confirms with a short toast.
         */
        private void copyCouponCode(String couponCode) {
            Context context = itemView.getContext();
            if (!couponCode.isEmpty()) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Coupon Code", couponCode);
                // getSystemService can return null, so a missing clipboard service produces an
                // error toast instead of a crash.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Coupon code copied!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "Clipboard service not available.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
