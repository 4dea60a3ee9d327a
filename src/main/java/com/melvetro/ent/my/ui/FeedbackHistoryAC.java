/*
 * Screen listing previously submitted feedback. onCreate sets up the views, the listeners and an
 * empty list bound to the adapter, then starts the first FeedbackListTask. HistoryResultHandler
 * fills adviceList and resets the screen's flags. Pull to refresh stays off until that first
 * result arrives; after that, HistoryRefreshListener calls refresh, which sets refreshing and
 * loads again. Each load sends only the current token and open id, with no page parameter.
 */
package com.melvetro.ent.my.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.CustomLoadingLayout;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.customview.xlistview.XListView;
import com.melvetro.ent.my.feedback.FeedbackHistoryAdapter;
import com.melvetro.ent.my.model.AdviceModel;
import com.melvetro.ent.my.task.FeedbackListTask;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;

/**
 * 意见点评列表
 *
 */
public class FeedbackHistoryAC extends BaseAC {

    private TitleBar titleBar;

    XListView listView;

    /**
     * The adapter holds this same list, so the handler changes it in place and then notifies the
     * adapter.
     */
    ArrayList<AdviceModel> adviceList;

    FeedbackHistoryAdapter adapter;

    FeedbackListTask loadTask;

    RelativeLayout loadingRoot;

    CustomLoadingLayout loadingLayout;

    TextView emptyTipView;

    /**
     * Total reported by the server. If it is zero or less and the page is empty, the no-data tip
     * replaces the list.
     */
    int totalCount;

    /**
     * True until the first result arrives. The handler then hides the loading area and enables
     * pull to refresh.
     */
    boolean firstLoad = true;

    /**
     * Set by refresh and cleared by the handler, so a pull that arrives during a reload does not
     * start a second one.
     */
    boolean refreshing = false;

    /**
     * Cleared by the handler after every result; nothing on this screen sets it.
     */
    boolean loadingMore = false;

    private void initViews() {
        titleBar = TitleBar.create(findViewById(R.id.ac_fbh_head), R.string.feedback_list, true, R.drawable.ic_head_back,
                false, 0, false, 0);
        loadingRoot = (RelativeLayout) findViewById(R.id.ac_fbh_load_rl);
        loadingLayout = (CustomLoadingLayout) findViewById(R.id.ac_fbh_loading_cll);
        emptyTipView = (TextView) findViewById(R.id.ac_fbh_info_load_tip_tv);
        listView = (XListView) findViewById(R.id.ac_fbh_report_xlv);
        setupListView(listView);
    }

    private void setupListView(XListView refreshView) {
        // Both pull gestures start disabled, so no refresh can overlap the initial load.
        refreshView.setPullLoadEnable(false);
        refreshView.setPullRefreshEnable(false);
    }

    private void bindListeners() {
        titleBar.setLeftClickListener(new HistoryBackClickListener(this));

        listView.setXListViewListener(new HistoryRefreshListener(this));
    }


    final void refresh() {
        refreshing = true;
        loadAdvices();
    }

    private void initAdapter() {
        adviceList = new ArrayList<AdviceModel>();
        adapter = new FeedbackHistoryAdapter(this, adviceList);
        listView.setAdapter(adapter);
        firstLoad = true;
        loadAdvices();
    }

    private void loadAdvices() {
        // A new task is created for each load; the handler nulls this reference once the result
        // arrives.
        loadTask = new FeedbackListTask(this, new HistoryResultHandler(this));
        String[] datas = {Tools.getCurrentEntToken(mPrefer), Tools.getCurrentEntOpenId(mPrefer)};
        loadTask.execute(datas);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_feedback_history);
        initViews();
        bindListeners();
        initAdapter();
    }

}
