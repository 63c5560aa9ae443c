/*
 * Sends users without a login to the login screen and closes. For logged-in users, it loads the
 * invite info and shows the code and link. The share button works only once that info has arrived.
 * It builds a web share from the same info and limits the share board to three targets. The list
 * entry opens the friends who used the code.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alrolio.tv.R;
import com.alrolio.tv.bean.InviteInfoBean;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.manager.AppInfoSPManager;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.RxUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Invites friends: the user's invite code and a share of the invite link. A friend who enters the
 * code earns the user the invite task's coins. Needs a login, like its entries in MineActivity.
 */
public class InviteActivity extends BaseActivity {
    /**
     * Null until getInviteInfo succeeds; share() uses it as the sign that the code and link are
     * ready.
     */
    private InviteInfoBean inviteInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check comes before setContentView, and the return skips the rest of onCreate, so a
        // user without a login never sees the layout or triggers the request.
        if (!AppInfoSPManager.getInstance().isLogined()) {
            IntentManager.start2LoginActivity(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_invite);
        initBaseUI();
        ((TextView) findViewById(R.id.tv_title)).setText("邀请好友");
        findViewById(R.id.btn_invite_share).setOnClickListener(v -> share());
        findViewById(R.id.tv_invite_list).setOnClickListener(v -> IntentManager.start2MyInviteListActivity(this));
        // The request runs on every onCreate, so the code and link are fetched again each time the
        // screen is created.
        HttpApiServiceProvider.getInstance().provideApiService().getInviteInfo()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<InviteInfoBean>() {
                    @Override
                    protected void onSuccess(InviteInfoBean data, String msg) {
                        // The bean is kept before the views are filled so share() uses the same
                        // code and link that are shown.
                        inviteInfo = data;
                        ((TextView) findViewById(R.id.tv_invite_code)).setText(data.getCode());
                        ((TextView) findViewById(R.id.tv_invite_url)).setText(data.getUrl());
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        showToast("网络异常，请稍后再试");
                    }
                });
    }

    private void share() {
        // A tap before the info loads, or after the load failed, does nothing and shows no
        // message.
        if (inviteInfo == null) {
            return;
        }
        UMWeb web = new UMWeb(inviteInfo.getUrl());
        web.setTitle("金刚影视");
        // The invite code is embedded in the share text, so the receiver sees it even if the link
        // is not opened.
        web.setDescription("填写我的邀请码" + inviteInfo.getCode() + "，一起看高清影视");
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setCallback(new UMShareListener() {
                    // onStart and onCancel are empty, so cancelling a share gives no feedback;
                    // only onResult and onError show a toast.
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        showToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                })
                .open();
    }
}
