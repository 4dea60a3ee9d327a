/*
 * Second step of publishing a part-time job. It takes the first page's fields from the launching
 * Intent and collects dates, contact, work area and addresses here, then validates and sends
 * everything in one AddParttimeCompanyTask call. onCreate runs loadCompanyInfo, initViews,
 * bindListeners and initData in that order. Date rows show yyyy/MM/dd text, which submit rewrites
 * with dashes before isEarlierDate compares it. The two location icons fill an address box and set
 * the shared longitude and latitude that are sent with the job.
 */
package com.melvetro.ent.recruit.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.calender.CalendarPickerView;
import com.melvetro.ent.customview.GravityChangeTextView;
import com.melvetro.ent.customview.GravityChangeTextWatcher;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.customview.OptionAdapter;
import com.melvetro.ent.customview.OptionPopup;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.model.CompanyInfo;
import com.melvetro.ent.model.OptionModel;
import com.melvetro.ent.recruit.task.AddParttimeCompanyTask;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One onClick serves the title bar, the work-area row, both location icons and the finish button,
 * while each date label gets its own listener object.
 */
public class PubRecruitPageTwoAc extends BaseAC implements View.OnClickListener {

    /**
     * title through jobDes arrive as Intent extras in initData and are forwarded unchanged by
     * submit.
     */
    private String title;// 兼职标题
    private String peopleCount;// 招聘人数
    private String pay;// 工资待遇-金额
    private String payType;// 工资待遇-金额后类型

    private String jobSign;// 工作时间 - 兼职标签
    String jobType;// 工作时间 - 工作类型
    private String payPeriod;// 工作时间 - 结算周期
    /**
     * Set by submit to dash-separated text taken from the visible yyyy/MM/dd labels.
     */
    private String startDate;// 开始日期
    private String endDate;// 结束日期
    private String deadlineDate;// 报名截止日期

    private String jobDes;// 职位描述
    private String contactName;// 联系人
    private String contactPhone;// 手机号码
    private String workArea;// 工作区域
    private String interviewAddress;// 面试地址
    private String workAddress;// 工作地址

    /**
     * Filled by loadCompanyInfo before initViews copies them into the contact boxes; they stay
     * null when no CompanyInfo row matches the current openId.
     */
    private String linkman;// 企业默认联系人
    private String linkmanPhone;// 企业默认联系人电话

    // ================================页面组件================================
    private TitleBar titleBar;
    private RelativeLayout startDateLayout, endDateLayout, deadlineDateLayout, workAreaLayout;
    GravityChangeTextView startDateText, endDateText, deadlineDateText;
    private GravityChangeTextView workAreaText;
    private EditText contactNameEdit, contactPhoneEdit, interviewAddressEdit, workAddressEdit;
    private ImageView interviewLocationIcon, workLocationIcon;
    Button finishButton; // 完成按钮
    OptionPopup selectPopup;
    CalendarPickerView calendarPickerView;
    /**
     * onConfigurationChanged checks whether this dialog is showing to decide whether
     * calendarPickerView must be resized and refreshed.
     */
    AlertDialog loadingDialog;

    // ================================页面数据================================
    private ArrayList<OptionModel> areaOptions;
    private OptionAdapter areaOptionPicker;
    /**
     * These stay empty strings until fillCurrentLocation gets a location, and submit sends them
     * either way, so a job published without tapping a location icon carries empty coordinates.
     */
    private String longitude = "";// 经度
    private String latitude = "";// 纬度
    
    /**
     * Reassigned on every formatDate call; bindListeners builds its own local Calendar instead of
     * using this one.
     */
    private Calendar calendar;

    /**
     * 将日期传换成指定的格式
     * @param millis
     */
    private String formatDate(long millis) {
        String source = "";
        Date now = new Date(millis);
        calendar  = Calendar.getInstance();
        calendar.setTime(now);
        // 获取年月日
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so month index 2 becomes month 3.
        int month = calendar.get(Calendar.MONTH)+1;   
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Month and day are padded to two digits, so month 3, day 7 gives "/03/07" and each part
        // later splits into a clean numeric field.
        String monthStr = (month < 10) ? "0"+month : new StringBuilder(""+month).toString();            
        String dayStr = (day < 10) ? "0"+day : new StringBuilder(""+day).toString();
        source = new StringBuilder(""+year).append("/").append(monthStr).append("/").append(dayStr).toString();
        return source;
    }

