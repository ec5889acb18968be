/*
 * Runs a one-to-one text chat with a single peer, named by the launch extras userId, name and
 * portrait. Each send goes out through the Hyphenate chat manager and is also reported to the
 * server through the presenter. The list is rebuilt from the local conversation after each send
 * and on every EMMessageListenerEvent. The peer id is posted as an EMMessageUserId event when the
 * view is set up and replaced by "0" on destroy. showMessages relies on the adapter and userId
 * that initView fills in.
 */
package com.torvelio.ggdr.ui.ease;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.torvelio.ggdr.BeanNull;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.EMMessageListenerEvent;
import com.torvelio.ggdr.event.EMMessageUserId;
import com.torvelio.ggdr.ui.ease.mvp.ChatContract;
import com.torvelio.ggdr.ui.ease.mvp.ChatPresenter;
import com.torvelio.ggdr.util.EventBusUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.adapter.baseadapter.BaseCommonAdapter;
import com.yang.base.adapter.baseadapter.BaseViewHolder;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseActivity;
import com.yang.base.utils.string.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天：与店铺或买家的单聊（extras: chatType, userId, name, portrait）
 */
@BindEventBus
public class ChatActivity extends BaseActivity<ChatPresenter> implements ChatContract.View {
    private String userId;
    private String name;
    private String portrait;
    private EditText et_chat_input;
    private BaseCommonAdapter<EMMessage> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.act_chat;
    }

    @Override
    public ChatPresenter initPresenter() {
        return new ChatPresenter(this);
    }

    @Override
    public void initView() {
        userId = getIntent().getStringExtra("userId");
        name = getIntent().getStringExtra("name");
        portrait = getIntent().getStringExtra("portrait");
        // The title falls back to the peer id when no name was passed, e.g. a null name with
        // userId "u1" gives the title "u1".
        setTitleBar(StringUtil.isEmpty(name) ? userId : name);
        et_chat_input = findViewById(R.id.et_chat_input);
        mAdapter = new BaseCommonAdapter<EMMessage>(mContext, R.layout.item_chat_message) {
            @Override
            protected void convert(BaseViewHolder holder, EMMessage message, int position) {
                TextView tv = holder.getView(R.id.tv_chat_message);
                tv.setText(message.getBody().getMessage());
                // A message counts as mine whenever its sender is not the peer, so it is aligned
                // to the end with the orange background; the peer's messages go to the start in
                // gray.
                boolean mine = !userId.equals(message.getFrom());
                ((android.widget.LinearLayout) holder.getConvertView()).setGravity(mine ? Gravity.END : Gravity.START);
                tv.setBackgroundResource(mine ? R.drawable.bg_orange_5_frame : R.drawable.bg_gray_5_frame);
            }
        };
        ((ListView) findViewById(R.id.lv_chat)).setAdapter(mAdapter);
        findViewById(R.id.tv_chat_send).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // Input is trimmed, so blank or whitespace-only entries send nothing and leave the
                // field as it is.
                String content = et_chat_input.getText().toString().trim();
                if (StringUtil.isEmpty(content)) {
                    return;
                }
                EMMessage message = EMMessage.createTxtSendMessage(content, userId);
                // The peer's name and portrait travel with the message as attributes.
                message.setAttribute("to_username", name);
                message.setAttribute("to_headportrait", portrait);
                EMClient.getInstance().chatManager().sendMessage(message);
                // The same text is also sent to the server through the presenter, together with
                // the stored key and the peer id.
                Map<String, Object> map = new HashMap<>();
                map.put("key", SPConfig.isKey());
                map.put("userId", userId);
                map.put("content", content);
                getPresenter().getSendOutMessage(map);
                et_chat_input.setText("");
                // Clears the input, then reloads the list from the local conversation right after
                // sending.
                showMessages();
            }
        });
        // Announces the open peer's id on the event bus once the view is set up.
        EventBusUtil.post(new EMMessageUserId(userId));
        showMessages();
    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("userId", userId);
        getPresenter().getChatMessage(map);
    }

    /**
     * Clears the adapter and reloads every message of the conversation, marking them all read; if
     * the SDK has no conversation for this peer, the list stays empty.
     */
    private void showMessages() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        mAdapter.clearData();
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            mAdapter.addAllData(conversation.getAllMessages());
        }
    }

    /**
     * Runs on the main thread because it touches the adapter; any received-message event reloads
     * the whole list, whoever sent the message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageReceived(EMMessageListenerEvent event) {
        showMessages();
    }

    @Override
    protected void onDestroy() {
        // Posts "0" in place of the peer id before the base teardown, so the last announced id no
        // longer names this peer.
        EventBusUtil.post(new EMMessageUserId("0"));
        super.onDestroy();
    }

    @Override
    public void getChatMessage(BeanNull bean) {
    }

    @Override
    public void getSendOutMessage(BeanNull bean) {
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showErrorMsg(String msg) {
        // An error text equal to "请登录" sends the user through the logout flow; any other text is
        // shown as a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }
}
