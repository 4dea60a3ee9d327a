/*
 * Shows recruit postings in three tabs and pages them through an XListView with pull-to-refresh
 * and load-more. onCreateView inflates the layout, onActivityCreated finds views, reads prefs and
 * binds listeners, and then onResume loads page one of the current tab. loadFirstPage needs both
 * prefs and views, so it cannot run before onActivityCreated. Requests leave through
 * requestRecruits, and RecruitResultHandler writes each reply back into the package-visible fields
 * below. RecruitLoadListener and RecruitItemClickListener drive refresh, load-more and row taps.
 */
package com.melvetro.ent.recruit.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.CustomLoadingLayout;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.customview.xlistview.XListView;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.recruit.adapter.RecruitingAdapter;
import com.melvetro.ent.recruit.model.RecruitHistoryItem;
import com.melvetro.ent.recruit.task.ParttimeCompanyTask;
import com.melvetro.ent.tool.ScreenUtils;

import java.util.ArrayList;

public class RecruitListFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    MainAc activity;
    GlobalApp app;
    private SharedPreferences prefs;

    private String loginToken;
    private String loginCompanyId;
    private TitleBar titleBar;
    private TextView recruitingTab, checkPendingTab, outOfDateTab;
    private TextView[] tabs;
    private LinearLayout tabSelectedLayout;
    private int tabWidth;
    /**
     * Index into tabs, 0 to 2; requestRecruits sends it as type + 1.
     */
    int currentTab;
    XListView listView;
    CustomLoadingLayout loadingLayout;
    TextView loadTipView;

    public int totalCount;
    /**
     * Rows per page; a first request asks for indices 0 through pageSize - 1, that is 0 to 9.
     */
    final int pageSize = 10;
    RecruitingAdapter adapter;
    /**
     * Backs the adapter. loadFirstPage replaces it with a new list, and RecruitResultHandler
     * appends to it or clears it.
     */
    ArrayList<RecruitHistoryItem> list;
    ArrayList<RecruitHistoryItem> fetchedList;
    ParttimeCompanyTask recruitTask;
    /**
     * RecruitResultHandler checks firstLoad, then pullRefreshing, then loadingMore to decide how a
     * reply is merged. hasMore is recomputed only in loadMoreItems and reset to true on a
     * first-load or refresh reply.
     */
    boolean pullRefreshing = false, loadingMore = false, hasMore = true, firstLoad;
    /**
     * pageNo counts pages shown and offset is where the last page started. lastIndex is the last
     * row held, e.g. 9 after one full page.
     */
    int pageNo, offset, lastIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fm_recruit, null, false);
        return rootView;
    }

    /**
     * Starts a tab over with a new empty list behind a new adapter, so the previous tab's rows
     * vanish before the reply lands.
     */
    private void loadFirstPage(int type) {
        loginToken = prefs.getString("last_login_suc_token", "");
        loginCompanyId = prefs.getString("last_login_company_id", "");

        list = new ArrayList<RecruitHistoryItem>();
        loadingLayout.setVisibility(View.VISIBLE);
        adapter = new RecruitingAdapter(activity, list, type, prefs);
        listView.setAdapter(adapter);

        firstLoad = true;
        requestRecruits(0, pageSize - 1, type);
    }

    private void requestRecruits(int offset, int count, int type) {
        // A reply still awaited (a tab just left, or the page that selectPendingTab asked for
        // before onResume asks again) is dropped, so its rows never join this request's list.
        if (recruitTask != null) {
            recruitTask.cancel(false);
        }
        recruitTask = new ParttimeCompanyTask(activity, new RecruitResultHandler(this));
        // Parameter order is token, company id, type, offset, count; tab 0 goes out as "1".
        String[] params = new String[] { loginToken, loginCompanyId, type + 1 + "",
                offset + "", count + "" };
        recruitTask.execute(params);
    }

    private void initViews(View view) {
        titleBar = TitleBar.create(view.findViewById(R.id.fm_recruit_title),
                R.string.part_time_manage, false, 0, true, R.drawable.ic_pub_job_white, false, 0);

        listView = (XListView) view.findViewById(R.id.fm_recruit_ltv);
        loadingLayout = (CustomLoadingLayout) view.findViewById(R.id.fm_recruit_loading_cll);
        loadTipView = (TextView) view.findViewById(R.id.fm_recruit_load_tip_tv);
        // Pull gestures stay off until the first reply arrives and RecruitResultHandler enables
        // them.
        disablePullLoad(listView);

        recruitingTab = (TextView) view.findViewById(R.id.fm_recruit_recruiting);
        checkPendingTab = (TextView) view.findViewById(R.id.fm_recruit_check_pending);
        outOfDateTab = (TextView) view.findViewById(R.id.fm_recruit_out_of_date);
        tabs = new TextView[] { recruitingTab, checkPendingTab, outOfDateTab };
        tabSelectedLayout = (LinearLayout) view.findViewById(R.id.fm_recruit_tab_selected_ll);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabSelectedLayout
                .getLayoutParams();
        // The selection bar spans a third of the screen, e.g. a 1080 px screen gives tabWidth 360.
        tabWidth = ScreenUtils.getScreenWidth(activity) / 3;
        params.width = tabWidth;
        tabSelectedLayout.setLayoutParams(params);
        currentTab = 0;
        tabs[currentTab].setSelected(true);
    }

    private void disablePullLoad(XListView listView) {
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
    }

    /**
     * true sets the ready-to-load footer hint, false the no-more-data text.
     */
    final void setFooterHint(boolean bigHint, XListView listView) {
        if (bigHint) {
            listView.setFootReadyText(R.string.xlistview_footer_hint_ready);
        } else {
            listView.setFootReadyText(R.string.have_no_datas_to_load_more);
        }
    }

    private void bindListeners() {
        titleBar.setOnClickListener(this);
        recruitingTab.setOnClickListener(this);
        checkPendingTab.setOnClickListener(this);
        outOfDateTab.setOnClickListener(this);
        listView.setXListViewListener(new RecruitLoadListener(this));
        listView.setOnItemClickListener(new RecruitItemClickListener(this));
    }

    private void switchTab(int tab) {
        if (loadTipView.getVisibility() == View.VISIBLE) {
            loadTipView.setVisibility(View.GONE);
        }
        // INVISIBLE makes isShown false, so the handler shows the list again when rows arrive.
        listView.setVisibility(View.INVISIBLE);

        animateTabIndicator(tab);
        // The old tab is deselected before currentTab changes; swapping the order would deselect
        // the new tab and leave the old one lit.
        tabs[currentTab].setSelected(false);
        tabs[tab].setSelected(true);
        currentTab = tab;
        firstLoad = true;
        loadFirstPage(currentTab);
    }

    /**
     * Slides the bar to tabWidth * tab over 200 ms, e.g. tab 2 with tabWidth 360 ends at 720.
     */
    private void animateTabIndicator(int tab) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(tabSelectedLayout, "translationX", tabWidth
                * tab).setDuration(200);
        oa.setInterpolator(new AccelerateDecelerateInterpolator());
        oa.start();
    }

    /**
     * Rounds totalCount up to whole pages and compares with pageNo. For example, 25 rows give 3
     * pages, so pageNo 2 returns true and pageNo 3 returns false. A totalCount of 0 returns false.
     */
    private boolean hasMorePages() {
        int pageCount = totalCount / pageSize;
        if (totalCount % pageSize > 0) {
            pageCount++;
        }
        if (pageNo < pageCount) {
            return true;
        }
        return false;
    }

    final void refreshList(final int type) {
        pullRefreshing = true;
        loadingMore = false;
        // Load-more stays off during the refresh; the handler turns it back on when the reply
        // fills a page.
        listView.setPullLoadEnable(false);
        requestRecruits(0, pageSize - 1, type);
    }

    final void loadMoreItems(final int type) {
        hasMore = hasMorePages();
        if (hasMore) {
            pullRefreshing = false;
            loadingMore = true;
            listView.setPullRefreshEnable(false);
            // Trace with totalCount 25: from offset 0 and lastIndex 9, this gives offset 10, left
            // 15 and count 19. The next call gives offset 20, left 5 and count 24, so count is the
            // last index wanted.
            int offset = this.offset + pageSize;
            int left = totalCount - (lastIndex + 1);
            int count = left >= pageSize ? lastIndex + pageSize : left + lastIndex;
            requestRecruits(offset, count, type);
        } else {
            // No request is made; the load-more state ends 500 ms later and the footer switches to
            // no-more-data.
            new Handler().postDelayed(new RecruitRefreshDoneRunnable(this), 500);
        }
    }

    /**
     * Switches to tab 1 and starts its request at once; onResume then loads that tab again.
     */
    public void selectPendingTab() {
        switchTab(1);
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a MainAc, or this cast throws ClassCastException.
        activity = (MainAc) getActivity();
        app = activity.getGlobalApp();
        prefs = activity.getLoginPrefs();
        initViews(rootView);
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The host activity starts the screen, so the result with request code 95 is delivered
            // to that activity's onActivityResult.
            case R.id.common_head_right_iv:
                Intent toPub = new Intent(activity, PubRecruitPageOneAc.class);
                activity.startActivityForResult(toPub, 95);
                break;

            case R.id.fm_recruit_recruiting:
                switchTab(0);
                break;

            case R.id.fm_recruit_check_pending:
                switchTab(1);
                break;

            case R.id.fm_recruit_out_of_date:
                switchTab(2);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page one of the current tab, dropping rows loaded further down.
        loadFirstPage(currentTab);
    }
}
