/*
 * Shows one video category as a three-column grid of paged results, filtered by area, type and
 * year picked in a dialog. onCreateView inflates once, binds views, registers with EventBus, seeds
 * typeMap and calls initUI, which wires refresh, load-more and the app-bar listener and then
 * fetches page 0. getVideos sends the category, the three selected filters, page and pageSize. Its
 * callback replaces or appends videoItems depending on isFirstLoad, then rebuilds the filter
 * dialog through initView. showChooseTypeDialog therefore needs at least one successful response
 * first, because the dialog field is only assigned in initView.
 */
package com.alrolio.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.alrolio.tv.App;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.HomeTypeMovieListAdapter;
import com.alrolio.tv.adapter.MovieTypeAdapter;
import com.alrolio.tv.bean.CategoryVideoList;
import com.alrolio.tv.bean.MovieType;
import com.alrolio.tv.bean.VideoChannel;
import com.alrolio.tv.dialogfragment.MainChannelTypeDialogFragment;
import com.alrolio.tv.event.ChangeThemeEvent;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.widget.MyRecyclerView;
import com.alrolio.tv.widget.RefreshRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainIndexTypeFragment extends BaseFragment {

    private View view;
    /**
     * Category id read from the arguments in initUI and sent as a string with every request.
     */
    private int type;
    private HomeTypeMovieListAdapter adapter;
    @BindView(R.id.iv_main_index_type_background)
    ImageView ivMainIndexTypeBackground;
    @BindView(R.id.rl_all_type)
    RelativeLayout rlAllType;
    @BindView(R.id.rv_movie)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.tv_all_type)
    TextView tvAllType;
    @BindView(R.id.tv_condition)
    TextView tvCondition;
    @BindView(R.id.layout_header)
    LinearLayout layoutHeader;
    @BindView(R.id.layout_appbar)
    AppBarLayout layoutAppbar;


    /**
     * Number of items asked for per page; sent with each request alongside the zero-based page
     * index.
     */
    private static final int pageSize = 20;

    private final int CONDITION_TYPE = 1;
    private final int CONDITION_AREA = 2;
    private final int CONDITION_YEAR = 3;

    private int expandTabbarH;


    private VideoChannel videoChannel;

    /**
     * Selection state handed to the filter dialog, keyed 0 to 2 and seeded with 0 in onCreateView;
     * each dialog selection replaces it, so the next dialog built in initView opens with the last
     * choice.
     */
    private Map<Integer, Integer> typeMap = new HashMap<>();

    private MainChannelTypeDialogFragment channelTypeDialogFragment;

    /**
     * The category id and channel stored here under "type" and "channel" are read back in initUI,
     * so a fragment made without this factory has no arguments to read.
     */
    public static MainIndexTypeFragment newInstance(int type, VideoChannel videoChannel) {
        MainIndexTypeFragment fragment = new MainIndexTypeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("channel", videoChannel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so when the view is created again the same tree is returned
        // without rebinding, registering again with EventBus or refetching.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_main_index_type, null, false);
            ButterKnife.bind(this, view);
            // Registration pairs with the unregister in onDestroy, not onDestroyView, so theme
            // events keep arriving while the cached view is detached.
            EventBus.getDefault().register(this);

            typeMap.put(0, 0);
            typeMap.put(1, 0);
            typeMap.put(2, 0);

            initUI();
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * page is the zero-based index of the last requested page, isLast is copied from each
     * response, and isFirstLoad tells the callback to replace the list and end the refresh
     * indicator rather than append and end load-more.
     */
    private int totalPage = 0;
    private int page = 0;
    private boolean isLast = false;
    private boolean isFirstLoad = true;

    private String subType = "";
    private List<String> subTypes;


    private CategoryVideoList categoryVideoList;

    /**
     * Backing list for the grid adapter; a first load swaps in the response's own list object,
     * which is why every change is followed by adapter.setItems.
     */
    private List<CategoryVideoList.ItemsBean> videoItems = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();


    private void initUI() {
        type = getArguments().getInt("type");


        tvAllType.setText("下拉筛选");

        adapter = new HomeTypeMovieListAdapter(getActivity(), videoItems);
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        recyclerView.getRefreshFrame().disableWhenHorizontalMove(true);
        recyclerView.setAdapter(adapter);

        recyclerView.setRefreshListener(new RefreshRecyclerView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull resets to page 0 and marks a first load, so the response replaces the
                // grid instead of appending to it.
                isFirstLoad = true;
                page = 0;
                getVideos();
            }

        });

        recyclerView.setLoadMoreListener(new MyRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before fetching; the failure callbacks decrement it again.
                // Example: loading page 2 fails, page goes back to 1, and the next load-more asks
                // for 2 again.
                if (isLast) {
                    return;
                } else {
                    page++;
                }
                getVideos();
            }
        });

        layoutAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Offset 0 means the app bar is fully expanded, and pull-to-refresh is allowed
                // only in that state.
                if (i==0){
                    recyclerView.setCanRefresh(true);
                }else {
                    recyclerView.setCanRefresh(false);

                }
            }
        });


        videoChannel = (VideoChannel) getArguments().getSerializable("channel");

        if (!isShowCondition) {
            isShowCondition = true;
        }

        getVideos();

        // Theme 0 gives a black header and theme 1 a white one; any other value leaves the
        // layout's own background. onEventMainThread repeats this when the theme changes.
        if (App.theme == 0) {
            layoutHeader.setBackgroundColor(getContext().getResources().getColor(R.color.color_main_black));
        } else if (App.theme == 1) {
            layoutHeader.setBackgroundColor(getContext().getResources().getColor(R.color.white));

        }


    }


    private List<MovieType> areaTypes = new ArrayList<>();
    ;//地区
    private List<MovieType> leixingTypes = new ArrayList<>();
    ;//类型
    private List<MovieType> yearTypes = new ArrayList<>();
    ;//年代


    /**
     * Builds a new dialog on every call from the channel and the current typeMap. Its listener
     * receives the chosen values in the order area, type, year at indexes 0 to 2.
     */
    private void initView() {


        channelTypeDialogFragment = MainChannelTypeDialogFragment
                .newInstance(videoChannel, typeMap);
        channelTypeDialogFragment.setOnSelectListener(new MainChannelTypeDialogFragment.onSelectListener() {
            @Override
            public void onSelect(List<String> list, Map<Integer, Integer> typeMap2) {
                typeMap = typeMap2;
                selectedArea = list.get(0);
                selectedType = list.get(1);
                selectedYear = list.get(2);

                // Each value other than "全部" is prefixed with "·" and the leading dot is then
                // dropped. Example: ["全部", X, Y] gives "·X·Y" and then "X·Y". If every value is
                // "全部" the string stays empty and the label keeps its previous text.
                String typeStr = "";
                for (String str : list) {
                    if (str.equals("全部")) {
                        continue;
                    }
                    typeStr += ("·" + str);
                }
                if (typeStr.length() > 2) {
                    typeStr = typeStr.substring(1, typeStr.length());
                    tvAllType.setText(typeStr);
                }


                if (selectedArea.equals("全部") && selectedType.equals("全部") && selectedYear.equals("全部")) {
                    rlAllType.setVisibility(View.GONE);
                } else {
                    rlAllType.setVisibility(View.VISIBLE);
                }


                // A filter change resets paging and empties the grid at once, so results from the
                // old filters are not shown while the new page loads.
                isFirstLoad = true;
                page = 0;
                videoItems.clear();
                adapter.setItems(videoItems);
                adapter.notifyDataSetChanged();
                getVideos();
            }
        });

    }

    /**
     * Filters start as "全部" and are passed to the request unchanged.
     */
    private String selectedArea = "全部";
    private String selectedType = "全部";
    private String selectedYear = "全部";


    /**
     * The API call takes its arguments in the order category, area, year, type, page, size. Note
     * that year comes before type here, while the dialog list orders them area, type, year.
     */
    private void getVideos() {

        HttpApiServiceProvider.getInstance().provideApiService()
                .getVideoListByCategory(type + "", selectedArea, selectedYear
                        , selectedType, page + "", pageSize + "")
                .compose(RxUtil.<CategoryVideoList>netWorkSchedules())
                .subscribe(new ApiResultCallBack<CategoryVideoList>() {
                    @Override
                    protected void onSuccess(CategoryVideoList data, String msg) {
                        dismissLoadingDialog();

                        categoryVideoList = data;

                        // isFirstLoad is still unchanged at this point, so the indicator that was
                        // started, refresh or load-more, is the one ended.
                        isLast = data.isIsLast();
                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            recyclerView.loadMoreComplete();
                        }


                        // With items, a first load takes the server list as the new videoItems and
                        // a later page appends to it. With no items, a first load clears the grid,
                        // while a load-more leaves it as it was.
                        if (data != null && data.getItems() != null && data.getItems().size() > 0) {
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                videoItems = data.getItems();
                            } else {
                                videoItems.addAll(data.getItems());
                            }

                            adapter.setItems(videoItems);
                            adapter.notifyDataSetChanged();
                        } else {
                            if (isFirstLoad) {
                                isFirstLoad = false;
                                videoItems.clear();
                                adapter.setItems(videoItems);
                                adapter.notifyDataSetChanged();
                            }
                        }

                        if (data != null) {
                            if (!isShowCondition) {
                                isShowCondition = true;
                            }
                        }
                        // Rebuilt after each successful response with the current typeMap; this is
                        // the only place the dialog field is set.
                        initView();//构建筛选相关view

                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        showToast(msg);
                        // On a first load only the refresh indicator is ended. On a load-more,
                        // page is decremented to undo the increment in onLoadMore, so the same
                        // page is requested next time.
                        if (isFirstLoad) {
                            recyclerView.refreshComplete();
                        } else {
                            page--;
                            recyclerView.loadMoreComplete();
                        }
                    }

                    @Override
                    protected void onException(Throwable e) {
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

    //展开获取焦点
    @OnClick(R.id.tv_condition)
    public void onClickTvCondition() {
        // Scrolling to the top and expanding the bar brings the offset back to 0, which lets the
        // offset listener allow refresh again.
        recyclerView.scrollToPosition(0);
        layoutAppbar.setExpanded(true, true);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When the fragment is hidden, Glide's memory cache is cleared. The activity check is
        // needed because this callback can run while the fragment is not attached.
        if (!isVisibleToUser && getActivity() != null) {
            GlideApp.get(getActivity()).clearMemory();
        }
    }

    private MovieTypeAdapter typeAdapter;
    private MovieTypeAdapter areaAdapter;
    private MovieTypeAdapter yearAdapter;
    private boolean isShowCondition = false;
    private boolean isShowConditionLayout = false;


    private List<Integer> positions = new ArrayList<>();

    /**
     * Received on the main thread when the theme changes. It redraws the grid cells and the header
     * colour, and notifies the three filter adapters only if they are non-null.
     */
    public void onEventMainThread(ChangeThemeEvent event) {
        adapter.notifyDataSetChanged();
        if (App.theme == 0) {

            layoutHeader.setBackgroundColor(getContext().getResources().getColor(R.color.color_main_black));


            if (typeAdapter != null) {
                typeAdapter.notifyDataSetChanged();
            }
            if (areaAdapter != null) {
                areaAdapter.notifyDataSetChanged();
            }
            if (yearAdapter != null) {
                yearAdapter.notifyDataSetChanged();
            }
        } else if (App.theme == 1) {
            layoutHeader.setBackgroundColor(getContext().getResources().getColor(R.color.white));

            if (typeAdapter != null) {
                typeAdapter.notifyDataSetChanged();
            }
            if (areaAdapter != null) {
                areaAdapter.notifyDataSetChanged();
            }
            if (yearAdapter != null) {
                yearAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Needs initView to have run after a successful fetch; before that, channelTypeDialogFragment
     * is null.
     */
    public void showChooseTypeDialog() {
        channelTypeDialogFragment.show(getFragmentManager(), "chooseType");
    }
}
