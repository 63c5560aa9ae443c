/*
 * A bottom-sheet dialog that lists video channels for a ranking screen and lets the user pick one.
 * The caller builds it with newInstance, which stores the channel list and the selected index in
 * the arguments bundle. onCreateView binds the views, reads those arguments back, then builds the
 * list adapter with that row highlighted. Tapping a row reports the channel id and title to the
 * registered OnTypeClickListener, saves the new position in both the field and the arguments so a
 * later showing starts from it, and dismisses.
 */
package com.alrolio.tv.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.FoundRankChannelTypeAdapter;
import com.alrolio.tv.bean.VideoChannel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 排行选择类型弹出窗
 */

public class RankChooseTypeDialogFragment extends BottomSheetDialogFragment {
    @BindView(R.id.rv_rank_movie_choose_type)
    RecyclerView rvRankMovieChooseType;
    private View view;


    OnTypeClickListener onTypeClickListener;
    /**
     * Index of the highlighted channel; starts at 0 and is replaced from the arguments in getArgs.
     */
    public int selectPos = 0;

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * Also writes into the arguments because getArgs reads selectPos from there each time the view
     * is created; without it a reopened dialog would highlight the old row. Nothing is written
     * when no arguments were set.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        if (getArguments() != null) {
            getArguments().putInt("selectPos", selectPos);
        }
    }

    public OnTypeClickListener getOnTypeClickListener() {
        return onTypeClickListener;
    }

    public void setOnTypeClickListener(OnTypeClickListener onTypeClickListener) {
        this.onTypeClickListener = onTypeClickListener;
    }

    private List<VideoChannel> videoChannels = new ArrayList<>();

    /**
     * The list must be a Serializable implementation such as ArrayList, or the cast throws. It
     * goes into the bundle under "videoChannel" and the index under "selectPos".
     */
    public static RankChooseTypeDialogFragment newInstance(List<VideoChannel> videoChannels, int selectPos) {
        RankChooseTypeDialogFragment hotMovieChooseTypeDialogFragment = new RankChooseTypeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("videoChannel", (Serializable) videoChannels);
        bundle.putInt("selectPos", selectPos);
        hotMovieChooseTypeDialogFragment.setArguments(bundle);
        return hotMovieChooseTypeDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialogfragment_rank_movie_choose_type, container, false);
        ButterKnife.bind(this, view);
        // Arguments are read after binding and before initUi, because initUi hands videoChannels
        // and selectPos to the adapter.
        getArgs();
        initUi();
        return view;
    }

    private void getArgs() {
        // Requires the fragment to have been built through newInstance, since the arguments bundle
        // is used without a null check.
        videoChannels = (List<VideoChannel>) getArguments().getSerializable("videoChannel");
        // The current field value is the fallback when the key is absent, so a missing key keeps 0
        // or the last saved position.
        selectPos = getArguments().getInt("selectPos", selectPos);
    }

    private void initUi() {

        FoundRankChannelTypeAdapter foundRankChannelTypeAdapter = new FoundRankChannelTypeAdapter(videoChannels, selectPos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRankMovieChooseType.setLayoutManager(linearLayoutManager);
        rvRankMovieChooseType.setAdapter(foundRankChannelTypeAdapter);
        foundRankChannelTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A channel whose id is 888 only closes the dialog; the listener is not told and
                // the selection does not move.
                if (videoChannels.get(position).getId() == 888) {
                    RankChooseTypeDialogFragment.this.dismissAllowingStateLoss();
                } else if (onTypeClickListener != null) {
                    // The listener is told first, then the position is saved to the fragment and
                    // its arguments, the adapter redraws the highlight, and the sheet closes.
                    onTypeClickListener.onMyClick(videoChannels.get(position).getId(), videoChannels.get(position).getTitle());
                    setSelectPos(position);
                    foundRankChannelTypeAdapter.setSelectPos(position);
                    foundRankChannelTypeAdapter.notifyDataSetChanged();
                    RankChooseTypeDialogFragment.this.dismiss();
                }

            }
        });
    }


    /**
     * Receives the chosen channel's id as type and its title as typeName.
     */
    public interface OnTypeClickListener {
        void onMyClick(int type, String typeName);
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        // Removing this fragment first means a repeated show on an instance that is still attached
        // does not add it twice. Any exception is printed and swallowed, and the dialog then stays
        // hidden.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
