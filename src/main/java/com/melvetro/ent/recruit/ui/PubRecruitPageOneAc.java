/*
 * Collects the first step of a new job post (title, head count, pay and pay unit, job tag, job
 * type, pay period, description) and passes it to the second step. The wage unit is picked from
 * three exclusive tabs. The tag, type and pay period come from one shared OptionPopup, which is
 * fed whichever OptionAdapter is stored as the tag of the tapped row. submit checks the fields in
 * a fixed order and opens PubRecruitPageTwoAc only when all are filled. A finished second step
 * (93/913) or a republish from the history screen (94/914) ends this page with result 915.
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
import com.melvetro.ent.customview.OptionAdapter;
import com.melvetro.ent.customview.OptionPopup;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.model.OptionModel;

import java.util.ArrayList;

/**
 * 发布招聘 -- 第一步
 */
public class PubRecruitPageOneAc extends BaseAC implements View.OnClickListener {
    // widget
    private TitleBar titleBar; // title bar
    private EditText jobTitleEdit; // 职位名称
    private EditText peopleCountEdit; // 招聘人数
    private EditText wageEdit; // 工资待遇
    private EditText jobDesEdit; // 职位描述
    private TextView wageTypeTab1; // 工资类型其中1个, 3个
    private TextView wageTypeTab2;
    private TextView wageTypeTab3;
    private TextView[] wageTypeTabs;
    private TextView workTimeView; // 工作时间
    private TextView workTypeView; // 工作性质
    private TextView payPeriodView; // 结算周期
    private RelativeLayout workTimeRow;
    private RelativeLayout workTypeRow;
    private RelativeLayout payPeriodRow;
    private Button continueButton; // 继续
    OptionPopup optionPopup;

    // data
    private int selectedWageType = -1; // 工资待遇默认不选中
    /**
     * Indexed by the wage tab position, so tab 1 gives "元/天"; the order must match tabs 1 to 3.
     */
    private static String[] payUnitNames = { "元/时", "元/天", "元/月" };
    private ArrayList<OptionModel> signOptions;
    private OptionAdapter signPicker;
    private ArrayList<OptionModel> jobTypeOptions;
    private OptionAdapter jobTypePicker;
    private ArrayList<OptionModel> payPeriodOptions;
    private OptionAdapter payPeriodPicker;
    // 携带传递的信息

    private String jobTitle;
    private String peopleCount;
    private String pay;
    private String payType;
    private String jobSign;
    private String jobType;
    private String payPeriod;
    private String jobDes;

    private void initViews() {

        titleBar = TitleBar.create(findViewById(R.id.ac_pub_re1_title), R.string.main_pub_job, true, R.drawable.ic_head_back,
                false, 0, true, R.string.history_template);
        // input
        jobTitleEdit = (EditText) findViewById(R.id.ac_pub_re1_job_title_et);
        peopleCountEdit = (EditText) findViewById(R.id.ac_pub_re1_people_count_et);
        wageEdit = (EditText) findViewById(R.id.ac_pub_re1_wage_treatment_et);

        // wage type
        wageTypeTab1 = (TextView) findViewById(R.id.ac_pub_re1_wage_treatment_choose_tv1);
        wageTypeTab2 = (TextView) findViewById(R.id.ac_pub_re1_wage_treatment_choose_tv2);
        wageTypeTab3 = (TextView) findViewById(R.id.ac_pub_re1_wage_treatment_choose_tv3);
        wageTypeTabs = new TextView[] { wageTypeTab1, wageTypeTab2, wageTypeTab3 };

        // 工作属性
        workTimeView = (TextView) findViewById(R.id.ac_pub_re1_work_time_gtv);
        workTypeView = (TextView) findViewById(R.id.ac_pub_re1_work_type_gtv);
        payPeriodView = (TextView) findViewById(R.id.ac_pub_re1_pay_period_gtv);
        workTimeRow = (RelativeLayout) findViewById(R.id.ac_pub_re1_work_time_rl);
        workTypeRow = (RelativeLayout) findViewById(R.id.ac_pub_re1_work_type_rl);
        payPeriodRow = (RelativeLayout) findViewById(R.id.ac_pub_re1_pay_period_rl);

        // 职位描述
        jobDesEdit = (EditText) findViewById(R.id.ac_pub_re1_job_des_et);

        // button
        continueButton = (Button) findViewById(R.id.ac_pub_re1_continue_bt);
        optionPopup = new OptionPopup(this);
    }

