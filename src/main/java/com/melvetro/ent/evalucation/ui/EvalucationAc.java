/*
 * Shows the evaluation screen with two tabs, 0 for items to evaluate and 1 for replies, over one
 * paged XListView. Each tab switch rebuilds listData and that tab's adapter and starts a
 * first-page load task. Results come back through EvaListHandler, which updates the paging fields
 * kept here (currentPage, offset, lastIndex, total, hasMore) and the mode flags initialLoad,
 * isRefreshing and isLoadingMore. EvaPullListener drives refreshes and next-page loads from those
 * fields, and a reply screen started from tab 1 reports back through onActivityResult so the
 * clicked row is removed.
 */
package com.melvetro.ent.evalucation.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.melvetro.ent.evalucation.adapter.ReplyEvaAdapter;
import com.melvetro.ent.evalucation.adapter.TobeEvaAdapter;
import com.melvetro.ent.evalucation.entity.EvalucationEntity;
import com.melvetro.ent.evalucation.task.MyReplyLoadTask;
import com.melvetro.ent.evalucation.task.TobeEvaLoadTask;
import com.melvetro.ent.tool.ScreenUtils;

import java.util.ArrayList;

/**
 * 评价栏目界面
 */
public class EvalucationAc extends BaseAC implements View.OnClickListener {

    /**
     * <pre>
     *    Tab:
     *      0 - 待评价
     *      1 - 回复评价
     * </pre>
     */
    int tab;

    /**
     * 下拉规则
     *  0 - 初次加载
     *  1 - 点击下拉刷新
     *  2 - 上拉加载更多
     */
    boolean initialLoad, isRefreshing = false, isLoadingMore = false, hasMore = true;

    /**
     * 待评价列表的请求异步任务
     */
    TobeEvaLoadTask tobeTask;

    /**
     * 回复评价列表的请求异步任务
     */
    MyReplyLoadTask replyTask;

    /**
     * Read from preferences on each tab load and sent as the first two task parameters.
     */
    private String token,companyId;

    /** 每页加载的条目数 */
    final int pageSize = 10 ;

    /**
     * One-based count of loaded pages; EvaListHandler sets it to 1 on a first load or refresh and
     * adds one per load-more page.
     */
    int currentPage;

    /**
     * offset起始索引号
     */
    int offset;

    /**
     * 已加载的最后一条的索引号
     */
    int lastIndex;

    /** list集合*/
    public ArrayList<EvalucationEntity> items;
    /**
     * Every page is appended here; it is the list handed to the current adapter, so a tab switch
     * replaces it rather than clearing it.
     */
    ArrayList<EvalucationEntity> listData;

    /**
     * 记录点击时候的位置
     */
    int clickedPosition = -1;

    /**
     * 总的记录的条数
     */
    public int total;

    private TitleBar titleBar;

    /**
     * tabs is indexed by tab, so index 0 is the to-evaluate view and index 1 the reply view.
     */
    private TextView tobeEvaTab, replyEvaTab, tabs[];
    private LinearLayout tabIndicator;

    /**
     * Half the screen width; the indicator is sized to it and moved by it times the tab index.
     */
    private int tabWidth;

    XListView listView;
    TextView loadTipView;

    TobeEvaAdapter tobeAdapter;
    ReplyEvaAdapter replyAdapter;

    CustomLoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evalucation);

        initViews();
        bindListeners();

        // tab is 0 here, set by initViews.
        loadTabData(tab);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //当测评信息回复成功时，移除该条记录。
        if (requestCode == 11 && resultCode == 111) {
            // The pair 11/111 matches the request code used by ReplyItemClickListener and the
            // result code set by ReplySubmitHandler on success; clickedPosition stays -1 until a
            // tab-1 row is clicked.
            if (replyAdapter != null && clickedPosition != -1 && listData != null && listData.size() > 0) {
                listData.remove(clickedPosition);
                replyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        titleBar = TitleBar.create(findViewById(R.id.ac_eva_title), R.string.main_evaluation_column, true, R.drawable.ic_head_back, false, 0, false, 0);

        listView = (XListView) findViewById(R.id.ac_eva_ltv);
        loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_eva_loading_cll);

        loadTipView = (TextView) findViewById(R.id.ac_eva_load_tip_tv);

        // Both pulls stay off until the first load completes, when EvaListHandler enables them.
        disablePull(listView);

        tobeEvaTab = (TextView) findViewById(R.id.ac_eva_tobe_eva);
        replyEvaTab = (TextView) findViewById(R.id.ac_eva_rep_eva);
        tabs = new TextView[] {
                tobeEvaTab, replyEvaTab
        };
        tabIndicator = (LinearLayout) findViewById(R.id.ac_eva_tab_selected_ll);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabIndicator.getLayoutParams();
        // Each tab takes half the screen, e.g. a 1080 px screen gives a 540 px indicator.
        tabWidth = ScreenUtils.getScreenWidth(this) / 2;
        params.width = tabWidth;
        tabIndicator.setLayoutParams(params);

        tab = 0;
        tabs[tab].setSelected(true);
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        titleBar.setLeftClickListener(this);

        tobeEvaTab.setOnClickListener(this);
        replyEvaTab.setOnClickListener(this);

        listView.setXListViewListener(new EvaPullListener(this));

        listView.setOnItemClickListener(new ReplyItemClickListener(this));
    }

    /**
     * Starts a fresh tab: a new empty listData, a new adapter on it, the loading view shown,
     * initialLoad set, then a request for indices 0 to pageSize - 1, i.e. 0 to 9.
     */
    private void loadTabData(int tab) {
        token = mPrefer.getString("last_login_suc_token", "");
        companyId = mPrefer.getString("last_login_company_id", "");

        listData = new ArrayList<EvalucationEntity>();

        loadingLayout.setVisibility(View.VISIBLE);

        if (tab == 0) {
            tobeAdapter = new TobeEvaAdapter(this, listData);
            listView.setAdapter(tobeAdapter);

            initialLoad = true;

            loadToBeEvaluations(0, pageSize - 1);
        } else if (tab == 1) {
            replyAdapter = new ReplyEvaAdapter(this, listData);
            listView.setAdapter(replyAdapter);

            initialLoad = true;

            loadReplies(0, pageSize - 1);
        }
    }

    /**
     * 加载待评价列表
     *
     * @param position 起始索引号
     * @param endIndex 结束索引号
     */
    private void loadToBeEvaluations(int position, int endIndex) {
        // A new handler and task for every request; the reference lets selectTab cancel it, and
        // EvaListHandler clears it once the result arrives.
        tobeTask = new TobeEvaLoadTask(this, new EvaListHandler(this));
        // Parameters in order: token, companyId, start index and end index, the last two as
        // decimal strings.
        tobeTask.execute(new String[] {
                token, companyId, position + "", endIndex + ""
        });
    }

    /**
     * 加载回复其他用户的评价列表
     *
     * @param position 起始索引号
     * @param endIndex 结束索引号
     */
    private void loadReplies(int position, int endIndex) {
        replyTask = new MyReplyLoadTask(this, new EvaListHandler(this));
        replyTask.execute(new String[] {
                token, companyId, position + "", endIndex + ""
        });
    }

    private void selectTab(int next) {
        if (loadTipView.getVisibility() == View.VISIBLE) {
            loadTipView.setVisibility(View.GONE);
        }

        animateIndicator(next);

        // The old tab view is deselected before tab is overwritten; choosing the tab already shown
        // still reloads it.
        tabs[tab].setSelected(false);

        tabs[next].setSelected(true);

        tab = next;

        // A reply still awaited for the tab just left is dropped, so it never fills this one.
        if (tobeTask != null) {
            tobeTask.cancel(true);
        }
        if (replyTask != null) {
            replyTask.cancel(true);
        }
        initialLoad = true;

        loadTabData(tab);
    }

    private void animateIndicator(int next) {
        // translationX is absolute, so the indicator lands at 0 for tab 0 and at tabWidth for tab
        // 1 wherever it was before.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tabIndicator, "translationX", tabWidth * next).setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_eva_tobe_eva:

                selectTab(0);
                break;
            case R.id.ac_eva_rep_eva:

                selectTab(1);
                break;
            case R.id.common_head_left_iv:

                finish();
                break;
        }
    }

    /**
     * 设置尾部提示语
     *
     * @param isReady 是否有更多数据
     */
    void setFooterHint(boolean isReady, XListView listView) {
        // True shows the ready-to-load footer text, false the no-more-data text.
        if (isReady) {
            listView.setFootReadyText(R.string.xlistview_footer_hint_ready);
        } else {
            listView.setFootReadyText(R.string.have_no_datas_to_load_more);
        }
    }

    private void disablePull(XListView listView) {
        listView.setPullLoadEnable(false);

        listView.setPullRefreshEnable(false);
    }

    /**
     * 下拉刷新
     *
     * @param currentTab 当前的Tab
     */

    final void refreshData(int currentTab) {
        // isRefreshing makes EvaListHandler reset the paging fields and clear listData when the
        // first page returns; load-more stays off until then.
        isRefreshing = true;

        isLoadingMore = false;

        listView.setPullLoadEnable(false);

        if (currentTab == 0) {
            loadToBeEvaluations(0, pageSize - 1);
        } else if (currentTab == 1) {
            loadReplies(0, pageSize - 1);
        }
    }

    /**
     * Next page: start at offset + pageSize, end at lastIndex plus the remaining count capped at
     * pageSize. E.g. total 23, offset 10, lastIndex 19 gives start 20, 3 left, end 22.
     */
    final void loadNextReplyPage() {
        hasMore = checkHasMore(); //是否有更多数据

        if (hasMore) { //如果还有更多数据
            //刷新状态信息
            isRefreshing = false;
            isLoadingMore = true;
            // Refresh is disabled while a page loads; EvaListHandler re-enables it when load-more
            // ends.
            listView.setPullRefreshEnable(false);

            //计算起始索引和结束索引
            int startIndex = offset + pageSize; //本次加载的起始索引
            int leftImageCount = total - (lastIndex + 1); //剩下的条目数量是否足够10条

            int endIdx = leftImageCount >= pageSize ? lastIndex + pageSize : lastIndex + leftImageCount;

            //加载下一页数据
            loadReplies(startIndex, endIdx);
        } else { //如果加载完全，就延迟0.5秒 显示没有更多的提示语。
            // Already on the last page: the load-more state ends after 500 ms and the footer shows
            // the no-more text.
            new Handler().postDelayed(new StopReplyRefreshRunnable(this), 500);
        }
    }

    /**
     * 加载List中的下一页数据
     */
    final void loadNextToBePage() {
        // Same index arithmetic as loadNextReplyPage, but runs the to-evaluate task.
        hasMore = checkHasMore(); //是否有更多数据

        if (hasMore) { //如果还有更多数据
            //刷新状态信息
            isRefreshing = false;
            isLoadingMore = true;
            listView.setPullRefreshEnable(false);

            //计算起始索引和结束索引
            int startIndex = offset + pageSize; //本次加载的起始索引
            int leftImageCount = total - (lastIndex + 1); //剩下的条目数量是否足够10条

            int endIdx = leftImageCount >= pageSize ? lastIndex + pageSize : lastIndex + leftImageCount;

            //加载下一页数据
            loadToBeEvaluations(startIndex, endIdx);
        } else { //如果加载完全，就延迟0.5秒 显示没有更多的提示语。
            new Handler().postDelayed(new StopTobeRefreshRunnable(this), 500);
        }
    }

    /**
     * 是否有更多数据
     *
     */
    private boolean checkHasMore() {

        // Pages needed for total, rounded up: total 23 gives 2 + 1 = 3, total 20 gives 2, and
        // total 0 gives 0, so hasMore is false.
        int total_page = total / pageSize;

        int left = total % pageSize;

        if (left > 0) {
            total_page += 1;
        }

        // E.g. currentPage 2 of 3 pages gives true, 3 of 3 gives false.
        if (currentPage < total_page) {
            return true;
        } else {
            return false;
        }
    }

    public SharedPreferences getPrefs() {
        return mPrefer;
    }
}
