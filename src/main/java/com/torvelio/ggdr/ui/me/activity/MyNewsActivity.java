/*
 * Hosts three message tabs in a pager: chat, order and system. It keeps the chat tab in step with
 * incoming messages from the EMClient chat manager. initTabViewPager builds the pages and
 * registers msgListener, and it opens the order tab when the launching extras carry a non-empty
 * JPJump value. Each received message batch calls chatMessagesFragment.sekls on the UI thread.
 * onDestroy removes the listener so callbacks stop with the activity.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.BindView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.me.fragment.ChatMessagesFragment;
import com.torvelio.ggdr.ui.me.fragment.OrderNewFragment;
import com.torvelio.ggdr.ui.me.fragment.SystemNewsFragment;
import com.yang.base.adapter.BaseFragmentPagerAdapter;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MyNewsActivity extends BaseActivity {

    @BindView(R.id.tl_news)
    TabLayout tlNews;
    @BindView(R.id.vp_news)
    ViewPager vpNews;

    /**
     * Extras key checked in initTabViewPager; its string equals the field name.
     */
    private String JPJump = "JPJump";
    private int mPosition = 0;

    /**
     * Titles pair by index with the three fragments added in initTabViewPager.
     */
    private String[] mTitles = {"聊天消息", "订单消息", "系统消息"};
    private BaseFragmentPagerAdapter mAdapter;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_news;
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onDestroy() {
        // msgListener is an inner object that refers to this activity, so without this removal the
        // chat manager would keep calling it after destroy.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        super.onDestroy();
    }

    @Override
    public void initView() {
        setTitleBar("我的消息");
        initTabViewPager();
    }

    /**
     * Kept as a field so refreshUIWithMessage can reach the chat page later.
     */
    ChatMessagesFragment chatMessagesFragment;

    private void initTabViewPager() {
        Bundle bundle = getIntent().getExtras();
        chatMessagesFragment = new ChatMessagesFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(chatMessagesFragment);
        fragments.add(new OrderNewFragment());
        fragments.add(new SystemNewsFragment());
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTitles, fragments);
        // A limit of 3 keeps every page alive, so the chat fragment held in the field stays the
        // one on screen.
        vpNews.setOffscreenPageLimit(fragments.size());
        vpNews.setAdapter(mAdapter);
        tlNews.setupWithViewPager(vpNews);
        tlNews.setTabMode(TabLayout.MODE_FIXED);
        //添加消息监听
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
        //有推送跳转数据时切到订单消息
        if (bundle != null && bundle.getString(JPJump) != null && !TextUtils.isEmpty(bundle.getString(JPJump))) {
            // Index 1 is the order-message page, following the order of the fragments list.
            vpNews.setCurrentItem(1);
        }
    }

    private void refreshUIWithMessage() {
        // runOnUiThread moves the fragment call onto the main thread, whatever thread the listener
        // is invoked on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check covers messages that arrive before initTabViewPager has created
                // the fragment.
                if (chatMessagesFragment != null) {
                    chatMessagesFragment.sekls();
                }
            }
        });
    }

    /**
     * Only onMessageReceived acts; the other callbacks are left empty.
     */
    EMMessageListener msgListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            refreshUIWithMessage();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到已送达回执
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            //消息被撤回
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };
}
