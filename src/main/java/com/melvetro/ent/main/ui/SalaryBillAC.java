/*
 * Shows the company's salary bills, one PartTimeJob per row, in a list loaded ten rows at a time.
 * onCreate builds the views and binds the back, item and pull listeners. initList then creates the
 * backing list, attaches PartTimeJobAdapter, and requests rows 0 to 9 through SalaryBillTask with
 * the current token and company id. loadMore pages forward using package-private counters.
 * retryLoad starts again from page one when the tip shows the retry message.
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
import com.melvetro.ent.main.task.SalaryBillTask;
import com.melvetro.ent.model.PartTimeJob;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;

public class SalaryBillAC extends BaseAC implements View.OnClickListener {

	private TitleBar titleBar;
	CustomLoadingLayout loadingLayout;
	TextView tipText;
	XListView listView;
	PartTimeJobAdapter adapter;

	/**
	 * Backing list passed to the adapter; retryLoad clears it before requesting again.
	 */
	ArrayList<PartTimeJob> bills;
	SalaryBillTask billTask;

	/**
	 * totalCount, pageIndex, pageStart and lastPage are the inputs for hasMorePages and the
	 * next-range calculation in loadMore.
	 */
	int totalCount;
	int pageIndex;// 当前页码
	int pageStart;
	int lastPage;
	boolean loaded = false;
	boolean refreshing = false;
	boolean loadingMore = false;
	boolean hasMore = true;

	/**
	 * The first request of each load covers indices 0 through pageSize - 1, that is 0 to 9.
	 */
	private final int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_first_salarybill);
		initViews();
		bindListeners();
		initList();
	}

	/**
	 * 初始化控件
	 * 
	 */
	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_fsb_head),
				R.string.main_salary_bill, true, R.drawable.ic_head_back,
				false, 0, false, 0);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_fsb_loading_cll);
		tipText = (TextView) findViewById(R.id.ac_fsb_load_tip_tv);
		listView = (XListView) findViewById(R.id.ac_fsb_ltv);
		disablePullLoading(listView);
	}

	/**
	 * 加载列表数据
	 * 
	 * @param start
	 * @param end
	 */
	private void loadBills(int start, int end) {
		// A new task is built for each request. It sends the token and company id from Tools, then
		// start and end as inclusive indices.
		billTask = new SalaryBillTask(this, new SalaryBillDataHandler(this));
		String[] params = { Tools.getCurrentEntToken(mPrefer),
				Tools.getCurrentCompanyId(mPrefer), start + "", end + "" };
		billTask.execute(params);
	}

	/**
	 * 恢复下拉加载状态
	 * 
	 * @param listView
	 */
	private void disablePullLoading(XListView listView) {
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
	}

	/**
	 * 恢复脚部状态
	 * 
	 * @param hasMore
	 *            是否有更多页
	 * @param listView
	 */
	void setFootHint(boolean hasMore, XListView listView) {
		listView.setFootReadyText(hasMore ? R.string.xlistview_footer_hint_ready
				: R.string.have_no_datas_to_load_more);
	}

	/**
	 * 绑定事件监听器
	 * 
	 */
	private void bindListeners() {
		// Back, item and pull events go to separate listener objects, each given this activity.
		titleBar.setLeftClickListener(new SalaryBillBackClickListener(this));
		listView.setOnItemClickListener(new SalaryBillItemClickListener(this));
		listView.setXListViewListener(new SalaryBillLoadListener(this));
	}

	/**
	 * 刷新列表数据
	 * 
	 */
	final void refresh() {
		refreshing = true;
		loadingMore = false;
		listView.setPullLoadEnable(false);
		// Always restarts at indices 0 to 9, with pull-to-load switched off here.
		loadBills(0, pageSize - 1);
	}

	/**
	 * 加载更多列表数据
	 * 
	 */
	final void loadMore() {
		hasMore = hasMorePages();
		if (hasMore) {// 有更多页---加载更多
			loadingMore = true;
			refreshing = false;
			listView.setPullRefreshEnable(false);
			// Example with totalCount 23: from pageStart 0 and lastPage 9, start is 10 and
			// leftCount is 13, so end is 19. The next call gives start 20, leftCount 3 and end 22.
			int start = pageStart + pageSize;
			int leftCount = totalCount - (lastPage + 1);
			int end = leftCount >= pageSize ? (lastPage + pageSize)
					: (leftCount + lastPage);
			loadBills(start, end);
		} else {// 没有更多页---恢复状态
			// No request is sent when all pages are in. A SalaryBillRefreshTask runs on the
			// calling thread's looper after 500 ms.
			new Handler().postDelayed(new SalaryBillRefreshTask(this), 500);
		}
	}

	private boolean hasMorePages() {
		// Ceiling division: 10 rows make 1 page and 11 make 2. pageIndex below that count means
		// more remain.
		int totalPageSize = totalCount / pageSize;
		if (totalCount % pageSize > 0) {
			totalPageSize += 1;
		}

		return pageIndex < totalPageSize;
	}

	/**
	 * 初始化列表
	 * 
	 */
	private void initList() {
		bills = new ArrayList<PartTimeJob>();
		setAdapterAndLoad();
	}

	/**
	 * 初始化适配器，并加载数据
	 * 
	 */
	private void setAdapterAndLoad() {
		adapter = new PartTimeJobAdapter(bills, this);
		listView.setAdapter(adapter);
		// loaded is set before the first request is started.
		loaded = true;
		loadBills(0, pageSize - 1);
	}

	/**
	 * 重新获取数据
	 * 
	 */
	private void retryLoad() {
		// Clears the rows and hides both the list and the tip behind the loading layout before
		// page one is requested again.
		bills.clear();
		listView.setVisibility(View.INVISIBLE);
		tipText.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		loaded = true;
		loadBills(0, pageSize - 1);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ac_fsb_load_tip_tv:
			// Only the retry message triggers a reload; a tap while the tip shows any other text
			// does nothing.
			if (getString(R.string.sorry_please_try_again_later).equals(
					tipText.getText().toString())) {
				retryLoad();
			}
			break;
		}
	}

}
