/*
 * Shows the user's invite code, its image and explanation, and lets the user share an invite link
 * to one of four social platforms through the Umeng share SDK. requestData sends the stored key to
 * the presenter, which reports back through getInviteFriendsSuccess or showErrorMsg, and the
 * success path stores the share URL in WebUrl. The share button opens a bottom dialog only once
 * WebUrl is set. Picking a grid item checks that the matching client app is installed before
 * setPlatform builds and sends the web share, and shareListener reports the outcome as a toast.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.me.bean.InviteFriendsBean;
import com.torvelio.ggdr.ui.me.bean.Share_Dialog_Bean;
import com.torvelio.ggdr.ui.me.contract.InviteFriendsContract;
import com.torvelio.ggdr.ui.me.presenter.InviteFriendsPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.yang.base.adapter.baseadapter.BaseCommonAdapter;
import com.yang.base.adapter.baseadapter.BaseViewHolder;
import com.yang.base.base.BaseActivity;
import com.yang.base.glide.GlideUtil;
import com.yang.base.widgets.GridViewScroll;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteFriendsActivity extends BaseActivity<InviteFriendsPresenter> implements InviteFriendsContract.View {
    @BindView(R.id.invitefriends_title_ll)
    RelativeLayout mTitlell;//沉浸色块

    @BindView(R.id.invitefriends_CodeText)
    TextView mCodeText;//邀请码

    @BindView(R.id.invitefriends_CodeImag)
    ImageView mCodeImag;//邀请码二维码

    @BindView(R.id.invitefriends_Explain)
    TextView mExplain;//邀请说明

    List<Share_Dialog_Bean> menus;
    /**
     * Stays null until a successful invite response arrives; setOnClick uses null to refuse
     * opening the share dialog, and setPlatform builds the shared link from it.
     */
    private String WebUrl = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_invitefriends;
    }

    @Override
    public InviteFriendsPresenter initPresenter() {
        return new InviteFriendsPresenter(this);
    }

    @OnClick({R.id.invitefriends_title_bar_back, R.id.invitefriends_but, R.id.invitefriends_Right_but})
    public void setOnClick(View view) {
        switch (view.getId()) {
            case R.id.invitefriends_title_bar_back:
                finish();
                break;
            case R.id.invitefriends_but:
                // The share dialog needs the URL from the server, so before the first successful
                // response a toast asks the user to retry later instead.
                if (WebUrl != null) {
                    initShareDialog();
                } else {
                    showToast("请稍后再试");
                }
                break;
            case R.id.invitefriends_Right_but:
                gotoActivity(MyTeamActivity.class);
                break;
        }
    }

    /**
     * Makes the status bar transparent and uses mTitlell as the status-bar view, so the title
     * block fills the area under the status bar; the navigation bar is set to black.
     */
    @Override
    public void initView() {

        //沉浸式状态栏
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarView(mTitlell)
                .navigationBarColor(R.color.black)
                .init();
    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        // The only request parameter is the value returned by SPConfig.isKey(), sent under the
        // name key.
        map.put("key", SPConfig.isKey());
        getPresenter().getInviteFriends(map);
    }

    @Override
    public void getInviteFriendsSuccess(InviteFriendsBean bean) {
        GlideUtil.loadImg(mContext, bean.getShare_img(), mCodeImag);

        mCodeText.setText(bean.getCode());
        mExplain.setText(bean.getExplain());

        // Saving the URL here is what unlocks the share button in setOnClick.
        WebUrl = bean.getShare_url();
    }

    @Override
    public void showErrorMsg(String msg) {
        // A message equal to the log-in prompt string is passed to LoginDownlineUtil.downline
        // instead of being shown as a toast; any other message is just shown.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }

    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }


    // <---------------------------------分享弹窗---------------------------------->
    // dialog
    private void initShareDialog() {

        // The list is rebuilt on every call, so opening the dialog again does not append a second
        // set of four entries to the old list.
        menus = new ArrayList<>();

        BaseDialog dialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_me_share;
            }
        };

        TextView me_share_qx = (TextView) dialog.findViewById(R.id.me_share_qx);
        me_share_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        // The order of these four entries fixes the grid positions that onItemClick switches on: 0
        // WEIXIN, 1 QQ, 2 WEIXIN_CIRCLE, 3 QZONE.
        menus.add(new Share_Dialog_Bean(R.mipmap.share_weixin, "微信"));
        menus.add(new Share_Dialog_Bean(R.mipmap.share_qq, "QQ"));
        menus.add(new Share_Dialog_Bean(R.mipmap.share_pengyouquan, "微信朋友圈"));
        menus.add(new Share_Dialog_Bean(R.mipmap.share_qqkongjian, "QQ空间"));

        //初始化 gr_share
        GridViewScroll gr_share = (GridViewScroll) dialog.findViewById(R.id.me_share_gv);
        BaseCommonAdapter<Share_Dialog_Bean> adapter = new BaseCommonAdapter<Share_Dialog_Bean>(mContext, R.layout.share_item) {
            @Override
            protected void convert(BaseViewHolder holder, Share_Dialog_Bean profitListBean, int position) {
                //赋值
                holder.setText(R.id.share_item_name, profitListBean.getName());
                holder.setImageResource(R.id.share_item_img, profitListBean.getImg());
            }
        };
        adapter.addAllData(menus);
        gr_share.setAdapter(adapter);

        gr_share.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each position checks the client behind its target: position 2 shares to
                // WEIXIN_CIRCLE but checks that WEIXIN is installed, and position 3 shares to
                // QZONE but checks QQ; a missing client only shows a toast.
                switch (position) {
                    case 0:
                        boolean install0 = UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN);
                        if (install0) {
                            setPlatform(SHARE_MEDIA.WEIXIN);
                        } else {
                            showToast("请先安装微信客户端");
                        }
                        break;
                    case 1:
                        boolean install1 = UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.QQ);
                        if (install1) {
                            setPlatform(SHARE_MEDIA.QQ);
                        } else {
                            showToast("请先安装QQ客户端");
                        }
                        break;
                    case 2:
                        boolean install2 = UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN);
                        if (install2) {
                            setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                        } else {
                            showToast("请先安装微信客户端");
                        }
                        break;
                    case 3:
                        boolean install3 = UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.QQ);
                        if (install3) {
                            setPlatform(SHARE_MEDIA.QZONE);
                        } else {
                            showToast("请先安装QQ客户端");
                        }
                        break;
                }
                // The dialog is dismissed in every case, including when no share was started
                // because the client is missing.
                dialog.dismiss();
            }
        });


        // The dialog sits at the bottom of the screen, spans its full width and closes on a touch
        // outside it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setAnimation(R.style.DialogBottomAnim);
        dialog.setWidthPercent(1);//设置宽度为屏幕宽度
        dialog.show();

    }


    /**
     * Receives the outcome of every share started by setPlatform and turns success, error and
     * cancel into toasts; errors also log the throwable's message, which String.valueOf turns into
     * the text null when absent.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToast("分享失败");
            Log.e("失败原因===", String.valueOf(t.getMessage()));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("分享取消");
        }
    };


    private void setPlatform(SHARE_MEDIA platform) {
        // The thumbnail is the app logo, scaled down with the SCALE compress style and set as its
        // own thumbnail before being attached to the web media.
        UMImage thumb = new UMImage(mContext, R.mipmap.logo);
        thumb.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        thumb.setThumb(thumb);

        ShareAction shareAction = new ShareAction((Activity) mContext);
        UMWeb web = new UMWeb(WebUrl);
        web.setTitle("广告达人");
        // The description comes from the cached user data in SPConfig, while the title is fixed
        // and the link is the WebUrl saved by getInviteFriendsSuccess.
        web.setDescription(SPConfig.getUserData().getShare_message());//描述
        web.setThumb(thumb);  //缩略图

        // share() starts the platform's share flow; its result arrives later on shareListener
        // rather than being returned here.
        shareAction.withMedia(web).setPlatform(platform).setCallback(shareListener).share();

    }
}
