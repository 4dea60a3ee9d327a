/*
 * First step of re-publishing an existing part-time job. onCreate starts RepublishParttimeTask
 * with the login token and the parttimeid extra, and fillFields puts the returned entity into this
 * form. submit validates the edited fields and opens the second page with request code 97,
 * forwarding contact, addresses and area from the loaded job unchanged. Tag, type and period are
 * picked from one shared OptionPopup whose adapter is taken from each row's view tag. When the
 * second page answers 917, this page sets result 916 and finishes.
 */
package com.melvetro.ent.recruit.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.GravityChangeTextWatcher;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.customview.OptionAdapter;
import com.melvetro.ent.customview.OptionPopup;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.model.OptionModel;
import com.melvetro.ent.recruit.model.RePubRecruitEntity;
import com.melvetro.ent.recruit.task.RepublishParttimeTask;

import java.util.ArrayList;

/**
 * One onClick serves the back icon, the three pay-unit buttons, the three option rows and the
 * continue button.
 */
public class RePubRecruitPageOneAc extends BaseAC implements View.OnClickListener {

    private String title; // 兼职标题
    private String peopleCount; // 招聘人数
    private String pay; // 工资待遇-金额
    private String payType; // 工资待遇-金额后类型
    private String jobSign; // 工作时间 - 兼职标签
    private String jobType; // 工作时间 - 工作类型
    private String payPeriod; // 工作时间 - 结算周期
    private String jobDes; // 职位描述
    /**
     * contact through workArea are never edited on this page. fillFields sets them and submit
     * passes them on as extras, so they stay null if no entity was loaded.
     */
    private String contact; // 联系人
    private String contactPhone; // 手机号码
    private String interviewAddress; // 面试地址
    private String workAddress; // 工作地址
    private String workArea; // 工作区域

    // ================================页面组件================================
    private TitleBar titleBar;
    private EditText jobTitleEdit, peopleCountEdit, payEdit, jobDesEdit;
    private TextView payTypeText1, payTypeText2, payTypeText3;
    /**
     * Holds the buttons at indices 0 to 2 in the same order as payTypeNames, so one index selects
     * both a button and its unit text.
     */
    private TextView[] payTypeTexts;
    private TextView workTimeText, workTypeText, payPeriodText;
    private RelativeLayout workTimeLayout, workTypeLayout, payPeriodLayout;
    private Button continueButton;
    OptionPopup selectPopup;
 
    // ================================页面数据================================
    private ArrayList<OptionModel> jobSignOptions, jobTypeOptions, payPeriodOptions;
    private OptionAdapter jobSignPicker, jobTypePicker, payPeriodPicker;
    /**
     * fillFields also matches these unit strings when restoring a saved job; a server value not
     * among them leaves no button selected.
     */
    private static String[] payTypeNames =
            new String[] {"元/时", "元/天", "元/月"};
    /**
     * -1 means no pay unit has been chosen yet, and submit refuses to continue while it stays -1.
     */
    private int selectedPayTypeIndex = -1;

    /**
     * 初始化页面组件
     */
    private void initViews() {
        // title
        titleBar = TitleBar.create(findViewById(R.id.ac_pub_re1_title), R.string.main_pub_job,
                true, R.drawable.ic_head_back,
                false, 0,
                false, 0);

        jobTitleEdit = (EditText) findViewById(R.id.ac_pub_re1_job_title_et);
        peopleCountEdit = (EditText) findViewById(R.id.ac_pub_re1_people_count_et);
        payEdit = (EditText) findViewById(R.id.ac_pub_re1_wage_treatment_et);
        payTypeText1 = (TextView) findViewById(R.id.ac_pub_re1_wage_treatment_choose_tv1);
        payTypeText2 = (TextView) findViewById(R.id.ac_pub_re1_wage_treatment_choose_tv2);
        payTypeText3 = (TextView) findViewById(R.id.ac_pub_re1_wage_treatment_choose_tv3);
        payTypeTexts = new TextView[] {payTypeText1, payTypeText2, payTypeText3};

        workTimeText = (TextView) findViewById(R.id.ac_pub_re1_work_time_gtv);
        workTypeText = (TextView) findViewById(R.id.ac_pub_re1_work_type_gtv);
        payPeriodText = (TextView) findViewById(R.id.ac_pub_re1_pay_period_gtv);
        workTimeLayout = (RelativeLayout) findViewById(R.id.ac_pub_re1_work_time_rl);
        workTypeLayout = (RelativeLayout) findViewById(R.id.ac_pub_re1_work_type_rl);
        payPeriodLayout = (RelativeLayout) findViewById(R.id.ac_pub_re1_pay_period_rl);

        jobDesEdit = (EditText) findViewById(R.id.ac_pub_re1_job_des_et);

        continueButton = (Button) findViewById(R.id.ac_pub_re1_continue_bt);
        
        selectPopup = new OptionPopup(this);
    }