    /**
     * 初始化页面组件
     */
    private void initViews() {

        // title
        titleBar = TitleBar.create(findViewById(R.id.ac_pub_re2_title), R.string.main_pub_job,
                true, R.drawable.ic_head_back,
                false, 0,
                false, 0);

        selectPopup = new OptionPopup(this);

        startDateLayout = (RelativeLayout) findViewById(R.id.ac_pub_re2_start_date_rl);
        endDateLayout = (RelativeLayout) findViewById(R.id.ac_pub_re2_end_date_rl);
        deadlineDateLayout = (RelativeLayout) findViewById(R.id.ac_pub_re2_deadline_date_rl);
        workAreaLayout = (RelativeLayout) findViewById(R.id.ac_pub_re2_work_area_rl);
        startDateText = (GravityChangeTextView) findViewById(R.id.ac_pub_re2_start_date_gtv);
        endDateText = (GravityChangeTextView) findViewById(R.id.ac_pub_re2_end_date_gtv);
        deadlineDateText = (GravityChangeTextView) findViewById(R.id.ac_pub_re2_deadline_date_gtv);
        workAreaText = (GravityChangeTextView) findViewById(R.id.ac_pub_re2_work_area_gtv);

        contactNameEdit = (EditText) findViewById(R.id.ac_pub_re2_contact_et);
        contactNameEdit.setText(linkman);
        contactPhoneEdit = (EditText) findViewById(R.id.ac_pub_re2_contact_phone_et);
        contactPhoneEdit.setText(linkmanPhone);
        interviewAddressEdit = (EditText) findViewById(R.id.ac_pub_re2_interview_addresse_et);
        workAddressEdit = (EditText) findViewById(R.id.ac_pub_re2_work_addresse_et);

        interviewLocationIcon = (ImageView) findViewById(R.id.ac_pub_re2_location1_iv);
        workLocationIcon = (ImageView) findViewById(R.id.ac_pub_re2_location2_iv);

        finishButton = (Button) findViewById(R.id.ac_pub_re2_finish_bt);
        
        // All three dates start as today, and isEarlierDate needs a strictly earlier date. submit
        // therefore rejects the form until the end date is moved past both the start and the
        // deadline.
        long currentTime = System.currentTimeMillis();
        startDateText.setText(formatDate(currentTime));
        endDateText.setText(formatDate(currentTime));
        deadlineDateText.setText(formatDate(currentTime));

    }

    /**
     * 把当前地址设置到编辑框中
     */
    private void fillCurrentLocation(final EditText editText) {
        // If no location is available, the edit box and the coordinates keep their previous
        // values. Both icons write the same longitude and latitude fields, so the coordinates sent
        // belong to whichever address was filled last.
        mApp.locationUtils.requestLocation();
        BDLocation location = mApp.locationUtils.getLastKnownLocation();
        if (location != null) {
            longitude = new StringBuilder("").append(location.getLongitude()).toString();
            latitude = new StringBuilder("").append(location.getLatitude()).toString();
            editText.setText(location.getAddrStr());
        }
    }
    
    /**
     * 应用选择的选项
     * @param option
     */
    void applyOption(OptionModel option) {
        // Only work-area options are handled. submit later rereads workArea from the label, which
        // gives the same value because initData makes each area option's display and request
        // values identical.
        switch (option.getType()) {
            case OptionModel.TYPE_CHOOSE_WORK_AREA: //工作区域
                workAreaText.setText(option.getDisContent());
                workArea = option.getRequestValue();
                break;
        }
    }

