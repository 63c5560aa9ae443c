/*
 * An upgrade dialog that lists the update description and offers an in-app download through a
 * custom progress bar. newInstance stores the UpgradeData under "data", and onViewCreated reads it
 * back, blocks cancelling when force is nonzero, and then calls setData. setData fills the list
 * and wires the bar so that a tap starts a DownloadInstaller, whose callbacks send progress back
 * to the bar on the UI thread. The tv_cancel view opens the update URL, and the view fields are
 * filled by V2UpgradeDialogFragment_ViewBinding.
 */
package com.alrolio.tv.fragment.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.UpgradeTextAdapter;
import com.alrolio.tv.bean.UpgradeData;
import com.alrolio.tv.downloadinstaller.DownloadInstaller;
import com.alrolio.tv.downloadinstaller.DownloadProgressCallBack;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.widget.UpdataProgressBar;

import java.util.ArrayList;
import java.util.List;

public class V2UpgradeDialogFragment extends FullSceneBaseDialogFragment {


    /**
     * These fields are package-visible so the binding class in the same package can assign them.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.pb_updata)
    UpdataProgressBar pbUpdata;

    /**
     * Set in onViewCreated from the arguments, then read by the download and tv_cancel click
     * handlers.
     */
    private UpgradeData upgradeData;


    /**
     * Putting the data in the arguments bundle means the fragment framework keeps it when the
     * fragment is recreated, so callers should create the dialog through this method.
     */
    public static V2UpgradeDialogFragment newInstance(UpgradeData data) {
        V2UpgradeDialogFragment fragment = new V2UpgradeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        isFull = true;
        isSetH = false;
        // The dialog width is four fifths of the screen width. For example, a 1920-pixel-wide
        // screen gives 1920 * 4 / 5 = 1536.
        setWidth((int) ((DisplayUtil.getScreenWidth(getActivity())* 4) / 5.f));
        return R.layout.dialog_upgrade_new;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            upgradeData = (UpgradeData) bundle.getSerializable("data");
        }
        // Any nonzero force value, not only 1, turns off dismissing with back or an outside touch.
        if (upgradeData.getForce() != 0) {//强制更新，不可关闭对话框
            this.setCancelable(false);

        }
        setData();
    }

    private void setData() {
        // The description becomes a one-item list. A null or empty description gives an empty
        // list.
        List<String> list = new ArrayList<>();
        if(upgradeData != null && !TextUtils.isEmpty(upgradeData.getDesc()))
        {
            list.add(upgradeData.getDesc());

        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(manager);
        UpgradeTextAdapter adapter = new UpgradeTextAdapter(getActivity(), list);
        recycleView.setAdapter(adapter);
        // The bar starts at progress 0 in state 101. A tap moves it to 102, reaching 100 percent
        // sets 104, and an exception restores 0 and 101.
        pbUpdata.setMyProgress(0);
        pbUpdata.setState(101);

        pbUpdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pbUpdata.setState(102);
                // The download source is upgradeData.getApk(), and nothing happens until start()
                // is called below.
                DownloadInstaller mDownloader = new DownloadInstaller(getActivity(), upgradeData.getApk(),
                        false, new DownloadProgressCallBack() {
                    @Override
                    public void downloadProgress(int progress) {
                        // 更新进度条的进度,可以更新UI操作
                        android.app.Activity activity = getActivity();
                        // When the fragment is no longer attached, getActivity returns null and
                        // the update is skipped.
                        if (activity == null) {
                            return;
                        }
                        // Progress may be reported off the main thread, so the bar is updated
                        // through runOnUiThread.
                        activity.runOnUiThread(() -> {
                            pbUpdata.setMyProgress(progress);
                        });

                        if(progress == 100)
                        {
                            pbUpdata.setState(104);

                        }

                    }

                    @Override
                    public void downloadException(Exception e) {
                        android.app.Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(() -> {
                            // Going back to the starting state lets the user tap again to retry.
                            pbUpdata.setMyProgress(0);
                            pbUpdata.setState(101);
                        });
                    }

                    @Override
                    public void onInstallStart() {

                    }
                });
                // 开始下载安装包
                mDownloader.start();
            }
        });

        // Raises the bar's getProgress value by 10 once, using setProgress rather than
        // setMyProgress.
        getActivity().runOnUiThread(() -> {
            pbUpdata.setProgress(pbUpdata.getProgress() + 10);
        });

    }

    /**
     * The tv_cancel view opens the update URL through ACTION_VIEW and does not dismiss the dialog.
     */
    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        Intent data = new Intent();
        data.setAction(Intent.ACTION_VIEW);
        data.setData(Uri.parse(upgradeData.getUrl()));
        getActivity().startActivity(data);
    }

}
