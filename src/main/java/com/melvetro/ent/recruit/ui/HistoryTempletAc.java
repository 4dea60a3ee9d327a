/*
 * Shows a company's past recruitment templates page by page and lets the user pick one to
 * republish. onCreate builds the views, then the listeners, then calls initData, which reads the
 * saved login token and company id and requests items 0 to 9. loadMore and refreshData send later
 * requests as inclusive start and end indices. Paging state lives in package-visible fields, and
 * each listener, handler and runnable is constructed with this activity.
 */
package com.melvetro.ent.recruit.ui;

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
import com.melvetro.ent.recruit.adapter.HistoryAdapter;
import com.melvetro.ent.recruit.model.RecruitHistoryItem;
import com.melvetro.ent.recruit.task.HistoryTemplateTask;

import java.util.ArrayList;

public class HistoryTempletAc extends BaseAC implements View.OnClickListener {
    /** title */
    private TitleBar titleBar;

    // data
    String partTimeId;
    public int totalCount;
    private String token;
    private String companyId;
    ArrayList<RecruitHistoryItem> templets;
    boolean refreshing = false;
    boolean loadingMore = false;
    boolean initialLoad;
    int currentPage;
    boolean hasMore = true;
    final int pageSize = 10;
    int offset;
    int pendingPosition = -1;
    int lastIndex;
    HistoryTemplateTask loadTask;
    ArrayList<RecruitHistoryItem> loadedTemplets;
    int pendingIndex = -1;
    // view
    XListView listView;
    HistoryAdapter adapter;
    CustomLoadingLayout loadingLayout;
    TextView loadTipView;

    private void initViews() {
        titleBar = TitleBar.create(findViewById(R.id.ac_ws_title), R.string.history_template, true,
                R.drawable.ic_head_back, false, 0, true, R.string.confirm);
        listView = (XListView) findViewById(R.id.ac_ws_ltv);
        loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_ws_loading_cll);
        loadTipView = (TextView) findViewById(R.id.ac_ws_load_tip_tv);
        this.disablePull(listView);
    }

    /**
     * Every request gets a fresh task and result handler, and loadTask keeps the latest one; the
     * token, company id and both indices are passed as strings, so start 10 and end 19 become "10"
     * and "19".
     */
    private void requestPage(int start, int end) {
        loadTask = new HistoryTemplateTask(this, new HistoryResultHandler(this));
        loadTask.execute(token, companyId, start + "", end + "");
    }

    private void disablePull(XListView listView) {
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
    }

    /**
     * While more pages exist the footer shows the ready hint; otherwise it shows the no-more-data
     * text.
     */
    void setFooterText(boolean hasMore, XListView view) {
        view.setFootReadyText(hasMore ? R.string.xlistview_footer_hint_ready : R.string.have_no_datas_to_load_more);
    }

    private void bindListeners() {
        titleBar.setLeftClickListener(this);
        titleBar.setRightClickListener(this);
        listView.setXListViewListener(new HistoryTempletListener(this));
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
    }

    /**
     * Missing preferences give empty strings, not null, so the first request still goes out. The
     * loading layout and initialLoad are set before items 0 to pageSize - 1 are requested.
     */
    private void initData() {
        token = mPrefer.getString("last_login_suc_token", "");
        companyId = mPrefer.getString("last_login_company_id", "");
        templets = new ArrayList<RecruitHistoryItem>();
        loadingLayout.setVisibility(View.VISIBLE);
        adapter = new HistoryAdapter(this, templets);
        listView.setAdapter(adapter);
        initialLoad = true;
        requestPage(0, pageSize - 1);
    }

    /**
     * Re-requests the first page and turns off pull-to-load while it runs; refreshing true with
     * loadingMore false marks this request as a refresh.
     */
    final void refreshData() {
        refreshing = true;
        loadingMore = false;
        listView.setPullLoadEnable(false);
        requestPage(0, pageSize - 1);
    }

    final void loadMore() {
        hasMore = hasNextPage();
        if (hasMore) {
            refreshing = false;
            loadingMore = true;
            listView.setPullRefreshEnable(false);
            // The start is one page past offset, and the end is capped at the last item. With
            // totalCount 25, offset 0 and lastIndex 9: start 10, diff 15, end 19. With offset 10
            // and lastIndex 19: start 20, diff 5, end 5 + 19 = 24.
            int startIndex = offset + pageSize;
            int endIndex;
            int diff = totalCount - (lastIndex + 1);
            if (diff >= pageSize) {
                endIndex = lastIndex + pageSize;
            } else {
                endIndex = diff + lastIndex;
            }

            requestPage(startIndex, endIndex);
        } else {
            // When no page is left, no request is sent; HistoryRefreshRunnable runs 500 ms later
            // on a Handler bound to the calling thread.
            Handler h = new Handler();
            h.postDelayed(new HistoryRefreshRunnable(this), 500);
        }
    }

    /**
     * Pages are counted by ceiling division: 25 items give 3 pages and 20 give 2. With 0 items the
     * count is 0, so it returns false unless currentPage is negative.
     */
    private boolean hasNextPage() {
        int pageCount = totalCount / pageSize;
        int remainder = totalCount % pageSize;
        if (remainder > 0) {
            pageCount = pageCount + 1;
        }

        return currentPage < pageCount;
    }

    public HistoryTempletAc() {
        super();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 916 result from the republish page (request 96) ends this screen with 914, which
        // PubRecruitPageOneAc answers by finishing too.
        if (requestCode == 96 && resultCode == 916) {
            setResult(914);
            finish();
        }
    }

    // ================clicks

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.common_head_left_iv:
            finish();
            break;

        case R.id.common_head_right_tv:
            // Without a chosen template id, a toast asks for one and nothing opens.
            if (partTimeId == null || partTimeId.isEmpty()) {
                Toast.makeText(this, "请选择历史模板", Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(this, RePubRecruitPageOneAc.class);
                intent.putExtra("parttimeid", partTimeId);
                startActivityForResult(intent, 96);
            }
            break;
        }
    }

    // life cycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must exist before listeners are bound, and initData runs last because it uses the
        // list and loading layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ws_main);
        this.initViews();
        this.bindListeners();
        this.initData();
    }

}
