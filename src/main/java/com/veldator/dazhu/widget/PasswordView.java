/*
 * Combines a text field and a row of six dot images into a six-character PIN entry. Each text
 * change updates which dots show and passes the text to the OnEditListener. onEditChange gets
 * input shorter than six characters, and onEditComplete gets the text once exactly six are
 * present. Focus changes on the field swap the row's background, and the soft keyboard is asked to
 * open 500 ms after construction. Callers control the same field through clear, setFocus, the
 * keyboard methods and setEditable.
 */
package com.veldator.dazhu.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldator.dazhu.R;
import com.veldator.dazhu.utils.UIUtils;

public class PasswordView extends FrameLayout {

    private Context context;
    private TextEditTextView edtPsw;
    private LinearLayout llPsw;
    private OnEditListener onEditListener;
    private InputMethodManager mInputManager;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        mInputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        init();
    }

    private void init() {
        // The layout must contain the field edt_psw and the layout ll_psw with at least six
        // ImageView children, since the watcher casts them and reads positions 0 to 5.
        View view = UIUtils.inflate(R.layout.layout_password);
        edtPsw = (TextEditTextView) view.findViewById(R.id.edt_psw);
        llPsw = (LinearLayout) view.findViewById(R.id.ll_psw);
        edtPsw.addTextChangedListener(new TextWatcher() {

            String text;
            ImageView imageView;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                text = s.toString();
                // At six characters only the last dot is switched on; when characters arrive one
                // at a time, dots 0 to 4 are already visible from the earlier changes.
                if (text.length() == 6) {
                    imageView = (ImageView) llPsw.getChildAt(5);
                    imageView.setVisibility(VISIBLE);
                    next(text);
                } else {
                    // Example: the text "12" shows dots 0 and 1 and hides dots 2 to 5, while an
                    // empty field hides all six.
                    for (int i = 0; i < 6; i++) {
                        imageView = (ImageView) llPsw.getChildAt(i);
                        if (i < text.length()) {
                            imageView.setVisibility(VISIBLE);
                        } else {
                            imageView.setVisibility(INVISIBLE);
                        }
                    }

                    // Text longer than six characters also takes this branch, but changed reports
                    // only lengths below six, so such text reaches no listener.
                    changed(text);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtPsw.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    llPsw.setBackgroundResource(R.drawable.psw_bg2);
                } else {
                    llPsw.setBackgroundResource(R.drawable.psw_bg1);
                }
            }
        });

        addView(view);

        // The request runs 500 ms later through UIUtils.postDelayed. openKeyboard and
        // closeKeyboard let callers show or hide the keyboard again at any time.
        UIUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(edtPsw, 0);
            }
        }, 500);
    }

    private void changed(String text) {
        if (onEditListener != null) {
            if (text.length() < 6) {
                onEditListener.onEditChange(text);
            }
        }
    }

    private void next(String text) {
        if (onEditListener != null) {
            onEditListener.onEditComplete(text);
        }
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    public void clear() {
        // Setting empty text runs the watcher, so all dots are hidden and onEditChange receives an
        // empty string.
        edtPsw.setText("");
    }

    public void setFocus() {
        edtPsw.requestFocus();
    }

    public void closeKeyboard(){
        mInputManager.hideSoftInputFromWindow(edtPsw.getWindowToken(), 0);
    }

    public void openKeyboard() {
        mInputManager.showSoftInput(edtPsw, 0);
    }

    /**
     * Turning off both focus flags keeps the field from taking focus by touch or by request, so
     * the keyboard cannot type into it.
     */
    public void setEditable(boolean isEditable) {
        edtPsw.setFocusable(isEditable);
        edtPsw.setFocusableInTouchMode(isEditable);
    }

    /**
     * The listener is passed straight to the field, so it hears back-key releases before the
     * keyboard handles them.
     */
    public void setOnKeyDownListener(TextEditTextView.OnKeyboardDownListener onKeyDownListener) {
        edtPsw.setOnKeyDownListener(onKeyDownListener);
    }


    public interface OnEditListener {
        void onEditChange(String s);

        void onEditComplete(String s);
    }

}
