/*
 * Lists the employees linked to one part-time job id (the "id" extra), lets the user tick rows or
 * select all, and passes the picks to GatherHornSendAc. GatherHornEmpListListener calls
 * refreshData or loadMoreData, and GatherHornEmpResultHandler merges each page into emps and the
 * paging fields. selectedItems is the same list given to GatherHornAdapter, so row ticks and
 * select-all act on one collection. GatherHornEmpSelectHandler clears the select-all mark when the
 * adapter sends it message 0.
 */
package com.melvetro.ent.horn.ui;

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
import com.melvetro.ent.horn.adapter.GatherHornAdapter;
import com.melvetro.ent.horn.model.HornEmployee;
import com.melvetro.ent.horn.task.GetHornEmployeesTask;
import com.melvetro.ent.tool.LogUtils;

import java.util.ArrayList;
import java.util.LinkedList;

public class GatherHornEmpAc extends BaseAC implements View.OnClickListener{
	
	private TitleBar titleBar;
	
	XListView listView;
	CustomLoadingLayout loadingLayout;
	
	GatherHornAdapter adapter;
	
	boolean refreshing = false;
	boolean loadingMore = false;
	boolean hasMore = true;
	
	private String token;
	private String companyId;
	
	public int totalCount;
	/**
	 * The first request asks for rows 0 to 998, so a list of up to 999 rows arrives in one
	 * request.
	 */
	final int pageSize = 999;
	int page;
	int offset;
	int lastIndex;
	boolean initialLoad;
	
	TextView tipText;

	ArrayList<HornEmployee> emps;
	ArrayList<HornEmployee> pageEmps;
	GetHornEmployeesTask loadTask;
	
	TextView selectAllView;
	