    /**
     * 对比两个验证日期的前后，是否合法
     * @param source
     * @param target
     */
    private boolean isEarlierDate(String source, String target) {
        boolean flag = false;
        // Compares the year, month and day fields in order and stops at the first difference,
        // returning true only when source is strictly earlier. For 5-3-9 against 5-4-1 the second
        // field decides (3 < 4), so the result is true. Identical values, or a different number of
        // fields, give false.
        String[] sourceDate = source.split("-");
        String[] targetDate = target.split("-");
        if (sourceDate.length == targetDate.length) {
            for (int i = 0; i < sourceDate.length; i++) {
                if (Integer.parseInt(sourceDate[i]) < Integer.parseInt(targetDate[i])) {
                    flag = true;;
                    break;
                } else if (Integer.parseInt(sourceDate[i]) > Integer.parseInt(targetDate[i])) {
                    break;
                }
            }
        }
        return flag;
    }
    
    /**
     * 从数据库中加载联系人信息
     */
    private void loadCompanyInfo() {
        // Looks up company rows whose openId equals the current enterprise openId and uses only
        // the first one. When none is found, linkman and linkmanPhone are left unset.
        List<CompanyInfo> list = mApp.getDatabase().findAllByWhere(CompanyInfo.class, "openId = '" + Tools.getCurrentEntOpenId(mPrefer) + "'");
        if (list != null && list.size() > 0) {
            CompanyInfo info = list.get(0);
            linkman = info.getLinkman();
            linkmanPhone = info.getLinkmanphone();
        }
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        titleBar.setOnClickListener(this);
        
        // This one Calendar instance is handed to all three date listeners.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 5); // 日期范围为当前日期起5个月之内
        startDateText.setOnClickListener(new FirstDateClickListener(this, calendar));
        endDateText.setOnClickListener(new SecondDateClickListener(this, calendar));
        deadlineDateText.setOnClickListener(new ThirdDateClickListener(this, calendar));
        workAreaLayout.setOnClickListener(this);

        contactNameEdit.addTextChangedListener(new GravityChangeTextWatcher(contactNameEdit));
        contactPhoneEdit.addTextChangedListener(new GravityChangeTextWatcher(contactPhoneEdit));
        interviewAddressEdit.addTextChangedListener(new GravityChangeTextWatcher(interviewAddressEdit));
        workAddressEdit.addTextChangedListener(new GravityChangeTextWatcher(workAddressEdit));
        interviewLocationIcon.setOnClickListener(this);
        workLocationIcon.setOnClickListener(this);
        finishButton.setOnClickListener(this);

        // Item clicks on the shared popup go to PageTwoOptionClickListener, which is given this
        // activity.
        selectPopup.setOnItemClickListener(new PageTwoOptionClickListener(this));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Intent intent = getIntent();
        // Keys must match what the launching page puts in the Intent; a missing key leaves its
        // field null, and submit then passes that null to the task.
        title = intent.getStringExtra("title");
        peopleCount = intent.getStringExtra("peopleCount");
        pay = intent.getStringExtra("pay");
        payType = intent.getStringExtra("payType");
        jobSign = intent.getStringExtra("jobSign");
        jobType = intent.getStringExtra("jobType");
        payPeriod = intent.getStringExtra("payPeriod");
        jobDes = intent.getStringExtra("jobDes");

        // Each area string becomes an option with identical display and request values. The
        // adapter is stored on the area row's tag so onClick can hand it to the popup.
        areaOptions = new ArrayList<OptionModel>();
        String[] areaArray = getResources().getStringArray(R.array.area_array);
        for (String area : areaArray) {
            OptionModel option = new OptionModel();
            option.setType(OptionModel.TYPE_CHOOSE_WORK_AREA);
            option.setDisContent(area);
            option.setRequestValue(area);
            areaOptions.add(option);
        }
        areaOptionPicker = new OptionAdapter(this, areaOptions);
        workAreaLayout.setTag(areaOptionPicker);
    }

