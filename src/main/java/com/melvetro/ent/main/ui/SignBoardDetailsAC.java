/*
 * Shows one day's sign entries for a part-time job, ten per request, through SignUserTask, which
 * is handed a SignBoardDetailsHandler. The job id and its start and end dates come from the
 * Intent. The shown day begins at today, or at the start date when today is past the end date. The
 * two arrow images move it one day at a time within that range. Each move clears the list,
 * rebuilds the adapter and requests the first page for the new yyyy-MM-dd day key. Refresh,
 * load-more and retry build inclusive index ranges from counters this class only reads.
 */
package com.melvetro.ent.main.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.CustomLoadingLayout;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.customview.xlistview.XListView;
import com.melvetro.ent.main.model.SignDeatils;
import com.melvetro.ent.main.task.SignUserTask;
import com.melvetro.ent.tool.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SignBoardDetailsAC extends BaseAC implements View.OnClickListener{
	private TitleBar headView;
	CustomLoadingLayout loadingLayout;
	TextView loadTipText;
	XListView listView;
	private ImageView forwardImage;
	private ImageView backImage;
	
	ArrayList<SignDeatils> signDetails;
	SignDetailsAdapter adapter;
	//数据加载有关
	SignUserTask dataLoader;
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
	
	private String parttimeId;
	
	private String startTimeText;
	/**
	 * Parsed from the yyyy-MM-dd starttime extra in the same way as currentMillis, so the two
	 * compare by whole days; endMillis works the same way.
	 */
	private long startMillis;
	private String endTimeText;
	private long endMillis;
	
	private TextView timeText;
	private String dateText;
	private Date date ;
	/**
	 * Label for timeText: month-day followed by the short weekday name in the default locale.
	 */
	SimpleDateFormat dateFormatMonthDay = new SimpleDateFormat("MM-dd EE");
	/**
	 * Produces dateKey, the day sent as the third request parameter.
	 */
	SimpleDateFormat dateFormatYearMonthDay = new SimpleDateFormat("yyyy-MM-dd");
	private String dateKey;
	/**
	 * Starts at midnight of today, so that it compares by day with the start and end dates, and is
	 * then moved in whole days by the arrow buttons.
	 */
	private long currentMillis = Tools.convertTimeStrToMillseconds(
			Tools.getTime(System.currentTimeMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_signboard_detail);
		// parttimeId goes into every request; the two dates bound the days the arrows can reach.
		parttimeId = getIntent().getStringExtra("parttimeId");
		startTimeText = getIntent().getStringExtra("starttime");
		startMillis = Tools.convertTimeStrToMillseconds(startTimeText, "yyyy-MM-dd");
		endTimeText = getIntent().getStringExtra("endtime");
		endMillis = Tools.convertTimeStrToMillseconds(endTimeText, "yyyy-MM-dd");
		initViews();
		initListeners();
		initAdapter();
	}
	//初始化View
	private void initViews(){
		headView = TitleBar.create(findViewById(R.id.ac_sbd_head), R.string.sign_board_detail, 
				true, R.drawable.ic_head_back, 
				false, 0, 
				false, 0);
		forwardImage = (ImageView) findViewById(R.id.ac_sbd_forward_iv);
		backImage = (ImageView) findViewById(R.id.ac_sbd_back_iv);
		timeText = (TextView) findViewById(R.id.ac_sbd_time_tv);
		//当前日期晚于结束日期时,时间换成开始时间.
		if(currentMillis>endMillis){
			currentMillis = startMillis;
			// Only the forward arrow is hidden here; the start date cannot go any earlier.
			forwardImage.setVisibility(View.GONE);
		}
		date = new Date(currentMillis);
		dateText = dateFormatMonthDay.format(date);
		timeText.setText(dateText);
		
		// dateKey must be set before initAdapter runs, because its first request sends it.
		dateKey = dateFormatYearMonthDay.format(date);
		
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_sbd_loading_cll);
		loadTipText = (TextView) findViewById(R.id.ac_sbd_load_tip_tv);
		listView = (XListView) findViewById(R.id.ac_sbd_ltv);
		disablePull(listView);
	}
	//加载数据
	private void loadData(int startIdx,int endIdx){
		dataLoader = new SignUserTask(this, new SignBoardDetailsHandler(this));
		String[] param = new String[5];
		param[0] = mPrefer.getString("last_login_suc_token", "");
		param[1] = parttimeId;
		// The day key sits between the job id and the inclusive index range.
		param[2] = dateKey;
		param[3] = startIdx+"";
		param[4] = endIdx+"";
		dataLoader.execute(param);
	}
	//无下拉刷新的效果
	private void disablePull(XListView xlv){
		xlv.setPullRefreshEnable(false);
		xlv.setPullLoadEnable(false);
	}
	//更改上拉加载更多的Hint提示
	void setFooterHint(boolean hasMore,XListView xlv){
		int hint = hasMore?R.string.xlistview_footer_hint_ready:R.string.have_no_datas_to_load_more;
		xlv.setFootReadyText(hint);
	}
	//初始化点击事件
	private void initListeners(){
		headView.setLeftClickListener(new SignBoardDetailsBackListener(this));
		backImage.setOnClickListener(this);
		forwardImage.setOnClickListener(this);
		listView.setXListViewListener(new SignBoardDetailsLoadListener(this));
		listView.setOnItemClickListener(new SignBoardDetailsItemClickListener(this));
	}
	//下拉刷新
	final void onRefresh(){
		refreshing = true;
		loadingMore = false;
		// Load-more is off while refreshing, so the two kinds of request never run together.
		listView.setPullLoadEnable(false);
		loadData(0, pageSize-1);
	}
	//加载更多
	final void onLoadMore(){
		hasMore = hasMoreData();
		if(hasMore){
			//计算分页加载范围
			loadingMore = true;
			refreshing = false;
			listView.setPullRefreshEnable(false);
			int startIdx = startIndex + pageSize;
			//未加载的个数
			int unLoadedCount = totalCount - (loadedCount+1);
			// Example: totalCount 13, loadedCount 10, startIndex 0 gives startIdx 10,
			// unLoadedCount 2 and endIdx 12.
			int endIdx = unLoadedCount >= pageSize ? loadedCount + pageSize : unLoadedCount + loadedCount; 
			loadData(startIdx, endIdx);
		}else{
			// 停止刷新
            new Handler().postDelayed(new SignBoardDetailsRefreshTask(this), 500);
		}
	}
	//判断是否还有更多数据可以获取
	private boolean hasMoreData(){
       // Rounds up: 10 entries make exactly 1 page, so once pageIndex is 1 this returns false; 11
       // entries make 2 pages.
       int pageCount = totalCount / pageSize;
       pageCount = totalCount % pageSize > 0 ? pageCount + 1 : pageCount;
       return pageIndex < pageCount;
	}
	//初始化适配器
	private void initAdapter(){
		signDetails = new ArrayList<SignDeatils>();
		bindAdapter();
	}
	
	private void bindAdapter(){
		// Rebuilt on every day change, so the list restarts at page one for the current dateKey.
		adapter = new SignDetailsAdapter(this, signDetails);
		listView.setAdapter(adapter);
		//初始加载
		initialLoad = true;
		loadData(0, pageSize-1);
	}
	
	private void reload(){
		signDetails.clear();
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
			case R.id.ac_sbd_forward_iv:
				// Moves one day earlier by 1000*60*60*24 = 86,400,000 ms, which fits in an int.
				// The forward image hides on reaching or passing the start date; otherwise both
				// arrows show.
				currentMillis = currentMillis-1000*60*60*24;
				if(currentMillis<=startMillis){
					forwardImage.setVisibility(View.INVISIBLE);
					backImage.setVisibility(View.VISIBLE);
				}else if(currentMillis>=startMillis){
					forwardImage.setVisibility(View.VISIBLE);
					backImage.setVisibility(View.VISIBLE);
				}
				date = new Date(currentMillis);
				dateText = dateFormatMonthDay.format(date);
				dateKey = dateFormatYearMonthDay.format(date);
				timeText.setText(dateText);
				// The old day's rows are dropped, and the current adapter is notified before
				// bindAdapter swaps in a new one.
				signDetails.clear();
				adapter.notifyDataSetChanged();
				bindAdapter();
				break;
			case R.id.ac_sbd_back_iv:
				// Moves one day later. When currentMillis reaches endMillis, the back image hides.
				// For example, the day before the end plus 86,400,000 ms equals endMillis.
				currentMillis = currentMillis+1000*60*60*24;
				if(currentMillis>=endMillis){
					backImage.setVisibility(View.INVISIBLE);
					forwardImage.setVisibility(View.VISIBLE);
				}else if(currentMillis<=endMillis){
					backImage.setVisibility(View.VISIBLE);
					forwardImage.setVisibility(View.VISIBLE);
				}
				date = new Date(currentMillis);
				dateText = dateFormatMonthDay.format(date);
				dateKey = dateFormatYearMonthDay.format(date);
				timeText.setText(dateText);
				signDetails.clear();
				adapter.notifyDataSetChanged();
				bindAdapter();
				break;
			//重新加载
			case R.id.ac_sbd_load_tip_tv:
				String reloadTip = getString(R.string.sorry_please_try_again_later);
				// Retry happens only while the tip shows the failure text.
				if(reloadTip.equals(loadTipText.getText().toString())){
					reload();
				}
				break;
		}
		
	}
	
}
