/*
 * Connects PersonalDataActivity's photo, nickname, phone and sex fields to views found under a
 * root view, which defaults to the activity's decor view. Each lookup is required and typed, so a
 * missing id or a view of another class fails inside the constructor rather than leaving a null
 * field. unbind is the inverse: it clears the same four fields and forgets the activity.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.yang.base.widgets.RoundImageView;

public class PersonalDataActivity_ViewBinding implements Unbinder {
    private PersonalDataActivity target;

    @UiThread
    public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalDataActivity_ViewBinding(PersonalDataActivity target, View source) {
        this.target = target;

        target.personalDataPhotoBiv = Utils.findRequiredViewAsType(source, R.id.personal_data_photo_biv, "field 'personalDataPhotoBiv'", RoundImageView.class);
        target.personalDataNickNameTv = Utils.findRequiredViewAsType(source, R.id.personal_data_nick_name_tv, "field 'personalDataNickNameTv'", TextView.class);
        target.personal_data_phone_tv = Utils.findRequiredViewAsType(source, R.id.personal_data_phone_tv, "field 'personal_data_phone_tv'", TextView.class);
        target.personalDataSexTv = Utils.findRequiredViewAsType(source, R.id.personal_data_sex_tv, "field 'personalDataSexTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalDataActivity target = this.target;
        // Unbinding works once only: target is nulled below, so a second call lands here and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.personalDataPhotoBiv = null;
        target.personalDataNickNameTv = null;
        target.personal_data_phone_tv = null;
        target.personalDataSexTv = null;
    }
}
