/*
 * Splash screen that decides where the app goes next. When online, it asks WelcomePresenter for
 * the boot start page, saves the result as guide data, then requests runtime permissions; when
 * offline, it requests permissions straight away. When permissions are granted, it starts a
 * location lookup and a 2-second timer that opens MainActivity if Welcome_State is set, and
 * GuideActivity otherwise. A denial shows a dialog pointing to settings when online, or goes to
 * MainActivity after 2 seconds when offline. The pending timer is held in onStop and restarted in
 * onRestart.
 */
package com.torvelio.ggdr.ui.entrance.activity;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.view.KeyEventCompat;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.ease.address.AMapLocUtils;
import com.torvelio.ggdr.ui.entrance.bean.WelcomeBean;
import com.torvelio.ggdr.ui.entrance.contract.WelcomeContract;
import com.torvelio.ggdr.ui.entrance.presenter.WelcomePresenter;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.base.BaseActivity;
import com.yang.base.permission.PermissionPresenter;
import com.yang.base.permission.PermissionView;
import com.yang.base.utils.system.SPUtil;
import com.yang.base.widgets.dialog.PromptDialog;

import java.util.HashMap;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeContract.View, PermissionView {

    @BindView(R.id.iv_welcome)
    ImageView iv_welcome;
    /**
     * The timer that will navigate away. onStop moves it to mStoppedTimer, so at most one of the
     * two is set after each stop or restart.
     */
    private CountDownTimer mCountDownTimer;
    private CountDownTimer mStoppedTimer;
    private PromptDialog mPromptDialog;
    /**
     * Starts true, so the first Ctrl+'<' key-up is consumed even if no matching key-down was
     * consumed before it.
     */
    private boolean mEatKeyUpEvent = true;
    /**
     * Filled by the location callback in initlocation; these stay 0 and null until it fires.
     */
    double mCurrentLng;
    double mCurrentLat;
    String gProvince;
    String gCity;
    String gArea;
    String gAddress;

    @Override
    public int getLayoutId() {
        return R.layout.act_welcome;
    }

    @Override
    public void initView() {

    }

    @Override
    public WelcomePresenter initPresenter() {
        return new WelcomePresenter(this);
    }



    @Override
    public void requestData() {
        if (isNetworkConnected(mContext)) {
            HashMap<String, Object> map = new HashMap<>();
            // The request is sent with an empty map. The result comes back through
            // getBootStartPageSuccess.
            getPresenter().getBootStartPage(map);
        } else {
            // The offline path asks for the same seven permissions as the online paths, plus
            // WRITE_SETTINGS and SYSTEM_ALERT_WINDOW.
            PermissionPresenter.getInstance().init(this)
                    .addPermission(Manifest.permission.READ_PHONE_STATE)
                    .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .addPermission(Manifest.permission.CAMERA)
                    .addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .addPermission(Manifest.permission.RECORD_AUDIO)
                    .addPermission(Manifest.permission.WRITE_SETTINGS)
                    .addPermission(Manifest.permission.SYSTEM_ALERT_WINDOW)
                    .requestPermissions(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        PermissionPresenter.getInstance().destroy();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            // CountDownTimer.start begins a full new countdown, so after a restart the wait is the
            // whole 2 seconds again, not the time that was left.
            mStoppedTimer = mCountDownTimer;
            mCountDownTimer = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restores the held timer only if no new timer was made in the meantime.
        if (mStoppedTimer != null && mCountDownTimer == null) {
            mCountDownTimer = mStoppedTimer;
            mStoppedTimer = null;
            mCountDownTimer.start();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to the shared presenter so it can report back through this
        // PermissionView.
        PermissionPresenter.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise returns
     * whether that network is available.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    @Override
    public void showErrorView() {

    }

    @Override
    public void onAuthSuccess() {
        initlocation();
        // Runs 2000 ms with 1000 ms ticks; only onFinish acts. Welcome_State defaults to false, so
        // a first launch goes to GuideActivity.
        mCountDownTimer = new CountDownTimer(2000L, 1000L) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (((boolean) SPUtil.get(WelcomeActivity.this, "Welcome_State", false))) {
                    gotoActivity(MainActivity.class);
                    finish();
                    overridePendingTransition(R.anim.act_main_enter_anim, 0);
                } else {
                    gotoActivity(GuideActivity.class);
                    finish();
                }
            }
        };
        mCountDownTimer.start();
    }

    private void initlocation() {
        // The callback stores coordinates and address parts in the fields above, independent of
        // the timer.
        new AMapLocUtils().getLonLat(this, new AMapLocUtils.LonLatListener() {
            @Override
            public void getLonLat(AMapLocation location) {
                mCurrentLat = location.getLatitude();
                mCurrentLng = location.getLongitude();
                gProvince = location.getProvince();
                gCity = location.getCity();
                gArea = location.getDistrict();
                gAddress = location.getPoiName();
            }
        });
    }

    @Override
    public void onAuthFailure() {
        // Online, a denial shows a dialog that is built once and reused. Cancel closes the app
        // screen, and confirm opens the permission settings.
        if (isNetworkConnected(mContext)) {
            if (mPromptDialog == null) {
                mPromptDialog = new PromptDialog(mContext, "权限请求失败，要正常使用需，前往设置同意权限?");
                mPromptDialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onConfirm() {
                        PermissionPresenter.getInstance().gotoPermissionSettingIntent(mContext);
                    }
                });
            }
            mPromptDialog.show();
            return;
        }
        // Offline, a denial still moves on after 2 seconds, always to MainActivity, without
        // checking Welcome_State.
        mCountDownTimer = new CountDownTimer(2000L, 1000L) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                gotoActivity(MainActivity.class);
                finish();
                overridePendingTransition(R.anim.act_main_enter_anim, 0);
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        showToast(errorMsg);
        // After showing the error, it asks for the same seven permissions as the success path, so
        // startup continues without saving new guide data.
        PermissionPresenter.getInstance().init(this)
                .addPermission(Manifest.permission.READ_PHONE_STATE)
                .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.CAMERA)
                .addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .addPermission(Manifest.permission.RECORD_AUDIO)
                .requestPermissions(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles Ctrl+'<'. The Ctrl bit is masked off so the character is the one the key gives
        // without Ctrl. Key-down is consumed only while the action bar is showing, and it flags
        // the matching key-up to be consumed once.
        if (KeyEventCompat.isCtrlPressed(event) && event.getUnicodeChar(event.getMetaState() & ~KeyEvent.META_CTRL_MASK) == '<') {
            int action = event.getAction();
            if (action == KeyEvent.ACTION_DOWN) {
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null && actionBar.isShowing()) {
                    mEatKeyUpEvent = true;
                    return true;
                }
            } else if (action == KeyEvent.ACTION_UP && mEatKeyUpEvent) {
                mEatKeyUpEvent = false;
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void getBootStartPageSuccess(WelcomeBean bootStartPageBean) {
        // Saved before permissions are requested, so GuideActivity can read it through
        // SPConfig.getGuideData.
        SPConfig.saveGuideData(bootStartPageBean);
        PermissionPresenter.getInstance().init(this)
                .addPermission(Manifest.permission.READ_PHONE_STATE)
                .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.CAMERA)
                .addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .addPermission(Manifest.permission.RECORD_AUDIO)
                .requestPermissions(this);
    }

}
