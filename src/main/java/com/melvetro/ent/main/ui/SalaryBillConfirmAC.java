/*
 * Shows the salary details of one part-time job on two tabs, status 0 and status 1, each listed
 * ten rows at a time, with a sum shown above. The job id and title come from a dataMap extra,
 * which onCreate reads before building views; it then asks SalarySumTask for the sums while
 * showing a loading dialog. A tab click slides a half-width indicator and reloads page one for
 * that status through PartTimePayTask. recordPageSum keeps the last sum seen for each page and
 * status, and fetches the sums again without a dialog when one changes. A result of 113 from
 * request 13 also fetches the sums again and passes 113 back to the caller.
 */
package com.melvetro.ent.main.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.CustomLoadingLayout;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.customview.xlistview.XListView;
import com.melvetro.ent.main.task.PartTimePayTask;
import com.melvetro.ent.main.task.SalarySumTask;
import com.melvetro.ent.model.SalaryBill;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.ScreenUtils;

import java.util.HashMap;
import java.util.List;

public class SalaryBillConfirmAC extends BaseAC implements View.OnClickListener {
	private TitleBar titleBar;
	CustomLoadingLayout loadingLayout;
	TextView tipText;
	XListView listView;
	SalaryBillAdapter adapter;

	List<SalaryBill> bills;// 详情列表

	TextView sumText;

	private RelativeLayout tab1Layout;
	TextView tab1NumText;
	private RelativeLayout tab2Layout;
	TextView tab2NumText;
	private LinearLayout selectedTabLayout;
	/**
	 * currentTab is 0 or 1, matching the tab tags. tabWidth is half the screen width and serves as
	 * both the indicator's width and its step.
	 */
	private int currentTab;
	private int tabWidth;

	/**
	 * Sent with every bill request. It starts from the "status" extra and is then set by resetTab
	 * to the clicked tab's tag.
	 */
	int status;

	PartTimePayTask billTask;

	/**
	 * totalCount, pageIndex, pageStart and lastPage feed hasMorePages and the next-range math in
	 * loadMore. pageIndex is also the key in recordPageSum.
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
	 * The keys "advertisetitle" and "partTimeId" are read from this map.
	 */
	HashMap<String, String> extras;

	private final int pageSize = 10;

