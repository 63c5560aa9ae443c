/*
 * Lists the movies of one album in a vertical list. A "movies" list in the extras is shown at
 * once. Otherwise the movies are fetched by "albumId", and the server's album title fills the
 * header when no title came with the intent.
 */
package com.alrolio.tv.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolio.tv.R;
import com.alrolio.tv.adapter.HomeAlbumMovieListAdapter;
import com.alrolio.tv.adapter.HomeAlbumMovieListAdapterOld;
import com.alrolio.tv.bean.AlbumMovieListBean;
import com.alrolio.tv.bean.HomeMovie;
import com.alrolio.tv.http.ApiResultCallBack;
import com.alrolio.tv.http.HttpApiServiceProvider;
import com.alrolio.tv.util.RxUtil;

import java.util.ArrayList;

/**
 * The movies of one album: those handed over as "movies", else those the server lists for
 * "albumId". Either extra may be absent, and so may the title.
 */
public class AlbumMovieListActivity extends BaseActivity {
    /** The extra holding the title */
    protected String titleKey = "title";
    private TextView tvTitle;
    private RecyclerView rvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_list);
        initBaseUI();
        tvTitle = findViewById(R.id.tv_title);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        Bundle extras = getIntent().getExtras();
        // Without extras the header stays blank and the list gets no adapter, so nothing is shown.
        if (extras == null) {
            return;
        }
        tvTitle.setText(extras.getString(titleKey));
        // A present "movies" list takes precedence over "albumId", which is then never read. When
        // neither is present, only the title is set.
        ArrayList<HomeMovie> movies = (ArrayList<HomeMovie>) extras.getSerializable("movies");
        if (movies != null) {
            // A handed-over list and a fetched list use different adapters:
            // HomeAlbumMovieListAdapterOld here, HomeAlbumMovieListAdapter for the server's
            // videoList.
            rvList.setAdapter(new HomeAlbumMovieListAdapterOld(this, movies));
        } else if (extras.getString("albumId") != null) {
            getMovies(extras.getString("albumId"));
        }
    }

    private void getMovies(String albumId) {
        HttpApiServiceProvider.getInstance().provideApiService().albumMovieList(albumId)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<AlbumMovieListBean>() {
                    @Override
                    protected void onSuccess(AlbumMovieListBean data, String msg) {
                        // The title extra wins when present. For example, with no "title" extra
                        // the header is empty, so the album title from the response is shown. With
                        // "title" given, the response title is ignored.
                        if (TextUtils.isEmpty(tvTitle.getText())) {
                            tvTitle.setText(data.getAlbumTitle());
                        }
                        rvList.setAdapter(new HomeAlbumMovieListAdapter(AlbumMovieListActivity.this, data.getVideoList()));
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // A server refusal shows the server's own message. Network errors get the
                        // fixed text below instead.
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        showToast("网络异常，请稍后再试");
                    }
                });
    }
}
