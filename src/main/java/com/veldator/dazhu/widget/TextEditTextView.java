/*
 * An EditText that tells a listener when the back key is released while the field is focused,
 * before the input method handles the key. This lets a caller notice that the soft keyboard is
 * being closed.
 */
package com.veldator.dazhu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class TextEditTextView extends EditText {

    private OnKeyboardDownListener onKeyboardDownListener;

    public TextEditTextView(Context context) {
        super(context);
    }

    public TextEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the release counts, so one press sends one notification; the press itself goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK&&event.getAction() == KeyEvent.ACTION_UP) {

            if (onKeyboardDownListener != null) {
                onKeyboardDownListener.onKeyboardDown();
            }
            // Returning false means the key is not consumed, so the back key still reaches the
            // input method and the rest of the key chain.
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public interface OnKeyboardDownListener {
        void onKeyboardDown();
    }

    public void setOnKeyDownListener(OnKeyboardDownListener onKeyboardDownListener) {
        this.onKeyboardDownListener = onKeyboardDownListener;
    }
}
