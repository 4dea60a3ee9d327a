/*
 * Profile tab of the main activity. It shows the company logo, name, authentication badge and
 * balance, plus rows that open other screens and a logout button. onCreateView inflates the layout
 * and looks up the views; onActivityCreated then gets the activity, app and login preferences,
 * binds clicks and loads data. Details come first from the local database row matching the current
 * open id, then a UserInfoTask refreshes balance and status through CompanyInfoHandler. onResume
 * repeats that request, and a result code of 120 from the company profile screen rereads logo,
 * status and type.
 */
package com.melvetro.ent.my.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.R;
import com.melvetro.ent.common.account.AccountHelper;
import com.melvetro.ent.company.ui.CompanyApproveAc;
import com.melvetro.ent.company.ui.CompanyInfoAC;
import com.melvetro.ent.customview.CircleImageView;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.main.ui.SimpleWebViewAC;
import com.melvetro.ent.model.CompanyInfo;
import com.melvetro.ent.my.task.UserInfoTask;
import com.melvetro.ent.set.ui.SettingsAC;
import com.melvetro.ent.tool.ImageUtils;
import com.melvetro.ent.tool.Tools;

import java.util.List;

public class MyFragment extends Fragment implements View.OnClickListener {

    private MainAc mainActivity;

    private View rootView;

    /**
     * Package-visible so that CompanyInfoHandler can read mainDestroyed.
     */
    GlobalApp app;

    private SharedPreferences prefs;

    private CircleImageView avatarView;

    /**
     * Package-visible because CompanyInfoHandler sets its badge drawable.
     */
    TextView nameView;

    /**
     * Filled only by CompanyInfoHandler from the network result, not from the database.
     */
    TextView balanceView;


    private RelativeLayout manualRow;
    private RelativeLayout faqRow;
    private RelativeLayout feedbackRow;
    private RelativeLayout settingRow;
    private Button logoutButton;


    /**
     * These five values come from the cached database row and are passed to the profile and
     * approval screens on click. They stay null while no row matches.
     */
    private String companyId;
    private String companyName;
    private String logoUrl;
    private String linkman;
    private String companyType;
    /**
     * Set from the cached row or by CompanyInfoHandler. The value "3" selects the authenticated
     * badge.
     */
    String status;
    /**
     * Only the latest task is referenced; a new request replaces it without cancelling the earlier
     * one.
     */
    private UserInfoTask infoTask;


