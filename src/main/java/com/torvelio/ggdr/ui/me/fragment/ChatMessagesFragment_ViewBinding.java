/*
 * Binds the three views that ChatMessagesFragment reads. The constructor finds each one by id
 * under the source view and assigns it to the fragment's field, failing with the field name in the
 * message if the view is missing or of another type. unbind sets the fields to null again.
 */
package com.torvelio.ggdr.ui.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hyphenate.easeui.widget.EaseConversationList;
import com.torvelio.ggdr.R;

public class ChatMessagesFragment_ViewBinding implements Unbinder {
  private ChatMessagesFragment target;

  @UiThread
  public ChatMessagesFragment_ViewBinding(ChatMessagesFragment target, View source) {
    this.target = target;

    target.pull_empty_layout = Utils.findRequiredViewAsType(source, R.id.pull_empty_layout, "field 'pull_empty_layout'", LinearLayout.class);
    target.conversationListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'conversationListView'", EaseConversationList.class);
    target.errorItemContainer = Utils.findRequiredViewAsType(source, R.id.fl_error_item, "field 'errorItemContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatMessagesFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull_empty_layout = null;
    target.conversationListView = null;
    target.errorItemContainer = null;
  }
}
