/*
 * Second step of publishing a job. It collects dates, work area, contacts and addresses, merges
 * them with the values passed in the intent, and sends them through AddParttimeCompanyTask.
 * onCreate builds the views, attaches listeners, then fills the fields from the intent. The three
 * date fields open calendar dialogs through separate listener classes that all write into the
 * shared calendarView and calendarDialog fields, and a popup supplies the work area through
 * onOptionSelected. submit validates in a fixed order, disables the finish button and hands the
 * reply to PublishResultHandler, which re-enables the button on failure.
 */
package com.melvetro.ent.recruit.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.melvetro.ent.model.OptionModel;
import com.melvetro.ent.recruit.task.AddParttimeCompanyTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RePubRecruitPageTwoAc extends BaseAC implements OnClickListener {
    /**
     * latitude and longitude start empty and change only in fillLocation; the other strings come
     * from the intent and are refreshed by submit.
     */
    private String workArea, title, contact, contactPhone,startDate, endDate, deadlineDate, workAddress, interviewAddress, peopleCount, pay, payType, payPeriod, jobDes, latitude = "", longitude = "", jobSign;
    /**
     * Package-visible because PublishResultHandler forwards it to RadarAc.
     */
    String jobType;
    private TitleBar titleBar;
    private RelativeLayout startDateLayout, endDateLayout, deadlineLayout, workAreaLayout;
    private ImageView location1Icon, location2Icon;
    /**
     * Package-visible so PublishResultHandler can make it clickable again after a failed publish.
     */
    Button finishButton;
    /**
     * Replaced on every date click by whichever date listener fired; the show, select and
     * configuration code all act on the latest one.
     */
    CalendarPickerView calendarView;
    AlertDialog calendarDialog;
    /**
     * Set only inside formatDate, which reassigns it on each call.
     */
    private Calendar calendar;
    /**
     * Package-visible so the date select listeners can write the picked date.
     */
    GravityChangeTextView startDateText, endDateText, deadlineText;
    private GravityChangeTextView workAreaText;
    private EditText contactEdit, contactPhoneEdit, interviewAddressEdit, workAddressEdit;
    /**
     * Package-visible so WorkAreaItemClickListener can dismiss it after a pick.
     */
    OptionPopup workAreaPopup;
    private ArrayList<OptionModel> areaOptions;
    private OptionAdapter workAreaAdapter;

    /**
     * Splits a millisecond time into local year, month and day and pads month and day to two
     * digits: month index 2 becomes 3, padded to "03", and day 5 becomes "05", giving year/03/05.
     */
    private String formatDate(long timeMills) {
        Date date = new Date(timeMills);
        calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String sMonth = month + "";
        String sDay = day + "";
        if (month < 10) {
            sMonth = "0" + month;
        }
        if (day < 10) {
            sDay = "0" + day;
        }
        return year + "/" + sMonth + "/" + sDay;
    }

    private void initViews() {
        titleBar = TitleBar.create(findViewById(R.id.ac_pub_re2_title), R.string.main_pub_job, true, R.drawable.ic_head_back,
                false, 0, false, 0);
        workAreaPopup = new OptionPopup(RePubRecruitPageTwoAc.this);
        startDateLayout = (RelativeLayout) findViewById(R.id.ac_pub_re2_start_date_rl);
        endDateLayout = (RelativeLayout) findViewById(R.id.ac_pub_re2_end_date_rl);
        deadlineLayout = (RelativeLayout) findViewById(R.id.ac_pub_re2_deadline_date_rl);
        workAreaLayout = (RelativeLayout) findViewById(R.id.ac_pub_re2_work_area_rl);
        startDateText = (GravityChangeTextView) findViewById(R.id.ac_pub_re2_start_date_gtv);
        endDateText = (GravityChangeTextView) findViewById(R.id.ac_pub_re2_end_date_gtv);
        deadlineText = (GravityChangeTextView) findViewById(R.id.ac_pub_re2_deadline_date_gtv);
        workAreaText = (GravityChangeTextView) findViewById(R.id.ac_pub_re2_work_area_gtv);
        contactEdit = (EditText) findViewById(R.id.ac_pub_re2_contact_et);
        contactPhoneEdit = (EditText) findViewById(R.id.ac_pub_re2_contact_phone_et);
        interviewAddressEdit = (EditText) findViewById(R.id.ac_pub_re2_interview_addresse_et);
        workAddressEdit = (EditText) findViewById(R.id.ac_pub_re2_work_addresse_et);
        location1Icon = (ImageView) findViewById(R.id.ac_pub_re2_location1_iv);
        location2Icon = (ImageView) findViewById(R.id.ac_pub_re2_location2_iv);
        finishButton = (Button) findViewById(R.id.ac_pub_re2_finish_bt);

        // All three date fields start on today, so a page submitted unchanged fails the first
        // check, because isBefore treats equal dates as not before.
        long currentTime = System.currentTimeMillis();
        startDateText.setText(formatDate(currentTime));
        endDateText.setText(formatDate(currentTime));
        deadlineText.setText(formatDate(currentTime));
    }

    private void fillLocation(final EditText et) {
        // The last known fix is read right after the request, so it may come from an earlier
        // request; a null fix leaves the text and coordinates unchanged.
        mApp.locationUtils.requestLocation();
        BDLocation loc = mApp.locationUtils.getLastKnownLocation();
        if (loc != null) {
            // Both address icons write the same two fields, so the coordinates sent come from
            // whichever icon was tapped last.
            longitude = loc.getLongitude() + "";
            latitude = loc.getLatitude() + "";
            et.setText(loc.getAddrStr());
        }
    }

    // 此方法用于在选项 item 被选中后进行处理
    void onOptionSelected(OptionModel model) {
        // Only the work area type is handled; any other type is ignored.
        switch (model.getType()) {
            // 此处为选中 工作区域 结果的处理过程
            case OptionModel.TYPE_CHOOSE_WORK_AREA:
                workAreaText.setText(model.getDisContent());
                workArea = model.getRequestValue();
                break;
        }
    }

    // 此方法判断两参数是否符合要求 date1 在 date2 之前时返回 true 否则返回 false
    private boolean isBefore(String date1, String date2) {
        // Compares dash-separated numeric parts left to right and decides on the first part that
        // differs. With parts 5, 3, 9 against 5, 03, 12, the first two parts are equal after
        // parseInt and 9 < 12 gives true. Equal dates, or strings with different part counts, give
        // false, and a non-numeric part throws NumberFormatException.
        String d1[] = date1.split("-");
        String d2[] = date2.split("-");

        if (d1.length == d2.length) {
            for (int i = 0; i < d1.length; i++) {
                if (Integer.parseInt(d1[i]) < Integer.parseInt(d2[i])) {
                    return true;
                } else if (Integer.parseInt(d1[i]) > Integer.parseInt(d2[i])) {
                    return false;
                }
            }
        }
        return false;
    }

    private void initListeners() {
        titleBar.setLeftClickListener(this);
        // One Calendar set five months ahead of setup time is shared by all three date listeners;
        // they only read its time, so the limit does not move while the page stays open.
        Calendar maxDateCal = Calendar.getInstance();
        maxDateCal.add(Calendar.MONTH, 5);
        startDateText.setOnClickListener(new StartDateClickListener(this, maxDateCal));
        endDateText.setOnClickListener(new EndDateClickListener(this, maxDateCal));
        deadlineText.setOnClickListener(new DeadlineClickListener(this, maxDateCal));
        // The work area row's tag holds the option adapter, which is set later in loadIntentData
        // and read at click time.
        workAreaLayout.setOnClickListener(this);

        // 此处用于监听用户输入过程中输入框中内容的改变 并对输入框中内容显示方式进行处理
        contactEdit.addTextChangedListener(new GravityChangeTextWatcher(contactEdit));
        contactPhoneEdit.addTextChangedListener(new GravityChangeTextWatcher(contactPhoneEdit));
        interviewAddressEdit.addTextChangedListener(new GravityChangeTextWatcher(interviewAddressEdit));
        workAddressEdit.addTextChangedListener(new GravityChangeTextWatcher(workAddressEdit));

        // The icons and the finish button are dispatched by view id in onClick.
        location1Icon.setOnClickListener(this);
        location2Icon.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        workAreaPopup.setOnItemClickListener(new WorkAreaItemClickListener(this));
    }

    private void loadIntentData() {
        // Must run after initViews, since it writes intent values straight into the edit fields
        // and the work area text.
        Intent i = getIntent();
        title = i.getStringExtra("title");
        peopleCount = i.getStringExtra("peopleCount");
        pay = i.getStringExtra("pay");
        payType = i.getStringExtra("payType");
        jobSign =i.getStringExtra("jobsign");
        jobType = i.getStringExtra("jobType");
        payPeriod = i.getStringExtra("payPeriod");
        jobDes = i.getStringExtra("jobDes");
        workArea = i.getStringExtra("workArea");
        contact = i.getStringExtra("contact");
        contactPhone = i.getStringExtra("contactPhone");
        interviewAddress = i.getStringExtra("interviewAddress");
        workAddress = i.getStringExtra("workAddress");

        contactEdit.setText(contact);
        contactPhoneEdit.setText(contactPhone);
        workAreaText.setText(workArea);
        interviewAddressEdit.setText(interviewAddress);
        workAddressEdit.setText(workAddress);

        // Each entry of the area array becomes an option whose shown text and request value are
        // the same string.
        areaOptions = new ArrayList<>();
        String[] areaTexts = getResources().getStringArray(R.array.area_array);
        for (String t : areaTexts) {
            OptionModel optionModel = new OptionModel();
            optionModel.setType(OptionModel.TYPE_CHOOSE_WORK_AREA);
            optionModel.setDisContent(t);
            optionModel.setRequestValue(t);
            areaOptions.add(optionModel);
        }
        workAreaAdapter = new OptionAdapter(this, areaOptions);
        // Stored as the row's tag so onClick can hand it to the popup.
        workAreaLayout.setTag(workAreaAdapter);
    }

    private void submit() {
        // 获取招聘期限
        startDate = startDateText.getText().toString().trim().replace("/", "-");
        endDate = endDateText.getText().toString().trim().replace("/", "-");

        // 获取报名截至日期
        deadlineDate = deadlineText.getText().toString().trim().replace("/", "-");

        // 获取联系人
        contact = contactEdit.getText().toString().trim();
        // 联系人电话
        contactPhone = contactPhoneEdit.getText().toString().trim();
        // 工作区域
        workArea = workAreaText.getText().toString().trim();
        // 面试地址
        interviewAddress = interviewAddressEdit.getText().toString().trim();
        // 工作地址
        workAddress = workAddressEdit.getText().toString().trim();
        /*****************************************************数据有效性验证*********************************************************************/
        // 开始日期在结束日期之前
        if (!isBefore(startDate, endDate)) {
            // Checks run in this order and only the first failure shows a toast; nothing is sent
            // until all of them pass. The work area is taken from the displayed text, so that text
            // is the value submitted.
            Toast.makeText(RePubRecruitPageTwoAc.this, "结束日期应当大于开始日期", Toast.LENGTH_LONG).show();
        } else if (!isBefore(deadlineDate, endDate)) {   // 报名截止日期在结束日期之前
            Toast.makeText(RePubRecruitPageTwoAc.this, "报名截止日期应当小于结束日期", Toast.LENGTH_LONG).show();
        } else if (workArea.isEmpty()) {                      // 工作区域不为空
            Toast.makeText(RePubRecruitPageTwoAc.this, "请选择工作区域", Toast.LENGTH_LONG).show();
        } else if (contact.isEmpty()) {                      // 联系人不为空
            Toast.makeText(RePubRecruitPageTwoAc.this, "请填写联系人姓名", Toast.LENGTH_LONG).show();
        } else if (contactPhone.isEmpty()) {                 // 联系人电话不为空
            Toast.makeText(RePubRecruitPageTwoAc.this, "请填写联系人电话", Toast.LENGTH_LONG).show();
        } else if (workArea.isEmpty()) {               // 工作区域不为空
            Toast.makeText(RePubRecruitPageTwoAc.this, "请选择工作区域", Toast.LENGTH_LONG).show();
        } else if (workAddress.isEmpty()) {                  // 工作地址不为空
            Toast.makeText(RePubRecruitPageTwoAc.this, "请填写工作地址", Toast.LENGTH_LONG).show();
        } else {
            /*****************************************************数据有效性验证*********************************************************************/
            LoadingDialog.getInstance().show(RePubRecruitPageTwoAc.this, "正在发布兼职", false);
            // Blocks a second tap while the request runs.
            finishButton.setClickable(false);
            // PublishResultHandler dismisses the loading dialog shown above whatever code it
            // receives.
            AddParttimeCompanyTask apct = new AddParttimeCompanyTask(this, new PublishResultHandler(RePubRecruitPageTwoAc.this));
            // The values reach the task as one String array, so this order must match what
            // AddParttimeCompanyTask reads. Credentials come from preferences and default to "". A
            // jobType that is empty or "不限" is sent as "".
            apct.execute(new String[] {mPrefer.getString("last_login_suc_token", ""),
                    mPrefer.getString("last_login_company_id", ""),
                    mPrefer.getString("last_login_company_name", ""),
                    mPrefer.getString("last_login_company_open_id", ""),
                    title, peopleCount, pay, payType, (TextUtils.isEmpty(jobType) || "不限".equals(jobType)) ? "" : jobType, payPeriod, jobDes,
                    startDate, endDate, deadlineDate, contact, contactPhone, interviewAddress, workAddress, longitude, latitude, jobSign,workArea});
        }
    }

    @Override
    public void onClick(View v) {
        // Handles the back icon, the work area row, both location icons and the finish button;
        // other ids do nothing.
        switch (v.getId()) {
            // 返回按钮点击事件监听器
            case R.id.common_head_left_iv:
                finish();
                break;

            // 工作区域点击事件监听器，点击后弹出 PopupWindow 以供用户选择
            case R.id.ac_pub_re2_work_area_rl:
                workAreaPopup.setAdapter((OptionAdapter) v.getTag());
                workAreaPopup.showAtLocation(findViewById(R.id.ac_pub_two), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            // 面试地址后的位置点击时的监听器
            case R.id.ac_pub_re2_location1_iv:
                fillLocation(interviewAddressEdit);
                break;

            // 工作地址后的位置点击时的监听器
            case R.id.ac_pub_re2_location2_iv:
                fillLocation(workAddressEdit);
                break;

            case R.id.ac_pub_re2_finish_bt:
                submit();
                break;

            default:
                break;
        }
    }

    /**
     * 当屏幕方向改变时执行，主要进行日历 dialog 对当前设备横竖屏的适配
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Checked once so the reset before super and the posted resize after it agree; the resize
        // is posted so it runs after the current configuration change has been handled.
        boolean isDialogShown = (calendarDialog != null) && calendarDialog.isShowing();
        if (isDialogShown)
            calendarView.resetDialogSize();
        super.onConfigurationChanged(newConfig);

        if (isDialogShown)
            calendarView.post(new CalendarRefreshRunnable(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the views must exist before listeners are attached, and loadIntentData
        // fills those views and builds the adapter that the work area row reads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub_recruit_2);
        initViews();
        initListeners();
        loadIntentData();
    }
}
