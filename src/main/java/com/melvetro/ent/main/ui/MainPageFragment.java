/*
 * Builds the enterprise home page. onCreateView inflates the layout and binds every widget.
 * onActivityCreated then fetches the app object and the login preferences and wires the click
 * handlers. Each onResume requests the badge counts, and also the notice carousel until one notice
 * load succeeds. Replies come back through BadgeCountHandler and NoticeLoadHandler. These write
 * straight into the package-visible fields here (noticeList, noticesLoaded, evaluationText,
 * evaluationRedDot), and they also call showResumeCount and the ApplyStateListener. Tile clicks
 * start the matching feature activity, and touches on the notice area go to NoticeClickListener.
 */
package com.melvetro.ent.main.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.MyRe;
import com.melvetro.ent.customview.ScrollLayout;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.evalucation.ui.EvalucationAc;
import com.melvetro.ent.horn.ui.GatherHornAc;
import com.melvetro.ent.main.entity.NoticeEntity;
import com.melvetro.ent.main.task.HomeTask;
import com.melvetro.ent.main.task.NoticeListTask;
import com.melvetro.ent.recruit.ui.PubRecruitPageOneAc;
import com.melvetro.ent.workschedule.ui.WorkScheduleMainAc;

import java.util.List;

/**
 * 企业版本首页页面
 */
public class MainPageFragment extends Fragment implements View.OnClickListener
{
	// 该页面所在的Activity
	MainAc mainActivity;
	private TitleBar titleBar;
	
	/***************广播通知轮播图start******************/
	// 存放公告信息封装类的列表
	List<NoticeEntity> noticeList;
	// 广播通知轮栏布局
	ScrollLayout noticeScroll;
	// 广播通知底部指示点布局
	LinearLayout noticePointLayout;
	// 广播通知底部点击事件布局
	private MyRe eventView;
	// 标识广播通知是否已经加载过
	boolean noticesLoaded = false;
	/***************广播通知轮播图end********************/

	/******************业务功能模块公用变量start***********************/
	// 该页面最外层框架
	private LinearLayout contentLayout;
	/* 以下六个为首页底部六个业务功能的父布局 */
	// 发布职位
	private RelativeLayout pubJobLayout;
	// 搜索人才
	private RelativeLayout searchTalentLayout;
	// 电子招牌
	private RelativeLayout signBoardLayout;
	// 评估系统
	private RelativeLayout evaluationLayout;
	// 日程管理
	private RelativeLayout jobTimeLayout;
	// 工资发放
	private RelativeLayout salaryBillLayout;
	/* 以下六个为首页底部六个业务功能各自的标题 */
	private TextView pubJobText;
	private TextView searchTalentText;
	private TextView signBoardText;
	TextView evaluationText;
	private TextView jobTimeText;
	private TextView salaryBillText;
	/* 以下六个为首页底部六个业务功能各自标题旁边的小红点图标 */
	private ImageView pubJobRedDot;
	private ImageView searchTalentRedDot;
	private ImageView signBoardRedDot;
	ImageView evaluationRedDot;
	private ImageView jobTimeRedDot;
	private ImageView salaryBillRedDot;

	/***************业务功能模块公用变量end******************/
	// 人才库区域
	private RelativeLayout talentsPoolsLayout;

	// 人才库简历数TextView
	private TextView unreadResumeText;

	// GlobalApp单例
	GlobalApp globalApp;
	// 登录信息的记录本地文件的SharedPreferences
	private SharedPreferences prefs;
	// 简历数量
	private int resumeCount;

	/**
	 * Null until setApplyStateListener is called. While it is null, BadgeCountHandler skips both
	 * callbacks.
	 */
	ApplyStateListener applyListener;

	// 角蜂号区域
	private RelativeLayout beePrivilegeLayout;
	// 号角区域
	private RelativeLayout gatherHornLayout;

	/**
	 * 绑定各控件的点击事件
	 */
	private void bindClickListeners()
	{
		// Runs from onActivityCreated, which the fragment lifecycle calls after onCreateView, so
		// initViews has already filled these fields.
		pubJobLayout.setOnClickListener(this);
		searchTalentLayout.setOnClickListener(this);
		signBoardLayout.setOnClickListener(this);
		evaluationLayout.setOnClickListener(this);
		jobTimeLayout.setOnClickListener(this);
		salaryBillLayout.setOnClickListener(this);
		talentsPoolsLayout.setOnClickListener(this);
		gatherHornLayout.setOnClickListener(this);
		beePrivilegeLayout.setOnClickListener(this);
		// The notice area gets a touch listener rather than a click listener. NoticeClickListener
		// returns false, so the touch is not consumed.
		eventView.setOnTouchListener(new NoticeClickListener(this));

	}