    /**
     * On the first pick the tapped tab turns green and selected. On a later pick of another tab,
     * the new tab turns green and the old one reverts to gray, so one tab at most is selected.
     * Tapping the selected tab again changes nothing, so a unit cannot be cleared once chosen.
     * payType follows the index each time.
     */
    private void selectWageType(int index) {
        if (selectedWageType == -1) {
            wageTypeTabs[index].setBackgroundResource(R.drawable.green_coner_bg);
            wageTypeTabs[index].setSelected(true);
            selectedWageType = index;
            payType = payUnitNames[selectedWageType];
        } else if (index != selectedWageType) {
            wageTypeTabs[index].setBackgroundResource(R.drawable.green_coner_bg);
            wageTypeTabs[index].setSelected(true);
            wageTypeTabs[selectedWageType].setBackgroundResource(R.drawable.gray_coner_bg);
            wageTypeTabs[selectedWageType].setSelected(false);
            selectedWageType = index;
            payType = payUnitNames[selectedWageType];
        }
    }

    /**
     * Each option's type decides which row shows its text and which field gets its request value;
     * options of any other type are ignored.
     */
    void applyOption(OptionModel option) {
        switch (option.getType()) {
        // 标签
        case OptionModel.TYPE_CHOOSE_JOBSIGN:
            workTimeView.setText(option.getDisContent());
            jobSign = option.getRequestValue();
            break;
        // 工作类型
        case OptionModel.TYPE_CHOOSE_JOBTYPE:
            workTypeView.setText(option.getDisContent());
            jobType = option.getRequestValue();
            break;
        // 结算周期
        case OptionModel.TYPE_CHOOSE_PAY_PERIOD:
            payPeriodView.setText(option.getDisContent());
            payPeriod = option.getRequestValue();
            break;
        }
    }

    private void bindListeners() {
        titleBar.setRightClickListener(this);
        titleBar.setLeftClickListener(this);
        jobTitleEdit.addTextChangedListener(new GravityChangeTextWatcher(jobTitleEdit));
        wageTypeTab1.setOnClickListener(this);
        wageTypeTab2.setOnClickListener(this);
        wageTypeTab3.setOnClickListener(this);
        workTimeRow.setOnClickListener(this);
        workTypeRow.setOnClickListener(this);
        payPeriodRow.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        // 应用选中的内容
        optionPopup.setOnItemClickListener(new PageOneOptionClickListener(this));
    }

    /**
     * Builds three option lists from string arrays, with each entry's display text and request
     * value set to the same string. Each list's adapter is stored as the tag of its row so onClick
     * can fetch it. This runs in onCreate, so the tags are set before any row can be tapped.
     */
    private void initOptions() {
        // 工作标签
        signOptions = new ArrayList<OptionModel>();
        String[] signArray = getResources().getStringArray(R.array.jobsign_array);
        for (String sign : signArray) {
            OptionModel option = new OptionModel();
            option.setType(OptionModel.TYPE_CHOOSE_JOBSIGN);
            option.setDisContent(sign);
            option.setRequestValue(sign);
            signOptions.add(option);
        }
        signPicker = new OptionAdapter(this, signOptions);
        workTimeRow.setTag(signPicker);
        // 工作类型
        jobTypeOptions = new ArrayList<OptionModel>();
        String[] jobTypeArray = getResources().getStringArray(R.array.jobtype_array);
        for (String jobType : jobTypeArray) {
            OptionModel option = new OptionModel();
            option.setType(OptionModel.TYPE_CHOOSE_JOBTYPE);
            option.setDisContent(jobType);
            option.setRequestValue(jobType);
            jobTypeOptions.add(option);
        }
        jobTypePicker = new OptionAdapter(this, jobTypeOptions);
        workTypeRow.setTag(jobTypePicker);
        // payPeriod
        payPeriodOptions = new ArrayList<OptionModel>();
        String[] payPeriodArray = getResources().getStringArray(R.array.pay_period);
        for (String period : payPeriodArray) {
            OptionModel option = new OptionModel();
            option.setType(OptionModel.TYPE_CHOOSE_PAY_PERIOD);
            option.setDisContent(period);
            option.setRequestValue(period);
            payPeriodOptions.add(option);
        }
        payPeriodPicker = new OptionAdapter(this, payPeriodOptions);
        payPeriodRow.setTag(payPeriodPicker);
    }

