/*
 * Opens one web page in a WebView under a title bar; the type extra decides the page address and
 * the title. onCreate picks both, then builds the views and WebView settings, then attaches the
 * back listener and the WebView and chrome clients. Loading starts last, so the clients are in
 * place before the page begins.
 */
package com.melvetro.ent.main.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.tool.LogUtils;

public class SimpleWebViewAC extends BaseAC{
	TitleBar headView;
	private WebView webView;
	ProgressBar progressBar;
	
	private String url;
	int titleResId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_simple_web_view);
		// When the type extra is missing, it defaults to 4, the about page.
		int type = getIntent().getIntExtra("type", 4);
		//根据类型决定加载的页面和标题
		switch(type){
		case 0:
		case 2:
			url = "http://jobs.example/phone/cjwt.jsp";
			titleResId = R.string.common_question;
		break;
		case 3:
			url = "http://jobs.example/phone/cjwt.jsp";
			titleResId = R.string.operation_help;
		break;
		case 4:
			url = "http://jobs.example/phone/gy.jsp";
			titleResId = R.string.about_mifeng;
		break;
		case 5:
			url = getIntent().getStringExtra("url");
			titleResId = R.string.mifeng_navigation;
			LogUtils.v("DBG10", "url = " + url);
			break;
		case 6:
			url = getIntent().getStringExtra("url");
			titleResId = 0;
			LogUtils.v("DBG10", "url = " + url);
		
		}
		initViews();
		initListeners();
		loadUrl();
	}
	
	private void initViews(){
		View headLayout = findViewById(R.id.ac_swv_head);
		// A zero title id means no page-specific title was chosen, so the app name is shown.
		if(titleResId==0)
			headView = TitleBar.create(headLayout, R.string.app_name, 
					true, R.drawable.ic_head_back, 
					false, 0, 
					false, 0);
		else
			headView = TitleBar.create(headLayout, titleResId, 
					true, R.drawable.ic_head_back, 
					false, 0, 
					false, 0);
		webView = (WebView) findViewById(R.id.ac_swv_content_wv);
		progressBar = (ProgressBar) findViewById(R.id.ac_swv_loading_pb);
		WebSettings webSettings = webView.getSettings();
		// A wide viewport with overview mode fits the page to the screen width, and built-in zoom
		// controls allow zooming.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		webSettings.setBlockNetworkImage(false);
		webSettings.setBlockNetworkLoads(false);
		// DOM storage and JavaScript are on, and scripts may open windows. File access is off, and
		// network images load automatically.
		webSettings.setDomStorageEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setLoadsImagesAutomatically(true);
	}
	
	private void initListeners(){
		headView.setLeftClickListener(new SimpleWebViewBackListener(this));
		webView.setWebViewClient(new SimpleWebViewClient(this));
		webView.setWebChromeClient(new SimpleWebViewChromeClient(this));
	}
	
	private void loadUrl(){
		LogUtils.v("DBG5", "Url = "+url);
		// Runs after initListeners, so the page's callbacks reach the attached clients.
		webView.loadUrl(url);
	}
	
}
