/*
 * Shows a message with two buttons from the dialog_notice layout; callers set the text and each
 * button's click listener after construction.
 */
package com.veldator.dazhu.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.veldator.dazhu.R;

/**
 * A question with cancel and sure buttons. Neither button dismisses the dialog by itself.
 */
public class CancelRoomDialog extends Dialog {
    private TextView tv_content;
    private View btn_cancel;
    private View btn_sure;

    /**
     * cancelable decides both whether the back key cancels the dialog and whether a touch outside
     * does. The layout must hold tv_dialog_content, cancel and submit.
     */
    public CancelRoomDialog(Context context, boolean cancelable) {
        super(context, R.style.dialog);
        // Inflated with no parent, so the size attributes on the layout's root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
        setContentView(view);
        tv_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        btn_cancel = view.findViewById(R.id.cancel);
        btn_sure = view.findViewById(R.id.submit);
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
    }

    public void setContentText(String contentText) {
        tv_content.setText(contentText);
    }

    public void setCancelButton(View.OnClickListener cancelListener) {
        btn_cancel.setOnClickListener(cancelListener);
    }

    public void setSureButton(View.OnClickListener sureListener) {
        btn_sure.setOnClickListener(sureListener);
    }
}
