/*
 * Connects ConversationActivity's title_txt and left_txt fields to views found under a source
 * view, and routes clicks on left_txt and right_txt to the activity's onClick through debouncing
 * listeners. The two clickable views are kept in the numbered fields so that unbind can remove
 * their listeners. unbind also clears the activity's view fields and throws if it is called a
 * second time.
 */
package com.veldator.dazhu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.veldator.dazhu.R;

public class ConversationActivity_ViewBinding implements Unbinder {
    private ConversationActivity target;
    private View view2131689739;
    private View view2131689771;

    @UiThread
    public ConversationActivity_ViewBinding(ConversationActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
        this.target = target;
        // The findRequired lookups throw when an id is not found, and the quoted text names the
        // affected field or method in the error message.
        target.title_txt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'title_txt'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.left_txt, "field 'left_txt' and method 'onClick'");
        target.left_txt = Utils.castView(view, R.id.left_txt, "field 'left_txt'", TextView.class);
        view2131689739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_txt, "method 'onClick'");
        view2131689771 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    public void unbind() {
        ConversationActivity target = this.target;
        // Clearing target first makes a second unbind call fail here instead of touching views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title_txt = null;
        target.left_txt = null;
        view2131689739.setOnClickListener(null);
        view2131689739 = null;
        view2131689771.setOnClickListener(null);
        view2131689771 = null;
    }
}
