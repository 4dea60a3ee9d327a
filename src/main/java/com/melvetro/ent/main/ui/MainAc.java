/*
 * Hosts the logged-in screen, where four tab views switch among fragments held in one array. Each
 * fragment is added to the container the first time it is shown, then shown or hidden afterwards.
 * onCreate wires the tabs, builds the first three fragments, shows the first and starts location
 * and a version check. It re-logs in silently when entered from auto login, and logs into chat
 * with a handler chosen by how the screen was reached. Until chatLoggedIn is true, the chat tab
 * starts a login instead of switching. The static chatTabView lets updateChatUnreadBadge refresh
 * the unread count without an instance.
 */
package com.melvetro.ent.main.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.R;
import com.melvetro.ent.base.DesUtils;
import com.melvetro.ent.chat.util.ChatIdCodec;
import com.melvetro.ent.common.chat.LogoutHelper;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.login.task.LoginTask;
import com.melvetro.ent.model.CompanyInfo;
import com.melvetro.ent.my.ui.MyFragment;
import com.melvetro.ent.recruit.ui.RecruitListFragment;
import com.melvetro.ent.set.task.CheckVersionTask;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 登录后的主界面: 首页、招聘、消息、我的四个标签页
 */
public class MainAc extends FragmentActivity implements View.OnClickListener {

	/** 消息标签, 未读数显示在它的文字上 */
	private static TextView chatTabView;

	GlobalApp globalApp;
	private SharedPreferences prefs;

	/** 标签页: 0首页 1招聘 2我的 3消息(嗡嗡登录成功后才创建) */
	Fragment[] fragments = new Fragment[4];
	/**
	 * Parallel to fragments: index i of both arrays belongs to the same tab, which selectTab
	 * relies on when marking the selected tab.
	 */
	private TextView[] tabViews;
	/**
	 * Index last passed to selectTab for a non-null slot.
	 */
	int selectedTab;

	/**
	 * onClick reads this to choose between showing tab 3 and starting a chat login.
	 */
	boolean chatLoggedIn;
	Fragment chatFragment;
	/** 消息页是否已放入fragments[3] */
	boolean loginPending;

	/** 招聘标签上的小红点 */
	View recruitUnreadPoint;

	private void initViews() {
		TextView homeTab = (TextView) findViewById(R.id.ac_main_tab_home);
		TextView recruitTab = (TextView) findViewById(R.id.ac_main_tab_recruit);
		TextView myTab = (TextView) findViewById(R.id.ac_main_tab_my);
		// Stored in the static field so updateChatUnreadBadge can reach it; the newest activity's
		// view replaces any earlier one.
		chatTabView = (TextView) findViewById(R.id.ac_main_tab_chat);
		recruitUnreadPoint = findViewById(R.id.ac_main_recruit_point);
		// Tab views are kept in fragment order, so the chat tab is the last one.
		tabViews = new TextView[] { homeTab, recruitTab, myTab, chatTabView };
		for (TextView tab : tabViews) {
			tab.setOnClickListener(this);
		}
	}

	private void initFragments() {
		MainPageFragment mainPage = new MainPageFragment();
		mainPage.setApplyStateListener(new MainVisibilityListener(this));
		fragments[0] = mainPage;
		fragments[1] = new RecruitListFragment();
		fragments[2] = new MyFragment();
	}

