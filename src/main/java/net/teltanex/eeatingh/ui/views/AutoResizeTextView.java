package net.teltanex.eeatingh.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * TextView that shrinks its text to fit its bounds. The size given in the layout is the largest
 * it uses, and half of it the smallest.
 */
public class AutoResizeTextView extends AppCompatTextView {

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int maxTextSize = (int) getTextSize();
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, maxTextSize / 2, maxTextSize, 1,
                TypedValue.COMPLEX_UNIT_PX);
    }
}