	/**
	 * 显示人才库里的简历数量
	 */
	void showResumeCount(int resumeCompanyCount)
	{
		// Builds prefix, count and suffix, with only the digits colored red. For example, 12 gives
		// a 7-character prefix, so start is 7 and end is 9, and the span covers just the two
		// digits.
		SpannableStringBuilder str = new SpannableStringBuilder();
		str.append("您的人才库里有");
		String resumeCountStr = resumeCompanyCount + "";
		int start = str.length();
		str.append(resumeCountStr);
		int end = start + resumeCountStr.length();
		// 简历数量用红色显示
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(mainActivity
				.getResources().getColor(R.color.red));
		str.setSpan(colorSpan, start, end, 0);
		str.append("份简历");
		// 如果人才库里没有简历
		if (resumeCompanyCount == 0)
		{
			unreadResumeText.setText("您还未下载人才简历，快通过兼职雷达搜索人才吧!");
		}
		else
		{
			unreadResumeText.setText(str);
		}
	}

	/**
	 * 加载公告列表
	 */
	private void loadStatistics(int sm, int ep)
	{
		// Passes NoticeListTask the saved token (or the literal default when none is stored), then
		// sm and ep as strings, then a fixed "1". onResume calls this with 0 and 4. The handler
		// gets false as its showLoadingDialog flag.
		new NoticeListTask(mainActivity, new NoticeLoadHandler(this, false))
				.execute(prefs.getString("last_login_suc_token", "token"),
						sm + "", ep + "", "1");
	}

	/**
	 * 通过layout控件的id获取各控件的实例并初始化为成员变量
	 * 
	 * @param layoutView
	 *            从xml获取的控件所在布局实例
	 */
	private void initViews(View layoutView)
	{
		// 最外层标题框控件
		titleBar = TitleBar.create(layoutView, R.string.fm_main_title, false,
				0, false, 0, false, 0);
		// 最外层中心内容区域
		contentLayout = (LinearLayout) layoutView
				.findViewById(R.id.fm_main_content_ll);

		/***************广播通知轮播图start******************/
		// 广播通知的点击事件布局
		eventView = (MyRe) layoutView.findViewById(R.id.fm_main_event_rl);
		// 广播信息展示的View
		noticeScroll = (ScrollLayout) layoutView
				.findViewById(R.id.nhl_notice_sl);
		// 广播信息的位置指示点layout
		noticePointLayout = (LinearLayout) layoutView
				.findViewById(R.id.nhl_notice_point_ll);
		/***************广播通知轮播图end******************/

		/* 以下六个为首页底部六个业务功能的父布局 */
		// 底部发布职位布局
		pubJobLayout = (RelativeLayout) layoutView
				.findViewById(R.id.fm_main_pub_job_rl);
		// 底部搜索人才布局
		searchTalentLayout = (RelativeLayout) layoutView
				.findViewById(R.id.fm_main_search_talent_rl);
		// 底部电子招牌布局
		signBoardLayout = (RelativeLayout) layoutView
				.findViewById(R.id.fm_main_sign_board_rl);
		// 底部评估系统布局
		evaluationLayout = (RelativeLayout) layoutView
				.findViewById(R.id.fm_main_evalucation_rl);
		// 底部日程管理布局
		jobTimeLayout = (RelativeLayout) layoutView
				.findViewById(R.id.fm_main_job_time_rl);
		// 底部工资发放布局
		salaryBillLayout = (RelativeLayout) layoutView
				.findViewById(R.id.fm_main_salary_bill_rl);
		/* 以下六个为首页底部六个业务功能各自的标题 */
		// 发布职位Text
		pubJobText = (TextView) layoutView
				.findViewById(R.id.fm_main_pub_job_tv);
		// 搜索人才Text
		searchTalentText = (TextView) layoutView
				.findViewById(R.id.fm_main_search_talent_tv);
		// 电子招牌Text
		signBoardText = (TextView) layoutView
				.findViewById(R.id.fm_main_sign_board_tv);
		// 评估系统Text
		evaluationText = (TextView) layoutView
				.findViewById(R.id.fm_main_evalucation_tv);
		// 日程管理Text
		jobTimeText = (TextView) layoutView.findViewById(R.id.fm_main_job_time_tv);
		// 工资发放Text
		salaryBillText = (TextView) layoutView
				.findViewById(R.id.fm_main_salary_bill_tv);
		/* 以下六个为首页底部六个业务功能各自标题旁边的小红点图标 */
		// 发布职位Text旁边的小红点图标
		pubJobRedDot = (ImageView) layoutView
				.findViewById(R.id.fm_main_pub_job_red_iv);
		// 搜索人才Text旁边的小红点图标
		searchTalentRedDot = (ImageView) layoutView
				.findViewById(R.id.fm_main_search_talent_red_iv);
		// 电子招牌Text旁边的小红点图标
		signBoardRedDot = (ImageView) layoutView
				.findViewById(R.id.fm_main_sign_board_red_iv);
		// 评估系统Text旁边的小红点图标
		evaluationRedDot = (ImageView) layoutView
				.findViewById(R.id.fm_main_evalucation_red_iv);
		// 日程管理Text旁边的小红点图标
		jobTimeRedDot = (ImageView) layoutView
				.findViewById(R.id.fm_main_job_time_red_iv);
		// 工资发放Text旁边的小红点图标
		salaryBillRedDot = (ImageView) layoutView
				.findViewById(R.id.fm_main_salary_bill_red_iv);

		/*****以下为人才库区域*****/
		// 人才库布局
		talentsPoolsLayout = (RelativeLayout) layoutView
				.findViewById(R.id.fm_main_talents_pools_rl);
		// 简历数区域
		unreadResumeText = (TextView) layoutView
				.findViewById(R.id.fm_main_unread_resume_tv);
		/*****以上为人才库区域*****/

		/*****以下为角蜂号区域*****/
		//角蜂号
		beePrivilegeLayout = (RelativeLayout) layoutView.findViewById(R.id.fm_main_bee_privilege_rl);
		gatherHornLayout = (RelativeLayout)layoutView.findViewById(R.id.fm_main_gather_horn_rl);
	}

