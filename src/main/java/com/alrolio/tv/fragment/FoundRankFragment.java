/*
 * Shows one ranking list. The response for page 0 fills a three-slot header with its first three
 * items and gives the rest to the list adapter; each later page is appended to the list.
 * onCreateView wires everything only once per instance: initUI sets up the adapter, header and
 * listeners and sends the first request. getRankMovie serves the first load, load-more and
 * refresh, and isFirstLoad decides whether a response fills the header or is appended; a failed
 * later page steps page back. Tapping a header slot or a list row opens the video detail screen.
 */
package com.alrolio.tv.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.MovieRankAdapter;
import com.alrolio.tv.bean.FoundRankMovieBean;
import com.alrolio.tv.bean.VideoChannel;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.widget.MyRecyclerView;
import com.alrolio.tv.widget.RefreshRecyclerView;
import com.alrolio.tv.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现—排行—内嵌
 */
public class FoundRankFragment extends BaseFragment {

    @BindView(R.id.rv_found_rank_movie)
    RefreshRecyclerView rvFoundRankMovie;
    private View view;
    private View rankHeader;
    /**
     * True until the first response arrives, and set true again by a refresh; it picks the branch
     * that onSuccess, onFail and onException run.
     */
    private boolean isFirstLoad = true;
    private boolean isLast;
    MovieRankAdapter adapter;
    private int pageSize = 10;
    /**
     * state is fixed at 1 here and is sent with type, page and pageSize on every request; type is
     * read from the arguments.
     */
    private int state = 1;
    private int type = 1;
    RankViewHolder rankViewHolder;
    /**
     * Zero-based page index: 0 for the first load, raised before each load-more and lowered again
     * when that page fails, so the next attempt asks for the same page.
     */
    private int page = 0;
    /**
     * These four lists hold the header's slot views in the order 01, 02, 03, so index i of each
     * list addresses the same slot; initHeader fills them.
     */
    private List<RoundImageView> imageViews = new ArrayList<>();
    private List<LinearLayout> linearLayouts = new ArrayList<>();
    private List<TextView> nameTextViews = new ArrayList<>();
    private List<TextView> descTextViews = new ArrayList<>();
    /**
     * Image URL of the first item of the first non-empty first-page response; it stays null until
     * then.
     */
    private String firstImg;

    /**
     * Backing list of the adapter: it holds the page-0 items after the first three, plus every
     * item of later pages.
     */
    List<FoundRankMovieBean> beans = new ArrayList<>();
    List<VideoChannel> videoChannels = new ArrayList<>();
    List<VideoChannel> videoDateChannels = new ArrayList<>();

