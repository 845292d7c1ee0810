/*
 * A compound view with a text box for pasting an address, capped at 120 characters, plus clear,
 * recognize and collapse controls. The arrow shows or hides the paste panel. Opening the panel
 * focuses the box, and the focus listener then shows the recognition group. Tapping recognize
 * passes the trimmed text to the registered OnAddressRecognitionListener, with fast repeat taps
 * ignored.
 */
package com.belvivo.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.calrolix.lib.base.util.ResourceUtil;
import com.hjq.toast.ToastUtils;
import com.belvivo.R;
import com.belvivo.util.ButtonUtil;

/**
 * 包名：com.belvivo.ui.view
 */
public class AddressRecognitionView extends FrameLayout implements View.OnClickListener {

    /**
     * Character limit enforced in onTextChanged; text past it is cut off and a toast shows the
     * limit.
     */
    private static final int MAX_LENGTH = 120;

    private ConstraintLayout clAddressPaste;
    private Group groupRecognitionAddress;
    private EditText etAddressPaste;
    private TextView tvClearText;
    private TextView tvRecognitionAddress;
    private LinearLayout llAddressPasteArrow;

    private OnAddressRecognitionListener mOnAddressRecognitionListener;

    public AddressRecognitionView(Context context) {
        super(context);
        initView(context);
    }

    public AddressRecognitionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context mContext) {
        // The view is inflated without attaching and then added by hand, so this FrameLayout holds
        // exactly one child.
        View mMainView = LayoutInflater.from(mContext).inflate(R.layout.view_address_recognition, this, false);
        addView(mMainView);

        groupRecognitionAddress = (Group) mMainView.findViewById(R.id.groupRecognitionAddress);
        etAddressPaste = (EditText) mMainView.findViewById(R.id.etAddressPaste);
        tvClearText = (TextView) mMainView.findViewById(R.id.tvClearText);
        tvRecognitionAddress = (TextView) mMainView.findViewById(R.id.tvRecognitionAddress);
        llAddressPasteArrow = (LinearLayout) mMainView.findViewById(R.id.llAddressPasteArrow);
        clAddressPaste = (ConstraintLayout) mMainView.findViewById(R.id.clAddressPaste);

        llAddressPasteArrow.setOnClickListener(this);
        tvRecognitionAddress.setOnClickListener(this);
        tvClearText.setOnClickListener(this);

        // The recognition group is visible only while the text box has focus; losing focus hides
        // it again.
        etAddressPaste.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    groupRecognitionAddress.setVisibility(VISIBLE);
                } else {
                    groupRecognitionAddress.setVisibility(GONE);
                }
            }
        });

        etAddressPaste.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String addressText = s.toString();
                // Example: pasting 150 characters keeps the first 120. The setText call fires this
                // watcher again, but the text is then exactly 120 long, so the check fails and
                // nothing repeats.
                if (MAX_LENGTH < addressText.length()) {
                    // The toast text is two string resources joined with the limit number between
                    // them.
                    ToastUtils.show(ResourceUtil.getString(getContext(), R.string.zdzc) + MAX_LENGTH + ResourceUtil.getString(getContext(), R.string.gezi));
                    etAddressPaste.setText(addressText.substring(0, MAX_LENGTH));
                    etAddressPaste.requestFocus();
                    // Moves the cursor to the end of the kept text after setText has replaced the
                    // content.
                    etAddressPaste.setSelection(etAddressPaste.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvClearText) {
            etAddressPaste.setText("");
        } else if (view.getId() == R.id.tvRecognitionAddress) {
            // Repeat taps on this same view id within ButtonUtil's window are dropped, so the
            // listener is not called twice.
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            if (null != mOnAddressRecognitionListener) {
                // Leading and trailing whitespace is removed before handing off; without a
                // listener the tap does nothing.
                mOnAddressRecognitionListener.onRecognitionApi(etAddressPaste.getText().toString().trim());
            }
        } else if (view.getId() == R.id.llAddressPasteArrow) {
            // Toggles the paste panel; when it opens, focus and cursor go to the end of the box,
            // which also brings up the recognition group.
            if (View.VISIBLE == clAddressPaste.getVisibility()) {
                clAddressPaste.setVisibility(GONE);
            } else {
                clAddressPaste.setVisibility(View.VISIBLE);
                etAddressPaste.requestFocus();
                etAddressPaste.setSelection(etAddressPaste.getText().length());
            }
        }
    }

    public void setOnAddressRecognitionListener(OnAddressRecognitionListener onAddressRecognitionListener) {
        mOnAddressRecognitionListener = onAddressRecognitionListener;
    }

    public interface OnAddressRecognitionListener {

        void onRecognitionApi(String address);
    }
}