    /**
     * 选择工资待遇类型
     * @param pos
     */
    private void selectPayType(int pos) {
        // The first pick only highlights the new button. A later, different pick also greys out
        // the previous one, and tapping the current selection changes nothing. For example, with
        // index 1 selected, selectPayType(2) turns button 2 green, greys button 1 and sets payType
        // to 元/月.
        if (selectedPayTypeIndex == -1) {
            payTypeTexts[pos].setBackgroundResource(R.drawable.green_coner_bg);
            payTypeTexts[pos].setSelected(true);
            selectedPayTypeIndex = pos;
            payType = payTypeNames[selectedPayTypeIndex];
        } else if (pos != selectedPayTypeIndex) {
            payTypeTexts[pos].setBackgroundResource(R.drawable.green_coner_bg);
            payTypeTexts[pos].setSelected(true);
            payTypeTexts[selectedPayTypeIndex].setBackgroundResource(R.drawable.gray_coner_bg);
            payTypeTexts[selectedPayTypeIndex].setSelected(false);
            selectedPayTypeIndex = pos;
            payType = payTypeNames[selectedPayTypeIndex];
        }
    }
    
    /**
     * 应用选择的选项
     * @param option
     */
    void applyOption(OptionModel option) {
        // Stores the request value and shows the display text. initData makes the two equal, so
        // submit can reread these values from the labels.
        switch (option.getType()) {
            case OptionModel.TYPE_CHOOSE_JOBSIGN: //兼职标签
                workTimeText.setText(option.getDisContent());
                jobSign = option.getRequestValue();
                break;
            case OptionModel.TYPE_CHOOSE_JOBTYPE: //工作类型
                workTypeText.setText(option.getDisContent());
                jobType = option.getRequestValue();
                break;
            case OptionModel.TYPE_CHOOSE_PAY_PERIOD: //结算周期
                payPeriodText.setText(option.getDisContent());
                payPeriod = option.getRequestValue();
                break;
        }
    }

    /**
     * 绑定页面组件事件
     */
    private void bindListeners() {
        titleBar.setOnClickListener(this);
        jobTitleEdit.addTextChangedListener(new GravityChangeTextWatcher(jobTitleEdit));
        payTypeText1.setOnClickListener(this);
        payTypeText2.setOnClickListener(this);
        payTypeText3.setOnClickListener(this);
        workTimeLayout.setOnClickListener(this);
        workTypeLayout.setOnClickListener(this);
        payPeriodLayout.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        // Item clicks on the popup go to RePageOneOptionClickListener, which receives this
        // activity.
        selectPopup.setOnItemClickListener(new RePageOneOptionClickListener(this));
    }
    
    /**
     * 加载待编辑的兼职信息
     */
    private void loadJobDetail() {
        // fillFields dismisses the loading dialog opened here, on both its null path and its
        // loaded path.
        LoadingDialog.getInstance().show(this, getString(R.string.pdm_now_edit), false);
        String token = mPrefer.getString("last_login_suc_token", "");
        // The task gets the token and the job id in that order; a missing parttimeid extra is
        // passed as null.
        String parttimeId = this.getIntent().getStringExtra("parttimeid");
        new RepublishParttimeTask(this, new RePubRecruitResultHandler(RePubRecruitPageOneAc.this))
                .execute(new String[] {token, parttimeId});
    }
    
