/*
 * Lists people found by a radar scan after a part-time job was published, ten rows per page, and
 * can push that job to them. onCreate wires the back and pull listeners and reads the job id and
 * filters from the Intent. It also creates RadarPubRecruitHandler, which the adapter receives, and
 * then requests the first page through RadarPersonListTask. loadMore pages forward using
 * package-private counters. pushRecruit shows a loading dialog and sends the push through
 * RadarPushTask.
 */
package com.melvetro.ent.main.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.CustomLoadingLayout;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.customview.xlistview.XListView;
import com.melvetro.ent.main.adapter.RecruitListAdapter;
import com.melvetro.ent.main.entity.PersonEntity;
import com.melvetro.ent.main.task.RadarPersonListTask;
import com.melvetro.ent.main.task.RadarPushTask;

import java.util.ArrayList;

/**
 * 雷达发布兼职招聘扫描成功后跳转界面
 * 
 */
public class RadarPubRecruitPersonListAc extends BaseAC implements
		View.OnClickListener {
	private TitleBar titleBar;
	XListView listView;
	CustomLoadingLayout loadingLayout;
	TextView tipText;
	ArrayList<PersonEntity> persons;
	ArrayList<PersonEntity> personsCopy;
	boolean loaded;
	/**
	 * Rows per page; the first request covers indices 0 through 9.
	 */
	final int pageSize = 10;
	/**
	 * pageIndex is compared with the page total. pageStart and lastPage are the first and last
	 * index of the latest page, from which loadMore builds the next range.
	 */
	int pageIndex;
	int pageStart;
	int lastPage;
	public int totalCount;
	/**
	 * loadMore sets loadingMore and clears refreshing before requesting the next page.
	 */
	boolean refreshing = false, loadingMore = false, hasMore = true;
	int selectedId = -1;
	RecruitListAdapter adapter;
	RadarPersonListTask personTask;
	private String token;
	private String openId;
	private String sex;
	private String height1;
	private String height2;
	private String isVideo;
	private String jobType;
	private String isHealthCert;
	/**
	 * Created in readIntentExtras and passed to the adapter in initData, so readIntentExtras must
	 * run first or the adapter gets null.
	 */
	private Handler handler;
	/**
	 * partTimeId and parttimeId are separate fields. Only parttimeId is filled from the
	 * "parttimeid" extra, and pushRecruit sends both.
	 */
	String partTimeId;// 推送招聘所需参数
	private String parttimeId;
	String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_radar_pub_recruit_list);
		initViews();
		// initViews must come before bindListeners and initData, which use titleBar, listView and
		// loadingLayout.
		bindListeners();
		readIntentExtras();
		initData();
	}

	/**
	 * 获取调用放传递的参数
	 * 
	 */
	private void readIntentExtras() {
		parttimeId = getIntent().getStringExtra("parttimeid");
		sex = getIntent().getStringExtra("mSex");
		height1 = getIntent().getStringExtra("height1");
		height2 = getIntent().getStringExtra("height2");
		isVideo = getIntent().getStringExtra("isVideo");
		jobType = getIntent().getStringExtra("mJobtype");
		isHealthCert = getIntent().getStringExtra("isHealthCer");
		handler = new RadarPubRecruitHandler(this);
	}

	private void initData() {
		token = mPrefer.getString("last_login_suc_token", "");
		openId = mPrefer.getString("last_login_company_open_id", "");
		persons = new ArrayList<PersonEntity>();
		loadingLayout.setVisibility(View.VISIBLE);
		adapter = new RecruitListAdapter(this, persons, handler);
		listView.setAdapter(adapter);
		loaded = true;
		loadPersons(0, pageSize - 1);
	}

	private void bindListeners() {
		titleBar.setLeftClickListener(this);
		// Pull events go to a RadarPersonListLoadListener that receives this activity.
		listView.setXListViewListener(new RadarPersonListLoadListener(this));
	}

	private void loadPersons(int start, int end) {
		// A new task is built for each request: token, open id, the inclusive range, then the six
		// filters. Filters go through + "", so an absent extra is sent as "null".
		personTask = new RadarPersonListTask(this,
				new RadarPersonListDataHandler(this));
		String[] params = { token, openId, start + "", end + "", sex + "",
				height1 + "", height2 + "", isVideo + "", jobType + "",
				isHealthCert + "", "" };
		personTask.execute(params);

	}

	/**
	 * 恢复下拉加载状态
	 * 
	 * @param listView
	 */
	private void disablePullLoading(XListView listView) {
		// Both pull gestures start disabled. loadMore later turns off pull-to-refresh while a page
		// is requested.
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

	final void loadMore() {
		hasMore = hasMorePages();
		if (hasMore) {// 有更多页---加载更多
			refreshing = false;
			loadingMore = true;
			listView.setPullRefreshEnable(false);
			// Example with totalCount 23: from pageStart 0 and lastPage 9, start is 10 and
			// leftCount is 13, so end is 19. One step later, start is 20 and leftCount is 3, so
			// end is 22.
			int start = pageStart + pageSize;
			int leftCount = totalCount - (lastPage + 1);
			int end = leftCount >= pageSize ? (lastPage + pageSize)
					: (leftCount + lastPage);
			loadPersons(start, end);
		} else {// 没有更多页---恢复状态
			// With nothing left to load, a RadarPersonListRefreshTask runs on the calling thread's
			// looper after 500 ms instead of a request.
			new Handler()
					.postDelayed(new RadarPersonListRefreshTask(this), 500);
		}
	}

	private boolean hasMorePages() {
		// Ceiling division: 20 rows make exactly 2 pages and 21 make 3. A totalCount of 0 means no
		// pages, so no further page is requested.
		int totalPageSize = totalCount / pageSize;
		if (totalCount % pageSize > 0) {
			totalPageSize += 1;
		}

		return pageIndex < totalPageSize;
	}

	/**
	 * 推送招聘信息给到选中的简历
	 * 
	 */
	protected void pushRecruit() {
		// The loading dialog is shown before the push task starts; the result goes to a
		// RadarPersonListOpHandler given this activity.
		LoadingDialog
				.getInstance()
				.show(this,
						getResources().getString(R.string.pdm_now_push), false);
		RadarPushTask pushTask = new RadarPushTask(this,
				new RadarPersonListOpHandler(this));
		// The token falls back to the literal "token" when none is stored. The other values pass
		// through + "", so an unset one is sent as "null".
		pushTask.execute(new String[] {
				mPrefer.getString("last_login_suc_token", "token"),
				partTimeId + "", parttimeId + "", title + "" });
	}

	private void initViews() {
		titleBar = TitleBar.create(findViewById(R.id.ac_radar_pr_list_title),
				R.string.radar_scan_result, true, R.drawable.ic_head_back,
				false, 0, false, 0);
		listView = (XListView) findViewById(R.id.ac_radar_pr_ltv);
		loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_radar_pr_loading_cll);
		tipText = (TextView) findViewById(R.id.ac_radar_pr_load_tip_tv);
		disablePullLoading(listView);
	}

	@Override
	public void onClick(View v) {
		// Only the back icon is handled, and it closes the screen.
		switch (v.getId()) {
		case R.id.common_head_left_iv:// finish
			finish();
			break;
		default:
			break;
		}
	}

}
