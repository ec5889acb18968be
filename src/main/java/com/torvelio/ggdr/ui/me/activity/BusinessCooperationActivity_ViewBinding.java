/*
 * Connects a BusinessCooperationActivity to its layout. The constructor looks up each required
 * view in the source tree and stores it in the activity's fields. It also routes clicks on six
 * views to the activity's setOnClick through debouncing listeners. Those six clickable views are
 * kept in this object's own fields so that unbind can detach their listeners later. The
 * one-argument constructor searches the window's decor view, so it must run after the activity's
 * content view is set, and unbind may be called only once.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.widget.LimitEditText;

public class BusinessCooperationActivity_ViewBinding implements Unbinder
{
    /**
     * The bound activity. It becomes null after unbind, and that null is how a repeated unbind is
     * detected.
     */
    private BusinessCooperationActivity target;

    /**
     * This and the next five view fields each hold one view that received a click listener, kept
     * so that unbind can remove that listener.
     */
    private View view7f0800d2;

    private View view7f0800d6;

    private View view7f080499;

    private View view7f080053;

    private View view7f0800d8;

    private View view7f0800d0;

    @UiThread
    public BusinessCooperationActivity_ViewBinding(BusinessCooperationActivity target)
    {
        // The decor view is the root of the whole window, so every id in the content layout can be
        // found under it.
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public BusinessCooperationActivity_ViewBinding(final BusinessCooperationActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. The quoted text names the field in that error.
        target.businessTv1 = Utils.findRequiredViewAsType(source, R.id.business_tv_1, "field 'businessTv1'", TextView.class);
        // The view is fetched untyped first because it serves two roles: it is cast into the
        // businessLin1 field and it is also given a click listener.
        view = Utils.findRequiredView(source, R.id.business_lin_1, "field 'businessLin1' and method 'setOnClick'");
        target.businessLin1 = Utils.castView(view, R.id.business_lin_1, "field 'businessLin1'", LinearLayout.class);
        view7f0800d2 = view;
        // DebouncingOnClickListener ignores a click that follows too closely on one already
        // handled, so a quick double tap reaches setOnClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // Every clickable view goes to the same setOnClick, which has to tell them apart
                // by the view passed in.
                target.setOnClick(p0);
            }
        });
        target.businessTv2 = Utils.findRequiredViewAsType(source, R.id.business_tv_2, "field 'businessTv2'", EditText.class);
        target.businessLin2 = Utils.findRequiredViewAsType(source, R.id.business_lin_2, "field 'businessLin2'", LinearLayout.class);
        // Field 3 is a LimitEditText, unlike fields 2, 4 and 6, which are plain EditText. The
        // class check fails if the layout uses a different type here.
        target.businessTv3 = Utils.findRequiredViewAsType(source, R.id.business_tv_3, "field 'businessTv3'", LimitEditText.class);
        target.businessLin3 = Utils.findRequiredViewAsType(source, R.id.business_lin_3, "field 'businessLin3'", LinearLayout.class);
        target.businessTv4 = Utils.findRequiredViewAsType(source, R.id.business_tv_4, "field 'businessTv4'", EditText.class);
        target.businessLin4 = Utils.findRequiredViewAsType(source, R.id.business_lin_4, "field 'businessLin4'", LinearLayout.class);
        target.businessTv5 = Utils.findRequiredViewAsType(source, R.id.business_tv_5, "field 'businessTv5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.business_lin_5, "field 'businessLin5' and method 'setOnClick'");
        target.businessLin5 = Utils.castView(view, R.id.business_lin_5, "field 'businessLin5'", LinearLayout.class);
        view7f0800d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.setOnClick(p0);
            }
        });
        target.businessTv6 = Utils.findRequiredViewAsType(source, R.id.business_tv_6, "field 'businessTv6'", EditText.class);
        target.businessLin6 = Utils.findRequiredViewAsType(source, R.id.business_lin_6, "field 'businessLin6'", LinearLayout.class);
        target.act_register_checkbox = Utils.findRequiredViewAsType(source, R.id.act_register_checkbox, "field 'act_register_checkbox'", CheckBox.class);
        target.business_ordinary_img = Utils.findRequiredViewAsType(source, R.id.business_ordinary_img, "field 'business_ordinary_img'", ImageView.class);
        target.business_factory_img = Utils.findRequiredViewAsType(source, R.id.business_factory_img, "field 'business_factory_img'", ImageView.class);
        // The last four views are only clickable. No activity field receives them, so this
        // binding's own fields are the only references to them.
        view = Utils.findRequiredView(source, R.id.tv_business_submit, "method 'setOnClick'");
        view7f080499 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.setOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_register_agreement, "method 'setOnClick'");
        view7f080053 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.setOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.business_ordinary, "method 'setOnClick'");
        view7f0800d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.setOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.business_factory, "method 'setOnClick'");
        view7f0800d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.setOnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // Copies target to a local and clears this.target before any other work, so a second call
        // hits the IllegalStateException.
        BusinessCooperationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so that it no longer holds the view tree.
        target.businessTv1 = null;
        target.businessLin1 = null;
        target.businessTv2 = null;
        target.businessLin2 = null;
        target.businessTv3 = null;
        target.businessLin3 = null;
        target.businessTv4 = null;
        target.businessLin4 = null;
        target.businessTv5 = null;
        target.businessLin5 = null;
        target.businessTv6 = null;
        target.businessLin6 = null;
        target.act_register_checkbox = null;
        target.business_ordinary_img = null;
        target.business_factory_img = null;

        // Each anonymous listener captured target, so removing the listeners breaks the link from
        // these views back to the activity.
        view7f0800d2.setOnClickListener(null);
        view7f0800d2 = null;
        view7f0800d6.setOnClickListener(null);
        view7f0800d6 = null;
        view7f080499.setOnClickListener(null);
        view7f080499 = null;
        view7f080053.setOnClickListener(null);
        view7f080053 = null;
        view7f0800d8.setOnClickListener(null);
        view7f0800d8 = null;
        view7f0800d0.setOnClickListener(null);
        view7f0800d0 = null;
    }
}
