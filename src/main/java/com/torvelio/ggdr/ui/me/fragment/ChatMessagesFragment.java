/*
 * Lists the chat manager's conversations newest first and labels each with a store name and avatar
 * fetched from the server. setUpView binds conversationList to the list view and registers click,
 * touch and connection listeners. getData joins the conversation ids into one request, and
 * getChatMessage writes the answer onto each conversation's last message as attributes that the
 * click handler reads back. Reloads and connection changes both pass through the handler, so the
 * views are only touched from handleMessage.
 */
package com.torvelio.ggdr.ui.me.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.ImMessageSizeEvent;
import com.torvelio.ggdr.ui.ease.ChatActivity;
import com.torvelio.ggdr.ui.ease.ChatMessageBean;
import com.torvelio.ggdr.ui.ease.mvp.ConversationConTract;
import com.torvelio.ggdr.ui.ease.mvp.ConversationPresenter;
import com.torvelio.ggdr.util.EventBusUtil;
import com.torvelio.ggdr.util.LogUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatMessagesFragment extends BaseFragment<ConversationConTract.Presenter> implements ConversationConTract.View {
    @BindView(R.id.pull_empty_layout)
    LinearLayout pull_empty_layout;
    @BindView(R.id.list)
    EaseConversationList conversationListView;
    @BindView(R.id.fl_error_item)
    FrameLayout errorItemContainer;
    /**
     * Last onHiddenChanged value, so onResume skips reloading while the fragment is hidden.
     */
    protected boolean hidden;

    protected InputMethodManager inputMethodManager;
    protected List<EMConversation> conversationList = new ArrayList<EMConversation>();
    private String user_id, type;
    /**
     * Last non-empty server answer, kept so a click can read the type of the row at the same
     * position.
     */
    private ChatMessageBean mBean;
    /**
     * Ends up holding the user_logo of the last entry paired in getChatMessage, and every chat
     * that is opened receives it as user_log.
     */
    String Log_User;

    @Override
    public ConversationConTract.Presenter initPresenter() {
        return new ConversationPresenter(this);
    }

    @Override
    public void initView() {
        ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // This first check counts every conversation, including ones with no messages; getData
        // then sets the empty view again from the filtered list.
        if (EMClient.getInstance().chatManager().getAllConversations().size() == 0) {
            pull_empty_layout.setVisibility(View.VISIBLE);
        } else {
            pull_empty_layout.setVisibility(View.GONE);
        }
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        setUpView();
        getData(loadConversationList());
    }

    /**
     * Ids are comma-joined: ids a and b give "a,b,", and the trailing comma is dropped to give
     * "a,b". That string is sent as store_phone together with the login key. For an empty list no
     * request is sent and the empty view is shown.
     */
    void getData(List<EMConversation> conversationList) {
        StringBuilder stringBuffer = new StringBuilder();
        if (StringUtil.isListNotEmpty(conversationList)) {
            if (pull_empty_layout != null) {
                pull_empty_layout.setVisibility(View.GONE);
            }
            for (EMConversation conversation : conversationList) {
                LogUtil.getInstance().e("to：" + conversation.getLastMessage().getTo());
                LogUtil.getInstance().e("from：" + conversation.getLastMessage().getFrom());
                LogUtil.getInstance().e("id：" + conversation.conversationId());

                stringBuffer.append(conversation.conversationId() + ",");
            }
            // Each entry appends a comma, so the builder is never empty here; the check only keeps
            // deleteCharAt away from index -1.
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                Map<String, Object> groupMap = new HashMap<>();
                groupMap.put("key", SPConfig.isKey());
                groupMap.put("store_phone", stringBuffer.toString());
                getPresenter().getChatMessage(groupMap);
            }
        } else {
            if (pull_empty_layout != null) {
                pull_empty_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showErrorMsg(String msg) {
        // A reply of exactly 请登录 goes to LoginDownlineUtil.downline; any other message is only
        // shown as a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(getActivity());
        } else {
            showToast(msg);
        }
    }

    @Override
    public void getChatMessage(ChatMessageBean bean) {
        if (StringUtil.isListNotEmpty(bean.getList()) && StringUtil.isListNotEmpty(conversationList)) {
            mBean = bean;
            for (int i = 0; i < bean.getList().size(); i++) {
                if (conversationList.size() > i) {
                    Log_User = bean.getList().get(i).getUser_logo();
                    conversationList.get(i).getLastMessage().setAttribute("to_headportrait", bean.getList().get(i).getStore_avatar());
                    Log.e("TAGTAG", String.valueOf(bean.getList().get(i).getStore_avatar()));
                    conversationList.get(i).getLastMessage().setAttribute("to_username", bean.getList().get(i).getStore_name());
                }
            }
        }
        // Runs even when nothing was written, so the list still redraws after a reload.
        conversationListView.getAdapter().notifyDataSetChanged();
    }


    @Override
    public int getLayoutId() {
        return R.layout.frg_chat_messages_layout;
    }


    protected void setUpView() {
        conversationList.addAll(loadConversationList());
        conversationListView.init(conversationList);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                EMConversation conversation = conversationListView.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putInt("chatType", 1);
                bundle.putString("userId", conversation.conversationId());
                // Until getChatMessage has set the attributes, the name falls back to the last
                // message's recipient id and the portrait to a fixed default string.
                bundle.putString("name", conversation.getLastMessage().getStringAttribute("to_username", conversation.getLastMessage().getTo()));
                bundle.putString("portrait", conversation.getLastMessage().getStringAttribute("to_headportrait", "123"));
                // Left out until a non-empty getChatMessage has answered; the chat opens either way.
                if (mBean != null && position < mBean.getList().size()) {
                    bundle.putString("my_type", mBean.getList().get(position).getType());
                    bundle.putString("type", mBean.getOurtype());
                }
                bundle.putString("user_log", Log_User);

                gotoActivity(ChatActivity.class, bundle);

                // The unread count is read after the chat screen is started and is posted to
                // EventBus subscribers as an ImMessageSizeEvent.
                EMConversation chatMangerConversation = EMClient.getInstance().chatManager().getConversation(conversation.conversationId());
                int mUnreadMsgCountTotal = chatMangerConversation.getUnreadMsgCount();

                EventBusUtil.post(new ImMessageSizeEvent(mUnreadMsgCountTotal));
                Log.e("1111111111111111", String.valueOf(mUnreadMsgCountTotal));
            }
        });
        // Paired with removeConnectionListener in onDestroy.
        EMClient.getInstance().addConnectionListener(connectionListener);

        conversationListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                // Returning false lets the list still scroll and click after the keyboard is
                // hidden.
                return false;
            }
        });
    }

    /**
     * The five account-level errors only set isConflict, which stops onHiddenChanged from
     * refreshing. Any other error posts message 0 to show the error bar, and a reconnect posts
     * message 1 to hide it.
     */
    protected EMConnectionListener connectionListener = new EMConnectionListener() {

        @Override
        public void onDisconnected(int error) {
            if (error == EMError.USER_REMOVED || error == EMError.USER_LOGIN_ANOTHER_DEVICE || error == EMError.SERVER_SERVICE_RESTRICTED
                    || error == EMError.USER_KICKED_BY_CHANGE_PASSWORD || error == EMError.USER_KICKED_BY_OTHER_DEVICE) {
                isConflict = true;
            } else {
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onConnected() {
            handler.sendEmptyMessage(1);
        }
    };

    protected boolean isConflict;

    /**
     * Built without a Looper argument, so messages run on the thread that constructed the
     * fragment; the listener above only posts here and never touches views itself.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    onConnectionDisconnected();
                    break;
                case 1:
                    onConnectionConnected();
                    break;

                // conversationList is refilled in place, and then getData loads the list a second
                // time to ask again for names and avatars, which getChatMessage matches by
                // position.
                case MSG_REFRESH: {
                    conversationList.clear();
                    conversationList.addAll(loadConversationList());
                    getData(loadConversationList());
                }
            }
        }
    };

    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
    }

    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Must differ from 0 and 1, which handleMessage uses for disconnect and connect.
     */
    private static final int MSG_REFRESH = 2;

    /**
     * Posts the same de-duplicated reload as refresh.
     */
    public void sekls() {
        if (!handler.hasMessages(MSG_REFRESH)) {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    /**
     * Nothing is posted while a reload is already queued, so calls from onHiddenChanged and
     * onResume in quick succession collapse into one reload.
     */
    public void refresh() {
        if (!handler.hasMessages(MSG_REFRESH)) {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    /**
     * Skips conversations with no messages, because sorting reads each conversation's last message
     * time.
     */
    protected List<EMConversation> loadConversationList() {
        Map<String, EMConversation> _conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        synchronized (_conversations) {
            for (EMConversation conversation : _conversations.values()) {
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // A failed sort is only logged, and the list keeps whatever order the sort left.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * Sorts by time, newest first: comparing 100 with 200 returns 1, which puts 200 first. Equal
     * times return 0, and since Collections.sort is stable they keep their map order.
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first.longValue() > con1.first.longValue()) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    protected void hideSoftKeyboard() {
        // The window token comes from the focused view, so nothing is done when no view has focus.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // A conflict blocks this reload, but onResume still refreshes whenever the fragment is not
        // hidden.
        if (!hidden && !isConflict) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only true is written; when there was no conflict the key is left out.
        if (isConflict) {
            outState.putBoolean("isConflict", true);
        }
    }

    @Override
    public void requestData() {

    }

    @Override
    public void showErrorView() {

    }
}
