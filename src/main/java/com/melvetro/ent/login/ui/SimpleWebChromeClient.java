/*
 * Feeds page-load progress into the web screen's progress bar, and uses the page title as the
 * header title when no fixed title resource was chosen.
 */
package com.melvetro.ent.login.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.melvetro.ent.tool.LogUtils;

class SimpleWebChromeClient extends WebChromeClient {

    final SimpleWebViewAC activity;

    SimpleWebChromeClient(SimpleWebViewAC activity){
        this.activity = activity;
    }

    public void onProgressChanged(WebView view, int p) {
        LogUtils.v("YXD10","p = " + p);
        activity.progressBar.setProgress(p);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A titleRes of 0 means no fixed title, so the page's own title replaces the app name
        // shown at start.
        if(activity.titleRes == 0)
            activity.head.setTitle(title);
    }
}
