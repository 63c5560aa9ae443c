/*
 * Shows the user's download records: a header block for in-progress downloads and a grouped list
 * of finished episodes, both loaded from DownloadMovieService. Aria events arrive through running
 * and taskComplete. These update the in-memory downloading list, persist progress and state, and
 * either repaint the header or reload everything through refreshUI. An edit mode lets the user
 * select finished episodes and the downloading block, then deletes them through RxJava on two
 * single-thread executors, posting results back to the main thread to rebuild the list. movies,
 * downloadPlayMap and movieIds are shared by these paths and are regrouped together.
 */
package com.alrolio.tv.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.alrolio.tv.GlideApp;
import com.alrolio.tv.R;
import com.alrolio.tv.adapter.MovieDownloadedListAdapter;
import com.alrolio.tv.adapter.YangMovieDownloadedListAdapter;
import com.alrolio.tv.model.DownloadMoviePlay;
import com.alrolio.tv.model.DownloadMovieService;
import com.alrolio.tv.util.DisplayUtil;
import com.alrolio.tv.util.IntentManager;
import com.alrolio.tv.util.MyLog;
import com.alrolio.tv.widget.RoundImageView;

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

public class NewDownloadActivity extends BaseActivity {

    @BindView(R.id.ll_view_history_list_bottom)
    LinearLayout llViewHistoryListBottom;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_left_second)
    ImageView ivLeftSecond;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_downloaded)
    RecyclerView rvDownloaded;
    @BindView(R.id.layout_del)
    LinearLayout layoutDel;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    @BindView(R.id.iv_downloading_background)
    ImageView ivDownLoadingBackground;
    @BindView(R.id.ll_downloading_logo)
    RelativeLayout llDownloadingLogo;
    @BindView(R.id.tv_download_state)
    TextView tvDownloadState;
    @BindView(R.id.iv_download_state)
    ImageView ivDownloadState;
    @BindView(R.id.iv_img)
    RoundImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_jishu)
    TextView tvJiShu;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.ll_movie_downloading)
    LinearLayout llMovieDownloading;
    @BindView(R.id.ll_no_downloading)
    LinearLayout llNoDownloading;
    @BindView(R.id.tv_downloading_number)
    TextView tvDownloadingNumber;


    /**
     * Task id of the downloading episode the header is showing; 0 means none is pinned yet, so the
     * next matching running event claims the header. refreshUI sets it back to 0.
     */
    private long showId = 0;
    private View view;
    //从数据中读取下载记录
    private List<DownloadMoviePlay> movies;
    private boolean isNeedRefresh;
    private boolean isShow = false;
    /**
     * True while edit mode is on; toggled by onClickRight and read when painting the block's
     * checkbox and when handling taps on the block.
     */
    private boolean isEdit = false;

    /**
     * Finished episodes grouped by video id; LinkedHashMap keeps the groups in the order each id
     * first appears in movies. It is rebuilt together with movieIds, which holds the same keys as
     * an ordered list for the adapter.
     */
    private LinkedHashMap<Long, List<DownloadMoviePlay>> downloadPlayMap = new LinkedHashMap<>();
    private List<Long> movieIds = new ArrayList<>();
    private YangMovieDownloadedListAdapter adapter;
    /**
     * First entry of downloadMoviePlays, the one painted into the header on load, on refresh and
     * on restart.
     */
    private DownloadMoviePlay downloadingMoviePlay;
    /**
     * Episodes still downloading, as returned by the service; running and taskComplete search and
     * change this list.
     */
    private List<DownloadMoviePlay> downloadMoviePlays = new ArrayList<>();

    /**
     * Single-thread executors so deletes of each kind run one after another off the main thread;
     * the two kinds use separate threads and can overlap.
     */
    private final ExecutorService deleteExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService downloadedExecutor = Executors.newSingleThreadExecutor();
    private Scheduler scheduler = Schedulers.from(deleteExecutor);
    private Scheduler downloadedScheduler = Schedulers.from(downloadedExecutor);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_download);
        ButterKnife.bind(this);
        // Registers this activity with Aria so download events reach running and taskComplete;
        // onDestroy unregisters it.
        Aria.download(this).register();
        initUI();
    }

    private void initUI() {
        initData();
    }


    @Override
    public void onDestroy() {
        // shutdown lets already queued deletes finish but accepts no new work.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Aria.download(this).unRegister();
        deleteExecutor.shutdown();
        downloadedExecutor.shutdown();
    }


    /**
     * Toggles edit mode: the right label, delete bar, adapter checkboxes and the downloading
     * block's checkbox are shown or hidden together with isEdit.
     */
    @OnClick(R.id.tv_right)
    public void onClickRight(){
        if(isEdit){
            tvRight.setText("编辑");
            layoutDel.setVisibility(View.GONE);
            isEdit = false;
            if(adapter!=null){
                adapter.isShow(false);
            }
            cbSelect.setVisibility(View.GONE);
        }else {
            tvRight.setText("取消");
            layoutDel.setVisibility(View.VISIBLE);
            isEdit = true;
            if(adapter!=null){
                adapter.isShow(true);
            }
            cbSelect.setVisibility(View.VISIBLE);
        }
    }


    private void initData(){

        // The checkbox only reflects state; taps on the downloading block toggle it in onClick.
        cbSelect.setClickable(false);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.back_btn));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("编辑");
        tvTitle.setText("下载记录");
        // Finished and in-progress episodes come from the service as two separate lists.
        movies = DownloadMovieService.getInstance().getAllDownloadedMovies();
        downloadMoviePlays = DownloadMovieService.getInstance().getAllDownloadingMovies();

        // The empty-state view shows only when there are neither finished nor in-progress
        // downloads.
        if(movies.size()<=0&&downloadMoviePlays.size()<=0){
            llNoDownloading.setVisibility(View.VISIBLE);
        }else {
            llNoDownloading.setVisibility(View.GONE);
        }

        // The header shows the first downloading episode and the count labels show how many are in
        // progress; for example, 3 entries give 共3个视频 and 3.
        if(downloadMoviePlays.size()>0){
            downloadingMoviePlay = downloadMoviePlays.get(0);
            tvJiShu.setText("共"+downloadMoviePlays.size()+"个视频");
            tvDownloadingNumber.setText(""+downloadMoviePlays.size());
            updateDownloading(downloadingMoviePlay);
        }else {
            llMovieDownloading.setVisibility(View.GONE);
        }

        if (movies == null) {
            movies = new ArrayList<>();
        }
        // Groups episodes by video id. Example: [A ep0, B ep0, A ep1] gives movieIds [A, B] and
        // map {A: [ep0, ep1], B: [ep0]}. The same loop runs again in startdeleteDownloaded and
        // refreshUI.
        for (DownloadMoviePlay movie : movies) {
            if (downloadPlayMap.get(movie.getVideoId()) == null) {
                List<DownloadMoviePlay> movie2 = new ArrayList<>();
                movie2.add(movie);
                downloadPlayMap.put(movie.getVideoId(), movie2);
                movieIds.add(movie.getVideoId());
            } else {
                List<DownloadMoviePlay> movie2 = downloadPlayMap.get(movie.getVideoId());
                movie2.add(movie);
            }
        }

        // The adapter is given these same movieIds and downloadPlayMap instances, so later
        // in-place rebuilds are what it shows after setItems and notifyDataSetChanged.
        adapter = new YangMovieDownloadedListAdapter(this, movieIds, downloadPlayMap, new MovieDownloadedListAdapter.SelectListener() {
            @Override
            public void onSelect() {
                // The delete count is the selected finished episodes plus one when the downloading
                // block's checkbox is checked, since that block is deleted as a unit. Example: two
                // episodes selected and the box checked gives 删除(3) in blue; none gives the plain
                // grey label.
                int number = 0;
                for (DownloadMoviePlay movie : movies) {
                    if (movie.isSelect()) {
                        number++;
                    }
                }
                if (cbSelect.isChecked()) {
                    number++;
                }
                if (number == 0) {
                    tvDel.setText("删除");
                    tvDel.setTextColor(Color.parseColor("#8A8A8A"));
                } else {
                    tvDel.setText("删除(" + number + ")");
                    tvDel.setTextColor(Color.parseColor("#5089FF"));
                }
            }
        });
        // Vertical list; change animations are turned off so full-list refreshes rebind rows
        // without a cross-fade.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvDownloaded.setLayoutManager(manager);
        ((SimpleItemAnimator)rvDownloaded.getItemAnimator()).setSupportsChangeAnimations(false);

        rvDownloaded.setAdapter(adapter);
    }

    // 更新下载节目信息
    private void updateDownloading(DownloadMoviePlay downloadMoviePlay) {

            // Paints the header only for episodes not marked done; taskComplete sets download
            // state 2 when a download completes.
            if(downloadMoviePlay.getDownloadState()!=2){
            // A corner radius of 9dp, converted to pixels for the screen density.
            ivImg.setRadius(DisplayUtil.dip2px(this, 9));
            GlideApp.with(this).load(downloadMoviePlay.getImgUrl()).placeholder(R.drawable.index_moren).into(ivImg);
            // The episode index is stored from zero, so jishu 0 is shown as 第1集.
            tvName.setText(downloadMoviePlay.getTitle() + "  第" + (downloadMoviePlay.getJishu() + 1) + "集");
            // Aria's stored entity for the task id picks the state text and visibility; the
            // branches below follow the state codes named in their comments.
            DownloadEntity downloadEntity = Aria.download(this).getDownloadEntity(downloadMoviePlay.getTaskId());
            // The running state updates the header only after running has set isDownloading to 1,
            // which also supplies the speed text.
            if (downloadEntity.getState() == 4) {

                if(downloadMoviePlay.getIsDownloading()==1){
                    tvSpeed.setText(downloadMoviePlay.getSpeed());
                    ivDownLoadingBackground.setVisibility(View.VISIBLE);
                    llMovieDownloading.setVisibility(View.VISIBLE);
                    tvDownloadState.setText("正在下载");
                }

            }
            //暂停下载
            else if (downloadEntity.getState() == 2) {
                tvSpeed.setText("");
                ivDownLoadingBackground.setVisibility(View.GONE);
                llDownloadingLogo.setVisibility(View.GONE);
                tvDownloadState.setText("已暂停");
            }
            //等待下载
            else if (downloadEntity.getState() == 3) {
                tvSpeed.setText("");
                ivDownLoadingBackground.setVisibility(View.VISIBLE);
                llDownloadingLogo.setVisibility(View.VISIBLE);
                tvDownloadState.setText("等待中");
            }
            //连接中
            else if (downloadEntity.getState() == 5) {

                tvSpeed.setText("");
                ivDownLoadingBackground.setVisibility(View.VISIBLE);
                llDownloadingLogo.setVisibility(View.VISIBLE);
                tvDownloadState.setText("正在连接");
            }
            //下载失败
            else if (downloadEntity.getState() == 0) {
                tvSpeed.setText("");
                ivDownLoadingBackground.setVisibility(View.GONE);
                llDownloadingLogo.setVisibility(View.GONE);
                tvDownloadState.setText("下载失败");
            }
            // The progress bar and checkbox visibility are set whatever the Aria state is.
            progressBar.setProgress(downloadMoviePlay.getDownloadProgress());
                Log.e("fjisdoafjioasd","djsaoi"+downloadMoviePlay.getDownloadProgress());
                if(isEdit){
                   cbSelect.setVisibility(View.VISIBLE);
                }else {
                    cbSelect.setVisibility(View.GONE);
                }
            }
    }

    /**
     * Called on each running-task event. Matches the task to a downloading episode by comparing
     * the Aria entity id with the stored task id as strings.
     */
    void running(DownloadTask task) {

        for (int i = 0; i < downloadMoviePlays.size(); i++) {
            DownloadMoviePlay downloadMoviePlay = downloadMoviePlays.get(i);
            MyLog.d("TEST-----ddddddrunning-id:" + task.getEntity().getId() + ";percent:" + task.getPercent() + ";url:" + task.getKey()+";size"+downloadMoviePlay.getDownloadUrl());
            if (TextUtils.equals(""+task.getEntity().getId(),""+downloadMoviePlay.getTaskId()+"")){
                downloadMoviePlay.setIsDownloading(1);
                // Saved progress only moves up: if the record holds 40 and the task reports 35, 40
                // is kept and persisted.
                if(task.getPercent()>downloadMoviePlay.getDownloadProgress()){
                    downloadMoviePlay.setDownloadProgress(task.getPercent());
                }
                downloadMoviePlay.setSpeed(task.getConvertSpeed());
                downloadMoviePlay.setTotalFileSize(task.getConvertFileSize());

                // Persists progress per video id and episode, so later reloads from the service
                // see it.
                DownloadMovieService.getInstance().updateDownloadPregress(downloadMoviePlay.getVideoId(),downloadMoviePlay.getJishu(),downloadMoviePlay.getDownloadProgress());
                MyLog.d("TEST----haha:"+downloadMoviePlay.getDownloadProgress()+";convertfilesize:"+task.getConvertFileSize()+";filesize:"+task.getFileSize());
                MyLog.d("TEST-----ddddddrunning-movie:" + task.getPercent() + ";taskId:" + task.getKey()+";movie-downloadurl:"+downloadMoviePlay.getDownloadUrl());
                // The first matching task claims the header. Later events for other tasks update
                // their records but not the header until refreshUI clears showId.
                if(showId==0||showId==downloadMoviePlay.getTaskId()){
                    showId = downloadMoviePlay.getTaskId();
                    updateDownloading(downloadMoviePlay);
                }
                // Shown for any matching task, since the block may have been hidden when the list
                // was empty or after a delete.
                llMovieDownloading.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Called when a task finishes. Unlike running, it matches by comparing the task key with the
     * episode's download URL.
     */
    void taskComplete(DownloadTask task) {
        MyLog.d("TEST-----downloadinngfragment taskComplete:" + task.getPercent());
        for (Iterator<DownloadMoviePlay> iterator = downloadMoviePlays.iterator();iterator.hasNext();){
            DownloadMoviePlay downloadMoviePlay = iterator.next();
            MyLog.d("TEST-----downloadinngfragment taskComplete:1:" + task.getKey());
            MyLog.d("TEST-----downloadinngfragment taskComplete:2:" + downloadMoviePlay.getDownloadUrl());
            if(TextUtils.equals(task.getKey(),downloadMoviePlay.getDownloadUrl())){
                MyLog.d("TEST-----downloadinngfragment taskComplete:3333333333");
                // State 2 marks the episode as done, so updateDownloading skips it and reloads can
                // list it among finished episodes.
                downloadMoviePlay.setDownloadState(2);
                downloadMoviePlay.setIsDownloading(0);
                downloadMoviePlay.setDownloadProgress(task.getPercent());
                DownloadMovieService.getInstance().updateDownloadMovieState(downloadMoviePlay);
                // Removal goes through the iterator so the loop over downloadMoviePlays can
                // continue.
                iterator.remove();
                MyLog.d("TEST-----downloadinngfragment taskComplete:44444444");
            }
        }
        // Reloads both lists from the service so the header and grouped list reflect the
        // completion.
        refreshUI();
    }

    /**
     * Deletes the given downloading episodes. synchronized covers only scheduling; the loop itself
     * runs later on deleteExecutor. The caller passes a copy, so removing from list leaves
     * downloadMoviePlays unchanged.
     */
    private synchronized void startdeleteDownloading(List<DownloadMoviePlay> list){
         showLoadingDialog();
       Observable.create(new Observable.OnSubscribe<Integer>() {
           @Override
           public void call(Subscriber<? super Integer> subscriber) {
               // For each episode the stored record is deleted and its Aria task cancelled, then 1
               // is emitted; a final 0 marks the end of the batch.
               for(Iterator<DownloadMoviePlay> iterator = list.iterator();iterator.hasNext();){
                   DownloadMoviePlay downloadMoviePlay = iterator.next();
                   DownloadMovieService.getInstance().deleteDownloadMovieStateRecord(downloadMoviePlay.getVideoId()+"",downloadMoviePlay);
                   MyLog.d("TEST-----delete id:" + downloadMoviePlay.getTaskId() + ";title:" + downloadMoviePlay.getTitle() + ";jishu:" + downloadMoviePlay.getJishu());
                   Aria.download(this).load(downloadMoviePlay.getTaskId()).cancel(true);
                   iterator.remove();
                   dismissLoadingDialog();
                   subscriber.onNext(1);
               }
               subscriber.onNext(0);

           }
        }).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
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
                  // Only the end marker hides the downloading block and reloads both lists;
                  // per-item emissions change nothing on screen.
                  if(integer==0){
                      dismissLoadingDialog();
                      llMovieDownloading.setVisibility(View.GONE);
                      refreshUI();
                  }else {
                      integer.intValue();
                  }

              }
          });
    }


    /**
     * Takes the selected episodes out of movies on the main thread and deletes them on the
     * background thread. Each emission rebuilds the grouped list on the main thread from what
     * remains.
     */
    private synchronized   void startdeleteDownloaded(){
        MyLog.d("TEST-----movies size before:" + movies.size());
        showLoadingDialog();
        // The selection is split off on the main thread, so the background loop reads only
        // selected and never touches movies while the main thread regroups from it.
        final List<DownloadMoviePlay> selected = new ArrayList<>();
        for(Iterator<DownloadMoviePlay> iterator = movies.iterator();iterator.hasNext();){
            DownloadMoviePlay movie = iterator.next();
            if(movie.getIsSelect()){
                selected.add(movie);
                iterator.remove();
            }
        }
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                for(DownloadMoviePlay movie : selected){
                    MyLog.d("TEST-----delete id:" + movie.getTaskId() + ";title:" + movie.getTitle() + ";jishu:" + movie.getJishu());
                    DownloadMovieService.getInstance().deleteDownloadMovieStateRecord(movie.getVideoId()+"",movie);
                    Aria.download(this).load(movie.getTaskId()).cancel(true);
                    subscriber.onNext(1);
                }

                    // End marker, sent after all deletes. Example: two selected episodes emit 1,
                    // 1, 0.
                    subscriber.onNext(0);

            }
        }).subscribeOn(downloadedScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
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

                // The end marker and per-item emissions rebuild the same groups; only the end
                // marker also closes the loading dialog.
                if(integer==0){
                    movieIds.clear();
                    downloadPlayMap.clear();
                    for (Iterator<DownloadMoviePlay> newiterator = movies.iterator(); newiterator.hasNext(); ) {
                        DownloadMoviePlay movie = newiterator.next();
                        if (downloadPlayMap.get(movie.getVideoId()) == null) {
                            List<DownloadMoviePlay> movie2 = new ArrayList<DownloadMoviePlay>();
                            movie2.add(movie);
                            downloadPlayMap.put(movie.getVideoId(), movie2);
                            movieIds.add(movie.getVideoId());
                        } else {
                            List<DownloadMoviePlay> movie2 = downloadPlayMap.get(movie.getVideoId());
                            movie2.add(movie);
                        }
                    }
                    MyLog.d("TEST----hhhhhhhhh-movies size:"+movies.size());
                    // Hands the rebuilt structures back to the adapter before notifying, so
                    // adapter and activity show the same data.
                    adapter.setItems(movieIds, downloadPlayMap);
                    adapter.notifyDataSetChanged();
                    dismissLoadingDialog();
                }else {
                    movieIds.clear();
                    downloadPlayMap.clear();
                    for (Iterator<DownloadMoviePlay> newiterator = movies.iterator(); newiterator.hasNext(); ) {
                        DownloadMoviePlay movie = newiterator.next();
                        if (downloadPlayMap.get(movie.getVideoId()) == null) {
                            List<DownloadMoviePlay> movie2 = new ArrayList<DownloadMoviePlay>();
                            movie2.add(movie);
                            downloadPlayMap.put(movie.getVideoId(), movie2);
                            movieIds.add(movie.getVideoId());
                        } else {
                            List<DownloadMoviePlay> movie2 = downloadPlayMap.get(movie.getVideoId());
                            movie2.add(movie);
                        }
                    }
                    MyLog.d("TEST----hhhhhhhhh-movies size:"+movies.size());
                    adapter.setItems(movieIds, downloadPlayMap);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Reloads both lists from the service, regroups the finished list, repaints the header from
     * the first downloading entry, recounts the delete label and updates the empty view. Clearing
     * showId lets the next running event choose the header again.
     */
    private void refreshUI() {
        showId  =0;
        movies = DownloadMovieService.getInstance().getAllDownloadedMovies();
        movieIds.clear();
        downloadPlayMap.clear();
        for (Iterator<DownloadMoviePlay> newiterator = movies.iterator(); newiterator.hasNext(); ) {
            DownloadMoviePlay movie = newiterator.next();
            if (downloadPlayMap.get(movie.getVideoId()) == null) {
                List<DownloadMoviePlay> movie2 = new ArrayList<DownloadMoviePlay>();
                movie2.add(movie);
                downloadPlayMap.put(movie.getVideoId(), movie2);
                movieIds.add(movie.getVideoId());
            } else {
                List<DownloadMoviePlay> movie2 = downloadPlayMap.get(movie.getVideoId());
                movie2.add(movie);
            }
        }
        MyLog.d("TEST----hhhhhhhhh-movies size:"+movies.size());
        adapter.setItems(movieIds, downloadPlayMap);
        adapter.notifyDataSetChanged();
        // The downloading list is replaced, so the header and counts follow the service rather
        // than in-memory changes made by running.
        downloadMoviePlays = DownloadMovieService.getInstance().getAllDownloadingMovies();
        if(downloadMoviePlays.size()>0){
            downloadingMoviePlay = downloadMoviePlays.get(0);
            tvJiShu.setText("共"+downloadMoviePlays.size()+"个视频");
            tvDownloadingNumber.setText(""+downloadMoviePlays.size());
            updateDownloading(downloadingMoviePlay);
        }else {
            llMovieDownloading.setVisibility(View.GONE);
        }
        // Same count rule as the adapter's select listener: selected finished episodes plus one
        // for a checked downloading block.
        int number = 0;
        for (DownloadMoviePlay movie : movies) {
            if (movie.isSelect()) {
                number++;
            }
        }
        if (cbSelect.isChecked()) {
            number++;
        }
        if (number == 0) {
            tvDel.setText("删除");
            tvDel.setTextColor(Color.parseColor("#8A8A8A"));
        } else {
            tvDel.setText("删除(" + number + ")");
            tvDel.setTextColor(Color.parseColor("#5089FF"));
        }
        if(movies.size()<=0&&downloadMoviePlays.size()<=0){
            llNoDownloading.setVisibility(View.VISIBLE);
        }else {
            llNoDownloading.setVisibility(View.GONE);
        }
    }

    /**
     * Handles back, taps on the downloading block, select-all and delete.
     */
    @OnClick({R.id.iv_left,R.id.ll_movie_downloading,R.id.tv_all,R.id.tv_del})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_movie_downloading:
                // Outside edit mode the block opens the downloading screen; in edit mode a tap
                // toggles its checkbox and recounts the delete label.
                if(!isEdit){
                    IntentManager.start2DownloadingActivity(this);
                }else {
                    cbSelect.setChecked(!cbSelect.isChecked());
                    int number = 0;
                    for (DownloadMoviePlay movie : movies) {
                        if (movie.isSelect()) {
                            number++;
                        }
                    }
                    if (cbSelect.isChecked()) {
                        number++;
                    }
                    if (number == 0) {
                        tvDel.setText("删除");
                        tvDel.setTextColor(Color.parseColor("#8A8A8A"));
                    } else {
                        tvDel.setText("删除(" + number + ")");
                        tvDel.setTextColor(Color.parseColor("#5089FF"));
                    }

                }
                break;
            case R.id.tv_all:
                // The label text decides the direction. Select-all marks every finished episode
                // and the downloading block, so the count is movies.size() + 1; for example, 4
                // episodes show 删除(5).
                if (tvAll.getText().equals("选择全部下载")) {
                    cbSelect.setChecked(true);
                    for (DownloadMoviePlay movie : movies) {
                        movie.setSelect(true);

                    }
                    adapter.notifyDataSetChanged();
                    tvAll.setText("取消选择");
                    tvDel.setText("删除(" + (movies.size() + 1) + ")");
                    tvDel.setTextColor(Color.parseColor("#5089FF"));
                } else {
                    cbSelect.setChecked(false);
                    for (DownloadMoviePlay movie : movies) {
                        movie.setSelect(false);
                    }
                    adapter.notifyDataSetChanged();
                    tvAll.setText("选择全部下载");
                    tvDel.setText("删除");
                    tvDel.setTextColor(Color.parseColor("#8A8A8A"));
                }
                break;
            case R.id.tv_del:
                // A checked block deletes every downloading episode, reloaded and copied so the
                // background loop owns its list. Selected finished episodes are deleted in either
                // case, on the other executor.
                if(cbSelect.isChecked()){
                    downloadMoviePlays = DownloadMovieService.getInstance().getAllDownloadingMovies();
                    startdeleteDownloading(new ArrayList<>(downloadMoviePlays));
                }
                startdeleteDownloaded();
                break;
        }
    }


    /**
     * On return to this screen only the downloading header is reloaded and repainted; the finished
     * list and the count labels stay as they were.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("fjsdiaofsadf","fksdoipafdsa");
        downloadMoviePlays = DownloadMovieService.getInstance().getAllDownloadingMovies();
        if(downloadMoviePlays.size()>0){
            downloadingMoviePlay = downloadMoviePlays.get(0);
            updateDownloading(downloadingMoviePlay);
        }else {
            llMovieDownloading.setVisibility(View.GONE);
        }
    }
}
