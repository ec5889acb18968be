/*
 * Base activity that wires up the shared plumbing for screens: setLayoutResId inflates the layout,
 * binds ButterKnife views, initialises ImmersionBar status-bar styling and registers with EventBus
 * when the subclass carries BindEventBus, and onDestroy undoes each of those. Touches pass through
 * a lazily built SwipeBackUtil; its finish callback reaches onFinish, which calls finish. The
 * overridden finish hides the keyboard and detaches that helper. Navigation, toast, title-bar and
 * loading-dialog helpers are thin wrappers that subclasses call after setLayoutResId.
 */
package com.yang.base.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.yang.base.R;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.swipeBack.SwipeBackUtil;
import com.yang.base.utils.check.CheckUtil;
import com.yang.base.utils.toast.ToastUtil;
import com.yang.base.widgets.StatusBarView;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with SwipeBackUtil as its OnFinishListener, so a completed swipe closes the activity
 * through finish.
 */
public class SuperActivity extends AppCompatActivity implements SwipeBackUtil.OnFinishListener {
    protected Context mContext;                                                                      // 上下文
    protected HandlerFactory mHandlerFactory = new HandlerFactoryImpl();                         // HandlerFactory对象

    private Unbinder mUnbinder;                                                                      // ButterKnife
    private SwipeBackUtil mSwipeBackUtil;                                                            // 支持右划返回

    protected ImmersionBar mImmersionBar;

    private StatusBarView title_bar_status_bar;
    protected ImageView title_bar_back;
    protected TextView title_bar_title;
    protected ImageView title_bar_right_img;
    protected TextView title_bar_right_tv;

    /**
     * Cleared only by disableSwipeBack; while true, dispatchTouchEvent feeds every touch to the
     * swipe helper.
     */
    private boolean isSupportSlideBack = true;

    /**
     * Cached on first use by hideSoftKeyBoard.
     */
    private InputMethodManager imm;

    public LoadingDialogInter mLoadingDialogInter = new LoadingDialogInterImpl();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

    }

    /**
     * Subclasses call this instead of setContentView, since ButterKnife binding needs the inflated
     * views and mImmersionBar is only assigned here. The EventBus registration is paired with the
     * annotation check in onDestroy, so both sides stay in step.
     */
    protected void setLayoutResId(@LayoutRes int layoutResId) {

        setContentView(layoutResId);
        mUnbinder = ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();

        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Needs setLayoutResId to have run first, because mImmersionBar is still null until then.
     */
    public void setStatusBarDarkFont(boolean mStatusBarDarkFont) {
        mImmersionBar.statusBarDarkFont(mStatusBarDarkFont,0.2f);
        mImmersionBar.flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissed before mContext is cleared, while the activity is still intact.
        dismissLoadingDialog();

        this.mContext = null;
        if (mUnbinder != null)
            mUnbinder.unbind();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
        mHandlerFactory.clearAll();

        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * 处理EditText隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        //获取当前Activity上只弹出的软键盘
        View view = getCurrentFocus();
        // Looked up lazily so the service is fetched once and reused; with no focused view nothing
        // is hidden.
        if (imm == null)
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && null != imm) {//不为空
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The helper is built on the first touch rather than in onCreate, so a subclass that calls
        // disableSwipeBack early never creates one.
        if (isSupportSlideBack) {
            if (mSwipeBackUtil == null) {
                mSwipeBackUtil = new SwipeBackUtil(this);
            }
            mSwipeBackUtil.handleTouchEvent(ev);
        }

        // Swipe handling only observes the event; normal dispatch always continues.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onFinish() {
        finish();
    }

    protected Handler obtainHandler(Handler.Callback callback) {
        return mHandlerFactory.get(callback);
    }

    protected void disableSwipeBack() {
        isSupportSlideBack = false;
    }

    protected void gotoActivity(Class<?> toClass, @Nullable Bundle bundle, int requestCode) {

        Intent intent = new Intent();
        intent.setClass(this, toClass);

        if (bundle != null)
            intent.putExtras(bundle);

        // A negative code starts plainly, and zero or above expects a result: gotoActivity(X, 0)
        // starts X for result with code 0, while the shorter overloads pass -1.
        if (requestCode < 0)
            startActivity(intent);
        else
            startActivityForResult(intent, requestCode);
    }

    protected void gotoActivity(Class<?> toClass, @Nullable Bundle bundle) {
        gotoActivity(toClass, bundle, -1);
    }

    protected void gotoActivity(Class<?> toClass, int requestCode) {
        gotoActivity(toClass, null, requestCode);
    }

    protected void gotoActivity(Class<?> toClass) {
        gotoActivity(toClass, null, -1);
    }

    /**
     * 隐藏软键盘
     */
    @Override
    public void finish() {
        hideSoftKeyBoard();
        if (mSwipeBackUtil != null) {
            mSwipeBackUtil.removeListener();
            mSwipeBackUtil = null;
        }
        super.finish();
    }

    protected void showToast(String msg) {
        // Messages rejected by CheckUtil.isNotEmpty are ignored instead of showing a blank toast.
        if (CheckUtil.isNotEmpty(msg)) {
            ToastUtil.showShort(mContext, msg);
        }
    }

    /**
     * Looks views up in the current content, so call it after setLayoutResId; ids missing from the
     * layout leave their fields null, which the null checks below tolerate.
     */
    protected void setTitleBar(String title) {

        title_bar_status_bar = (StatusBarView) findViewById(R.id.title_bar_status_bar);
        title_bar_back = (ImageView) findViewById(R.id.title_bar_back);
        title_bar_title = (TextView) findViewById(R.id.title_bar_title);
        title_bar_right_img = (ImageView) findViewById(R.id.title_bar_right_img);
        title_bar_right_tv = (TextView) findViewById(R.id.title_bar_right_tv);

        if (title_bar_back != null) {
            title_bar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }

        setTitleBarTitle(title);

    }

    protected void setTitleBarTitle(String title) {
        // An empty title leaves whatever text the layout already holds.
        if (title_bar_title != null && CheckUtil.isNotEmpty(title)) {
            title_bar_title.setText(title);
        }
    }

    public void showLoadingDialog(String msg) {
        mLoadingDialogInter.showLoadingDialog(mContext,msg);
    }

    public void showLoadingDialog() {
        mLoadingDialogInter.showLoadingDialog(mContext);
    }

    public void dismissLoadingDialog() {
        mLoadingDialogInter.dismissLoadingDialog();
    }


    /**
     * 适用于不采用全屏模式的activity
     */
    protected void softKeyboardAdaptive() {
        //设置EditText获取焦点时，界面跟随EditText顶部
        if (mImmersionBar != null) {
            //键盘显示，而且在EditText输入框下，则E文本输入框至输入区域底部
            mImmersionBar.keyboardEnable(true, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN).init();
        } else {
            //键盘显示，而且在EditText输入框下，则EditText至输入区域底部
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

}
