/*
 * Wires BindManagerActivity's annotated fields and its onClick handler to views in the activity's
 * layout, and undoes the wiring in unbind. Only the back control gets a debouncing listener here.
 * The add icon's click is set in initView, and each card row's click is set when the list is
 * rebuilt. unbind may run only once.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

@SuppressWarnings("all")
public class BindManagerActivity_ViewBinding implements Unbinder {
    private BindManagerActivity target;
    /**
     * This field keeps the back control so that unbind can detach its listener.
     */
    private View view2131689739;

    @UiThread
    public BindManagerActivity_ViewBinding(BindManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindManagerActivity_ViewBinding(final BindManagerActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'onClick'");
        target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
        view2131689739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views have no click binding, so each is found and cast in a single call.
        // llBanklist is the container that refreshBankList fills with rows.
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.right_iv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'right_iv'", ImageView.class);
        target.llBanklist = Utils.findRequiredViewAsType(source, R.id.ll_banklist, "field 'llBanklist'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindManagerActivity target = this.target;
        // A second unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_left = null;
        target.title_txt = null;
        target.right_iv = null;
        target.llBanklist = null;

        // Only the listener attached in this class is removed. The listeners set by the activity
        // itself are left in place.
        view2131689739.setOnClickListener(null);
        view2131689739 = null;
    }
}
