/*
 * Runs a three-tab search screen for goods, flagship stores and merchants, and passes the search
 * box to the tab fragments as SearchAllEvent posts on EventBus. A search posts the text with type
 * "1", "2" or "3", chosen by the current page index 0, 1 or 2. Clearing the box posts an event
 * with title "清除输入框" and an empty type. The activity also listens for SearchAllEvent: one of type
 * "点击赋值" fills the box with its title and is posted again as a search for the current tab.
 */
package com.torvelio.ggdr.ui.home.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.SearchAllEvent;
import com.torvelio.ggdr.ui.home.fragment.SearchAllBusinessFragment;
import com.torvelio.ggdr.ui.home.fragment.SearchAllFlagshipStoreFragment;
import com.torvelio.ggdr.ui.home.fragment.SearchAllGoodsFragment;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.adapter.BaseFragmentPagerAdapter;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.utils.system.InputUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索
 */
@BindEventBus
public class SearchAllActivity extends BaseActivity {
    @BindView(R.id.search_tablayout)
    TabLayout search_tablayout;
    @BindView(R.id.search_viewpager)
    ViewPager search_viewpager;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.ib_search_clean)
    ImageButton ib_search_clean;
    @BindView(R.id.txt_search)
    TextView mSearchTv;

    /**
     * The order of the fragments must match titles and the page-index-to-type mapping used when
     * posting searches.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles = new String[]{"全部", "旗舰店", "商家"};

    @Override
    public void initView() {
        initEditListener();
        initTabViewPager();

        findViewById(R.id.title_bar_back).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                finish();
            }
        });

        findViewById(R.id.txt_search).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                if (StringUtil.isEmpty(edit_search.getText().toString())) {
                    showToast("请输入搜索内容");
                } else {
                    // Page index 0, 1 or 2 becomes type "1", "2" or "3"; any other index posts
                    // nothing.
                    switch (search_viewpager.getCurrentItem()) {
                        case 0:
                            EventBus.getDefault().post(new SearchAllEvent(edit_search.getText().toString(), "1"));
                            break;
                        case 1:
                            EventBus.getDefault().post(new SearchAllEvent(edit_search.getText().toString(), "2"));
                            break;
                        case 2:
                            EventBus.getDefault().post(new SearchAllEvent(edit_search.getText().toString(), "3"));
                            break;
                    }
                }
            }
        });

        findViewById(R.id.ib_search_clean).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // setText("") also fires afterTextChanged below, which posts the same clear event
                // again after this listener's post.
                edit_search.setText("");
                EventBus.getDefault().post(new SearchAllEvent("清除输入框", ""));
            }
        });
    }

    public void initEditListener() {
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character, even a space, shows the clear button and enables search, but the
                // clear event depends on the trimmed text; for example "  " keeps search enabled
                // and still posts a clear event.
                ib_search_clean.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                mSearchTv.setEnabled(s.length() > 0);
                mSearchTv.setClickable(s.length() > 0);
                if (s.toString().trim().length() == 0) {
                    EventBus.getDefault().post(new SearchAllEvent("清除输入框", ""));
                }

            }
        });
    }

    private void initTabViewPager() {
        fragments.add(new SearchAllGoodsFragment());
        fragments.add(new SearchAllFlagshipStoreFragment());
        fragments.add(new SearchAllBusinessFragment());

        // With three pages a limit of 3 keeps every page alive while swiping, so no fragment is
        // destroyed when it leaves the screen.
        search_viewpager.setOffscreenPageLimit(fragments.size());

        // titles and fragments are passed in the same index order, so tab labels line up with
        // their fragments.
        search_viewpager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments));
        search_tablayout.setupWithViewPager(search_viewpager);
        search_tablayout.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Runs on the main thread because it edits views; events this activity posts itself come back
     * here but are ignored, since their type is never "点击赋值".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenBusMessage(SearchAllEvent event) {
        if (event.getType().equals("点击赋值")) {
            edit_search.setText(event.getTitle());
            // Puts the cursor after the filled-in title.
            edit_search.setSelection(event.getTitle().length());
            InputUtil.hideKeyboard(ib_search_clean);
            // Uses the same index-to-type mapping as the search button, so a picked title searches
            // the tab that is showing.
            switch (search_viewpager.getCurrentItem()) {
                case 0:
                    EventBus.getDefault().post(new SearchAllEvent(event.getTitle(), "1"));
                    break;
                case 1:
                    EventBus.getDefault().post(new SearchAllEvent(event.getTitle(), "2"));
                    break;
                case 2:
                    EventBus.getDefault().post(new SearchAllEvent(event.getTitle(), "3"));
                    break;
            }
        }
    }

    /**
     * The screen fetches nothing itself; searching is left to the fragments.
     */
    @Override
    public void requestData() {

    }

    /**
     * No presenter, so anything that calls getPresenter on this activity gets null.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_search_all;
    }
}
