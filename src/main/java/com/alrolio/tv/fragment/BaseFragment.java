package com.alrolio.tv.fragment;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alrolio.tv.util.LoadingDialogUtil;

/**
 * Base of the app's fragments. Each subclass inflates, binds and registers with EventBus itself.
 * Requests may answer after the fragment has left its activity; then these calls do nothing.
 */
public class BaseFragment extends Fragment {

    public void showLoadingDialog() {
        LoadingDialogUtil.showLoadingDialog(getActivity(), "加载中...");
    }

    public void dismissLoadingDialog() {
        LoadingDialogUtil.dismissLoadingDialog(getActivity());
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
