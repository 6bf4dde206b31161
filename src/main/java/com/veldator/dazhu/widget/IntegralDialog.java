/*
 * Shows a fixed points explanation in the dialog_help layout with one button, whose click listener
 * the caller supplies.
 */
package com.veldator.dazhu.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.veldator.dazhu.R;

/**
 * 积分说明弹窗. Its button does what setCancelButton gives it.
 */
public class IntegralDialog extends Dialog {
    private View btn_cancel;

    public IntegralDialog(Context context, boolean cancelable) {
        super(context, R.style.dialog);
        // The text set in code replaces whatever tv_dialog_content holds in the layout.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_help, null);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_dialog_content)).setText(
                "积分说明：签到可获得积分，累计积分决定会员等级。");
        btn_cancel = view.findViewById(R.id.submit);
        // cancelable covers both the back key and touches outside the dialog.
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
    }

    public void setCancelButton(View.OnClickListener cancelListener) {
        btn_cancel.setOnClickListener(cancelListener);
    }
}
