/*
 * Builds in code a centred progress spinner above a "加载中..." label, shown in the app's dialog
 * style.
 */
package com.veldator.dazhu.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veldator.dazhu.R;

/**
 * 加载中弹窗
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // These are 40 raw pixels, not dp, so the padding looks smaller on denser screens.
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        layout.addView(text);
        setContentView(layout);
        // Only touches outside are blocked; setCancelable is left alone, so the back key still
        // cancels.
        setCanceledOnTouchOutside(false);
    }
}
