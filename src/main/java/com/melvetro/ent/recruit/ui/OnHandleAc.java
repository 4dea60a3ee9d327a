/*
 * Shows one job's applicants in three tabs (interview, waiting to hire, hired), loading each tab
 * page by page. onCreate builds the views and tabs, binds listeners and loads tab 0. A tab switch
 * cancels the running task, moves the indicator and rebuilds the list and adapter for the new tab.
 * Every request reads the job id from the launching intent and sends the tab as a 1-based number
 * with inclusive item indices. A result from the applicant page can mark a row or drop it in place
 * without reloading.
 */
package com.melvetro.ent.recruit.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.CustomLoadingLayout;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.customview.xlistview.XListView;
import com.melvetro.ent.horn.model.HornEmployee;
import com.melvetro.ent.recruit.adapter.OnHandleAdapter;
import com.melvetro.ent.recruit.task.ApplyRecordTask;
import com.melvetro.ent.tool.ScreenUtils;

import java.util.ArrayList;

public class OnHandleAc extends BaseAC implements View.OnClickListener {
    // widgets
    private TitleBar titleBar; // title bar
    XListView listView;
    CustomLoadingLayout loadingLayout;
    TextView loadTipView;
    private TextView interviewTab; // 面试
    private TextView waitHireTab; // 待录用
    private TextView alreadyHireTab; // 已录用
    private TextView[] tabs; // 3个tab
    private LinearLayout tabIndicator; // tab 动画
    int currentTab; // 默认显示面试的
    private int tabWidth; // tab 选中线宽度
    OnHandleAdapter adapter;

    // data
    boolean refreshing = false;
    boolean loadingMore = false;
    boolean hasMore = true;
    final int pageSize = 10;
    int currentPage;
    int offset;
    int lastIndex;
    public int totalCount;
    ArrayList<HornEmployee> items;
    ArrayList<HornEmployee> loadedItems;
    boolean initialLoad;
    ApplyRecordTask loadTask;
    private String token;
    private String partTimeId;

    private void initViews() {
        titleBar = TitleBar.create(findViewById(R.id.ac_oh_title), R.string.on_handle, true, R.drawable.ic_head_back, false,
                0, false, 0);
        listView = (XListView) findViewById(R.id.ac_oh_ltv);
        loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_oh_loading_cll);
        loadTipView = (TextView) findViewById(R.id.ac_oh_load_tip_tv);
        this.disablePull(listView);
        // three tabs

        interviewTab = (TextView) findViewById(R.id.ac_oh_interview);
        waitHireTab = (TextView) findViewById(R.id.ac_oh_wait_hire);
        alreadyHireTab = (TextView) findViewById(R.id.ac_oh_already_hire);
        tabs = new TextView[] { interviewTab, waitHireTab, alreadyHireTab };

        // tab indicator
        tabIndicator = (LinearLayout) findViewById(R.id.ac_oh_tab_selected_ll);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabIndicator.getLayoutParams();
        // The indicator is one third of the screen wide, so a 1080-pixel screen gives 360, which
        // animateIndicator also uses as the step per tab.
        tabWidth = ScreenUtils.getScreenWidth(this) / 3;
        params.width = tabWidth;
        tabIndicator.setLayoutParams(params);

