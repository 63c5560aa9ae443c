/*
 * Shows the watch history from MovieService.getAllMovies as a vertical RecyclerView with the
 * standard item animator, reusing the same layout as the newer history screen. Unlike that screen,
 * it offers no edit, selection or delete actions. The views are bound with ButterKnife after
 * setContentView, then the header is set and the list is filled.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.ViewHistoryListAdapter;
import com.alrolio.tv.model.HistoryMovie;
import com.alrolio.tv.model.MovieService;

import java.util.List;

public class ViewHistoryListActivityOld extends BaseActivity{

    private List<HistoryMovie> movies;

    private ViewHistoryListAdapter adapter;

    @BindView(R.id.tv_left)
    TextView tvLeft;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recycleView)
    RecyclerView rvMovie;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_history_list);
        ButterKnife.bind(this);

        initUI();

        initData();
    }

    private void initUI() {
        // initBaseUI runs first so the header text and visibility set below are applied on top of
        // the base setup.
        initBaseUI();
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("观看历史");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
    }

    private void initData() {
        movies = MovieService.getInstance().getAllMovies();

        adapter = new ViewHistoryListAdapter(this, movies);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMovie.setLayoutManager(linearLayoutManager);
        //设置Item增加、移除动画
        rvMovie.setItemAnimator(new DefaultItemAnimator());
        rvMovie.setAdapter(adapter);
    }
}