	/**
	 * 从服务器加载评价、人才库简历、申请的个数
	 */
	private void loadBadgeCounts()
	{
		// 执行异步加载任务
		new HomeTask(mainActivity, new BadgeCountHandler(this)).execute(new String[] {
				prefs.getString("last_login_suc_token", "token"),
				prefs.getString("last_login_company_id", "-1") });

	}

	/**
	 * Replaces any earlier listener, and passing null turns the application callbacks off. It can
	 * be set before the views exist, since only BadgeCountHandler reads it.
	 */
	public void setApplyStateListener(ApplyStateListener listener)
	{
		applyListener = listener;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The host must be a MainAc, or this cast throws ClassCastException.
		mainActivity = (MainAc) getActivity();
		globalApp = mainActivity.getGlobalApp();
		prefs = mainActivity.getLoginPrefs();
		bindClickListeners();
		// 初始显示简历数为0
		resumeCount = 0;
		// Shows the zero prompt until BadgeCountHandler reports the real count after the request
		// made in onResume.
		showResumeCount(resumeCount);
	}

	@Override
	public void onClick(View view)
	{
		// Dispatches on the view id. Each tile starts its screen with a plain intent that carries
		// no extras, and the host activity is not finished.
		switch (view.getId())
		{
		// 点击发布职位则跳转到发布职位页面
			case R.id.fm_main_pub_job_rl:
				startActivity(new Intent(mainActivity, PubRecruitPageOneAc.class));
				break;
			// 点击搜索人才则跳转到兼职雷达搜索页面
			case R.id.fm_main_search_talent_rl:
				startActivity(new Intent(mainActivity, RadarAc.class));
				break;
			// 点击电子招牌则跳转到电子招牌页面
			case R.id.fm_main_sign_board_rl:
				startActivity(new Intent(mainActivity, SignBoardAC.class));
				break;
			// 点击评估系统则跳转到评估系统页面
			case R.id.fm_main_evalucation_rl:
				startActivity(new Intent(mainActivity, EvalucationAc.class));
				break;
			// 点击日程管理则跳转到日程管理页面
			case R.id.fm_main_job_time_rl:
				startActivity(new Intent(mainActivity, WorkScheduleMainAc.class));
				break;
			// 点击工资发放则跳转到工资账单页面
			case R.id.fm_main_salary_bill_rl:
				startActivity(new Intent(mainActivity, SalaryBillAC.class));
				break;
			// 点击人才库则跳转到人才库页面
			case R.id.fm_main_talents_pools_rl:
				startActivity(new Intent(mainActivity, TalentPoolAC.class));
				break;
			// 点击号角
			case R.id.fm_main_gather_horn_rl:
				startActivity(new Intent(mainActivity, GatherHornAc.class));
				break;
			
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Inflating with a null parent means the root's layout parameters from the XML are not
		// resolved against the container.
		View layoutView = inflater.inflate(R.layout.fm_main_page, null, false);
		initViews(layoutView);
		return layoutView;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Only NoticeLoadHandler sets noticesLoaded, on a what-0 reply. A failed or dropped load
		// is therefore retried on the next resume, while badge counts reload on every resume.
		if (!this.noticesLoaded)
		{
			// 加载手机公告的任务
			loadStatistics(0, 4);

		}
		loadBadgeCounts();
	}

}
