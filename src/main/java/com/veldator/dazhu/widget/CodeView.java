/*
 * Takes a six-digit code through an invisible EditText laid over a row of six equal boxes; every
 * text change copies the digits into the boxes, one per box, and then tells the listener. The
 * EditText is added after the row, so it sits on top and gets the touches; setFocus moves input
 * focus there.
 */
package com.veldator.dazhu.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-digit code entry, like PasswordView but showing the digits. A hidden field takes the input;
 * six boxes show it.
 */
public class CodeView extends FrameLayout {
    private static final int LENGTH = 6;
    private EditText edtCode;
    private TextView[] boxes = new TextView[LENGTH];
    private OnEditListener onEditListener;

    public CodeView(Context context) {
        this(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < LENGTH; i++) {
            boxes[i] = new TextView(context);
            boxes[i].setGravity(Gravity.CENTER);
            boxes[i].setTextSize(20);
            boxes[i].setTextColor(Color.BLACK);
            // Width 0 with weight 1 gives the six boxes equal shares of the row.
            row.addView(boxes[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        edtCode = new EditText(context);
        edtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps input at six characters, so a longer pasted code is cut to its first six.
        edtCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        edtCode.setCursorVisible(false);
        // Transparent text and background leave only the boxes visible while the field still holds
        // the input.
        edtCode.setTextColor(Color.TRANSPARENT);
        edtCode.setBackgroundColor(Color.TRANSPARENT);
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                for (int i = 0; i < LENGTH; i++) {
                    // Boxes past the end of the text are cleared, so deleting a digit empties its
                    // box.
                    boxes[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
                }
                // The boxes update even when no listener is set.
                if (onEditListener == null) {
                    return;
                }
                // Reaching six digits, e.g. "123456", calls onEditComplete; any shorter text,
                // including a deletion from six digits to "12345", calls onEditChange.
                if (text.length() == LENGTH) {
                    onEditListener.onEditComplete(text);
                } else {
                    onEditListener.onEditChange(text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(edtCode, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFocus() {
        edtCode.requestFocus();
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public interface OnEditListener {
        void onEditChange(String s);

        void onEditComplete(String s);
    }
}