	/**
	 * Tracks the selected state of selectAllView. toggleSelectAll flips it, while refresh,
	 * load-more and the select handler clear it.
	 */
	boolean allSelected;
	/**
	 * The adapter holds this same instance, so the list is changed in place and never replaced.
	 */
	private LinkedList<HornEmployee> selectedItems = new LinkedList<HornEmployee>();
	private String parttimeId;
	private String[] selectedPhones;
	private String[] selectedIds;
	private TextView sendView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gather_horn_emp);
		initViews();
		bindListeners();
		initData();
	}
	
	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_gh_title), R.string.main_gather_horn, true, R.drawable.ic_head_back, false, 0, false, 0);
		listView = (XListView) findViewById(R.id.ac_gh_ltv);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_gh_loading_cll);
		tipText = (TextView) findViewById(R.id.ac_gh_load_tip_tv);
		disablePull(listView);
		selectAllView = (TextView) findViewById(R.id.ac_gh_select_all_tv);
		sendView = (TextView) findViewById(R.id.ac_gh_send_notification_tv);
	}
	
	private void loadData(int page, int count){
		loadTask = new GetHornEmployeesTask(this, new GatherHornEmpResultHandler(this));
		// Here the second value is the part-time job id rather than the company id.
		String[] params=new String[]{token,parttimeId,page+"",count+""};
		loadTask.execute(params);
	}
	
	private void disablePull(XListView lv){
		lv.setPullLoadEnable(false);
		lv.setPullRefreshEnable(false);
	}
	
	void updateFooterText(boolean hasMore, XListView lv) {
		lv.setFootReadyText(hasMore ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more);
	}

	private void bindListeners() {
		titleBar.setLeftClickListener(this);
		selectAllView.setOnClickListener(this);
		sendView.setOnClickListener(this);
		listView.setXListViewListener(new GatherHornEmpListListener(this));
	}
	
	private void sendNotification() {
		if(selectedItems==null||selectedItems.size()==0){
			Toast.makeText(this, "当前没有选择用户", Toast.LENGTH_LONG).show();
			return;
		}else{
			// Both arrays are filled by the same loop, so index i of each belongs to the same
			// employee.
			selectedPhones=new String[selectedItems.size()];
			selectedIds=new String[selectedItems.size()];
			
			for (int i = 0; i < selectedItems.size(); i++) {
				selectedIds[i]=selectedItems.get(i).getResumeId();
				selectedPhones[i]=selectedItems.get(i).getPhone();
			}
			LogUtils.i("wk", "mSelectIdStr 数据个数 = "+ selectedIds.length);
			LogUtils.i("wk", "mSelectPhoneStr 数据个数 = "+ selectedPhones.length);
			
			Intent intent = new Intent(this, GatherHornSendAc.class);
			intent.putExtra("uOpenIdStr", selectedIds);
			intent.putExtra("phoneStr", selectedPhones);
			intent.putExtra("parttimeid", parttimeId);
			
			startActivity(intent);
			
		}
	}

	/**
	 * Does nothing when the list is empty. Otherwise it sets every row's state to 0 or 1 and
	 * rebuilds selectedItems to match, so the adapter's marks and the send list agree.
	 */
	private void toggleSelectAll() {
		if(emps!=null&&emps.size()!=0){
			if(allSelected){
				for (HornEmployee item : emps) {
					item.setState(0);
				}
				selectedItems.clear();
				selectAllView.setSelected(false);
				allSelected=false;
			}else{
				for (HornEmployee item : emps) {
					item.setState(1);
				}
				selectedItems.clear();
				selectedItems.addAll(emps);
				selectAllView.setSelected(true);
				allSelected=true;
			}
			adapter.notifyDataSetChanged();
		}
	}

	private void initData() {
		token = mPrefer.getString("last_login_suc_token", "");
		companyId = mPrefer.getString("last_login_company_id", "");
		// Comes from the intent built by GatherHornItemClickListener. It is used as the request
		// value and as the parttimeid extra.
		parttimeId=getIntent().getStringExtra("id");
		
		emps = new ArrayList<HornEmployee>();
		loadingLayout.setVisibility(View.VISIBLE);
		adapter = new GatherHornAdapter(this, emps,selectedItems,new GatherHornEmpSelectHandler(this));
		listView.setAdapter(adapter);
		//第一次加载
		initialLoad = true;
		int start = 0;
		int count = pageSize - 1;
		loadData(start, count);
	}
	
	final void refreshData() {
		refreshing = true;
		loadingMore = false;
		listView.setPullLoadEnable(false);
		
		// Select-all and the picks are dropped because the list contents are about to be replaced.
		selectedItems.clear();
		if(allSelected){
			selectAllView.setSelected(false);
			allSelected=false;
		}
		
		int start = 0;
		int count = pageSize - 1;
		loadData(start, count);
	}
	
	final void loadMoreData() {
		hasMore = hasMorePages();
		if (hasMore) {
			refreshing = false;
			loadingMore = true;
			
			// Rows added by this page are not in selectedItems, so the select-all mark is cleared.
			if(allSelected){
				selectAllView.setSelected(false);
				allSelected=false;
			}
			
			listView.setPullRefreshEnable(false);
			int start = offset + pageSize;
			int tempCount = totalCount - (lastIndex + 1);
			// Example: totalCount 1500 and lastIndex 998 give start 999 and tempCount 501. Since
			// 501 is below 999, count is 501 + 998 = 1499, the last row.
			int count = tempCount >= pageSize ? lastIndex + pageSize : tempCount + lastIndex;
			loadData(start, count);
		} else {
			new Handler().postDelayed(new GatherHornEmpRefreshStopRunnable(this), 500);
		}
	}
	
	/**
	 * With pages of 999, 1500 rows round up to 2 pages, so more remain only while page is 1.
	 */
	private boolean hasMorePages() {
		int total = 0;
		int divisor = totalCount / pageSize;
		int remainder = totalCount % pageSize;
		if (remainder > 0) {
			total = divisor + 1;
		} else {
			total = divisor;
		}
		if (page < total) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.common_head_left_iv:
			this.finish();
			break;
		case R.id.ac_gh_send_notification_tv:
			sendNotification();
			break;
		case R.id.ac_gh_select_all_tv:
			toggleSelectAll();
			break;
		default:
			break;
		}
	}

}
