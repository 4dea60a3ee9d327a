/*
 * Shows talent matching the filters passed in by TalentSearchAC, fetching ten rows at a time
 * through ResumeSearchTask. The user can select rows and add them to the talent pool. Each load
 * creates a new task with a new TalentSearchResultHandler. refreshData, loadMore, initAdapter and
 * reloadData each set refreshing, loadingFooter or loadingMore before starting a load. Selected
 * rows live in selectedList, which is shared with the adapter, and allSelected tracks the
 * select-all toggle.
 */
package com.melvetro.ent.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.CustomLoadingLayout;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.customview.xlistview.XListView;
import com.melvetro.ent.main.model.TalentPool;
import com.melvetro.ent.main.task.ResumeSearchTask;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.LinkedList;

public class TalentSearchResultAC extends BaseAC implements View.OnClickListener{
	
	private TitleBar titleBar;
	
	TextView selectAllView;
	private TextView downloadView;
	CustomLoadingLayout loadingLayout;
	TextView loadTipView;
	XListView listView;
	
	ArrayList<TalentPool> talentList;
	TalentSearchAdapter resultAdapter;
	
	ResumeSearchTask searchTask;
	
	
	private String sexFilter;
	private String videoFilter;
	private String jobTypeFilter;
	private String heightMinFilter;
	private String heightMaxFilter;
	
	
	/**
	 * Shared with the adapter. Cleared on refresh, when select-all is turned off, and after a
	 * download.
	 */
	private LinkedList<TalentPool> selectedList = new LinkedList<TalentPool>();
	

	/**
	 * Both feed hasMore. loadedCount is compared there against a page count, not a row count.
	 */
	int totalCount;
	int loadedCount;

	boolean refreshing = false;
	boolean loadingMore;
	boolean loadingFooter = false;
	boolean hasMoreFlag = true;
	boolean dataLoaded;
	
	/**
	 * These hold the start and end row indexes of the current range; loadMore derives the next
	 * range from them.
	 */
	int heightOffset;
	int pageOffset;
	private final int pageSize = 10;
	
	boolean allSelected;	
	
	private String selectedOpenIds;
	private StringBuilder selectedBuilder;