	/**
	 * One map per status, keyed by page index, so pages of the two tabs never overwrite each
	 * other's sums.
	 */
	private HashMap<Integer, Float> sumByStatus0 = new HashMap<Integer, Float>();
	private HashMap<Integer, Float> sumByStatus1 = new HashMap<Integer, Float>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_first_salarybill_confirm);
		// readExtras must come first: initViews builds the title from extras, and every request
		// reads partTimeId from it.
		readExtras();
		initViews();
		bindListeners();
		initData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request 13 returning 113 fetches the sums again with the loading dialog and passes 113
		// on to this screen's caller. Any other code is ignored.
		case 13:
			if (resultCode == 113) {
				loadSum(true);
				setResult(113);
			}
			break;
		}

	}

	/**
	 * 读取Intent中的数据
	 * 
	 */
	@SuppressWarnings("unchecked")
	private void readExtras() {
		extras = (HashMap<String, String>) getIntent().getSerializableExtra(
				"dataMap");
	}

	/**
	 * 记录当前页的总数，与之前记录的不同时重新获取总数
	 * 
	 * @param sum
	 */
	void recordPageSum(float sum) {
		HashMap<Integer, Float> sums;
		// Status 0 uses one map and any other status the other. Example: page 1 of status 0 first
		// records 120.5 without a refetch. A later 120.5 changes nothing, while 130.0 differs, so
		// the sums are fetched again without a dialog. The comparison is exact float equality.
		if (this.status == 0) {
			sums = sumByStatus0;
		} else {
			sums = sumByStatus1;
		}
		Float oldSum = sums.get(pageIndex);
		if (oldSum != null && oldSum.floatValue() != sum) {
			reloadSum();
		}
		// The new sum is stored after the check so the comparison uses the previous value.
		sums.put(pageIndex, sum);
	}

	/**
	 * 初始化控件
	 * 
	 */
	private void initViews() {

		// The title is the advertisetitle value followed by 工资单. An absent key shows as "null"
		// through concatenation.
		titleBar = TitleBar.createWithText(findViewById(R.id.ac_fsbc_head),
				extras.get("advertisetitle") + "工资单", true,
				R.drawable.ic_head_back, false, 0, false, 0);
		listView = (XListView) findViewById(R.id.ac_fsbc_ltv);
		disablePullLoading(listView);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_fsbc_loading_cll);
		tipText = (TextView) findViewById(R.id.ac_fsbc_load_tip_tv);

		sumText = (TextView) findViewById(R.id.ac_fsbc_sum_tv);
		tab1Layout = (RelativeLayout) findViewById(R.id.ac_fsbc_tab1_rl);
		// Tags 0 and 1 serve both as the tab index and as the status to request; onClick reads
		// them back.
		tab1Layout.setTag(0);
		tab1NumText = (TextView) findViewById(R.id.ac_fsbc_tab1_num_tv);
		tab2Layout = (RelativeLayout) findViewById(R.id.ac_fsbc_tab2_rl);
		tab2Layout.setTag(1);
		tab2NumText = (TextView) findViewById(R.id.ac_fsbc_tab2_num_tv);
		selectedTabLayout = (LinearLayout) findViewById(R.id.ac_fsbc_tab_selected_ll);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) selectedTabLayout
				.getLayoutParams();
		tabWidth = ScreenUtils.getScreenWidth(this) / 2;
		params.width = tabWidth;
		selectedTabLayout.setLayoutParams(params);

		// Any positive status opens on the second tab and shifts the indicator by one tabWidth.
		// status itself keeps the extra's value.
		status = getIntent().getIntExtra("status", 0);
		currentTab = 0;
		if (status > 0) {
			currentTab = 1;
			selectedTabLayout.setTranslationX(selectedTabLayout
					.getTranslationX() + currentTab * tabWidth);
		}
	}

	/**
	 * 刷新指定的tab选项
	 * 
	 * @param status
	 */
	private void resetTab(int status) {

		this.status = status;
		// Drops the previous tab's rows and shows the loading layout before page one of the new
		// status is requested.
		bills.clear();
		listView.setVisibility(View.INVISIBLE);
		tipText.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		loaded = true;
		loadBills(0, pageSize - 1);
	}

	/**
	 * 绑定事件监听器
	 * 
	 */
	private void bindListeners() {
		titleBar.setLeftClickListener(new SalaryBillConfirmBackListener(this));
		listView.setOnItemClickListener(new SalaryBillConfirmItemClickListener(
				this));
		listView.setXListViewListener(new SalaryBillConfirmLoadListener(this));
		tab1Layout.setOnClickListener(this);
		tab2Layout.setOnClickListener(this);
	}

	/**
	 * 为滑入滑出效果设置滑动动画
	 * 
	 * @param multiple
	 */
	private void animateTab(int multiple) {
		LogUtils.v("YXD10", "multiple = " + multiple);
		// The target translationX is absolute: 0 for the first tab and tabWidth for the second.
		// The animator moves there from the current position over 200 ms.
		float multipleData = multiple;
		ObjectAnimator animator = ObjectAnimator
				.ofFloat(selectedTabLayout, "translationX", multipleData
						* tabWidth).setDuration(200);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.start();
	}

	/**
	 * 刷新列表数据
	 * 
	 */
	final void refresh() {
		refreshing = true;
		loadingMore = false;
		listView.setPullLoadEnable(false);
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
			// Once every page is loaded, a SalaryBillConfirmRefreshTask runs on the calling
			// thread's looper after 500 ms instead of a request.
			new Handler().postDelayed(new SalaryBillConfirmRefreshTask(this),
					500);
		}
	}

	private boolean hasMorePages() {
		// Ceiling division: 23 rows give 3 pages and 0 rows give none.
		int totalPageSize = totalCount / pageSize;
		if (totalCount % pageSize > 0) {
			totalPageSize += 1;
		}

		return pageIndex < totalPageSize;
	}

	/**
	 * 初始化数据
	 * 
	 */
	private void initData() {
		// Start-up only fetches the sums, with the loading dialog shown.
		loadSum(true);
	}

	/**
	 * 初始化适配器，并加载数据
	 * 
	 */
	final void setAdapterAndLoad() {
		loadingLayout.setVisibility(View.VISIBLE);
		// Attaches SalaryBillAdapter over bills, then requests indices 0 to 9 for the current
		// status.
		adapter = new SalaryBillAdapter(bills, this);
		listView.setAdapter(adapter);
		loaded = true;
		loadBills(0, pageSize - 1);
	}

	/**
	 * 该页数据有变动，重新获取总数
	 * 
	 */
	private void reloadSum() {
		LogUtils.v("YXD12", "该页请求数据有变动，重新获取Sum");
		// Passing false skips the loading dialog for this refetch.
		loadSum(false);
	}

	/**
	 * 重新获取数据
	 * 
	 */
	private void retryLoad() {
		bills.clear();
		listView.setVisibility(View.INVISIBLE);
		tipText.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
		loaded = true;
		loadBills(0, pageSize - 1);
	}

	/**
	 * 加载列表数据
	 * 
	 * @param start
	 * @param end
	 */
	private void loadBills(int start, int end) {
		// A new task is built for each request. It sends the token, partTimeId from extras, the
		// current status, then the inclusive start and end indices.
		billTask = new PartTimePayTask(this,
				new SalaryBillConfirmDataHandler(this));
		String[] params = { mPrefer.getString("last_login_suc_token", ""),
				extras.get("partTimeId"), status + "", start + "",
				end + "" };
		billTask.execute(params);
	}

	/**
	 * 加载sum
	 * 
	 * @param needLoading
	 */
	private void loadSum(boolean needLoading) {

		// needLoading also goes to the sum handler, which is built with it.
		if (needLoading) {
			LoadingDialog.getInstance().show(this,
					getString(R.string.pdm_now_loading), false);
		}
		new SalarySumTask(this, new SalaryBillConfirmSumHandler(this,
				needLoading)).execute(new String[] {
				mPrefer.getString("last_login_suc_token", ""),
				extras.get("partTimeId") });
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

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.ac_fsbc_tab1_rl:
		case R.id.ac_fsbc_tab2_rl:
			// The tag was set in initViews. Clicking the tab already shown is ignored, so it
			// causes no reload.
			int multiple = (Integer) v.getTag();
			if (currentTab != multiple) {
				switchTab(multiple);
			}
			break;
		case R.id.ac_fsbc_load_tip_tv:
			// 重新加载
			if (getString(R.string.sorry_please_try_again_later).equals(
					tipText.getText().toString())) {
				retryLoad();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 切换tab，刷新对应的tab页
	 * 
	 * @param multiple
	 *            位移的倍数
	 */
	private void switchTab(int multiple) {
		// Animates, reloads, then records the tab. resetTab sets status to the same value used as
		// the tab index.
		animateTab(multiple);
		resetTab(multiple);
		currentTab = multiple;
	}
}
