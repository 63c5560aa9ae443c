/*
 * Shows a vertical list of watch-history entries from the MovieService singleton, either filtered
 * by the movieType argument when it is above zero or unfiltered. Callers create it with
 * newInstance, which stores the type in the arguments. The first onCreateView inflates and binds
 * once, reads that type, then builds the list and adapter. The host then drives the fragment:
 * selectAll toggles selection, setShow passes a show flag to the adapter, getDeleteNumber counts
 * the selected entries and notifyDataChange reloads. Taps on items inside the adapter reach the
 * host through SelectMovieListener.
 */
package com.alrolio.tv.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class HistoryFragment extends BaseFragment {
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    /**
     * Cached after the first inflation, so later onCreateView calls return the same view without
     * inflating or binding again.
     */
    private View view;
    private List<HistoryMovie> movies;
    private ViewHistoryListAdapter adapter;
    /**
     * A value of zero or below means no type filter; initUI and notifyDataChange both branch on it
     * being above zero.
     */
    private int movieType;
    SelectMovieListener selectMovieListener;
    /**
     * Select-all toggle state; setSelectAll lets the host reset it without touching any item
     * flags.
     */
    boolean isSelectAll = false;
    /**
     * Overwritten by both selectAll and getDeleteNumber, so it holds whichever count was computed
     * last.
     */
    private int deleteNumber = 0;

    public SelectMovieListener getSelectMovieListener() {
        return selectMovieListener;
    }

    public void setSelectMovieListener(SelectMovieListener selectMovieListener) {
        this.selectMovieListener = selectMovieListener;
    }

    public List<HistoryMovie> getMovies() {
        return movies;
    }

    /**
     * Flips the toggle, then sets that new state on every movie whose getType() is 2; movies of
     * other types keep their flags. Items change only when the adapter exists, that is after
     * initUI.
     */
    public void selectAll() {
        isSelectAll = !isSelectAll;
        if (adapter != null) {
            for (HistoryMovie movie : movies) {
                if (movie.getType() == 2) {
                    movie.setSelect(isSelectAll);
                    Log.d("TEST", "TEST-----select:");
                }
            }
            adapter.notifyDataSetChanged();
        }
        // Turning on counts movies whose getMovieType() is 1, so three such movies give 3; turning
        // off resets the count to 0.
        if (isSelectAll) {
            deleteNumber = 0;
            for (HistoryMovie movie:movies){
                if (movie.getMovieType()==1){
                    deleteNumber++;
                }
            }
        } else {
            deleteNumber = 0;
        }
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_history, null, false);
            ButterKnife.bind(this, view);
            // handleIntent must run first because initUI picks its data source from movieType.
            handleIntent();
            initUI();
        }
        return view;
    }

    /**
     * Both branches set up the same layout manager, animator, adapter and listener and differ only
     * in the MovieService query.
     */
    private void initUI() {
        if (movieType > 0) {
            movies = MovieService.getInstance().getAllMoviesByTimeAndType(movieType);
            adapter = new ViewHistoryListAdapter(getContext(), movies);
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvHistory.setLayoutManager(manager);
            rvHistory.setItemAnimator(new DefaultItemAnimator());
            rvHistory.setAdapter(adapter);
            // The position is dropped; the host is only told that a selection changed and can ask
            // getDeleteNumber for the new count.
            adapter.setOnSelectListener(new ViewHistoryListAdapter.SelectListener() {
                @Override
                public void onSelect(int position) {
                    if (selectMovieListener != null) {
                        selectMovieListener.onSelect();
                    }
                }
            });
        } else {
            movies = MovieService.getInstance().getAllMoviesByTime();
            adapter = new ViewHistoryListAdapter(getContext(), movies);
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvHistory.setLayoutManager(manager);
            rvHistory.setItemAnimator(new DefaultItemAnimator());
            rvHistory.setAdapter(adapter);
            adapter.setOnSelectListener(new ViewHistoryListAdapter.SelectListener() {
                @Override
                public void onSelect(int position) {
                    if (selectMovieListener != null) {
                        selectMovieListener.onSelect();
                    }
                }
            });
        }

    }

    private void handleIntent() {
        // A missing key yields 0, which gives the unfiltered list.
        movieType = getArguments().getInt("movieType");
    }

    public static HistoryFragment newInstance(int movieType) {
        Bundle bundle = new Bundle();
        bundle.putInt("movieType", movieType);
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Recounts from each movie's isSelect flag, so it reflects single taps as well as selectAll;
     * two marked movies out of five return 2.
     */
    public int getDeleteNumber() {
        deleteNumber = 0;
        for (HistoryMovie movie : movies) {
            if (movie.isSelect()) {
                deleteNumber++;
            }
        }
        return deleteNumber;
    }

    /**
     * Needs the adapter, so call it only after onCreateView.
     */
    public void setShow(boolean show) {
        adapter.isShow(show);
    }

    /**
     * Repeats initUI's query choice and replaces the movies field, so later selectAll and
     * getDeleteNumber calls work on the reloaded list.
     */
    public void notifyDataChange() {
        if (movieType>0){
            movies = MovieService.getInstance().getAllMoviesByTimeAndType(movieType);
        }else{
            movies = MovieService.getInstance().getAllMoviesByTime();
        }
        Log.e("fsdfasd",""+"fsdfsad"+movies.size());
        adapter.setMovies(movies);
        adapter.notifyDataSetChanged();
    }

    /**
     * Implemented by the host to hear that the selection in the list changed.
     */
    public interface SelectMovieListener {
        void onSelect();
    }
}