	private void initViews(){
		View headView = findViewById(R.id.ac_tsr_head);
		titleBar = TitleBar.create(headView, R.string.search_talent_result, true,
				R.drawable.ic_head_back, false, 0, false, 0);
		selectAllView = (TextView) findViewById(R.id.ac_tsr_select_all_tv);
		downloadView = (TextView) findViewById(R.id.ac_tsr_download_tv);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_tsr_loading_cll);
		loadTipView = (TextView) findViewById(R.id.ac_tsr_load_tip_tv);
		listView = (XListView) findViewById(R.id.ac_tsr_xlv);
		disablePull(listView);
	}
	
	/**
	 * The task receives its arguments in a fixed order: stored login token, company open id, sex,
	 * height min, height max, video, job type, start index and end index. The numbers are sent as
	 * strings.
	 */
	private void loadData(int offset, int pageOffset){
		searchTask = new ResumeSearchTask(this, new TalentSearchResultHandler(this));
		searchTask.execute(new String[] { mPrefer.getString(
				"last_login_suc_token", ""), Tools.getCurrentEntOpenId(mPrefer),sexFilter,heightMinFilter,heightMaxFilter,videoFilter,jobTypeFilter,offset+"",pageOffset+"" });
	}
	
	private void disablePull(XListView xListView) {
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(false);
	}
	
	void setFooterHint(boolean ready, XListView xListView) {
		xListView
				.setFootReadyText(ready ? R.string.xlistview_footer_hint_ready
						: R.string.have_no_datas_to_load_more);
	}
	
	private void bindListeners(){
		titleBar.setLeftClickListener(new TalentSearchResultBackClickListener(this));
		selectAllView.setOnClickListener(this);
		downloadView.setOnClickListener(this);
		listView.setXListViewListener(new TalentSearchResultLoadListener(this));
		listView.setOnItemClickListener(new SearchResultItemClickListener(this));
	}
	
	/**
	 * Reloads from the first range, rows 0 to 9, with pull-up loading disabled while the request
	 * runs.
	 */
	final void refreshData() {
		refreshing = true;
		loadingFooter = false;
		listView.setPullLoadEnable(false);
		loadData(0, pageSize - 1);
		// New rows would not be in selectedList, so the picks and select-all are dropped.
		selectedList.clear();
		if (allSelected) {
			selectAllView.setSelected(false);
			allSelected = false;
		}
	}
	
	final void loadMore() {
		hasMoreFlag = hasMore();
		if (hasMoreFlag) {
			loadingFooter = true;
			refreshing = false;
			listView.setPullRefreshEnable(false);
			
			// next page starts 10 further; its end index is capped by the remaining count
			int offset = heightOffset + 10;
			// For example, with totalCount 25, pageOffset 19 and heightOffset 10, remaining is 5.
			// The next range is therefore 20 to 24.
			int remaining = totalCount - (pageOffset + 1);
			loadData(offset, remaining >= 10 ? pageOffset + 10 : remaining + pageOffset);
			if (allSelected) {
				selectAllView.setSelected(false);
				allSelected = false;
			}
		} else {
			// With nothing left to load, SearchResultRefreshRunnable runs after 500 ms on the
			// calling thread's looper.
			Handler handler = new Handler();
			handler.postDelayed(new SearchResultRefreshRunnable(this), 500);
		}
	}
	
	/**
	 * Rounds totalCount up to whole pages. For example, 25 rows with pageSize 10 give 3 pages, so
	 * more remain while loadedCount is below 3.
	 */
	private boolean hasMore() {
		int pageCount = totalCount / pageSize;
		if (totalCount % pageSize > 0) {
			pageCount += 1;
		}
		return loadedCount < pageCount;
	}
	
	private void initData() {
		initAdapter();
	}
	
	/**
	 * The adapter holds talentList and selectedList, so changes to either appear after
	 * notifyDataSetChanged. The first load runs with loadingMore set.
	 */
	private void initAdapter() {
		talentList = new ArrayList<TalentPool>(); 
		resultAdapter = new TalentSearchAdapter(this, talentList,selectedList,new TalentPoolItemHandler(this));
		listView.setAdapter(resultAdapter);
		
		loadingMore = true;
		loadData(0, pageSize - 1);
	}
	
	/**
	 * Clears the rows, hides the list and the tip, and shows the loading layout before fetching
	 * rows 0 to 9 again.
	 */
	private void reloadData() {
		talentList.clear();
		listView.setVisibility(View.INVISIBLE);
		loadTipView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		
		loadingMore = true;
		loadData(0, pageSize - 1);
	}
	
	/**
	 * A null or empty list leaves the selection untouched. Otherwise every row's state flips
	 * together, and selectedList mirrors the result.
	 */
	private void toggleSelectAll(){
		if (talentList==null||talentList.size()==0) {
			return;
		}else {
			if (allSelected) {
				for (TalentPool talent : talentList) {
					talent.setSelectedState(0);
				}
				selectedList.clear();
				selectAllView.setSelected(false);
				allSelected = false;
				
			}else {
				for (TalentPool talent : talentList) {
					talent.setSelectedState(1);
				}
				selectedList.clear();
				selectedList.addAll(talentList);
				selectAllView.setSelected(true);
				allSelected = true;
				
			}
			resultAdapter.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * Joins the selected open ids with commas and removes the trailing comma, so "a,b," becomes
	 * "a,b". An empty selection only shows a toast.
	 */
	private void downloadSelected(){
		if (selectedList==null||selectedList.size()==0) {
			Toast.makeText(this, "当前没有选择任何信息", Toast.LENGTH_LONG).show();
			return;
		}else {
			selectedBuilder = new StringBuilder();
			
			for (int i = 0; i < selectedList.size(); i++) {
				String openid = selectedList.get(i).getOpenid();
				String o = openid+",";
				selectedBuilder.append(o);
			}
			
			selectedOpenIds = selectedBuilder.toString();
			selectedOpenIds = selectedOpenIds.substring(0, selectedOpenIds.length()-1);
			
			Tools.addToTalentPool(this, mPrefer, new SearchResultHandler(this), selectedOpenIds);
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 121 combined with result code 918 triggers a refresh.
		if (requestCode == 121 && resultCode == 918) {
			refreshData();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_tsr_load_tip_tv:
			// A retry runs only while the tip shows the try-again-later text; taps on any other
			// tip text are ignored.
			if (getString(R.string.sorry_please_try_again_later).equals(
					loadTipView.getText().toString())) {
				reloadData();
			}
			break;
		case R.id.ac_tsr_select_all_tv:
			toggleSelectAll();
			break;
		case R.id.ac_tsr_download_tv:
			// The selection is cleared right after this call, whether or not any row was selected.
			downloadSelected();
			for (TalentPool talent : talentList) {
				talent.setSelectedState(0);
			}
			selectedList.clear();
			selectAllView.setSelected(false);
			allSelected = false;
			resultAdapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_talent_search_result);
		// The filters are read before initData, because the first load in initAdapter sends them.
		sexFilter = getIntent().getStringExtra("sexStr");
		videoFilter = getIntent().getStringExtra("videoStr");
		jobTypeFilter = getIntent().getStringExtra("typeStr");
		heightMinFilter = getIntent().getStringExtra("heightStr1");
		heightMaxFilter = getIntent().getStringExtra("heightStr2");
		initViews();
		bindListeners();
		initData();
	}
	
}