	/**
	 * 切换到第index个标签页, 首次显示时才加入容器
	 */
	void selectTab(int index) {
		// An empty slot, such as index 3 before chat login, returns without touching any tab, so
		// the selection stays where it was.
		if (fragments[index] == null) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			Fragment fragment = fragments[i];
			if (fragment == null) {
				continue;
			}
			if (i == index) {
				if (!fragment.isAdded()) {
					// Added only on first show. Later switches hide and show the fragment, keeping
					// its view and state instead of recreating it.
					ft.add(R.id.ac_main_content, fragment);
				}
				ft.show(fragment);
			} else if (fragment.isAdded()) {
				ft.hide(fragment);
			}
			tabViews[i].setSelected(i == index);
		}
		// commitAllowingStateLoss lets this run after onSaveInstanceState, for example from
		// onActivityResult or a handler. The cost is that the change can be lost if state is
		// restored.
		ft.commitAllowingStateLoss();
		selectedTab = index;
	}

	/** 登录嗡嗡, 结果交给handler */
	private void loginChat(Handler handler) {
		LoadingDialog.getInstance().show(this, getString(R.string.login_weng_weng), false);
		// The chat account is "q" followed by the encoded phone number of the current user, and
		// the result goes to the given handler.
		LogoutHelper.login("q" + ChatIdCodec.encode(Tools.getCurrentUserPhone(prefs)), "<chat-password>", this, handler);
	}

	/** 用保存的账号密码在后台重新登录, 更新token和企业信息 */
	private void loginInBackground() {
		String account = Tools.getCurrentUserPhone(prefs);
		// Reads the password saved at the last successful login, decrypted with DesUtils, and logs
		// in again with it and the current phone.
		String pwd = DesUtils.decrypt(prefs.getString("last_login_suc_pwd", ""));
		new LoginTask(this, new HomeLoginHandler(this)).execute(account, pwd);
	}

	/** 启动百度定位, 发布兼职时读取当前地址 */
	private void startLocation() {
		// Location is set up lazily on the shared application object, so a later MainAc reuses the
		// existing instance.
		if (globalApp.locationUtils == null) {
			globalApp.initLocation();
		}
		globalApp.locationUtils.start();
	}

	/**
	 * 保存后台登录返回的token和企业信息, 与登录页相同
	 */
	void saveCompanyInfo(String token, CompanyInfo entInfo) {
		String openid = entInfo.getOpenid();
		FinalDb finalDb = globalApp.getDatabase();
		// Upsert keyed by openId: an existing row with that openId is updated, otherwise the
		// company info is inserted, so repeated logins do not duplicate rows.
		List<CompanyInfo> list = finalDb.findAllByWhere(CompanyInfo.class, "openId = ?", openid);
		if (list == null || list.size() <= 0) {
			finalDb.save(entInfo);
		} else {
			finalDb.update(entInfo, "openId = ?", openid);
		}
		try {
			// Rewrites the saved login with the new token and company ids, keeping the same phone
			// and stored password. A failure is only logged and does not stop the flag below from
			// being set.
			Tools.saveLoginUserInfo(prefs, true, Tools.getCurrentUserPhone(prefs),
					DesUtils.decrypt(prefs.getString("last_login_suc_pwd", "")), token, openid,
					entInfo.getCompanyid(), entInfo.getEntname());
		} catch (Exception e) {
			LogUtils.e("YXD", "保存登录信息失败", null);
		}
		// MyFragment shows the refreshed company info on its next resume.
		globalApp.isLoggingIn = true;
	}

	public GlobalApp getGlobalApp() {
		return globalApp;
	}

	public SharedPreferences getLoginPrefs() {
		return prefs;
	}

	/** 刷新消息标签上的未读消息数 */
	static void updateChatUnreadBadge() {
		// chatTabView is null before any MainAc has built its views, and after the activity that
		// set it is destroyed.
		if (chatTabView == null) {
			return;
		}
		int count = EMChatManager.getInstance().getUnreadMsgsCount();
		// Example: 3 unread messages show as 消息(3), while 0 shows the plain label.
		chatTabView.setText(count > 0 ? "消息(" + count + ")" : "消息");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_main);
		globalApp = (GlobalApp) getApplication();
		prefs = globalApp.getAppPreferences();
		// Added at the front of the shared activity list and removed again in onDestroy.
		globalApp.activities.addFirst(this);
		// Results of the main page's tasks are dropped once this flag is set in onDestroy.
		globalApp.mainDestroyed = false;
		String from = getIntent().getStringExtra("from");
		LogUtils.v("YXD", "进入主界面 from = " + from);

		initViews();
		initFragments();
		// Tab 0 is shown before the slower startup work, so the home page appears at once.
		selectTab(0);
		startLocation();
		// The version check sends the saved token, and its result arrives through
		// UpdateCheckHandler.
		new CheckVersionTask(this, new UpdateCheckHandler(this)).execute(Tools.getCurrentUserToken(prefs));
		if ("autoLogin".equals(from)) {
			// When entered from auto login, the token and company info are refreshed in the
			// background while the screen is already showing.
			loginInBackground();
		}
		// 手动登录后进入消息页, 自动登录停在首页
		loginChat("manual".equals(from) ? new MainLoginHandler(this) : new MainMessageHandler(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ac_main_tab_home:
				selectTab(0);
				break;
			case R.id.ac_main_tab_recruit:
				selectTab(1);
				break;
			case R.id.ac_main_tab_my:
				selectTab(2);
				break;
			case R.id.ac_main_tab_chat:
				// 未登录嗡嗡时先登录, 成功后MainLoginHandler切换到消息页
				if (chatLoggedIn) {
					selectTab(3);
				} else {
					loginChat(new MainLoginHandler(this));
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 发布(95)或重新发布(98)成功后显示待审核的兼职
		if ((requestCode == 95 && resultCode == 915) || (requestCode == 98 && resultCode == 916)) {
			selectTab(1);
			((RecruitListFragment) fragments[1]).selectPendingTab();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Called here on the UI thread, runOnUiThread runs the task at once, so the refresh
		// happens synchronously inside onResume.
		runOnUiThread(new MainRefreshTask(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		globalApp.mainDestroyed = true;
		// The static view is cleared only if it still belongs to this activity, so destroying an
		// older instance does not blank a newer one's badge.
		if (chatTabView == tabViews[3]) {
			chatTabView = null;
		}
		boolean isRemove = globalApp.activities.remove(this);
		LogUtils.v("YXD3", getClass().getSimpleName() + " REMOVE = " + isRemove);
	}
}
