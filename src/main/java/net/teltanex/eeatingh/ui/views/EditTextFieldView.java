/*
 * A one-line address field with a text view and two buttons that reports clicks to an
 * OnEventClickListener, together with the address last passed to update. setEvent picks the mode
 * the delete button follows and sets its icon, and update fills in the text and remembers the
 * address. The listener must be set before any button is clicked, since onClick calls it directly.
 */
package net.teltanex.eeatingh.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.teltanex.eeatingh.R;
import net.teltanex.eeatingh.network.models.apiV3.AddressV3;

public class EditTextFieldView extends RelativeLayout implements View.OnClickListener {
    private TextView mEditText;
    private ImageView mImageButton;
    /**
     * Mode of the delete button; while it is null, that button always asks for a delete.
     */
    private Event mEvent;
    private AddressV3 mAddress;
    private View mView;

    private OnEventClickListener mOnEventClickListener;

    public EditTextFieldView(Context context) {
        super(context);
        initUI();
    }

    public EditTextFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public EditTextFieldView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUI();
    }

    public static EditTextFieldView createField(Context context) {
        return new EditTextFieldView(context);
    }

    /**
     * Edit mode keeps the icon from the layout; only create and delete change it.
     */
    public void setEvent(final Event event) {
        this.mEvent = event;

        switch (event) {
            case create:
                mImageButton.setImageResource(R.drawable.ic_check);
                break;
            case delete:
                mImageButton.setImageResource(R.drawable.ic_baseline_delete_outline_24);
                break;
            case edit:
                break;
        }
    }

    public AddressV3 getAddress() {
        return mAddress;
    }

    private void initUI() {
        setPadding(10, 10, 10, 10);
        // With this view as the root, inflate attaches the layout and returns this view, so mView
        // is the field itself and is what onDelete receives.
        mView = inflate(getContext(), R.layout.fieldview_edittext, this);
        setMinimumHeight((int) getResources().getDimension(R.dimen.fv_height));
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        this.mEditText = (TextView) mView.findViewById(R.id.field_text);
        this.mImageButton = (ImageView) mView.findViewById(R.id.delete_button);

        mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditText.setImeActionLabel("OK", EditorInfo.IME_ACTION_DONE);

        mImageButton.setOnClickListener(this);
        mView.findViewById(R.id.edit_button).setOnClickListener(this);
    }

    public String getAddressTextFomET() {
        // Blank or missing text gives an empty string rather than null.
        return TextUtils.isEmpty(mEditText.getText()) ? "" : mEditText.getText().toString();
    }

    public void setEditable(boolean editable) {
        mEditText.setEnabled(editable);
    }

    public void setEventClickListener(OnEventClickListener onEventClickListener) {
        this.mOnEventClickListener = onEventClickListener;
    }

    @Override
    public void onClick(View v) {
        // With no mode set, the delete button goes straight to onDelete; otherwise checkEvent
        // decides by mode.
        if (v.getId() == R.id.delete_button) {
            if (mEvent != null)
                checkEvent();
            else
                mOnEventClickListener.onDelete(mView, mAddress);
        } else if (v.getId() == R.id.edit_button) {
            mOnEventClickListener.onEdit(mAddress);
        }
    }

    private void checkEvent() {
        switch (mEvent) {
            case create:
                // In create mode a non-empty field is confirmed through onCreate, while an empty
                // one is removed through onDelete instead.
                if (!TextUtils.isEmpty(mEditText.getText()))
                    mOnEventClickListener.onCreate(mImageButton, mAddress);
                else if (TextUtils.isEmpty(mEditText.getText()))
                    mOnEventClickListener.onDelete(mView, mAddress);
                break;
            case delete:
                mOnEventClickListener.onDelete(mView, mAddress);
                break;
            case edit:
                mOnEventClickListener.onEdit(mAddress);
                break;
        }
    }

    public void update(AddressV3 address) {
        // A null address is ignored, so both the stored address and the shown text stay as they
        // were.
        if (address != null) {
            this.mAddress = address;
            this.mEditText.setText(address.getAddressText());
        }
    }

    public enum Event {
        create,
        delete,
        edit
    }

    public interface OnEventClickListener {
        void onCreate(ImageView view, AddressV3 address);

        void onDelete(View view, AddressV3 address);

        void onEdit(AddressV3 address);
    }

}
