/*
 * Lists stored favourite films and lets the user select and delete them. The header's edit button
 * toggles a delete bar and tells the adapter whether to show selection controls. Select-all flips
 * the select flag on the type-2 entries. Delete first removes the selected entries from storage on
 * an io thread, then drops them from the in-memory list on the main thread. The activity hands its
 * list to the adapter and reads each movie's select flag to decide what to delete, calling
 * notifyDataSetChanged after each change to the flags or the list.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.MovieFavorListAdapter;
import com.alrolio.tv.dao.FavorMovie;
import com.alrolio.tv.event.EditModeEvent;
import com.alrolio.tv.model.MovieService;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavorListActivity extends BaseActivity {

  @BindView(R.id.iv_left)
  ImageView ivLeft;
  @BindView(R.id.iv_left_second)
  ImageView ivLeftSecond;
  @BindView(R.id.tv_left)
  TextView tvLeft;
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
  @BindView(R.id.layout_header)
  RelativeLayout layoutHeader;
  @BindView(R.id.tv_all)
  TextView tvAll;
  @BindView(R.id.tv_del)
  TextView tvDel;
  @BindView(R.id.layout_del)
  LinearLayout layoutDel;
  @BindView(R.id.recycleView)
  RecyclerView rvMovie;
  @BindView(R.id.ll_no_downloading)
  LinearLayout llNoDownloading;
  @BindView(R.id.vp_history)
  ViewPager vpHistory;
  @BindView(R.id.rl_history_list)
  RelativeLayout rlHistoryList;
  @BindView(R.id.ll_view_history_list_bottom)
  LinearLayout llViewHistoryListBottom;

  /**
   * Loaded once in initData; the empty-state view follows its size after loading and again after
   * each successful delete.
   */
  private List<FavorMovie> movies;
  private MovieFavorListAdapter adapter;
  /**
   * isEdit mirrors the header button's label and the delete bar's visibility; isSelectAll mirrors
   * the select-all label.
   */
  private boolean isEdit = false;
  private boolean isSelectAll = false;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_favor);
    ButterKnife.bind(this);

    initUI();
    initData();
  }

  private void initUI() {

    //头部
    ivLeft.setVisibility(View.VISIBLE);
    ivLeft.setImageResource(R.drawable.back_btn);
    ivLeft.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    tvTitle.setText("我的收藏");

    layoutHeader.setBackgroundColor(Color.parseColor("#F0F0F0"));
    tvRight.setText("编辑");
    tvRight.setTextColor(Color.parseColor("#242424"));
    tvRight.setVisibility(View.VISIBLE);

  }

  private void initData() {
    movies = MovieService.getInstance().getAllFavorMoviesByTime();

    // An empty result shows the empty-state view instead of a blank list.
    if (movies.size() <= 0) {
      llNoDownloading.setVisibility(View.VISIBLE);
    } else {
      llNoDownloading.setVisibility(View.GONE);
    }

    adapter = new MovieFavorListAdapter(this, movies);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvMovie.setLayoutManager(layoutManager);
    rvMovie.setItemAnimator(new DefaultItemAnimator());
    rvMovie.setAdapter(adapter);
    // The adapter reports how many items are selected. Zero greys out a plain label; any other
    // count is shown in blue, for example 3 gives "删除(3)".
    adapter.setOnSelectListener(new MovieFavorListAdapter.SelectListener() {
      @Override
      public void onSelect(int size) {

        if (size == 0) {
          tvDel.setText("删除");
          tvDel.setTextColor(Color.parseColor("#8A8A8A"));
        } else {
          tvDel.setText("删除(" + size + ")");
          tvDel.setTextColor(Color.parseColor("#5089FF"));
        }
      }
    });
  }

  @OnClick(R.id.tv_right)
  public void onClickRight() {
    // Each tap flips between edit and normal mode, updating the button text, the delete bar and
    // the adapter together.
    if (isEdit) {
      tvRight.setText("编辑");
      layoutDel.setVisibility(View.GONE);
      isEdit = false;
      if (null != adapter) {
        adapter.isShow(false);
      }
    } else {
      tvRight.setText("取消");
      layoutDel.setVisibility(View.VISIBLE);
      isEdit = true;
      // EditModeEvent is posted only when entering edit mode; leaving it posts nothing.
      EventBus.getDefault().post(new EditModeEvent(true));
      if (null != adapter) {
        adapter.isShow(true);
      }
    }
  }

  @OnClick(R.id.tv_all)
  public void onClickAll() {
    // Only movies whose type is 2 are counted and toggled, and the others keep their flag. For
    // example, five favourites with three of type 2 give "删除(3)".
    isSelectAll = !isSelectAll;
    if (isSelectAll) {
      tvAll.setText("取消全选");
      int size = 0;
      for (FavorMovie movie : movies) {
        if (movie.getType() == 2) {
          size++;
        }
      }
      tvDel.setText("删除(" + size + ")");
      tvDel.setTextColor(Color.parseColor("#5089FF"));

    } else {
      tvAll.setText("选择全部收藏");
      tvDel.setText("删除");
      tvDel.setTextColor(Color.parseColor("#8A8A8A"));
    }

    if (adapter != null) {
      for (FavorMovie movie : movies) {
        if (movie.getType() == 2) {
          movie.setSelect(isSelectAll);
          Log.d("TEST", "TEST-----select:");

        }
      }
      // A full refresh is used because any number of rows may have changed their flag.
      adapter.notifyDataSetChanged();
    }
  }


  @OnClick(R.id.tv_del)
  public void onClickDel() {
    // The scan stops at the first selected movie. If none is selected, a toast is shown and no
    // background work starts.
    boolean isExistSelect = false;
    for (FavorMovie movie : movies) {
      if (movie.isSelect()) {
        isExistSelect = true;
        break;
      }
    }
    if (!isExistSelect) {
      showToast("请选择要删除的历史记录");
      return;
    }

    // Deletion runs on a background thread off the main thread. The result comes back on the
    // main thread, where the list and views are updated.
    Observable
        .create(new Observable.OnSubscribe<Boolean>() {
          @Override
          public void call(Subscriber<? super Boolean> subscriber) {
            // Each selected film is deleted from storage one by one, then a single true is emitted
            // for the main-thread handler.
            for (FavorMovie movie : movies) {
              if (movie.isSelect()) {
                MovieService.getInstance().deleteFavorMovies(movie);
              }
            }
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
            // On error the in-memory list is left untouched, so the rows stay visible after the
            // refresh.
            Log.e("FavorListActivity", "delete favorites failed", e);
            showToast("操作失败");
            adapter.notifyDataSetChanged();
          }

          @Override
          public void onNext(Boolean isOk) {
            if (isOk) {
              // Removing through the iterator avoids the ConcurrentModificationException that
              // list.remove would cause inside a for-each loop.
              for (Iterator<FavorMovie> iterator = movies.iterator(); iterator.hasNext(); ) {
                FavorMovie movie = iterator.next();
                if (movie.isSelect()) {
                  iterator.remove();
                }
              }
              // Resetting the select-all state and label means the next tap on tv_all selects
              // again instead of clearing.
              isSelectAll = false;
              tvAll.setText("选择全部收藏");
              showToast("操作成功");
              tvDel.setText("删除");
              tvDel.setTextColor(Color.parseColor("#8A8A8A"));
              adapter.notifyDataSetChanged();
              // Deleting the last entries brings back the empty-state view.
              if (movies.size() <= 0) {
                llNoDownloading.setVisibility(View.VISIBLE);
              } else {
                llNoDownloading.setVisibility(View.GONE);
              }
            }
          }
        });
  }

}
