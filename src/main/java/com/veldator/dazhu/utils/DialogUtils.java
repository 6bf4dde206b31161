/*
 * Shows and closes app dialogs through static methods. showProDialog and showLayoutDialog first
 * close whatever the shared holder has, then store a new dialog there and show it, so at most one
 * of them is on screen. dismissProDialog closes that dialog whichever kind it is. showCallDialog
 * builds its dialog outside the holder, so dismissProDialog does not close it.
 */
package com.veldator.dazhu.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.veldator.dazhu.widget.LoadingDialog;

/**
 * One dialog at a time: the progress dialog and the layout dialog share the holder that
 * dismissProDialog closes.
 */
public class DialogUtils {
    /**
     * The current loading or confirm dialog, or null; it is static, so it lasts across calls and
     * screens.
     */
    private static Dialog dialog;

    public static void showProDialog(Context context) {
        dismissProDialog();
        dialog = new LoadingDialog(context);
        dialog.show();
    }

    /**
     * Dismisses the dialog only if it is still showing, but always clears the reference, so
     * calling this with nothing open, or twice in a row, does nothing extra.
     */
    public static void dismissProDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * cancelListener and okListener may be null; either button then just closes the dialog.
     */
    public static void showLayoutDialog(Context context, DialogInterface.OnClickListener cancelListener,
                                        DialogInterface.OnClickListener okListener, String msg, String title) {
        dismissProDialog();
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton("取消", cancelListener)
                .setPositiveButton("确定", okListener)
                .create();
        dialog.show();
    }

    /** Asks before opening the dialer with the number. */
    public static void showCallDialog(final Context context, final String phone) {
        new AlertDialog.Builder(context)
                .setMessage("拨打电话 " + phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // ACTION_DIAL only fills the number into the dialer; the user still places
                        // the call.
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .show();
    }
}