    /**
     * 获取所有的选项,进行完整性判断，为空无法进入到下一步，否则页面传递跳转
     */
    private void submit() {
        jobTitle = jobTitleEdit.getText().toString().trim();
        peopleCount = peopleCountEdit.getText().toString().trim();
        pay = wageEdit.getText().toString().trim();
        // The three option fields are reread from the row text here, replacing what applyOption
        // stored. The values match only because initOptions gives each option the same display and
        // request string.
        jobSign = workTimeView.getText().toString().trim();
        jobType = workTypeView.getText().toString().trim();
        payPeriod = payPeriodView.getText().toString().trim();
        jobDes = jobDesEdit.getText().toString().trim();
        // Checks run top to bottom and only the first missing item is reported, so a user with
        // several gaps sees one toast at a time. The wage unit is checked by its index, not by
        // payType.
        if (jobTitle.isEmpty()) {
            Toast.makeText(this, "请填写兼职标题", Toast.LENGTH_LONG).show();
        } else if (peopleCount.isEmpty()) {
            Toast.makeText(this, "请填写招聘人数", Toast.LENGTH_LONG).show();
        } else if (pay.isEmpty()) {
            Toast.makeText(this, "请填写工资待遇", Toast.LENGTH_LONG).show();
        } else if (selectedWageType == -1) {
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
            // 非空判断之后进行页面传递到第二步
            Intent intent = new Intent(this, PubRecruitPageTwoAc.class);
            intent.putExtra("title", jobTitle);
            intent.putExtra("peopleCount", peopleCount);
            intent.putExtra("pay", pay);
            intent.putExtra("payType", payType);
            intent.putExtra("jobSign", jobSign);
            intent.putExtra("jobType", jobType);
            intent.putExtra("payPeriod", payPeriod);
            intent.putExtra("jobDes", jobDes);
            startActivityForResult(intent, 93);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are matched by request and result code together. Code 93 is the second step and
        // code 94 is the history template screen; in either case this page passes 915 up and
        // closes.
        if (requestCode == 92 && resultCode == 912) {
        } else if (requestCode == 93 && resultCode == 913) {
            setResult(915);
            finish();
        } else if (requestCode == 94 && resultCode == 914) {
            setResult(915);
            finish();
        }
    }

    // ============================clicks
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // 用户选择点击
        case R.id.ac_pub_re1_wage_treatment_choose_tv3:
            this.selectWageType(2);
            break;
        case R.id.ac_pub_re1_wage_treatment_choose_tv2:
            this.selectWageType(1);
            break;
        case R.id.ac_pub_re1_wage_treatment_choose_tv1:
            this.selectWageType(0);
            break;
        // The three rows share one handler shape: the popup takes the adapter from the row's tag
        // and opens at the bottom centre of the root layout.
        case R.id.ac_pub_re1_work_time_rl:
            optionPopup.setAdapter((OptionAdapter) v.getTag());
            optionPopup.showAtLocation(findViewById(R.id.ac_pub_one), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            break;
        case R.id.ac_pub_re1_work_type_rl:
            optionPopup.setAdapter((OptionAdapter) v.getTag());
            optionPopup.showAtLocation(findViewById(R.id.ac_pub_one), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            break;
        case R.id.ac_pub_re1_pay_period_rl:
            optionPopup.setAdapter((OptionAdapter) v.getTag());
            optionPopup.showAtLocation(findViewById(R.id.ac_pub_one), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            break;
        case R.id.ac_pub_re1_continue_bt:
            this.submit();
            break;
        // title
        case R.id.common_head_left_iv:
            finish();
            break;
        case R.id.common_head_right_tv:
            // Request code 94 ties the history screen to the 914 branch in onActivityResult.
            this.startActivityForResult(new Intent(this, HistoryTempletAc.class), 94);
            break;
        }
    }

    // ----------life cycles
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up views, and initViews must run before
        // bindListeners and initOptions use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pub_recruit_1);
        this.initViews();
        this.bindListeners();
        this.initOptions();
    }
}
