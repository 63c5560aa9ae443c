package com.alrolio.tv.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alrolio.tv.R;
import com.alrolio.tv.manager.AppInfoSPManager;

import okhttp3.HttpUrl;

/**
 * A web page with a title. A relative url such as "kingtest/help.html" is a page beside the API,
 * so it is resolved against the API domain.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        initBaseUI();
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            return;
        }
        WebView webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        String domain = AppInfoSPManager.getInstance().getApiDomain();
        HttpUrl base = HttpUrl.parse(domain.endsWith("/") ? domain : domain + "/");
        HttpUrl page = base == null ? null : base.resolve(url);
        webView.loadUrl(page == null ? url : page.toString());
    }
}
