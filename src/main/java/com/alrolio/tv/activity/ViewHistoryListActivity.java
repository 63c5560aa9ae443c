/*
 * Shows the watch-history list loaded from MovieService and lets the user delete entries. The
 * right header text toggles edit mode, which shows the delete bar and tells the adapter to show
 * selection. "All" flips the selection of every entry whose type is 2. Delete removes the selected
 * entries from storage on an IO thread, then removes them from the in-memory list on the main
 * thread and refreshes the adapter. Selection state lives on the HistoryMovie objects in movies,
 * which this activity and the adapter both read.
 */
package com.alrolio.tv.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.ViewHistoryListAdapter;
import com.alrolio.tv.event.EditModeEvent;
import com.alrolio.tv.model.HistoryMovie;
import com.alrolio.tv.model.MovieService;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * ViewHistoryListActivity
 * 观看历史页面
 */
public class ViewHistoryListActivity extends BaseActivity{

    /**
     * Loaded once in initData and also handed to the adapter. Deletions are removed from this list
     * and followed by notifyDataSetChanged.
     */
    private List<HistoryMovie> movies;

    private ViewHistoryListAdapter adapter;

    @BindView(R.id.recycleView)
    RecyclerView rvMovie;

    @BindView(R.id.ll_no_history)
    LinearLayout llNoHistory;

    @BindView(R.id.ll_view_history_list_bottom)
    LinearLayout llViewHistoryListBottom;

    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_left_second)
    ImageView ivLeftSecond;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.rl_history_list)
    RelativeLayout rlHistoryList;
    @BindView(R.id.layout_del)
    LinearLayout layoutDel;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_del)
    TextView tvDel;

    /**
     * True while the header reads the cancel label and the delete bar is visible. Only
     * onClickRight changes it.
     */
    private boolean isEdit = false;

    /**
     * Flipped only by onClickAll. Nothing else resets it, including leaving edit mode or finishing
     * a delete.
     */
    private boolean isSelectAll = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_history_list);
        // Binding must come after setContentView so the ids resolve, and before initUI and
        // initData, which use the bound views.
        ButterKnife.bind(this);

        initUI();

        initData();
    }

    private void initUI() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.back_btn);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("历史记录");
        layoutHeader.setBackgroundColor(Color.parseColor("#ffffff"));
        tvRight.setText("编辑");
        tvRight.setTextColor(Color.parseColor("#242424"));
        tvRight.setVisibility(View.VISIBLE);
    }

    /**
     * An empty result shows the no-history view. The adapter is still attached, so the list area
     * is simply empty.
     */
    private void initData() {
        movies = MovieService.getInstance().getAllMoviesByTime();

        if(movies.size() <= 0){
            llNoHistory.setVisibility(View.VISIBLE);
        }else{
            llNoHistory.setVisibility(View.GONE);
        }

        adapter = new ViewHistoryListAdapter(this, movies);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMovie.setLayoutManager(linearLayoutManager);
        //设置Item增加、移除动画
        rvMovie.setItemAnimator(new DefaultItemAnimator());
        rvMovie.setAdapter(adapter);

        // A value of 0 resets the delete label to plain grey #8A8A8A. Any other value is shown in
        // the label in accent blue #5089FF; for example, 3 produces "删除(3)".
        adapter.setOnSelectListener(new ViewHistoryListAdapter.SelectListener() {
            @Override
            public void onSelect(int position) {
                if(position == 0){
                    tvDel.setText("删除");
                    tvDel.setTextColor(Color.parseColor("#8A8A8A"));
                }else{
                    tvDel.setText("删除(" + position + ")");
                    tvDel.setTextColor(Color.parseColor("#5089FF"));
                }
            }
        });
    }

    @OnClick(R.id.tv_right)
    public void onClickRight(){
        if(isEdit){
            tvRight.setText("编辑");
            layoutDel.setVisibility(View.GONE);
            isEdit = false;

            if(adapter != null){
                adapter.isShow(false);
            }

        }else{
            tvRight.setText("取消");
            layoutDel.setVisibility(View.VISIBLE);
            isEdit = true;
            EventBus.getDefault().post(new EditModeEvent(true));

            if(adapter != null){
                adapter.isShow(true);
            }
        }
    }

    @OnClick(R.id.tv_all)
    public void onClickAll(){
        isSelectAll = !isSelectAll;

        if(isSelectAll){
            tvAll.setText("取消全选");
            int count = 0;
            for(HistoryMovie movie: movies){
                if(movie.getType() == 2){
                    count++;
                    movie.setSelect(true);
                }
            }
            tvDel.setText("删除(" + count + ")");
            tvDel.setTextColor(Color.parseColor("#5089FF"));
        }else{
            tvAll.setText("选择全部历史");
            tvDel.setText("删除");
            tvDel.setTextColor(Color.parseColor("#8A8A8A"));
        }

        // This second pass writes the new flag to each type-2 entry, so a deselect tap clears
        // them. notifyDataSetChanged then redraws the rows with their updated selection.
        if(adapter != null){
            for(HistoryMovie movie : movies){
                if(movie.getType() == 2){
                    movie.setSelect(isSelectAll);
                    Log.d("TEST", "TEST-----select:");
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick(R.id.tv_del)
    public void onClickDel(){
        // Scans only until the first selected entry. If none is found, the method shows a toast
        // and returns without starting any background work.
        boolean haveDel = false;

        for(HistoryMovie movie: movies){
            if(movie.isSelect()){
                haveDel = true;
                break;
            }
        }

        if(!haveDel){
            showToast("请选择要删除的历史记录");
            return;
        }

        //删除数据
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                for(HistoryMovie movie : movies){
                    if(movie.isSelect()){
                        MovieService.getInstance().deleteMovies(movie);
                    }
                }

                //循环移除
                for(Iterator it = movies.iterator();it.hasNext();){
                    HistoryMovie movie = (HistoryMovie)it.next();
                    if(movie.isSelect()){
                        MovieService.getInstance().deleteMovies(movie);
                    }
                }

                // Emits true once the storage loops have returned. No completion or error signal
                // is sent from here.
                subscriber.onNext(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if(aBoolean){
                            // Removal uses the iterator's remove, so the list can shrink while it
                            // is being walked without a ConcurrentModificationException. It runs
                            // after the storage deletes, so the adapter never shows an entry that
                            // has already been removed from storage.
                            for(Iterator it = movies.iterator();it.hasNext();){
                                if(((HistoryMovie)it.next()).isSelect()){
                                    it.remove();
                                }
                            }
                            showToast("操作成功");
                            tvDel.setText("删除");
                            tvDel.setTextColor(Color.parseColor("#8A8A8A"));
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
