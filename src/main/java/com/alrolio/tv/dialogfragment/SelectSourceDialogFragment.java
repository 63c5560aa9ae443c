/*
 * A bottom sheet that lists playback sources by name under a title, with a cancel button.
 * newInstance puts the source list, the preselected index and the title into the arguments.
 * onCreateView binds the views, reads the arguments (writing the title straight into tvName) and
 * builds the adapter. Tapping a row reports its index to OnSelectSourceLinstener and moves the
 * highlight but keeps the sheet open. onStart fixes the sheet's height to the screen height minus
 * a 200-dp margin and, once laid out, uses the same value as the peek height.
 */
package com.alrolio.tv.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.SelectSourceAdapter;
import com.alrolio.tv.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择播放源的BottomSheetDialogFragment
 */

public class SelectSourceDialogFragment extends BottomSheetDialogFragment {

    @BindView(R.id.rv_source)
    RecyclerView rvSource;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private View view;
    OnSelectSourceLinstener onSelectSourceLinstener;
    List<String> sources = new ArrayList<>();

    @OnClick(R.id.tv_cancel)
    public void onClick() {
        // Closes the sheet even if the host has already saved its state.
        this.dismissAllowingStateLoss();
    }

    public interface OnSelectSourceLinstener {
        void onSelectSource(int position);
    }

    public OnSelectSourceLinstener getOnSelectSourceLinstener() {
        return onSelectSourceLinstener;
    }

    public void setOnSelectSourceLinstener(OnSelectSourceLinstener onSelectSourceLinstener) {
        this.onSelectSourceLinstener = onSelectSourceLinstener;
    }

    private int selectSource = 0;

    /**
     * The list must really be an ArrayList, since it is cast before going into the bundle.
     */
    public static SelectSourceDialogFragment newInstance(List<String> sources, int select, String title) {
        SelectSourceDialogFragment selectSourceDialogFragment = new SelectSourceDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("select", select);
        bundle.putString("title", title);
        bundle.putStringArrayList("sources", (ArrayList<String>) sources);
        selectSourceDialogFragment.setArguments(bundle);
        return selectSourceDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    /**
     * Must run after ButterKnife.bind because it sets text on tvName; arguments must exist, as
     * they are used without a null check.
     */
    private void getArgs() {
        this.sources = getArguments().getStringArrayList("sources");
        // A missing "select" key gives 0.
        this.selectSource = getArguments().getInt("select");
        this.tvName.setText(getArguments().getString("title"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialogfragment_select_source, container, false);
        ButterKnife.bind(this, view);
        getArgs();
        initUi();
        return view;
    }

    private void initUi() {
        SelectSourceAdapter selectSourceAdapter = new SelectSourceAdapter(sources, selectSource);
        selectSourceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The highlight only moves when a listener is registered; without one, taps change
                // nothing.
                if (onSelectSourceLinstener != null) {
                    onSelectSourceLinstener.onSelectSource(position);
                    selectSourceAdapter.setSelect(position);
                    // Redraws every row so that both the old and the new highlighted rows refresh.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSource.setLayoutManager(linearLayoutManager);

        rvSource.setAdapter(selectSourceAdapter);
        selectSourceAdapter.notifyDataSetChanged();

    }

    /**
     * Taken from the sheet's parent layout params in the task posted by onStart; null until that
     * task runs.
     */
    private BottomSheetBehavior<View> mBottomSheetBehavior;

    /**
     * Both methods are empty, so slides and state changes trigger nothing here.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            // Example: if dip2px returns 600 for 200 on a 2000-px screen, the sheet becomes 1400
            // px tall.
            int screenH = DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dip2px(getActivity(), 200);
            // A fixed layout height keeps the sheet that tall even when the list is short.
            bottomSheet.getLayoutParams().height = screenH;
        }

        View view = getView();
        // Posted so it runs after the view sits inside the sheet container, whose
        // CoordinatorLayout params carry the BottomSheetBehavior.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                mBottomSheetBehavior = (BottomSheetBehavior) behavior;
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
                getActivity().getWindowManager().getDefaultDisplay();
                int screenH = 0;
                screenH = DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dip2px(getActivity(), 200);
                // A peek height equal to the sheet's height makes the collapsed state already show
                // the whole sheet.
                mBottomSheetBehavior.setPeekHeight(screenH);
            }
        });

    }
}