    /**
     * 提交兼职发布信息
     */
    private void submit() {
        // Slashes become dashes because isEarlierDate splits on "-".
        startDate = startDateText.getText().toString().trim().replace("/", "-");
        endDate = endDateText.getText().toString().trim().replace("/", "-");
        deadlineDate= deadlineDateText.getText().toString().trim().replace("/", "-");
        contactName = contactNameEdit.getText().toString().trim();
        contactPhone = contactPhoneEdit.getText().toString().trim();
        workArea = workAreaText.getText().toString().trim();
        interviewAddress = interviewAddressEdit.getText().toString().trim();
        workAddress = workAddressEdit.getText().toString().trim();
        // Checks run in this order and the first failure shows a toast and stops; the interview
        // address is not required.
        if (!isEarlierDate(startDate, endDate)) {
            Toast.makeText(PubRecruitPageTwoAc.this, "结束日期应当大于开始日期", Toast.LENGTH_LONG).show();
        } else if (!isEarlierDate(deadlineDate, endDate)) {
            Toast.makeText(PubRecruitPageTwoAc.this, "报名截止日期应当小于结束日期", Toast.LENGTH_LONG).show();
        } else if (contactName.isEmpty()) {
            Toast.makeText(PubRecruitPageTwoAc.this, "请填写联系人姓名", Toast.LENGTH_LONG).show();
        } else if (contactPhone.isEmpty()) {
            Toast.makeText(PubRecruitPageTwoAc.this, "请填写联系人电话", Toast.LENGTH_LONG).show();
        } else if (workArea.isEmpty()) {
            Toast.makeText(PubRecruitPageTwoAc.this, "请选择工作区域", Toast.LENGTH_LONG).show();
        } else if (workAddress.isEmpty()) {
            Toast.makeText(PubRecruitPageTwoAc.this, "请填写工作地址", Toast.LENGTH_LONG).show();
        } else {
            LoadingDialog.getInstance().show(this, "正在发布兼职", false);
            finishButton.setClickable(false);// 防止重复提交
            // The parameter array is positional. It holds the token, company id, company name and
            // company openId from preferences, then the job fields, dates, contact, addresses,
            // coordinates, tag and area, so the task must read it in the same order. A job type
            // that is empty or 不限 is sent as an empty string.
            new AddParttimeCompanyTask(this, new PubRecruitResultHandler(this))
             .execute(new String[] {mPrefer.getString("last_login_suc_token", ""),
                    mPrefer.getString("last_login_company_id", ""),
                    mPrefer.getString("last_login_company_name", ""),
                    mPrefer.getString("last_login_company_open_id", ""),
                    title, peopleCount, pay, payType,
                    (TextUtils.isEmpty(jobType) || "不限".equals(jobType)) ? "" : jobType,
                            payPeriod, jobDes,
                            startDate, endDate, deadlineDate, contactName, contactPhone,
                            interviewAddress, workAddress, longitude, latitude, jobSign, workArea});
        }
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_head_left_iv:
                finish();
                break;
            case R.id.ac_pub_re2_work_area_rl:
                // The adapter comes from the tag that initData set on this row.
                selectPopup.setAdapter((OptionAdapter) v.getTag());
                selectPopup.showAtLocation(findViewById(R.id.ac_pub_two), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ac_pub_re2_location1_iv:
                fillCurrentLocation(interviewAddressEdit);
                break;
            case R.id.ac_pub_re2_location2_iv:
                fillCurrentLocation(workAddressEdit);
                break;
            case R.id.ac_pub_re2_finish_bt:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The showing state is captured once, so the resize before super and the posted refresh
        // after it always run together.
        final boolean isShowing = (loadingDialog != null && loadingDialog.isShowing());
        // 横竖屏切换时，日期控件需要特殊处理下
        if (isShowing) {
            // The dialog size is reset before the new configuration is applied. The refresh is
            // posted so it runs after the view is laid out again.
            calendarPickerView.resetDialogSize();
        }
        super.onConfigurationChanged(newConfig);
        if (isShowing) {
            calendarPickerView.post(new CalendarRefreshRunnable2(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub_recruit_2);
        // Company info loads first because initViews writes linkman into the contact boxes.
        // initData comes last because it tags the work-area row that initViews looked up.
        loadCompanyInfo();
        initViews();
        bindListeners();
        initData();
    }
}
