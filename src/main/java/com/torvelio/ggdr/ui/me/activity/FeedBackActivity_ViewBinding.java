/*
 * Connects a FeedBackActivity to its feedback content EditText and word-count TextView. Each view
 * is looked up by id in a source view and assigned to the activity's fields, and unbind later
 * clears both fields and may run only once per binding.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    target.et_feed_back_content = Utils.findRequiredViewAsType(source, R.id.et_feed_back_content, "field 'et_feed_back_content'", EditText.class);
    target.feedback_word_count = Utils.findRequiredViewAsType(source, R.id.feedback_word_count, "field 'feedback_word_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call throws instead of clearing again.
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_feed_back_content = null;
    target.feedback_word_count = null;
  }
}
