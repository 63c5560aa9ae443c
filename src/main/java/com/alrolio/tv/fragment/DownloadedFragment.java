/*
 * Shows the downloaded episodes as one RecyclerView row group per video id and deletes the ones
 * the user has selected. Data flows from DownloadMovieService into movies, then regroup or
 * initData splits it into movieIds and downloadPlayMap, which the adapter shares. EventBus events
 * drive edit mode, select-all, delete and refresh, and most of them act only while isUserVisiable
 * is true. Deletion runs on a single-thread scheduler and regroups on the main thread after each
 * removal. onCreateView must have run before any handler touches the adapter or views, and
 * onDestroy undoes the registrations it made.
 */
package com.alrolio.tv.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arialyy.aria.core.Aria;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.MovieDownloadedListAdapter;
import com.alrolio.tv.adapter.YangMovieDownloadedListAdapter;
import com.alrolio.tv.event.DelSelectlEvent;
import com.alrolio.tv.event.EditModeEvent;
import com.alrolio.tv.event.RefreshDownloadedEvent;
import com.alrolio.tv.event.SelectAllEvent;
import com.alrolio.tv.model.DownloadMoviePlay;
import com.alrolio.tv.model.DownloadMovieService;
import com.alrolio.tv.util.MyLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadedFragment extends BaseFragment {
    @BindView(R.id.rl_downloaded_list_top)
    RelativeLayout rlDownloadedListTop;
    private View view;
    @BindView(R.id.recycleView)
    RecyclerView rvMovie;
    private YangMovieDownloadedListAdapter adapter;
    private List<DownloadMoviePlay> movies;
    /**
     * Keyed by video id; a LinkedHashMap keeps keys in first-seen order, matching movieIds, and
     * its lists hold the same objects as movies.
     */
    private LinkedHashMap<Long, List<DownloadMoviePlay>> downloadPlayMap = new LinkedHashMap<>();
    /**
     * Video ids in order of first appearance in movies; the adapter gets this list and the map
     * together.
     */
    private List<Long> movieIds = new ArrayList<>();
    /**
     * Set by RefreshDownloadedEvent and cleared in setUserVisibleHint, so a refresh received while
     * hidden is applied when the tab becomes visible.
     */
    private boolean isNeedRefresh;
    private boolean isUserVisiable;
    /**
     * One thread, so each deletion pass runs after the previous one finishes; it is shut down in
     * onDestroy.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private Scheduler scheduler = Schedulers.from(executor);

    public DownloadedFragment() {
    }

    public static DownloadedFragment newInstance() {
        DownloadedFragment fragment = new DownloadedFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so binding, EventBus and Aria registration and
        // initUI run once per fragment instance, not on every onCreateView.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_downloaded_list, null, false);
            ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);
            Aria.download(this).register();
            initUI();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisiable = isVisibleToUser;
        MyLog.d("==DownloadedFragment===setUserVisibleHint===" + isVisibleToUser + ";isNeedRefresh:" + isNeedRefresh);
        // Reloads and regroups only when a refresh is pending and the fragment has just become
        // visible.
        if (isUserVisiable) {
            if (isNeedRefresh) {
                isNeedRefresh = false;
                movies = DownloadMovieService.getInstance().getAllDownloadedMovies();
                if (movies.size() <= 0) {
                    llNoDownloading.setVisibility(View.VISIBLE);
                } else {
                    llNoDownloading.setVisibility(View.GONE);
                }
                MyLog.d("TEST----hhhhhhhhh-movies size:" + movies.size());
                regroup();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is replaced and movieIds and downloadPlayMap are regrouped only when the count
        // differs.
        List<DownloadMoviePlay> tmovies = DownloadMovieService.getInstance().getAllDownloadedMovies();
        if (tmovies.size() != movies.size()) {
            movies = tmovies;
            regroup();
        }
        if (movies.size() <= 0) {
            llNoDownloading.setVisibility(View.VISIBLE);
        } else {
            llNoDownloading.setVisibility(View.GONE);
        }
    }

    /** Regroups movies by video id into movieIds and downloadPlayMap, and redraws the list */
    private void regroup() {
        // Both collections are cleared first, so entries removed from movies do not linger in the
        // adapter's data.
        movieIds.clear();
        downloadPlayMap.clear();
        // Example: episodes with video ids 7, 7, 9 give movieIds [7, 9] and a map of 7 to two
        // episodes and 9 to one.
        for (DownloadMoviePlay p : movies) {
            if (downloadPlayMap.get(p.getVideoId()) == null) {
                List<DownloadMoviePlay> mplaylists = new ArrayList<>();
                mplaylists.add(p);
                downloadPlayMap.put(p.getVideoId(), mplaylists);
                movieIds.add(p.getVideoId());
            } else {
                downloadPlayMap.get(p.getVideoId()).add(p);
            }
        }
        // The adapter already holds these same collections from initData; setItems passes them
        // again before the full redraw.
        adapter.setItems(movieIds, downloadPlayMap);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Aria.download(this).unRegister();
        executor.shutdown();
    }

    private void initUI() {
        initData();
    }


    @BindView(R.id.iv_no_downloading)
    ImageView ivNoDownloading;
    @BindView(R.id.ll_no_downloading)
    LinearLayout llNoDownloading;

    private void initData() {
        // A null result from the service becomes an empty list, so the size checks and loops below
        // need no null guard.
        movies = DownloadMovieService.getInstance().getAllDownloadedMovies();
        if (movies == null) {
            movies = new ArrayList<>();
        }
        if (movies.size() <= 0) {
            llNoDownloading.setVisibility(View.VISIBLE);
        } else {
            llNoDownloading.setVisibility(View.GONE);
        }
        // Group the downloaded episodes by their video id
        for (DownloadMoviePlay p : movies) {
            if (downloadPlayMap.get(p.getVideoId()) == null) {
                List<DownloadMoviePlay> mplaylists = new ArrayList<>();
                mplaylists.add(p);
                downloadPlayMap.put(p.getVideoId(), mplaylists);
                movieIds.add(p.getVideoId());
            } else {
                downloadPlayMap.get(p.getVideoId()).add(p);
            }
        }

        // The adapter is built with the very collections that regroup later clears and refills.
        adapter = new YangMovieDownloadedListAdapter(getActivity(), movieIds, downloadPlayMap, new MovieDownloadedListAdapter.SelectListener() {
            @Override
            public void onSelect() {
            }
        });

        LinearLayoutManager linearLayoutManagerMovie = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMovie.setLayoutManager(linearLayoutManagerMovie);
        ((SimpleItemAnimator) rvMovie.getItemAnimator()).setSupportsChangeAnimations(false);
        rvMovie.setAdapter(adapter);

    }


    public void onEventMainThread(EditModeEvent event) {
        if (adapter != null) {
            // Edit mode is toggled only when this fragment is the visible one; otherwise the event
            // is ignored.
            if (isUserVisiable) {
                adapter.isShow(event.isShow);
            }
        }
    }

    public void onEventMainThread(SelectAllEvent event) {
        if (adapter != null) {
            if (isUserVisiable) {
                // Sets the flag on the shared episode objects that the adapter's lists also hold,
                // then redraws every row.
                for (DownloadMoviePlay m : movies) {
                    m.setSelect(event.isSelectAll);
                }
                adapter.notifyDataSetChanged();
            }

        }
    }

    public void onEventMainThread(DelSelectlEvent event) {
        MyLog.d("TEST-----DelSelectlEvent:hahha");
        if (adapter != null) {
            if (isUserVisiable) {
                startdelete();
            }
        }
    }

    /**
     * Runs on the main thread, shows the loading dialog, then does the actual deletion on the
     * single-thread scheduler.
     */
    private synchronized void startdelete() {
        MyLog.d("TEST-----movies size before:" + movies.size());
        showLoadingDialog();
        Observable<Integer> integerObservable = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // Walks movies in place: each selected episode has its state record deleted, its
                // Aria task cancelled, and is removed from the list, then a 1 is emitted.
                final List<DownloadMoviePlay> list = movies;
                Iterator<DownloadMoviePlay> iterator = list.iterator();
                while (iterator.hasNext()) {
                    DownloadMoviePlay moviesPlay = iterator.next();
                    if (moviesPlay.getIsSelect()) {
                        MyLog.d("TEST-----delete id:" + moviesPlay.getTaskId() + ";title:" + moviesPlay.getTitle() + ";jishu:" + moviesPlay.getJishu());
                        DownloadMovieService.getInstance().deleteDownloadMovieStateRecord(String.valueOf(moviesPlay.getVideoId()), moviesPlay);
                        Aria.download(this).load(moviesPlay.getTaskId()).cancel(true);
                        synchronized (list) {
                            iterator.remove();
                        }
                        subscriber.onNext(1);
                    }
                }
                // The trailing 0 marks the end of the pass; onNext closes the loading dialog when
                // it sees it.
                subscriber.onNext(0);
            }
        });

        // Example: with three selected episodes the main thread receives 1, 1, 1, 0, regrouping
        // four times and dismissing the dialog on the 0.
        integerObservable.subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        MyLog.d("TEST-----movies size afterr:" + movies.size());
                        synchronized (movies) {
                            regroup();
                            MyLog.d("TEST----hhhhhhhhh-movies size:" + movies.size());
                            if (integer == 0) {
                                dismissLoadingDialog();
                            }
                        }
                    }
                });
    }

    public void onEventMainThread(RefreshDownloadedEvent event) {
        // Only the movies list is replaced here; movieIds and downloadPlayMap stay as they were
        // until setUserVisibleHint regroups.
        isNeedRefresh = true;
        MyLog.d("TEST------hahamovies size 1111");
        movies = DownloadMovieService.getInstance().getAllDownloadedMovies();
        if (adapter != null) {
            if (isUserVisiable) {
                MyLog.d("TEST------hahamovies size:" + movies.size());
                adapter.notifyDataSetChanged();
            }
        }
        if (movies.size() <= 0) {
            llNoDownloading.setVisibility(View.VISIBLE);
        } else {
            llNoDownloading.setVisibility(View.GONE);
        }
    }
}
