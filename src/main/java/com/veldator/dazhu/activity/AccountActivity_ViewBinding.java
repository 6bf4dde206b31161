/*
 * Wires AccountActivity's annotated fields and its Onclick handler to views in the activity's
 * layout, and undoes the wiring in unbind. The constructor finds each required view by id, casts
 * it to the field's type and assigns it to the activity. Each clickable view is also kept in a
 * private field and given a debouncing listener that forwards to target.Onclick. unbind clears the
 * activity's fields and detaches those listeners. Construction must come after the layout is set,
 * and unbind may run only once.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

@SuppressWarnings("all")
public class AccountActivity_ViewBinding implements Unbinder {
    /**
     * This field is non-null while the bindings are active. unbind sets it to null, which is how a
     * second unbind is detected.
     */
    private AccountActivity target;
    /**
     * Each of these fields keeps one clickable view so that unbind can remove its listener later.
     * Views without a click handler, such as tv_title, are not kept here.
     */
    private View view2131689739;
    private View view2131689675;
    private View view2131689677;
    private View view2131689679;
    private View view2131689680;
    private View view2131689681;

    @UiThread
    public AccountActivity_ViewBinding(AccountActivity target) {
        // Using the window's decor view as the search root lets every view in the activity's
        // content layout be found by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountActivity_ViewBinding(final AccountActivity target, View source) {
        this.target = target;

        View view;
        // The description text names the field and the method, so a failed lookup or cast reports
        // which binding broke.
        view = Utils.findRequiredView(source, R.id.left_txt, "field 'tv_left' and method 'Onclick'");
        target.tv_left = Utils.castView(view, R.id.left_txt, "field 'tv_left'", TextView.class);
        view2131689739 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot, for example,
        // start SetEmailActivity twice before the first launch settles.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        // tv_title has no click handler, so its lookup and cast happen in a single call and the
        // view is not stored here.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_phone, "field 'll_phone' and method 'Onclick'");
        target.ll_phone = Utils.castView(view, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
        view2131689675 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_mailbox, "field 'll_mailbox' and method 'Onclick'");
        target.ll_mailbox = Utils.castView(view, R.id.ll_mailbox, "field 'll_mailbox'", LinearLayout.class);
        view2131689677 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        target.tv_mailbox = Utils.findRequiredViewAsType(source, R.id.tv_mailbox, "field 'tv_mailbox'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_password, "field 'll_password' and method 'Onclick'");
        target.ll_password = Utils.castView(view, R.id.ll_password, "field 'll_password'", LinearLayout.class);
        view2131689679 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        // The QQ and WeChat rows do get a listener, but Onclick has no case for their ids, so
        // these taps end in the switch with no effect.
        view = Utils.findRequiredView(source, R.id.ll_qq, "field 'll_qq' and method 'Onclick'");
        target.ll_qq = Utils.castView(view, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
        view2131689680 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'Onclick'");
        target.ll_wechat = Utils.castView(view, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
        view2131689681 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountActivity target = this.target;
        // A second call throws here instead of clearing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, any use of these fields inside AccountActivity, including a profile
        // response that arrives late, sees null.
        target.tv_left = null;
        target.tv_title = null;
        target.ll_phone = null;
        target.tv_phone = null;
        target.ll_mailbox = null;
        target.tv_mailbox = null;
        target.ll_password = null;
        target.ll_qq = null;
        target.ll_wechat = null;

        // Removing each listener drops the anonymous class's reference to the activity, then the
        // stored view reference is cleared.
        view2131689739.setOnClickListener(null);
        view2131689739 = null;
        view2131689675.setOnClickListener(null);
        view2131689675 = null;
        view2131689677.setOnClickListener(null);
        view2131689677 = null;
        view2131689679.setOnClickListener(null);
        view2131689679 = null;
        view2131689680.setOnClickListener(null);
        view2131689680 = null;
        view2131689681.setOnClickListener(null);
        view2131689681 = null;
    }
}
