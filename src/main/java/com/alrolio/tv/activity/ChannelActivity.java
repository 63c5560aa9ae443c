/*
 * Shows one video channel's catalogue as a two-column, paged grid that can be filtered by genre,
 * area and year. onCreate binds the views and reads the channel type and VideoChannel from the
 * intent extras. initUI then builds one horizontal chip row per non-empty filter list and requests
 * page 0. getVideos sends the type, selectedArea, selectedYear, selectedType, page and pageSize to
 * the category endpoint. Its callback either replaces videoItems (refresh or filter change,
 * flagged by isFirstLoad) or appends to it (load more), while app-bar offset listeners share these
 * fields to toggle pull-to-refresh and show a summary of the chosen filters.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.HomeTypeMovieListAdapter;
import com.alrolio.tv.adapter.MovieTypeAdapter;
import com.alrolio.tv.bean.CategoryVideoList;
import com.alrolio.tv.bean.MovieType;
import com.alrolio.tv.bean.VideoChannel;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.widget.MyRecyclerView;
import com.alrolio.tv.widget.RefreshRecyclerView;
import com.alrolio.tv.widget.SpacesItemRightDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频频道具体查看页面
 */
public class ChannelActivity extends BaseActivity implements MovieTypeAdapter.OnButtonClickListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left_second)
    ImageView ivLeftSecond;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.iv_main_index_type_background)
    ImageView ivMainIndexTypeBackground;
    @BindView(R.id.tv_all_type)
    TextView tvAllType;
    @BindView(R.id.rl_all_type)
    RelativeLayout rlAllType;
    @BindView(R.id.scrollView_area)
    RecyclerView viewArea;
    @BindView(R.id.scrollView_type)
    RecyclerView viewType;
    @BindView(R.id.scrollView_year)
    RecyclerView viewYear;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.layout_appbar)
    AppBarLayout layoutAppbar;
    @BindView(R.id.rv_movie)
    RefreshRecyclerView recyclerView;

    private View view;

    private HomeTypeMovieListAdapter adapter;//影视列表适配器
    private MovieTypeAdapter areaAdapter;
    private MovieTypeAdapter typeAdapter;
    private MovieTypeAdapter yearAdapter;
    /**
     * Condition codes passed into each MovieTypeAdapter and handed back as onBtnClick's type
     * argument to tell which filter row was tapped.
     */
    private final int CONDITION_TYPE = 1;
    private final int CONDITION_AREA = 2;
    private final int CONDITION_YEAR = 3;

    /**
     * Channel type from the "type" extra; getVideos sends it as a string as the first argument of
     * each list request.
     */
    private int type;//频道类型

    private int totalPage = 0;//当前总页数
    /**
     * Page index sent with each request, starting at 0; reset to 0 on refresh or filter change,
     * incremented before a load-more request and decremented again when that request fails, so the
     * next attempt asks for the same page.
     */
    private int page = 0;//当前页数
    private static final int pageSize = 20;//每页-最大20条
    /**
     * Set from the response's isIsLast flag; while true, onLoadMore returns without requesting.
     * Only onBtnClick clears it explicitly.
     */
    private boolean isLast = false;//是否是第最后一页
    /**
     * True while the pending request should replace the list rather than append; the success
     * callback sets it false after handling a response, and the failure callbacks use it to choose
     * refreshComplete over loadMoreComplete.
     */
    private boolean isFirstLoad = true;//是否是下拉刷新加载数据
    private String subType = "";//当前二级分类
    /**
     * On a successful refresh this field is replaced by the response's own list object, so later
     * load-more pages are appended to that list.
     */
    private List<CategoryVideoList.ItemsBean> videoItems = new ArrayList<>();//影视数据数组


    /**
     * Chip models for the three filter rows, rebuilt from the channel's lists by setAreaData,
     * setTypeData and setYearData.
     */
    private List<MovieType> areaTypes = new ArrayList<>();
    private List<MovieType> leixingTypes = new ArrayList<>();
    private List<MovieType> yearTypes = new ArrayList<>();
    private List<String> subTypes;

    private VideoChannel videoChannel;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Filter values sent with every request; each starts as 全部, becomes the first entry of its row
     * when that row is built, and then becomes the tapped entry through onBtnClick.
     */
    private String selectedArea = "全部";
    private String selectedType = "全部";
    private String selectedYear = "全部";
    /**
     * Set true in initUI when the filter rows are built; the success callback calls
     * setConditionLayout only while it is still false.
     */
    private boolean isShowCondition = false;
    private boolean isShowConditionLayout = false;
    /**
     * Collapse depth in pixels used by the listener from setConditionLayout: 154dp minus 51dp for
     * each hidden filter row.
     */
    private int expandTabbarH;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: ButterKnife.bind must fill the view fields, and handleIntent must set
        // videoChannel, before initUI reads both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        ButterKnife.bind(this);
        handleIntent();
        initUI();
    }

    /**
     * Without extras, type stays 0 and videoChannel stays null. initUI needs videoChannel, so the
     * activity must be started with a "channel" extra.
     */
    private void handleIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
            videoChannel = (VideoChannel) bundle.getSerializable("channel");
        }
    }

    /**
     * Wires the header, two app-bar listeners, the grid and the filter rows, then issues the first
     * request with page 0 and isFirstLoad true.
     */
    private void initUI() {
        tvTitle.setText(videoChannel.getTitle());
        ivLeft.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageDrawable(getResources().getDrawable(R.drawable.index_search_icon));
        tvAllType.setText("下拉筛选");
        layoutAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and turns negative as it
                // collapses; once its magnitude reaches getTotalScrollRange the bar is fully
                // collapsed and the summary row is shown.
                if (verticalOffset == 0) {//展开
                    rlAllType.setVisibility(View.GONE);
                    Log.e("fjsdaiooijfasd", "展开" + recyclerView.isCanRefresh());
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {//折叠
                    rlAllType.setVisibility(View.VISIBLE);
                    // Only rows that were built (non-null adapter) contribute; for example, area
                    // A, genre B and year C give "A·B·C".
                    String tabName = "";
                    if (areaAdapter != null) {
                        tabName += selectedArea + "·";
                    }
                    if (typeAdapter != null) {
                        tabName += selectedType + "·";
                    }
                    if (yearAdapter != null) {
                        tabName += selectedYear;
                    }
                    tvAllType.setText(tabName);
                    Log.e("fjsdaiooijfasd", "折叠" + recyclerView.isCanRefresh());
                } else {
                    rlAllType.setVisibility(View.GONE);
                    Log.e("fjsdaiooijfasd", "其他" + recyclerView.isCanRefresh());
                }
            }
        });
        //影视列表适配器
        adapter = new HomeTypeMovieListAdapter(this, videoItems);
        // Two columns per grid row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        recyclerView.getRefreshFrame().disableWhenHorizontalMove(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 0 in replace mode; isLast is left as it is
                // until the response updates it.
                isFirstLoad = true;
                page = 0;
                getVideos();
            }
        });
        recyclerView.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                // page is advanced only when a request actually goes out, so the index stays on
                // the last page the server reported.
                if (isLast) {
                    return;
                }
                page++;
                getVideos();
            }
        });

        layoutAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only while the app bar is fully expanded, so it can
                // start only with the filter header fully shown.
                if (verticalOffset == 0) {
                    recyclerView.setCanRefresh(true);
                } else {
                    recyclerView.setCanRefresh(false);
                }
            }
        });
        // Each setter also sets its selected field to its row's first entry, so the getVideos call
        // below already carries those defaults.
        if (!isShowCondition) {
            isShowCondition = true;
            setTypeData(videoChannel.getGenre());
            setAreaData(videoChannel.getArea());
            setYearData(videoChannel.getYear());
            if ((videoChannel.getGenre() == null || videoChannel.getGenre().size() == 0) && (videoChannel.getArea() == null || videoChannel.getArea().size() == 0) && (videoChannel.getYear() == null || videoChannel.getYear().size() == 0)) {
                viewLine.setVisibility(View.GONE);
            }
        }
        getVideos();
    }

    private void getVideos() {
        // All query values are sent as strings; with type 3 and page 2 the arguments are "3", the
        // three selections, "2" and "20".
        HttpApiServiceProvider.getInstance().provideApiService().getVideoListByCategory(type + "", selectedArea, selectedYear, selectedType, page + "", pageSize + "").compose(RxUtil.<CategoryVideoList>netWorkSchedules()).subscribe(new ApiResultCallBack<CategoryVideoList>() {
            @Override
            protected void onSuccess(CategoryVideoList data, String msg) {
                dismissLoadingDialog();
                if (data != null) {
                    // isLast changes only when a body is present.
                    isLast = data.isIsLast();
                }
                // Ends whichever spinner started this request, decided by isFirstLoad before it is
                // cleared below.
                if (isFirstLoad) {
                    recyclerView.refreshComplete();
                } else {
                    recyclerView.loadMoreComplete();
                }
                if (data != null && data.getItems() != null && data.getItems().size() > 0) {   //有数据
                    if (isFirstLoad) {   //刷新数据
                        isFirstLoad = false;
                        // videoItems now refers to the response's list; later load-more pages are
                        // added to it.
                        videoItems = data.getItems();
                    } else {   //加载更多
                        videoItems.addAll(data.getItems());
                    }
                    adapter.setItems(videoItems);
                    adapter.notifyDataSetChanged();
                } else {//没数据
                    // An empty first page clears the grid. An empty later page leaves the list
                    // unchanged, and isLast from the response decides whether more loads happen.
                    if (isFirstLoad) {//刷新清空列表
                        isFirstLoad = false;
                        videoItems.clear();
                        adapter.setItems(videoItems);
                        adapter.notifyDataSetChanged();
                    }
                }
                // Runs setConditionLayout once, and only if initUI did not already set up the
                // rows.
                if (data != null && !isShowCondition) {
                    isShowCondition = true;
                    setConditionLayout();
                }

            }

            @Override
            protected void onFail(int code, String msg) {
                dismissLoadingDialog();
                showToast(msg);
                // A failed refresh leaves isFirstLoad true, so the next response still replaces
                // the list. A failed load-more steps page back so it is requested again.
                if (isFirstLoad) {
                    recyclerView.refreshComplete();
                } else {
                    page--;
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            protected void onException(Throwable e) {
                // Same recovery as onFail, but without a toast.
                dismissLoadingDialog();
                e.printStackTrace();
                if (isFirstLoad) {
                    recyclerView.refreshComplete();
                } else {
                    page--;
                    recyclerView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Turns the genre titles into chips, selects the first one and records it as selectedType,
     * then builds typeAdapter with CONDITION_TYPE and seeds its lastType with that chip. A null or
     * empty list hides the row and leaves typeAdapter null, and the summary builders use that to
     * skip the genre part.
     */
    private void setTypeData(List<String> data) {
        if (data != null && data.size() != 0) {
            viewType.setVisibility(View.VISIBLE);
            leixingTypes.clear();
            for (String string : data) {
                leixingTypes.add(new MovieType(string, 0));
            }
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            viewType.setLayoutManager(manager);
            viewType.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(this, 0)));
            // The non-empty check above guarantees an entry at index 0.
            leixingTypes.get(0).setSelected(1);
            selectedType = leixingTypes.get(0).getTitle();
            typeAdapter = new MovieTypeAdapter(this, CONDITION_TYPE, leixingTypes);
            typeAdapter.lastType = leixingTypes.get(0);
            typeAdapter.setItemClickListener(this);
            viewType.setAdapter(typeAdapter);
        } else {
            viewType.setVisibility(View.GONE);
        }
    }


    /**
     * Same steps as setTypeData for the area row: records selectedArea and tags the adapter with
     * CONDITION_AREA.
     */
    private void setAreaData(List<String> data) {
        if (data != null && data.size() != 0) {
            viewArea.setVisibility(View.VISIBLE);
            areaTypes.clear();
            for (String string : data) {
                areaTypes.add(new MovieType(string, 0));
            }
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            viewArea.setLayoutManager(manager);
            viewArea.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(this, 0)));
            areaTypes.get(0).setSelected(1);
            selectedArea = areaTypes.get(0).getTitle();
            areaAdapter = new MovieTypeAdapter(this, CONDITION_AREA, areaTypes);
            areaAdapter.lastType = areaTypes.get(0);
            areaAdapter.setItemClickListener(this);
            viewArea.setAdapter(areaAdapter);
        } else {
            viewArea.setVisibility(View.GONE);
        }
    }

    /**
     * Same steps as setTypeData for the year row: records selectedYear and tags the adapter with
     * CONDITION_YEAR.
     */
    private void setYearData(List<String> data) {
        if (data != null && data.size() != 0) {
            viewYear.setVisibility(View.VISIBLE);
            yearTypes.clear();
            for (String string : data) {
                yearTypes.add(new MovieType(string, 0));
            }
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            viewYear.setLayoutManager(manager);
            viewYear.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(this, 0)));
            yearTypes.get(0).setSelected(1);
            selectedYear = yearTypes.get(0).getTitle();
            yearAdapter = new MovieTypeAdapter(this, CONDITION_YEAR, yearTypes);
            yearAdapter.lastType = yearTypes.get(0);
            yearAdapter.setItemClickListener(this);
            viewYear.setAdapter(yearAdapter);
        } else {
            viewYear.setVisibility(View.GONE);
        }
    }

    /**
     * Computes expandTabbarH, then adds another offset listener that hides tvCondition above that
     * depth and fills tvAllType with the selections below it. Example: with only the area row
     * hidden, expandTabbarH is dip2px(154) minus dip2px(51), which is 103dp in pixels.
     */
    private void setConditionLayout() {
        expandTabbarH = DisplayUtil.dip2px(this, 154);
        if (viewArea.getVisibility() == View.GONE) {
            expandTabbarH -= DisplayUtil.dip2px(this, 51);
        }
        if (viewYear.getVisibility() == View.GONE) {
            expandTabbarH -= DisplayUtil.dip2px(this, 51);
        }
        if (viewType.getVisibility() == View.GONE) {
            expandTabbarH -= DisplayUtil.dip2px(this, 51);
        }
        MyLog.d("TEST----expandTabbarH:" + expandTabbarH);
        layoutAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is negative while collapsing, so this holds until the bar has
                // moved up more than expandTabbarH pixels.
                if (verticalOffset > -expandTabbarH) {
                    tvCondition.setVisibility(View.GONE);
                } else {
                    String tabName = "";
                    if (areaAdapter != null) {
                        tabName += selectedArea + " . ";
                    }
                    if (typeAdapter != null) {
                        tabName += selectedType + " . ";
                    }
                    if (yearAdapter != null) {
                        tabName += selectedYear;
                    }
                    tvAllType.setText(tabName);
                    tvAllType.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onBtnClick(int type, MovieType movieType, int position) {
        switch (type) {
            case CONDITION_TYPE:
                selectedType = movieType.getTitle();
                tvAllType.setText(selectedArea + "·" + selectedType + "·" + selectedYear);
                MyLog.d("TEST--selectedType:" + selectedType);
                break;
            case CONDITION_AREA:
                selectedArea = movieType.getTitle();
                tvAllType.setText(selectedArea + "·" + selectedType + "·" + selectedYear);
                MyLog.d("TEST--selectedArea:" + selectedArea);
                break;
            case CONDITION_YEAR:
                selectedYear = movieType.getTitle();
                tvAllType.setText(selectedArea + "·" + selectedType + "·" + selectedYear);
                MyLog.d("TEST--selectedYear:" + selectedYear);
                break;
        }
        // When all three filters are back at 全部, the summary falls back to the 下拉筛选 prompt.
        if (selectedArea.equals("全部") && selectedType.equals("全部") && selectedYear.equals("全部")) {
            tvAllType.setText("下拉筛选");
        }
        isFirstLoad = true;
        // isLast is reset because the new filter set starts again from its first page.
        isLast = false;
        page = 0;
        videoItems.clear();
        adapter.setItems(videoItems);
        adapter.notifyDataSetChanged();
        getVideos();
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                IntentManager.start2SearchActivity(this);
                break;
        }
    }


}