    /**
     * Uses the view fields, so it must run after initViews; onActivityCreated follows
     * onCreateView, which keeps that order.
     */
    private void bindClicks() {
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        manualRow.setOnClickListener(this);
        faqRow.setOnClickListener(this);
        feedbackRow.setOnClickListener(this);
        settingRow.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    private void initViews(View v) {
        avatarView = (CircleImageView) v.findViewById(R.id.fm_my_head_portrait_civ);
        nameView = (TextView) v.findViewById(R.id.fm_my_name_tv);
        balanceView = (TextView) v.findViewById(R.id.fm_my_balance_count_tv);
        manualRow = (RelativeLayout) v.findViewById(R.id.fm_my_user_manual_rl);
        faqRow = (RelativeLayout) v.findViewById(R.id.fm_my_FAQ_rl);
        feedbackRow = (RelativeLayout) v.findViewById(R.id.fm_my_feedback_rl);
        settingRow = (RelativeLayout) v.findViewById(R.id.fm_my_setting_rl);
        logoutButton = (Button) v.findViewById(R.id.fm_my_logout_bt);
    }

    private void refreshData() {
        app.isConnected = false;
        // Cached values are applied first, so the screen is filled before the network reply
        // arrives.
        applyCachedCompanyInfo();
        requestCompanyInfo();
    }


    private void applyCachedCompanyInfo() {
        List<CompanyInfo> companyInfos = app.getDatabase().findAllByWhere(CompanyInfo.class,
                "openId = '" + Tools.getCurrentEntOpenId(prefs) + "'");
        if (companyInfos != null && companyInfos.size() > 0) {
            // When several rows match, only the first is used.
            CompanyInfo info = companyInfos.get(0);
            logoUrl = info.getEntLogoUrl();
            ImageUtils.loadImage(mainActivity, logoUrl, avatarView, R.drawable.ic_default_head_portrait);
            companyName = info.getEntname();
            nameView.setText(companyName);
            companyType = info.getType();
            linkman = info.getLinkman();
            companyId = info.getCompanyid();
            status = info.getSt();
        }
    }

    private void requestCompanyInfo() {
        // The handler holds this fragment and writes the balance and badge back into its views.
        infoTask = new UserInfoTask(mainActivity, new CompanyInfoHandler(this));
        // Task parameters are positional: token first, then open id.
        String[] datas = {Tools.getCurrentEntToken(prefs), Tools.getCurrentEntOpenId(prefs)};
        infoTask.execute(datas);
    }

    /**
     * Rereads only logo, status and type from the cached row, leaving name, linkman and company id
     * unchanged.
     */
    private void refreshAvatarAndStatus() {
        List<CompanyInfo> companyInfos = app.getDatabase().findAllByWhere(CompanyInfo.class,
                "openId = '" + Tools.getCurrentEntOpenId(prefs) + "'");
        if (companyInfos != null && companyInfos.size() > 0) {
            CompanyInfo info = companyInfos.get(0);
            ImageUtils.loadImage(mainActivity, info.getEntLogoUrl(), avatarView, R.drawable.ic_default_head_portrait);
            status = info.getSt();
            companyType = info.getType();
        }
    }

    private void logout() {
        AccountHelper.logout(mainActivity, app);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity is cast to MainAc, so this fragment works only inside that activity.
        mainActivity = (MainAc) getActivity();
        app = mainActivity.getGlobalApp();
        prefs = mainActivity.getLoginPrefs();
        bindClicks();
        refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 20 is the request code used when opening the company profile; only result code 120
            // triggers the reread.
            case 20:
                if (resultCode == 120) {
                    refreshAvatarAndStatus();
                }
                break;
            default:

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fm_my_head_portrait_civ:
                Intent intent1 = new Intent(mainActivity, CompanyInfoAC.class);
                intent1.putExtra("from", 0);
                // The company id from the cached row is sent under the key resumeId.
                intent1.putExtra("resumeId", companyId);
                startActivityForResult(intent1, 20);
                break;
            case R.id.fm_my_name_tv:
                Intent intent = new Intent(mainActivity, CompanyApproveAc.class);
                intent.putExtra("entName", companyName);
                intent.putExtra("linkman", linkman);
                intent.putExtra("status", status);
                intent.putExtra("type", companyType);
                startActivity(intent);
                break;
            case R.id.fm_my_user_manual_rl:
                Intent intent2 = new Intent(mainActivity, SimpleWebViewAC.class);
                // The type extra selects the page SimpleWebViewAC shows: 3 for the user manual
                // here and 2 for the FAQ below.
                intent2.putExtra("type", 3);
                startActivity(intent2);
                break;
            case R.id.fm_my_FAQ_rl:
                Intent intent3 = new Intent(mainActivity, SimpleWebViewAC.class);
                intent3.putExtra("type", 2);
                startActivity(intent3);
                break;
            case R.id.fm_my_feedback_rl:
                Intent intent4 = new Intent(mainActivity, FeedBackAC.class);
                startActivity(intent4);
                break;
            case R.id.fm_my_setting_rl:
                Intent intent5 = new Intent(mainActivity, SettingsAC.class);
                startActivity(intent5);
                break;
            case R.id.fm_my_logout_bt:
                logout();
                break;
            default:

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment manager attaches the returned view.
        rootView = inflater.inflate(R.layout.fm_my, null, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the one right after onActivityCreated, so the first
        // display sends the request twice.
        requestCompanyInfo();
        refreshAvatarAndStatus();
        // Right after a login, the full cached row is applied once and the app flag is cleared.
        if (app.isLoggingIn) {
            applyCachedCompanyInfo();
            app.isLoggingIn = false;
        }
    }

}