    /**
     * 初始化数据
     */
    private void initData() {
        // Builds three option lists from string-array resources, with each option's display and
        // request values identical. Each adapter is stored on its row's tag so onClick can hand it
        // to the shared popup.
        jobSignOptions = new ArrayList<OptionModel>();
        String[] jobsignArray = getResources().getStringArray(R.array.jobsign_array);
        for (String jobsign : jobsignArray) {
            OptionModel option = new OptionModel();
            option.setType(OptionModel.TYPE_CHOOSE_JOBSIGN);
            option.setDisContent(jobsign);
            option.setRequestValue(jobsign);
            jobSignOptions.add(option);
        }
        jobSignPicker = new OptionAdapter(this, jobSignOptions);
        workTimeLayout.setTag(jobSignPicker);


        jobTypeOptions = new ArrayList<OptionModel>();
        String[] jobtypeArray = getResources().getStringArray(R.array.jobtype_array);
        for (String jobtype : jobtypeArray) {
            OptionModel option = new OptionModel();
            option.setType(OptionModel.TYPE_CHOOSE_JOBTYPE);
            option.setDisContent(jobtype);
            option.setRequestValue(jobtype);
            jobTypeOptions.add(option);
        }
        jobTypePicker = new OptionAdapter(this, jobTypeOptions);
        workTypeLayout.setTag(jobTypePicker);


        payPeriodOptions = new ArrayList<OptionModel>();
        String[] periodArray = getResources().getStringArray(R.array.pay_period);
        for (String period : periodArray) {
            OptionModel option = new OptionModel();
            option.setType(OptionModel.TYPE_CHOOSE_PAY_PERIOD);
            option.setDisContent(period);
            option.setRequestValue(period);
            payPeriodOptions.add(option);
        }
        payPeriodPicker = new OptionAdapter(this, payPeriodOptions);
        payPeriodLayout.setTag(payPeriodPicker);
    }

    /**
     * 提交兼职信息
     */
    private void submit() {
        title = jobTitleEdit.getText().toString().trim();
        peopleCount = peopleCountEdit.getText().toString().trim();
        pay = payEdit.getText().toString().trim();
        // Tag, type and period are read from the labels, so values restored by fillFields count as
        // filled without reopening a picker.
        jobSign = workTimeText.getText().toString().trim();
        jobType = workTypeText.getText().toString().trim();
        payPeriod = payPeriodText.getText().toString().trim();
        jobDes = jobDesEdit.getText().toString().trim();

        // Validation stops at the first empty or unselected field and reports it in a toast.
        if (title.isEmpty()) {
            Toast.makeText(this, "请填写兼职标题", Toast.LENGTH_LONG).show();
        } else if (peopleCount.isEmpty()) {
            Toast.makeText(this, "请填写招聘人数", Toast.LENGTH_LONG).show();
        } else if (pay.isEmpty()) {
            Toast.makeText(this, "请填写工资待遇", Toast.LENGTH_LONG).show();
        } else if (selectedPayTypeIndex == -1) {
            Toast.makeText(this, "请选择工资待遇类型", Toast.LENGTH_LONG).show();
        } else if (jobSign.isEmpty()) {
            Toast.makeText(this, "请选择兼职标签", Toast.LENGTH_LONG).show();
        } else if (jobType.isEmpty()) {
            Toast.makeText(this, "请选择工作类型", Toast.LENGTH_LONG).show();
        } else if (payPeriod.isEmpty()) {
            Toast.makeText(this, "请选择结算周期", Toast.LENGTH_LONG).show();
        } else if (jobDes.isEmpty()) {
            Toast.makeText(this, "请填写职位描述", Toast.LENGTH_LONG).show();
        } else {
            // Extra keys are case-sensitive, and the job tag goes under "jobsign", so the second
            // page must read that spelling. Request code 97 is what onActivityResult matches when
            // that page answers.
            Intent intent = new Intent(RePubRecruitPageOneAc.this, RePubRecruitPageTwoAc.class);
            intent.putExtra("title", title);
            intent.putExtra("peopleCount", peopleCount);
            intent.putExtra("pay", pay);
            intent.putExtra("payType", payType);
            intent.putExtra("jobsign", jobSign);
            intent.putExtra("jobType", jobType);
            intent.putExtra("payPeriod", payPeriod);
            intent.putExtra("jobDes", jobDes);
            intent.putExtra("contact", contact);
            intent.putExtra("contactPhone", contactPhone);
            intent.putExtra("interviewAddress", interviewAddress);
            intent.putExtra("workAddress", workAddress);
            intent.putExtra("workArea", workArea);
            startActivityForResult(intent, 97);
        }
    }

