/*
 * A minus/plus stepper for one extra that keeps its own count and tells an
 * ExtraQuantitySelectorCallback after each tap. The extra and the callback are set from outside,
 * and the callback must be set before the first tap. The minus button is hidden and the count text
 * is blank whenever the count is zero.
 */
package net.teltanex.eeatingh.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.ui.activities.product.extras_ok.ExtraList;

public class ExtraQuantitySelector extends FrameLayout {

    /**
     * Passed back unchanged in every callback; it is null if setExtra was never called.
     */
    private ExtraList extra;

    private AppCompatImageButton minusButton;
    private AppCompatImageButton plusButton;
    private AppCompatTextView quantityTextView;
    private ExtraQuantitySelectorCallback extraQuantitySelectorCallback;

    /**
     * Starts at 0, and the minus handler never takes it below 0.
     */
    private int quantity;
    private View mView;

    public ExtraQuantitySelector(@NonNull Context context) {
        super(context);
        initUI();
    }

    public ExtraQuantitySelector(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public ExtraQuantitySelector(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    public ExtraQuantitySelector(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI();
    }

    public void setExtraQuantitySelectorCallback(ExtraQuantitySelectorCallback extraQuantitySelectorCallback) {
        this.extraQuantitySelectorCallback = extraQuantitySelectorCallback;
    }

    private void initUI() {
        mView = inflate(getContext(), R.layout.extra_quantity_selector, this);
        minusButton = (AppCompatImageButton) mView.findViewById(R.id.minus_button);
        plusButton = (AppCompatImageButton) mView.findViewById(R.id.plus_button);
        quantityTextView = (AppCompatTextView) mView.findViewById(R.id.quantity);

        minusButton.setOnClickListener(view -> {
            // At 0 a tap leaves the count at 0 but still calls onQuantityDecrease; from 1 it goes
            // to 0, hides minus and blanks the text.
            if (quantity > 0)
                quantity--;
            minusButton.setVisibility(quantity == 0 ? INVISIBLE : VISIBLE);
            extraQuantitySelectorCallback.onQuantityDecrease(extra, quantity);
            quantityTextView.setText(quantity != 0 ? (quantity + "") : "");
        });
        plusButton.setOnClickListener(view -> {
            // There is no upper bound here; callers cap the count with disableAddButton. From 0 a
            // tap gives 1 and shows the minus button.
            quantity++;
            extraQuantitySelectorCallback.onQuantityIncrease(extra, quantity);
            minusButton.setVisibility(quantity == 0 ? INVISIBLE : VISIBLE);
            quantityTextView.setText(quantity != 0 ? (quantity + "") : "");
        });
    }

    public void disableAddButton() {
        plusButton.setEnabled(false);
    }

    public void enableAddButton() {
        plusButton.setEnabled(true);
    }

    public ExtraList getExtra() {
        return extra;
    }

    public void setExtra(ExtraList extra) {
        this.extra = extra;
    }

    public void setQuantity(int quantity) {
        // Only the text changes: minus visibility and the callback stay untouched until the next
        // tap.
        this.quantity = quantity;
        quantityTextView.setText(this.quantity != 0 ? (this.quantity + "") : "");
    }
}