    /**
     * The type is stored in the arguments bundle and read back by handleBundle when the view is
     * first created.
     */
    public static FoundRankFragment newInstance(int type) {
        FoundRankFragment fragment = new FoundRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is cached in a field, so binding, argument reading and the first request happen
        // only on the first call; later calls return the same view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_found_rank, null, false);
            ButterKnife.bind(this, view);
            handleBundle();
            initUI();
        }
        return view;
    }

    private void handleBundle() {
        // Expects arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        type = getArguments().getInt("type");
    }

    private void initUI() {
        // The font is loaded from assets once here and handed to the adapter for its rows.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "rank.ttf");
        adapter = new MovieRankAdapter(beans, typeface);
        //头部
        initHeader();
        // The header must exist before it is attached, so initHeader runs first; it also fills the
        // slot lists that onSuccess indexes.
        adapter.setHeaderView(rankHeader);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        //默认RecycleView 滚动方向 RecyclerView.VERTICAL
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFoundRankMovie.setLayoutManager(manager);
        rvFoundRankMovie.setAdapter(adapter);
        //列表只上拉加载
        rvFoundRankMovie.setCanRefresh(false);
        // Pull-to-refresh is switched off above, but a refresh would still reset page and
        // isFirstLoad, so the next response rebuilds the header from page 0.
        rvFoundRankMovie.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isFirstLoad = true;
                page = 0;
                getRankMovie();
            }
        });
        rvFoundRankMovie.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request; onFail and onException undo this if the
                // page does not arrive.
                page++;
                getRankMovie();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Rows are looked up in beans by the adapter's position, so beans must remain the
                // same list the adapter was built with.
                IntentManager.start2VideoDetailActivity(getContext(), beans.get(position).getVideoId());
            }
        });

        // The first request is sent only from here, once per fragment instance.
        getRankMovie();
    }

    private void initHeader() {
        // Inflated without a parent because it is handed to the adapter as its header view, not
        // added to a container.
        rankHeader = getLayoutInflater().inflate(R.layout.view_rank_header,null);
        rankViewHolder = new RankViewHolder(rankHeader);
        // Order matters: index 0 of every list is slot 01, index 1 is slot 02 and index 2 is slot
        // 03, which matches data.get(0..2) in onSuccess.
        imageViews.add(rankViewHolder.ivRank01);
        imageViews.add(rankViewHolder.ivRank02);
        imageViews.add(rankViewHolder.ivRank03);
        linearLayouts.add(rankViewHolder.linearLayout01);
        linearLayouts.add(rankViewHolder.linearLayout02);
        linearLayouts.add(rankViewHolder.linearLayout03);
        nameTextViews.add(rankViewHolder.tvRankName01);
        nameTextViews.add(rankViewHolder.tvRankName02);
        nameTextViews.add(rankViewHolder.tvRankName03);
        descTextViews.add(rankViewHolder.tvRankDesc01);
        descTextViews.add(rankViewHolder.tvRankDesc02);
        descTextViews.add(rankViewHolder.tvRankDesc03);
    }

    private void getRankMovie() {
        // Requests one page of rankings for state, type, page and pageSize; RxUtil chooses the
        // threads, and the callback runs the branch chosen by isFirstLoad.
        HttpApiServiceProvider.getInstance()
                .provideApiService()
                .getRankMovie(state, type, page, pageSize)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<FoundRankMovieBean>>() {
                    @Override
                    protected void onSuccess(List<FoundRankMovieBean> data, String message) {
                        // First-page branch: it ends the refresh indicator and records firstImg,
                        // and clears isFirstLoad even when the header is not filled.
                        if (isFirstLoad) {
                            rvFoundRankMovie.refreshComplete();
                            if (data != null && !data.isEmpty()) {
                                firstImg = data.get(0).getImgUrl();
                            }
                            isFirstLoad = false;
                            // The header and list are rebuilt only when more than three items
                            // arrive. Example: 10 items give slots 01 to 03 from indexes 0 to 2
                            // and seven list rows; with three or fewer items neither the header
                            // nor the list changes.
                            if (data != null && data.size() > 3) {
                                beans.clear();
                                for (int i = 0; i < data.size(); i++) {
                                    if (i <= 2) {
                                        // The click listener needs a final copy of the loop index.
                                        // The listener keeps this response's data list, so a tap
                                        // opens the video shown in that slot.
                                        final int finalI = i;
                                        //头部跳转详情
                                        linearLayouts.get(i).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                IntentManager.start2VideoDetailActivity(getContext(), data.get(finalI).getVideoId());
                                            }
                                        });

                                        imageViews.get(i).setRadius(DisplayUtil.dip2px(getContext(), 6f));
                                        nameTextViews.get(i).setText(data.get(i).getTitle());
                                        String desc = "暂无";
                                        // A null or empty category falls back to the fixed
                                        // placeholder text.
                                        if (data.get(i).getCategory() != null && !data.get(i).getCategory().equals(""))
                                            desc = data.get(i).getCategory();
                                        descTextViews.get(i).setText(desc);
                                        // Loads the cover into the slot, showing a placeholder
                                        // drawable until the image arrives.
                                        GlideApp.with(getContext())
                                                .load(data.get(i).getImgUrl())
                                                .placeholder(R.drawable.index_moren)
                                                .into((ImageView) imageViews.get(i));
                                    } else {
                                        beans.add(data.get(i));
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Later pages are appended in full, and none of their items go to the
                            // header. A null or empty page only ends the load-more indicator and
                            // leaves page advanced.
                            rvFoundRankMovie.loadMoreComplete();
                            if (data != null && data.size() > 0) {
                                beans.addAll(data);
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }

                    @Override
                    protected void onFail(int code, String message) {
                        if (isFirstLoad) {
                            rvFoundRankMovie.refreshComplete();
                        } else {
                            // Steps page back so the next load-more asks for the same page again;
                            // the first-load branch has no page to undo.
                            page--;
                            rvFoundRankMovie.loadMoreComplete();
                        }

                    }

                    @Override
                    protected void onException(Throwable e) {
                        // Thrown errors are handled exactly as onFail handles them.
                        if (isFirstLoad) {
                            rvFoundRankMovie.refreshComplete();
                        } else {
                            page--;
                            rvFoundRankMovie.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Returns null until a first-page response with at least one item has arrived.
     */
    public String getFirstImg() {
        return firstImg;
    }

    /**
     * Holds the header's views, bound to the inflated header in the constructor; initHeader copies
     * its slot fields into the index lists.
     */
    class RankViewHolder {
        @BindView(R.id.iv_rank_02)
        RoundImageView ivRank02;
        @BindView(R.id.tv_rank_name_02)
        TextView tvRankName02;
        @BindView(R.id.tv_rank_desc_02)
        TextView tvRankDesc02;
        @BindView(R.id.iv_rank_01)
        RoundImageView ivRank01;
        @BindView(R.id.tv_rank_name_01)
        TextView tvRankName01;
        @BindView(R.id.tv_rank_desc_01)
        TextView tvRankDesc01;
        @BindView(R.id.iv_rank_03)
        RoundImageView ivRank03;
        @BindView(R.id.tv_rank_name_03)
        TextView tvRankName03;
        @BindView(R.id.tv_rank_desc_03)
        TextView tvRankDesc03;
        @BindView(R.id.ll_found_rank_head)
        LinearLayout llFoundRankHead;
        @BindView(R.id.ll_rank_01)
        LinearLayout linearLayout01;
        @BindView(R.id.ll_rank_02)
        LinearLayout linearLayout02;
        @BindView(R.id.ll_rank_03)
        LinearLayout linearLayout03;

        RankViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
