/*
 * Wires BindBankActivity's annotated fields and its onClick handler to views in the activity's
 * layout, and undoes the wiring in unbind. The back control and the submit button each get a
 * debouncing listener that forwards to target.onClick. The title and the three input fields are
 * only looked up and assigned. unbind clears the fields, detaches the two listeners and may run
 * only once.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

@SuppressWarnings("all")
public class BindBankActivity_ViewBinding implements Unbinder {
    private BindBankActivity target;
    /**
     * view2131689739 holds the back control and view2131689691 holds the submit button, so unbind
     * can reach both to detach their listeners.
     */
    private View view2131689739;
    private View view2131689691;

    @UiThread
    public BindBankActivity_ViewBinding(BindBankActivity target) {
        // The decor view is the search root, so all of the activity's content views can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindBankActivity_ViewBinding(final BindBankActivity target, View source) {
        this.target = target;

        View view;
        // left_txt is both a field and a click target, so it is found, cast and stored in separate
        // steps.
        view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'onClick'");
        target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
        view2131689739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title and the three input fields have no click handler, so each is found and cast in
        // a single call.
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        target.edtChikarenName = Utils.findRequiredViewAsType(source, R.id.edt_chikaren_name, "field 'edtChikarenName'", EditText.class);
        target.edtChikarenNumber = Utils.findRequiredViewAsType(source, R.id.edt_chikaren_number, "field 'edtChikarenNumber'", EditText.class);
        target.edtChikarenId = Utils.findRequiredViewAsType(source, R.id.edt_chikaren_id, "field 'edtChikarenId'", EditText.class);
        // btn_submit has no field on the activity, so the view is found without a cast and kept
        // only here for its listener.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view2131689691 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindBankActivity target = this.target;
        // Calling unbind a second time fails at this point, because target was set to null by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_left = null;
        target.title_txt = null;
        target.edtChikarenName = null;
        target.edtChikarenNumber = null;
        target.edtChikarenId = null;

        // Detaching the listeners releases their reference to the activity before the stored views
        // are dropped.
        view2131689739.setOnClickListener(null);
        view2131689739 = null;
        view2131689691.setOnClickListener(null);
        view2131689691 = null;
    }
}
