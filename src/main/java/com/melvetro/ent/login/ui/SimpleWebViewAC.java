/*
 * Shows a single web page inside the app. onCreate reads the type extra to choose the URL and
 * title, builds the title bar and WebView, attaches the back, page and chrome listeners, and then
 * loads the URL. The listener classes read head, progressBar and titleRes directly, so these must
 * be set before loading starts.
 */
package com.melvetro.ent.login.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.tool.LogUtils;

public class SimpleWebViewAC extends BaseAC {
	TitleBar head;

    private WebView webView;
    ProgressBar progressBar;

    private String url;
	/**
	 * Title string resource for the header; 0 means none was chosen, and the header falls back to
	 * the app name until the page reports its title.
	 */
	int titleRes;

	private void initViews() {
		// 头部控件初始化
		View headerView = findViewById(R.id.ac_swv_head);
		if (titleRes == 0)
			head = TitleBar.create(headerView, R.string.app_name, true, R.drawable.ic_head_back, false, 0, false, 0);
		else
			head = TitleBar.create(headerView, titleRes, true, R.drawable.ic_head_back, false, 0, false, 0);

		//网页布局初始化
		webView = (WebView) findViewById(R.id.ac_swv_content_wv);
		progressBar = (ProgressBar) findViewById(R.id.ac_swv_loading_pb);
		WebSettings settings = webView.getSettings();
		// Wide viewport with overview mode fits the page to the screen width, and built-in zoom
		// lets the user enlarge small text.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setBlockNetworkImage(false);
		settings.setBlockNetworkLoads(false);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(true);
		// JavaScript is enabled together with DOM storage for pages that rely on scripts.
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setLoadsImagesAutomatically(true);
	}

	private void setListeners() {
		head.setLeftClickListener(new SimpleWebViewBackClickListener(this));
		webView.setWebViewClient(new SimpleWebViewClient(this));
        webView.setWebChromeClient(new SimpleWebChromeClient(this));
	}

	private void loadPage(){
		LogUtils.v("YXD5", "Url = " +  url);
		webView.loadUrl(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_simple_web_view);

		// A missing type defaults to 4; only type 0 has a case, which sets the agreement URL and
		// its title resource.
		int type = getIntent().getIntExtra("type", 4);
		switch (type){
			case 0:
				url = "http://agreement.example/phone/tk.jsp";
				titleRes = R.string.businesses_agreement;
				break;
			default:
				break;
		}
		initViews();
		setListeners();
		
		// Loading comes last because the clients attached in setListeners must already be in place
		// to track this first load.
		loadPage();
	}
}
