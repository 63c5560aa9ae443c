/*
 * Fetches hot search keywords from the API and shows them as tags in a flow layout inside the
 * search view. The request starts from onCreateView after ButterKnife has bound the views, and its
 * callback fills the tag layout later. Tapping a tag posts a SelectKeyWordEvent with that tag's
 * text on the default EventBus, so another component can react to the choice without a direct
 * reference to this fragment.
 */
package com.alrolio.tv.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.SearchHotAdapter;
import com.alrolio.tv.bean.SearchHistoryHotBean;
import com.alrolio.tv.event.SelectKeyWordEvent;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.RxUtil;
import com.alrolio.tv.widget.multitype.Items;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Built through newInstance with an empty argument bundle; each time a view is created, a fresh
 * keyword request is issued.
 */
public class MainSearchTypeFragment extends BaseFragment {

    @BindView(R.id.rv_search)
    TagFlowLayout rvSearch;

    @BindView(R.id.ll_search_type_background)
    LinearLayout llSearchTypeBackground;

    private Typeface typeface;
    private Items items;
    private List<SearchHistoryHotBean> beans;
    private SearchHotAdapter searchHotAdapter;

    private static final int SPAN_COUNT = 1;

    public static MainSearchTypeFragment newInstance() {
        MainSearchTypeFragment fragment = new MainSearchTypeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_type, container, false);
        // Binding has to come before loadKeywords, because the success callback writes to rvSearch
        // and would otherwise touch a null field.
        ButterKnife.bind(this,view);

        initUI();
        // The result arrives through the Rx subscription after this method has returned the view,
        // so the tag layout starts empty.
        loadKeywords();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initUI(){
    }

    private void loadKeywords() {
        HttpApiServiceProvider.getInstance().provideApiService().videoKeywords().compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<List<SearchHistoryHotBean.HotResult>>() {
            @Override
            protected void onSuccess(List<SearchHistoryHotBean.HotResult> data, String message) {
                // Each success replaces items and beans with new lists; the whole keyword list is
                // wrapped in a single bean of type 3.
                items = new Items();
                beans = new ArrayList<>();
                SearchHistoryHotBean bean = new SearchHistoryHotBean();
                bean.type = 3;
                bean.hots = data;
                beans.add(bean);
                items.addAll(beans);
                // The adapter holds the same data list the click listener indexes, so a tag's
                // position maps to the entry whose text it shows.
                rvSearch.setAdapter(new TagAdapter<SearchHistoryHotBean.HotResult>(data) {
                    @Override
                    public View getView(FlowLayout parent, int position, SearchHistoryHotBean.HotResult searchHotKeyBean) {
                        // Inflated with rvSearch as parent for layout params but not attached,
                        // because the flow layout adds the returned view itself.
                        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_search_tag, rvSearch, false);
                        tv.setBackground(getResources().getDrawable(R.drawable.bg_radius_8dp_f0f0f0));
                        tv.setText(searchHotKeyBean.text);
                        return tv;
                    }
                });

                rvSearch.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        EventBus.getDefault().post(new SelectKeyWordEvent(data.get(position).text));
                        return false;
                    }
                });
            }

            @Override
            protected void onFail(int status, String message) {

            }

            @Override
            protected void onException(Throwable e) {
                // Exceptions are only printed, so on a first load the keyword area stays empty.
                e.printStackTrace();
            }
        });
    }


}