        // 默认第一个选中
        currentTab = 0;
        tabs[currentTab].setSelected(true);

    }

    /**
     * Each call starts from scratch: it rereads the token (empty if missing), makes a new empty
     * list and a new adapter that is told the tab index, and requests items 0 to 9. Earlier rows
     * are therefore dropped rather than mixed with the new tab's rows.
     */
    private void loadData(int index) {
        token = mPrefer.getString("last_login_suc_token", "");
        items = new ArrayList<HornEmployee>();
        loadingLayout.setVisibility(View.VISIBLE);
        adapter = new OnHandleAdapter(this, items, index, mPrefer);
        listView.setAdapter(adapter);
        initialLoad = true;
        requestPage(0, pageSize - 1, index);
    }

    private void requestPage(int first, int last, int index) {
        // The job id comes from the "parttimeid" extra of the launching intent on every request;
        // if that extra is absent, getStringExtra returns null.
        partTimeId = getIntent().getStringExtra("parttimeid");
        loadTask = new ApplyRecordTask(this, new OnHandleAcHandler(this));
        // The server tab number is index + 1, so tabs 0, 1 and 2 are sent as "1", "2" and "3",
        // followed by the first and last item index.
        loadTask.execute(token, partTimeId, String.valueOf(index + 1), String.valueOf(first), String.valueOf(last));
    }

    private void disablePull(XListView listView) {
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
    }

    final void setFooterText(boolean hasMore, XListView view) {
        view.setFootReadyText(hasMore ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more);
    }

    private void bindListeners() {
        titleBar.setLeftClickListener(this);
        interviewTab.setOnClickListener(this);
        waitHireTab.setOnClickListener(this);
        alreadyHireTab.setOnClickListener(this);
        listView.setXListViewListener(new OnHandleLoadListener(this));
    }

    /**
     * The list is made INVISIBLE, not GONE, so it keeps its space while the new tab loads. The old
     * task is cancelled before loadData replaces the list, and tapping the current tab reloads it
     * as well.
     */
    private void switchTab(int index) {
        if (loadTipView.getVisibility() == View.VISIBLE) {
            loadTipView.setVisibility(View.GONE);
        }
        listView.setVisibility(View.INVISIBLE);
        // 指示器移动到指定的位置
        animateIndicator(index);
        // 切换tab
        tabs[currentTab].setSelected(false);
        tabs[index].setSelected(true);
        currentTab = index;
        // 获取数据
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        initialLoad = true;
        loadData(currentTab);
    }

    private void animateIndicator(int index) {
        // translationX is set to the absolute position tabWidth * index, not a relative step, so
        // the indicator ends in the right place from any starting tab; with width 360, tab 2 lands
        // at 720.
        ObjectAnimator anim = ObjectAnimator.ofFloat(tabIndicator, "translationX", tabWidth * index);
        anim.setDuration(200);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.start();
    }

    /**
     * Pages are counted by ceiling division: 25 items give 3 pages and 30 give 3. More pages exist
     * only while currentPage is below that count.
     */
    private boolean hasNextPage() {
        int pageCount = totalCount / pageSize;
        int remainder = totalCount % pageSize;
        if (remainder > 0) {
            pageCount = pageCount + 1;
        }

        return currentPage < pageCount;
    }

    /**
     * Only the first page of the given tab is requested again, and pull-to-load stays off while
     * the refresh runs.
     */
    final void refreshData(int index) {
        refreshing = true;
        loadingMore = false;
        listView.setPullLoadEnable(false);
        requestPage(0, pageSize - 1, index);
    }

    final void loadMore(int index) {
        hasMore = hasNextPage();
        if (hasMore) {
            refreshing = false;
            loadingMore = true;
            listView.setPullRefreshEnable(false);
            // With totalCount 25, offset 0 and lastIndex 9 the request is 10 to 19. With offset 10
            // and lastIndex 19, diff is 5, so the end becomes 5 + 19 = 24, the last item.
            int startIndex = offset + pageSize;
            int endIndex;
            int diff = totalCount - (lastIndex + 1);
            if (diff >= pageSize) {
                endIndex = lastIndex + pageSize;
            } else {
                endIndex = diff + lastIndex;
            }

            requestPage(startIndex, endIndex, index);
        } else {
            // When no page remains, OnHandleRefreshRunnable runs 500 ms later instead of a
            // request.
            Handler h = new Handler();
            h.postDelayed(new OnHandleRefreshRunnable(this), 500);
        }
    }

    public OnHandleAc() {
        super();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 121 with result 918 and data is handled. The clicked position is checked
        // against the current list, so -1 or a stale index is ignored. If mFrom is 1, the row
        // stays and its extra4 becomes "3"; otherwise the row is removed. Either way the adapter
        // is notified.
        if (requestCode == 121 && resultCode == 918 && data != null) {
            int clickposition = data.getIntExtra("clickPosition", -1);
            int enterFrom = data.getIntExtra("mFrom", -1);
            if (clickposition > -1 && clickposition < items.size()) {
                if (1 == enterFrom) {
                    items.get(clickposition).setExtra4("3");
                } else {
                    items.remove(clickposition);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    // ==================clicks
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // tab
        case R.id.ac_oh_interview:
            this.switchTab(0);
            break;
        case R.id.ac_oh_wait_hire:
            this.switchTab(1);
            break;
        case R.id.ac_oh_already_hire:
            this.switchTab(2);
            break;
        // 点击返回
        case R.id.common_head_left_iv:
            finish();
            break;
        }
    }

    // ================================life cycles

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onhandle_main);
        initViews();
        bindListeners();
        // initViews has set currentTab to 0, so the first tab loads first.
        loadData(currentTab);
    }

}
