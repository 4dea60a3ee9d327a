/*
 * Shows people found by a radar scan in a list paged ten rows at a time, and lets the user send a
 * message to a chosen subset. onCreate sets up the views and listeners, reads the search filters
 * from the Intent, and requests the first page through RadarPersonListTask. After that, refresh
 * and loadMore issue page requests from package-private paging fields, which the handler and
 * listener classes in this package can reach through the activity they are given. Notifying first
 * reads the company contact phone from the local database and asks for confirmation in a
 * two-button dialog. sendNotification then posts the comma-joined phones of selectedPersons
 * through RadarNoticeTask.
 */
package com.melvetro.ent.main.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.CustomLoadingLayout;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.customview.TwoButtonDialog;
import com.melvetro.ent.customview.xlistview.XListView;
import com.melvetro.ent.main.adapter.RadarListAdapter;
import com.melvetro.ent.main.entity.PersonEntity;
import com.melvetro.ent.main.task.RadarNoticeTask;
import com.melvetro.ent.main.task.RadarPersonListTask;
import com.melvetro.ent.model.CompanyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达扫描结果展示界面
 * 
 */
public class RadarPersonListAc extends BaseAC implements View.OnClickListener {
	ArrayList<PersonEntity> pendingPersons;
	XListView listView;
	CustomLoadingLayout loadingLayout;
	TextView tipText;
	private Button notifyButton;
	ArrayList<PersonEntity> persons;
	private TitleBar titleBar;
	boolean loaded;
	/**
	 * Rows per page, so the first request asks for indices 0 through pageSize - 1, that is 0 to 9.
	 */
	final int pageSize = 10;
	/**
	 * pageIndex is checked against the page total in hasMorePages. pageStart and lastPage are the
	 * first and last index of the latest page, and loadMore derives the next range from them.
	 */
	int pageIndex;
	int pageStart;
	int lastPage;
	public int totalCount;
	/**
	 * refresh and loadMore each set one of these two flags and clear the other, so they mark which
	 * kind of request was started last.
	 */
	boolean refreshing = false, loadingMore = false, hasMore = true;
	RadarListAdapter adapter;
	RadarPersonListTask personTask;
	private String token;
	private String openId;
	/**
	 * People ticked for notification. refresh empties it, and sendNotification joins their phones.
	 */
	ArrayList<PersonEntity> selectedPersons = new ArrayList<PersonEntity>();
	String companyId;
	String linkmanPhone;
	TwoButtonDialog tipDialog;
	private String sex;
	private String height1;
	private String height2;
	private String isVideo;
	private String jobType;
	private String healthCert;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_radar_list);
		// initViews must run before bindListeners, which attaches to titleBar and listView.
		// readIntentExtras must run before initData, because initData's first loadPersons call
		// sends the filters.
		initViews();
		bindListeners();
		readIntentExtras();
		initData();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// initData sets loaded to true during onCreate, so the first resume does not request page
		// one a second time.
		if (!loaded) {
			refresh();
		}

	}

	/**
	 * 获取调用放传递的参数
	 * 
	 */
	private void readIntentExtras() {
		sex = getIntent().getStringExtra("mSex");
		height1 = getIntent().getStringExtra("height1");
		height2 = getIntent().getStringExtra("height2");
		isVideo = getIntent().getStringExtra("isVideo");
		jobType = getIntent().getStringExtra("mJobtype");
		healthCert = getIntent().getStringExtra("isHealthCer");

	}

	private void loadPersons(int start, int end) {
		// A new task is built for each call. The range is sent as inclusive indices, followed by
		// the filters. Each filter goes through + "", so a missing extra is sent as the text
		// "null".
		personTask = new RadarPersonListTask(this,
				new RadarPersonDataHandler(this));
		String[] params = { token, openId, start + "", end + "", sex + "",
				height1 + "", height2 + "", isVideo + "", jobType + "",
				healthCert + "", "" };
		personTask.execute(params);
	}

	/**
	 * 恢复下拉加载状态
	 * 
	 * @param listView
	 */
	private void disablePullLoading(XListView listView) {
		// Both pull gestures start off. Later, refresh turns off pull-to-load and loadMore turns
		// off pull-to-refresh while their request is sent.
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

	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_radar_list_title),
				R.string.radar_scan_result, true, R.drawable.ic_head_back,
				false, 0, false, 0);
		notifyButton = (Button) findViewById(R.id.ac_radar_list_notify_bt);
		listView = (XListView) findViewById(R.id.ac_radar_ltv);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_radar_loading_cll);
		tipText = (TextView) findViewById(R.id.ac_radar_load_tip_tv);
		disablePullLoading(listView);

	}

	private void initData() {
		// Token, open id and company id come from the last login saved in preferences, and each is
		// empty when absent.
		token = mPrefer.getString("last_login_suc_token", "");
		openId = mPrefer.getString("last_login_company_open_id", "");
		companyId = mPrefer.getString("last_login_company_id", "");
		persons = new ArrayList<PersonEntity>();
		loadingLayout.setVisibility(View.VISIBLE);
		adapter = new RadarListAdapter(this, persons);
		listView.setAdapter(adapter);
		loaded = true;
		loadPersons(0, pageSize - 1);

	}

	private void bindListeners() {
		titleBar.setLeftClickListener(this);
		notifyButton.setOnClickListener(this);
		listView.setXListViewListener(new RadarPersonLoadListener(this));
		listView.setOnItemClickListener(new RadarPersonItemClickListener(this));
	}

	/**
	 * 确认后通知选中的用户
	 * 
	 */
	private void onNotifyClick() {
		// An empty selection stops here with a toast, so neither the dialog nor the task runs
		// without phones.
		if (selectedPersons.size() == 0) {
			Toast.makeText(this, "请先选择要通知的用户", Toast.LENGTH_SHORT).show();
			return;
		}
		// This must run before the tip is built, since the tip ends with linkmanPhone. If no
		// company row matches, linkmanPhone keeps its earlier value, null at first, which
		// concatenation shows as "null".
		loadCompanyPhone();
		String tip = getResources().getString(R.string.radar_send_tip)
				+ linkmanPhone;
		tipDialog = new TwoButtonDialog(this, "提示", tip, 1);
		tipDialog.setConfirmText("确定");
		tipDialog.setCancelText("去修改");
		// The confirm and "去修改" actions are separate listener objects, each given this activity.
		RadarPersonRefreshClickListener listenerOk = new RadarPersonRefreshClickListener(
				this);
		tipDialog.setConfirmListener(listenerOk);
		RadarPersonContactClickListener listenerCancel = new RadarPersonContactClickListener(
				this);
		tipDialog.setCancelListener(listenerCancel);

		tipDialog.show();
	}

	final void refresh() {
		refreshing = true;
		loadingMore = false;
		listView.setPullLoadEnable(false);
		// Selections are dropped before page one is reloaded, so people chosen before the reload
		// are not carried into sendNotification.
		if (selectedPersons.size() != 0) {
			selectedPersons.clear();
		}
		loadPersons(0, pageSize - 1);
	}

	final void loadMore() {
		// hasMore is recomputed on every call from totalCount and pageIndex.
		hasMore = hasMorePages();
		if (hasMore) {// 有更多页---加载更多
			refreshing = false;
			loadingMore = true;
			listView.setPullRefreshEnable(false);
			// Example with totalCount 23: from pageStart 0 and lastPage 9, start is 10, leftCount
			// is 13 (at least 10), so end is 19. From pageStart 10 and lastPage 19, start is 20,
			// leftCount is 3, so end is 22, the last index.
			int start = pageStart + pageSize;
			int leftCount = totalCount - (lastPage + 1);
			int end = leftCount >= pageSize ? (lastPage + pageSize)
					: (leftCount + lastPage);
			loadPersons(start, end);
		} else {// 没有更多页---恢复状态
			// With no pages left, no request is sent; a RadarPersonRefreshTask runs on the calling
			// thread's looper after 500 ms.
			new Handler().postDelayed(new RadarPersonRefreshTask(this), 500);
		}
	}

	private boolean hasMorePages() {
		// Ceiling division: 23 rows give 2 full pages plus a remainder of 3, so 3 pages, and
		// pageIndex 2 still has more while 3 does not. A totalCount of 0 gives 0 pages.
		int totalPageSize = totalCount / pageSize;
		if (totalCount % pageSize > 0) {
			totalPageSize += 1;
		}

		return pageIndex < totalPageSize;
	}

	private void loadCompanyPhone() {
		// Looks up CompanyInfo rows by the stored open id, with each single quote doubled so the
		// value stays inside one SQL string literal. Only the first matching row is used.
		List<CompanyInfo> companys = mApp.getDatabase().findAllByWhere(
				CompanyInfo.class,
				"openId = '"
						+ mPrefer.getString("last_login_company_open_id", "")
								.replace("'", "''")
						+ "'");
		if (companys != null && companys.size() > 0) {
			linkmanPhone = companys.get(0).getLinkmanphone();
		}
	}

	protected void sendNotification() {
		// tipDialog is created by onNotifyClick and must exist here, because it is dismissed
		// first.
		tipDialog.dismiss();// 关闭dlg
		LoadingDialog
				.getInstance()
				.show(this,
						getResources().getString(R.string.pdm_now_send), false);
		StringBuilder sbuilder = new StringBuilder();
		for (PersonEntity person : selectedPersons) {
			// Each phone is followed by a comma. Phones 3 and 7 give "3,7,".
			String c = person.getPhone() + ",";
			sbuilder.append(c);
		}
		RadarNoticeTask task = new RadarNoticeTask(this,
				new RadarPersonMessageHandler(this));
		// The message body is the same radar_send_tip text plus phone that the dialog showed. The
		// token falls back to the literal "token" when none is stored.
		String[] params = {
				mPrefer.getString("last_login_suc_token", "token"),
				getResources().getString(R.string.radar_send_tip)
						+ linkmanPhone, sbuilder.toString() };
		task.execute(params);

	}

	@Override
	public void onClick(View v) {
		// The back icon reaches this switch because titleBar's left listener is this activity.
		switch (v.getId()) {
		case R.id.common_head_left_iv:// 返回
			finish();
			break;
		case R.id.ac_radar_list_notify_bt:// 通知
			onNotifyClick();
			break;
		default:
			break;
		}
	}

}