    /**
     * 用编辑的兼职信息填充各个组件
     * @param recruit
     */
    public void fillFields(RePubRecruitEntity recruit) {
        // A null entity only closes the loading dialog and leaves the form blank.
        if (recruit == null) {
            LoadingDialog.getInstance().dismiss();
        } else {
            // Each value is trimmed as it is read. The entity getters map onto this form as
            // written: the job tag comes from getExpireTime, the work address from getWorkArea and
            // the area from getCounty.
            title = recruit.getAdvertiseTitle().trim(); // 兼职标题
            peopleCount = recruit.getNumbers().trim(); // 招聘人数
            pay = recruit.getSalary().trim(); // 工资待遇-金额
            payType = recruit.getTimeCount().trim(); // 工资待遇-金额后类型
            jobSign = recruit.getExpireTime().trim(); // 工作时间 - 兼职标签
            jobType = recruit.getAdvertisePosition().trim(); // 工作时间 - 工作类型
            payPeriod = recruit.getSumariseTime().trim(); // 工作时间 - 结算周期
            jobDes = recruit.getPositionDescription().trim(); // 职位描述
            contact = recruit.getLinkman().trim(); // 联系人
            contactPhone = recruit.getTelephone().trim(); // 手机号码
            interviewAddress = recruit.getAddress().trim(); // 面试地址
            workAddress = recruit.getWorkArea().trim(); // 工作地址
            workArea = recruit.getCounty().trim(); // 工作区域
            
            jobTitleEdit.setText(title);
            peopleCountEdit.setText(peopleCount);
            payEdit.setText(pay);
            // Restores the pay-unit button by matching the text against the three unit names. With
            // no match, selectedPayTypeIndex stays -1 while payType keeps the server text, so
            // submit asks for a unit again.
            if ("元/时".equals(payType)) {
                selectPayType(0);
            } else if ("元/天".equals(payType)) {
                selectPayType(1);
            } else if ("元/月".equals(payType)) {
                selectPayType(2);
            }
            // Options are restored as label text only. jobSign, jobType and payPeriod already hold
            // the same values, and submit rereads them from these labels.
            workTimeText.setText(jobSign);
            workTypeText.setText(jobType);
            payPeriodText.setText(payPeriod);
            jobDesEdit.setText(jobDes);

            LoadingDialog.getInstance().dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 92 && resultCode == 912) {
        } else if (requestCode == 97 && resultCode == 917) {
            // 第二页返回该结果时，结束本页并通知上一页
            setResult(916);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_head_left_iv:
                finish();
                break;
            case R.id.ac_pub_re1_wage_treatment_choose_tv1:
                selectPayType(0);
                break;
            case R.id.ac_pub_re1_wage_treatment_choose_tv2:
                selectPayType(1);
                break;
            case R.id.ac_pub_re1_wage_treatment_choose_tv3:
                selectPayType(2);
                break;
            case R.id.ac_pub_re1_work_time_rl:
                // All three option rows reuse one popup; the adapter in the tapped row's tag
                // decides which list, and which option type, appears.
                selectPopup.setAdapter((OptionAdapter) v.getTag());
                selectPopup.showAtLocation(findViewById(R.id.ac_pub_one), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ac_pub_re1_work_type_rl:
                selectPopup.setAdapter((OptionAdapter) v.getTag());
                selectPopup.showAtLocation(findViewById(R.id.ac_pub_one), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ac_pub_re1_pay_period_rl:
                selectPopup.setAdapter((OptionAdapter) v.getTag());
                selectPopup.showAtLocation(findViewById(R.id.ac_pub_one), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.ac_pub_re1_continue_bt:
                submit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub_recruit_1);
        initViews();
        bindListeners();
        // The request starts before initData builds the pickers, because the popup adapters are
        // needed only once a row is tapped.
        loadJobDetail();
        initData();
    }
}
