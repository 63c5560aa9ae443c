package com.alrolio.tv.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolio.tv.R;
import com.alrolio.tv.event.SelectKeyWordEvent;
import com.alrolio.tv.fragment.MainSearchHistoryFragment;
import com.alrolio.tv.fragment.MainSearchResultFragment;
import com.alrolio.tv.manager.AppInfoSPManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches movies. Below the search box it shows the saved and hot keywords
 * (MainSearchHistoryFragment) or the results for the keyword searched (MainSearchResultFragment).
 * A keyword comes from the box or from a tapped tag (SelectKeyWordEvent), and each one searched is
 * saved first in the comma-joined list of AppInfoSPManager.
 */
public class SearchActivity extends BaseActivity {
    private EditText etSearch;
    private View flSearchHistory;
    private View flSearchResult;
    private MainSearchHistoryFragment historyFragment;
    private MainSearchResultFragment resultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        etSearch = findViewById(R.id.et_search);
        flSearchHistory = findViewById(R.id.fl_search_history);
        flSearchResult = findViewById(R.id.fl_search_result);
        historyFragment = MainSearchHistoryFragment.newInstance();
        resultFragment = MainSearchResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_search_history, historyFragment)
                .add(R.id.fl_search_result, resultFragment)
                .commit();
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(etSearch.getText().toString().trim());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search(etSearch.getText().toString().trim());
                return true;
            }
        });
        EventBus.getDefault().register(this);
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        saveKeyword(keyword);
        flSearchHistory.setVisibility(View.GONE);
        flSearchResult.setVisibility(View.VISIBLE);
        resultFragment.setKeyword(keyword);
    }

    /**
     * The keyword goes first; an earlier copy of it is dropped.
     */
    private void saveKeyword(String keyword) {
        List<String> keywords = new ArrayList<>();
        keywords.add(keyword);
        String saved = AppInfoSPManager.getInstance().getSearchKeywords();
        if (!TextUtils.isEmpty(saved)) {
            for (String s : saved.split(",")) {
                if (!s.equals(keyword)) {
                    keywords.add(s);
                }
            }
        }
        AppInfoSPManager.getInstance().setSearchKeywords(TextUtils.join(",", keywords));
    }

    /**
     * A saved or hot keyword was tapped: it is put in the box and searched.
     */
    public void onEventMainThread(SelectKeyWordEvent event) {
        etSearch.setText(event.keyword);
        etSearch.setSelection(etSearch.length());
        search(event.keyword);
    }

    /**
     * From the results, back returns to the keywords, with the history reloaded.
     */
    @Override
    public void onBackPressed() {
        if (flSearchResult.getVisibility() == View.VISIBLE) {
            flSearchResult.setVisibility(View.GONE);
            flSearchHistory.setVisibility(View.VISIBLE);
            historyFragment.updataHistory();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
