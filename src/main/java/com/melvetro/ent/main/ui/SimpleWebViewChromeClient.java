/*
 * Feeds a web view's load progress into the activity's progress bar. It shows the page's own title
 * in the header only when titleResId is 0, meaning no fixed title resource was set.
 */
package com.melvetro.ent.main.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melvetro.ent.tool.LogUtils;

/**
 * 网页设置<TITLE></TITLE>
 */
class SimpleWebViewChromeClient extends WebChromeClient {

    final SimpleWebViewAC activity;

    SimpleWebViewChromeClient(SimpleWebViewAC activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        LogUtils.v("YXD10", "p = " + progress);
        activity.progressBar.setProgress(progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (activity.titleResId == 0) {
            activity.headView.setTitle(title);
        }
    }

}
