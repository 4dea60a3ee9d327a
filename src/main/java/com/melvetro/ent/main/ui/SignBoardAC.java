/*
 * Lists sign-board entries for the current company in pages of ten, requested by SignBoardTask,
 * which is handed a SignBoardHandler. onCreate binds an empty list and asks for the first page at
 * once. Further requests come through onRefresh and onLoadMore, which the XListView listener
 * reaches. Both build inclusive index ranges from totalCount, startIndex, pageIndex and
 * loadedCount. This class only reads those counters and the refreshing, loadingMore and
 * initialLoad flags it sets. A failure message restarts everything through reload when tapped.
 */
package com.melvetro.ent.main.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.CustomLoadingLayout;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.customview.xlistview.XListView;
import com.melvetro.ent.main.task.SignBoardTask;
import com.melvetro.ent.recruit.model.RecruitHistoryItem;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;

public class SignBoardAC extends BaseAC implements View.OnClickListener{
	private TitleBar headView;
	CustomLoadingLayout loadingLayout;
	TextView loadTipText;
	XListView listView;
	
	RecruitInfoAdapter adapter;
	ArrayList<RecruitHistoryItem> signBoards;
	//数据加载有关
	SignBoardTask dataLoader;
	//是否为初始加载
	boolean initialLoad;
	//总条数
	int totalCount;
	//每页10条数据
	private final int pageSize = 10;
	//每页开始条数
	int startIndex;
	//显示到第几页
	int pageIndex;
	//已经加载的总个数
	int loadedCount;
	//是下拉刷新
	boolean refreshing = false;
	//是上拉加载更多
	boolean loadingMore = false;
	//往下是否有更多数据可以加载
	boolean hasMore = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_sign_board);
		initViews();
		initListeners();
		initAdapter();
	}
	//初始化View
	private void initViews(){
		headView = TitleBar.create(findViewById(R.id.ac_sb_head), R.string.main_sign_board, 
				true, R.drawable.ic_head_back, 
				false, 0, 
				false, 0);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_sb_loading_cll);
		loadTipText = (TextView) findViewById(R.id.ac_sb_load_tip_tv);
		listView = (XListView) findViewById(R.id.ac_sb_ltv);
		disablePull(listView);
	}
	//加载数据
	private void loadData(int startIdx,int endIdx){
		// Each request gets a new task; an empty token is sent when no login token is stored.
		dataLoader = new SignBoardTask(this, new SignBoardHandler(this));
		String[] param = new String[4];
		param[0] = mPrefer.getString("last_login_suc_token", "");
		param[1] = Tools.getCurrentCompanyId(mPrefer);
		// Indexes are inclusive at both ends: the first page asks for 0 to 9.
		param[2] = startIdx+"";
		param[3] = endIdx+"";
		dataLoader.execute(param);
	}
	//无下拉刷新的效果
	private void disablePull(XListView xlv){
		xlv.setPullLoadEnable(false);
		xlv.setPullRefreshEnable(false);
	}
	//更改上拉加载更多的Hint提示
	void setFooterHint(boolean hasMore,XListView xlv){
		int hint = hasMore?R.string.xlistview_footer_hint_ready:R.string.have_no_datas_to_load_more;
		xlv.setFootReadyText(hint);
	}
	//初始化点击事件
	private void initListeners(){
		headView.setLeftClickListener(new SignBoardBackListener(this));
		listView.setXListViewListener(new SignBoardLoadListener(this));
		listView.setOnItemClickListener(new SignBoardItemClickListener(this));
	}
	//下拉刷新
	final void onRefresh(){
		refreshing = true;
		loadingMore = false;
		// Load-more is turned off during a refresh so that the two requests cannot overlap.
		listView.setPullLoadEnable(false);
		loadData(0, pageSize-1);
	}
	//加载更多
	final void onLoadMore(){
		hasMore = hasMoreData();
		// With nothing left to fetch, no request is made; the else branch only posts
		// SignBoardRefreshTask to run 500 ms later on the calling thread's looper.
		if(hasMore){
			//计算分页加载范围
			loadingMore = true;
			refreshing = false;
			listView.setPullRefreshEnable(false);
			int startIdx = startIndex + pageSize;
			//未加载的个数
			int unLoadedCount = totalCount - (loadedCount+1);
			// Example: totalCount 25, loadedCount 10, startIndex 0 gives startIdx 10,
			// unLoadedCount 14 and endIdx 20. Later, with loadedCount 20 and startIndex 10, it
			// gives startIdx 20, unLoadedCount 4 and endIdx 24.
			int endIdx = unLoadedCount >= pageSize ? loadedCount + pageSize : unLoadedCount + loadedCount; 
			loadData(startIdx, endIdx);
		}else{
			// 停止刷新
            new Handler().postDelayed(new SignBoardRefreshTask(this), 500);
		}
	}
	//判断是否还有更多数据可以获取
	private boolean hasMoreData(){
       // Ceiling division: 25 entries give 2 full pages plus a remainder, so 3 pages; 0 entries
       // give 0 pages, so this returns false.
       int pageCount = totalCount / pageSize;
       pageCount = totalCount % pageSize > 0 ? pageCount + 1 : pageCount;
       return pageIndex < pageCount;
	}
	//初始化适配器
	private void initAdapter(){
		signBoards = new ArrayList<RecruitHistoryItem>();
		bindAdapter();
	}
	
	private void bindAdapter(){
		// Replaces any earlier adapter and always restarts from the first page with initialLoad
		// set.
		adapter = new RecruitInfoAdapter(this, signBoards);
		listView.setAdapter(adapter);
		//初始加载
		initialLoad = true;
		loadData(0, pageSize-1);
	}
	
	private void reload(){
		// Clears the data and shows the loading layout in place of the list and tip before asking
		// for page one again.
		signBoards.clear();
		listView.setVisibility(View.INVISIBLE);
        loadTipText.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		// 是否为初次加载
		initialLoad = true;
		loadData(0, pageSize-1);
	}
	
	//点击事件
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			//重新加载
			case R.id.ac_sb_load_tip_tv:
				String reloadTip = getString(R.string.sorry_please_try_again_later);
				// Only the failure text starts a reload; taps while the tip shows any other text
				// are ignored.
				if(reloadTip.equals(loadTipText.getText().toString())){
					reload();
				}
			 break;
		}
	}
	
}
