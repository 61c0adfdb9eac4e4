/*
 * Activity whose whole content is a WebView built in code that loads the pay page.
 */
package com.hw.fyread.recharge.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A page for a pay URL, given as extra "linkurl" (or "url").
 */
public class RechargeWebViewActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WebView webView = new WebView(this);
    webView.getSettings().setJavaScriptEnabled(true);
    // Setting a WebViewClient keeps followed links inside this WebView instead of handing them to
    // a browser.
    webView.setWebViewClient(new WebViewClient());
    setContentView(webView);
    // linkurl wins; url is read only when linkurl is absent.
    String url = getIntent().getStringExtra("linkurl");
    webView.loadUrl(url != null ? url : getIntent().getStringExtra("url"));
  }
}
