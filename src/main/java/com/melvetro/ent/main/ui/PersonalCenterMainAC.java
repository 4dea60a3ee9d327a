/*
 * Shows one job seeker's profile and the actions allowed on it. onCreate reads the entry mode
 * ("from"), an open id and an account from the launching intent, binds the views, then starts one
 * of two lookup tasks that report to a ContactInfoHandler. bindData fills the profile from the
 * returned Jobhunter and rebuilds the job-experience timeline. updateBottomButtons reads phone,
 * inTalentPool and inFriendList, all set by bindData, so it must run after it; it decides whether
 * the phone is shown or masked, which bottom buttons appear and what the title bar's right button
 * does. onClick then branches on the same mode.
 */
package com.melvetro.ent.main.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.R;
import com.melvetro.ent.chat.util.ChatIdCodec;
import com.melvetro.ent.common.chat.LogoutHelper;
import com.melvetro.ent.customview.CircleImageView;
import com.melvetro.ent.customview.GravityChangeTextView;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.customview.TwoButtonDialog;
import com.melvetro.ent.main.task.UserInfoByPhoneTask;
import com.melvetro.ent.main.task.UserInfoTask;
import com.melvetro.ent.model.JobExp;
import com.melvetro.ent.model.Jobhunter;
import com.melvetro.ent.tool.ImageUtils;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;
import com.easemob.chatuidemo.DemoHXSDKHelper;
import com.easemob.chatuidemo.activity.AlertDialog;

import java.util.ArrayList;

/**
 * @description 个人中心主界面，包含查看平台牛人和简历详情等
 */
public class PersonalCenterMainAC extends BaseAC implements View.OnClickListener {

    /**
     * Set by bindData, unmasked; masking happens only on the displayed text in
     * updateBottomButtons, while addFriend and chatToTa use this raw value.
     */
    String phone;					//牛人的手机号
    private String userAccount; //账号
    /**
     * bindData falls back to the phone number when the returned name is empty.
     */
    String userName;	//牛人姓名，为空时用手机号
    /**
     * Comes from the intent first; bindData only fills it from the Jobhunter when the intent left
     * it empty.
     */
    String userOpenId;		//牛人openId
    String avatarUrl; //在牛人库显示的头像地址，或者牛人在平台显示的头像
    private String videoUrl;
    private ArrayList<JobExp> jobExpList;
    private Jobhunter jobhunter;

    /**
     * Entry mode from the "from" intent extra, default 5. It chooses the lookup task (5 and 6 by
     * account, others by open id), the bottom-button layout (cases 0 to 6) and the click actions.
     */
    int from;
    /**
     * Stays -1 unless the mode is 0, 1 or 2, where it is read from the "clickPosition" extra.
     */
    int clickPosition = -1;

    TwoButtonDialog downResumeDialog;
    TwoButtonDialog confirmDialog;

    TitleBar titleBar;
    private LinearLayout bottomFunctionLl;
    private RelativeLayout bottomRightRl;
    private TextView bottomRightTv;
    private RelativeLayout videoContainerRl;
    private CircleImageView headPortrait;
    private TextView userNameTv;
    private LinearLayout starLl;
    private ImageView star1Iv;
    private ImageView star2Iv;
    private ImageView star3Iv;
    private ImageView star4Iv;
    private ImageView star5Iv;
    private TextView sexTv;
    private TextView ageTv;
    private TextView careerTv;
    private TextView heightTv;
    private RelativeLayout schoolRl;
    private TextView schoolTv;
    private TextView emailTv;
    private TextView jobSearchStatusTv;
    private GravityChangeTextView selfEvaluateTv;
    private GravityChangeTextView skillsTv;
    private GravityChangeTextView interestWorksTv;
    private GravityChangeTextView freeTimeTv;
    private View jobExpHeadLine;
    private LinearLayout jobExpContainer;
    private TextView jobExpLoadTipTv;
    private GravityChangeTextView personalSignTv;
    TextView bottomLeftTv;
    TextView phoneTv;
    /**
     * True when the Jobhunter's talent-pool count is above zero. It gates video playback, except
     * in mode 2, and the title bar's download button.
     */
    boolean inTalentPool = false;
    private boolean inFriendList = false;
    /**
     * Cleared only in mode 3 and in mode 6 when the person is in neither the pool nor the friend
     * list. While it stays true, the phone text gets call and copy listeners.
     */
    private boolean showPhone = true;

    /**
     * Builds one timeline row for a job experience. The row is inflated with no parent, so the
     * container's default layout params apply when refreshJobExp adds it.
     */
    private RelativeLayout createJobExpView(final JobExp jobExp, boolean isLast, int position){
        RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(PersonalCenterMainAC.this).inflate(R.layout.layout_one_job_exp, null);
        bindJobExpView(itemView, isLast, position, jobExp);

        return itemView;
    }

    private void findViews(){
        videoContainerRl = (RelativeLayout) this.findViewById(R.id.ac_pcm_video_container_rl);
        // Hands the 480 by 204 pair and the video container to Tools.setWidthAndHeightByScale.
        Tools.setWidthAndHeightByScale(480,  204, this, videoContainerRl);
        headPortrait = (CircleImageView) this.findViewById(R.id.ac_pcm_head_portrait_civ);
        userNameTv = (TextView) this.findViewById(R.id.ac_pcm_user_name_tv);
        starLl = (LinearLayout) this.findViewById(R.id.ac_pcm_user_star_ll);
        star1Iv = (ImageView) this.findViewById(R.id.ac_pcm_user_star_1_iv);
        star2Iv = (ImageView) this.findViewById(R.id.ac_pcm_user_star_2_iv);
        star3Iv = (ImageView) this.findViewById(R.id.ac_pcm_user_star_3_iv);
        star4Iv = (ImageView) this.findViewById(R.id.ac_pcm_user_star_4_iv);
        star5Iv = (ImageView) this.findViewById(R.id.ac_pcm_user_star_5_iv);
        sexTv = (TextView) this.findViewById(R.id.ac_pcm_user_sex_tv);
        heightTv = (TextView) this.findViewById(R.id.ac_pcm_user_height_tv);
        ageTv = (TextView) this.findViewById(R.id.ac_pcm_user_age_tv);
        careerTv = (TextView) this.findViewById(R.id.ac_pcm_user_career_tv);
        schoolRl = (RelativeLayout) this.findViewById(R.id.ac_pcm_user_school_rl);
        schoolTv = (TextView) this.findViewById(R.id.ac_pcm_user_school_tv);
        phoneTv = (TextView) this.findViewById(R.id.ac_pcm_user_phone_tv);
        emailTv = (TextView) this.findViewById(R.id.ac_pcm_user_email_tv);
        jobSearchStatusTv = (TextView) this.findViewById(R.id.ac_pcm_job_search_status_tv);
        selfEvaluateTv = (GravityChangeTextView) this.findViewById(R.id.ac_pcm_self_evaluate_tv);
        personalSignTv = (GravityChangeTextView) this.findViewById(R.id.ac_pcm_personal_sign_tv);
        skillsTv = (GravityChangeTextView) this.findViewById(R.id.ac_pcm_my_skills_tv);
        interestWorksTv = (GravityChangeTextView) this.findViewById(R.id.ac_pcm_interest_works_tv);
        freeTimeTv = (GravityChangeTextView) this.findViewById(R.id.ac_pcm_free_time_tv);
        jobExpContainer = (LinearLayout) this.findViewById(R.id.ac_pcm_job_exp_container_ll);
        jobExpHeadLine = this.findViewById(R.id.ac_pcm_job_exp_head_vertical_line);
        jobExpLoadTipTv = (TextView) this.findViewById(R.id.ac_pcm_job_exp_load_tip_tv);
        titleBar = TitleBar.create(findViewById(R.id.ac_pcm_head), R.string.ta, true, R.drawable.ic_head_back, true, R.drawable.ic_download, false, 0);
        // The download button starts hidden; updateBottomButtons shows it and sets its listener
        // only in the modes that offer it.
        titleBar.setRightButtonVisibility(View.INVISIBLE);

        bottomFunctionLl = (LinearLayout) this.findViewById(R.id.ac_pcm_bottom_function_ll);
        bottomLeftTv = (TextView) this.findViewById(R.id.ac_pcm_bottom_function_left_tv);
        bottomRightRl = (RelativeLayout) this.findViewById(R.id.ac_pcm_bottom_function_right_rl);
        bottomRightTv = (TextView) this.findViewById(R.id.ac_pcm_bottom_function_right_tv);
    }

    /**
     * Lights the first N stars for levels 1 to 4, and all five for 5 or more. For example, level 3
     * lights stars 1 to 3 and leaves stars 4 and 5 with whatever image the layout gives them. Zero
     * or a negative level hides the whole star row instead.
     */
    private void updateStars(int starLevel){
        if(starLevel >= 5){
            star1Iv.setImageResource(R.drawable.ic_star_light);
            star2Iv.setImageResource(R.drawable.ic_star_light);
            star3Iv.setImageResource(R.drawable.ic_star_light);
            star4Iv.setImageResource(R.drawable.ic_star_light);
            star5Iv.setImageResource(R.drawable.ic_star_light);
        }else if(starLevel == 4){
            star1Iv.setImageResource(R.drawable.ic_star_light);
            star2Iv.setImageResource(R.drawable.ic_star_light);
            star3Iv.setImageResource(R.drawable.ic_star_light);
            star4Iv.setImageResource(R.drawable.ic_star_light);
        }else if(starLevel == 3){
            star1Iv.setImageResource(R.drawable.ic_star_light);
            star2Iv.setImageResource(R.drawable.ic_star_light);
            star3Iv.setImageResource(R.drawable.ic_star_light);
        }else if(starLevel == 2){
            star1Iv.setImageResource(R.drawable.ic_star_light);
            star2Iv.setImageResource(R.drawable.ic_star_light);
        }else if(starLevel == 1){
            star1Iv.setImageResource(R.drawable.ic_star_light);
        }else{
            starLl.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a row with "start ~ end" dates in yyyy-MM-dd form, a title and a description.
     */
    private void bindJobExpView(RelativeLayout itemView, boolean isLast, int position,
                                        JobExp jobExp) {
        TextView jobExpdurationTv = (TextView) itemView.findViewById(R.id.layout_oje_job_exp_duration_tv);
        TextView jobExpTitleTv = (TextView) itemView.findViewById(R.id.layout_oje_job_exp_title_tv);
        TextView jobExpDescTv = (TextView) itemView.findViewById(R.id.layout_oje_job_exp_desc_tv);
        View verticalLineIv = itemView.findViewById(R.id.layout_oje_vertical_line);

        jobExpdurationTv.setText(new StringBuilder()
                .append(Tools.getTime(jobExp.getJobExpStartDate(), "yyyy-MM-dd")).append(" ~ ")
                .append(Tools.getTime(jobExp.getJobExpEndDate(), "yyyy-MM-dd")).toString());
        jobExpTitleTv.setText(jobExp.getJobExpTitle());
        jobExpDescTv.setText(jobExp.getJobExpContent());
        // Hiding the connector only on the last row makes the timeline line stop at the final
        // entry; INVISIBLE keeps the row's spacing unchanged.
        if(isLast){
            verticalLineIv.setVisibility(View.INVISIBLE);
        }else{
            verticalLineIv.setVisibility(View.VISIBLE);
        }
        LogUtils.v("YXD10", "OneJobExp position = " + position);
    }

    /**
     * Expects a non-null Jobhunter, since it reads fields from it immediately. It stores the
     * person and the experience list, updates every profile view, and ends by rebuilding the
     * timeline.
     */
    final void bindData(Jobhunter jobhunter, ArrayList<JobExp> jobExpList){
        if(TextUtils.isEmpty(userOpenId)){
            userOpenId = jobhunter.getOpenId();
        }

        // Both membership flags treat any count above zero as true. updateBottomButtons and
        // playVideo read them later.
        inTalentPool = jobhunter.getIsInTalentPool() > 0;

        inFriendList = jobhunter.getIsInFriendList() > 0;

        //保存jobhunter对象和简历经历列表
        this.jobhunter = jobhunter;
        this.jobExpList = jobExpList;

        avatarUrl = jobhunter.getAvatarUrl();
        ImageUtils.loadImage(this, avatarUrl, headPortrait, null, R.drawable.ic_default_head_portrait);
        userName = jobhunter.getName();
        if(TextUtils.isEmpty(userName)){
            userName = jobhunter.getPhone();
        }
        userNameTv.setText(userName);
        // Only status 1 gets the verified badge; every other value, including 0, shows the
        // unverified icon.
        if (jobhunter.getAuthenticationStatus() == 1) {
            userNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_already_authentication, 0);
        } else {
            userNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_un_authentication, 0);
        }
        updateStars(jobhunter.getStarLevel());

        sexTv.setText(jobhunter.getSex());
        // Appends the localized centimetre unit to the raw height, so 175 becomes "175" followed
        // by that unit.
        heightTv.setText(new StringBuilder().append(jobhunter.getMyHeight()).append(getString(R.string.height_unit_cm)).toString());
        ageTv.setText(Tools.getAgeByBirthday(jobhunter.getBirthday()));
        String career = jobhunter.getCareer();
        careerTv.setText(career);
        // The school row appears only when the career text equals the localized "student" string.
        // Any other career, including null, hides it.
        if (getString(R.string.student).equals(career)) {
            schoolRl.setVisibility(View.VISIBLE);
            schoolTv.setText(jobhunter.getSchoolName());
        } else {// 社会人
            schoolRl.setVisibility(View.GONE);
        }

        phone = jobhunter.getPhone();
        // Only the email is masked here; the phone is stored as is and masked later per mode.
        String email = Tools.hideEmailInfo(jobhunter.getEmail());
        emailTv.setText(email);

        String jobSearchStatus = "";
        // An isFree value of "1" picks entry 1 of the status array, and anything else, null
        // included, picks entry 0. The array therefore needs at least two entries.
        boolean DIMISSION = "1".equals(jobhunter.getIsFree());
        if (DIMISSION) {// 离职
            jobSearchStatus = getResources().getStringArray(R.array.job_search_status_value_array)[1];
        } else {// 在职
            jobSearchStatus = getResources().getStringArray(R.array.job_search_status_value_array)[0];
        }
        jobSearchStatusTv.setText(jobSearchStatus);

        personalSignTv.setText(jobhunter.getPersonalSigns());

        selfEvaluateTv.setText(jobhunter.getMotto());
        skillsTv.setText(jobhunter.getSkills());
        interestWorksTv.setText(jobhunter.getInterestWorks());
        freeTimeTv.setText(Tools.convertFreeTimeKeyToValue(jobhunter.getFreeTime(), this));

        // Kept for playVideo; an empty value makes playback show the no-video toast.
        videoUrl = jobhunter.getMyVideo();

        refreshJobExp();
    }

    /**
     * Starts from a fixed state each time: bar hidden, two weight slots, right half visible, and
     * both buttons unclickable. Each mode then only turns on what it needs.
     */
    final void updateBottomButtons(){
        bottomFunctionLl.setVisibility(View.GONE);
        bottomFunctionLl.setWeightSum(2);
        bottomRightRl.setVisibility(View.VISIBLE);;
        bottomLeftTv.setClickable(false);
        bottomRightTv.setClickable(false);
        switch (from) {
            case 0:
            case 1:
            case 2:
                // Modes 0 to 2 show the full phone and a single left button. Calling
                // setOnClickListener makes the button clickable again, which undoes the reset
                // above.
                clickPosition = getIntent().getIntExtra("clickPosition", -1);
                phoneTv.setText(phone);
                bottomFunctionLl.setVisibility(View.VISIBLE);
                // A weight sum of 1 with the right half gone lets the left button span the whole
                // bar.
                bottomFunctionLl.setWeightSum(1);
                bottomRightRl.setVisibility(View.GONE);
                bottomLeftTv.setTextColor(getResources().getColor(R.color.gray_normal));
                bottomLeftTv.setOnClickListener(this);
                if (from == 0) {
                    bottomLeftTv.setText(R.string.invite_interview);
                } else if (from == 1) {
                    String isCollect = getIntent().getStringExtra("isCollect");
                    // When isCollect is "3" the label reads "waiting for confirmation". The
                    // explicit setClickable(false) is needed because the listener set just above
                    // had made the button clickable.
                    if (isCollect.equals("3")) {
                        bottomLeftTv.setText(R.string.wait_confirme);
                        bottomLeftTv.setClickable(false);
                    } else {
                        bottomLeftTv.setText(R.string.hire);
                        bottomLeftTv.setClickable(true);
                    }
                }else if(from == 2){
                    // Mode 2 keeps the listener but hides the whole bar.
                    bottomFunctionLl.setVisibility(View.GONE);
                }

                // The download button is offered only to people not yet in the talent pool.
                if (inTalentPool) {
                    titleBar.setRightButtonVisibility(View.INVISIBLE);
                } else {
                    titleBar.setRightButtonVisibility(View.VISIBLE);
                    titleBar.setRightButtonClickListener(new RefreshClickListener(this));
                }
                break;
            case 3:
                // 不允许看手机号
                phoneTv.setText(Tools.hidePhoneInfo(phone));
                showPhone = false;
                bottomFunctionLl.setVisibility(View.GONE);
                titleBar.setRightButtonVisibility(View.VISIBLE);
                titleBar.setRightButtonClickListener(new RetryClickListener(this));
                break;
            case 4:// 平台牛人搜索
                phoneTv.setText(phone);
                titleBar.setRightButtonVisibility(View.INVISIBLE);
                bottomFunctionLl.setVisibility(View.VISIBLE);
                // When the person is already a friend, no listener is set, so the button stays
                // unclickable from the reset and only shows the "already added" label.
                if (inFriendList) {
                    bottomLeftTv.setText(R.string.already_add_chat_friend);
                    bottomLeftTv.setTextColor(getResources().getColor(R.color.gray_normal));
                } else {
                    bottomLeftTv.setText(R.string.add_chat_friend);
                    bottomLeftTv.setTextColor(getResources().getColor(R.color.gray_normal));
                    bottomLeftTv.setOnClickListener(this);
                }

                // The right button, chat, is always active in this mode.
                bottomRightTv.setText(R.string.chat_to_TA);
                bottomRightTv.setTextColor(getResources().getColor(R.color.white));
                bottomRightTv.setOnClickListener(this);
                break;
            case 5:// 牛人库搜索
                phoneTv.setText(phone);
                bottomFunctionLl.setVisibility(View.GONE);
                titleBar.setRightButtonVisibility(View.INVISIBLE);
                break;
            // Three states. In neither the pool nor the friend list: the phone is masked and the
            // download button shows. In the pool but not a friend: a full-width add-friend button
            // shows. A friend, whether in the pool or not: the phone shows and there is no bar.
            case 6:
                if (!inTalentPool && !inFriendList) {// 不在人才库，显示下载到人才库
                    phoneTv.setText(Tools.hidePhoneInfo(phone));
                    showPhone = false;
                    titleBar.setRightButtonVisibility(View.VISIBLE);
                    titleBar.setRightButtonClickListener(new ReloadClickListener(this));
                    bottomFunctionLl.setVisibility(View.GONE);
                } else if (inTalentPool && !inFriendList) {// 在人才库中，也不在聊天列表中
                    phoneTv.setText(phone);
                    titleBar.setRightButtonVisibility(View.INVISIBLE);
                    bottomFunctionLl.setVisibility(View.VISIBLE);

                    bottomFunctionLl.setWeightSum(1);
                    bottomRightRl.setVisibility(View.GONE);
                    bottomLeftTv.setText(R.string.add_chat_friend);
                    bottomLeftTv.setTextColor(getResources().getColor(R.color.gray_normal));
                    bottomLeftTv.setOnClickListener(this);
                } else if (inFriendList) {// 在聊天列表中
                    phoneTv.setText(phone);
                    titleBar.setRightButtonVisibility(View.INVISIBLE);
                    bottomFunctionLl.setVisibility(View.GONE);
                }
                break;
        }
        // Makes the visible number actionable: a tap goes to CallPhoneClickListener, and a long
        // press goes to CopyPhoneLongClickListener along with the clipboard service.
        if (showPhone) {
            // 通话
            phoneTv.setTextColor(getResources().getColor(R.color.black));
            // setFlags replaces all paint flags, anti-aliasing included, which is why
            // anti-aliasing is turned back on in the next line.
            phoneTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
            phoneTv.getPaint().setAntiAlias(true);// 抗锯齿
            // 复制
            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            phoneTv.setOnClickListener(new CallPhoneClickListener(this));
            phoneTv.setOnLongClickListener(new CopyPhoneLongClickListener(this, clip));
        }
    }

    /**
     * Back finishes the screen and the video area goes to onClick. Bottom-button listeners are
     * attached per mode in updateBottomButtons.
     */
    private void setListeners(){
        titleBar.setLeftClickListener(new FinishClickListener(this));
        videoContainerRl.setOnClickListener(this);
    }

    private void loadData(){
        // Modes 5 and 6 look the person up by account and all others by open id. Because "from"
        // defaults to 5, an intent without it takes the account path.
        if (from == 5 || from == 6) {
            loadDataByAccount();
        } else {
            loadDataByOpenId();
        }
    }

    private void loadDataByAccount(){
        // Both lookups pass, in this order: the saved login token (empty if none is stored), the
        // target identifier, the current enterprise open id and the current user's phone. Results
        // go to ContactInfoHandler.
        LoadingDialog.getInstance().show(this, getString(R.string.pdm_get_user_info), false);
        new UserInfoByPhoneTask(this, new ContactInfoHandler(this))
                .execute(new String[]{
                        mPrefer.getString("last_login_suc_token", ""), userAccount,
                        Tools.getCurrentEntOpenId(mPrefer), Tools.getCurrentUserPhone(mPrefer)
                });
    }

    private void loadDataByOpenId(){
        LoadingDialog.getInstance().show(this, getString(R.string.pdm_get_user_info), false);
        new UserInfoTask(this, new ContactInfoHandler(this))
                .execute(new String[]{
                        mPrefer.getString("last_login_suc_token", ""), userOpenId,
                        Tools.getCurrentEntOpenId(mPrefer), Tools.getCurrentUserPhone(mPrefer)
                });
    }

    private void refreshJobExp(){
        // Clearing first keeps repeated calls from stacking duplicate rows.
        jobExpContainer.removeAllViews();
        // A null or empty list hides the container and the header line and shows the empty tip
        // instead.
        if (jobExpList != null && jobExpList.size() > 0) {
            jobExpHeadLine.setVisibility(View.VISIBLE);
            jobExpContainer.setVisibility(View.VISIBLE);
            jobExpLoadTipTv.setVisibility(View.GONE);

            RelativeLayout itemView = null;
            for(int i = 0; i < jobExpList.size(); ++i){
                // Only the final index is marked last. With three entries, i = 2 passes true, so
                // only that row hides its connector.
                itemView = createJobExpView(jobExpList.get(i), i == jobExpList.size() - 1, i);
                jobExpContainer.addView(itemView);
            }
        }else{
            jobExpHeadLine.setVisibility(View.INVISIBLE);
            jobExpContainer.setVisibility(View.GONE);
            jobExpLoadTipTv.setVisibility(View.VISIBLE);
        }
    }

    private void playVideo(){
        // Outside mode 2, playback needs the person to be in the talent pool; otherwise a toast
        // explains this and nothing plays.
        if(!inTalentPool && from != 2) {
            Toast toast = Toast.makeText(this, R.string.watch_jobhunter_video_after_download_to_talentpool, Toast.LENGTH_SHORT);
            toast.show();
            return;
        }
        if (!TextUtils.isEmpty(videoUrl)) {
            // PlayVideoAC reads the address from the "myVideo" extra.
            Intent intent = new Intent(PersonalCenterMainAC.this, PlayVideoAC.class);
            intent.putExtra("myVideo", videoUrl);
            startActivity(intent);
        } else {
            Toast toast = Toast.makeText(this, R.string.the_jobhunter_have_no_video, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    private void addFriend(){
        // The friend key is the chat id encoded from the phone; it is looked up in the app-wide
        // contact map.
        String usernamekey = ChatIdCodec.encode(phone.toString());
        if (GlobalApp.getInstance().getContactList().containsKey(usernamekey)) {
            String st = getString(R.string.This_user_is_already_your_friend);
            // 显示“已经在你的好友列表中”
            startActivity(new Intent(this, AlertDialog.class).putExtra("msg", st));
        } else {
            // 好友请求，发送添加好友的请求
            new Thread(new AddFriendTask(this)).start();
        }
    }

    private void chatToTa(){
        // If the chat SDK is already logged in, the chat opens at once. Otherwise a loading dialog
        // shows and the user logs in as "q" plus the encoded current user phone, with
        // ChatActionHandler receiving the outcome.
        if (DemoHXSDKHelper.getInstance().isLogined()) {
            Tools.chatToTA(this, phone, userName, avatarUrl);
        } else {
            LoadingDialog.getInstance().show(this, getString(R.string.login_weng_weng), false);
            LogoutHelper.login("q" + ChatIdCodec.encode(Tools.getCurrentUserPhone(mPrefer)), "<chat-password>", this, new ChatActionHandler(this));
        }
    }

    /**
     * 显示下载简历到人才库对话框
     */
    final void showDownResumeDialog() {
        // Confirming hands off to AddToTalentPoolClickListener.
        downResumeDialog = new TwoButtonDialog(this, "提示", getResources().getString(R.string.down_resume_tip), 1);
        downResumeDialog.setConfirmText("确定");
        downResumeDialog.setCancelText("取消");
        downResumeDialog.show();
        downResumeDialog.setConfirmListener(new AddToTalentPoolClickListener(this));
    }

    /**
     * 显示确认申请简历对话框
     */
    private void showConfirmDialog(String target) {
        // Only onClick calls this, in modes 0 and 1, so one of the two cases always creates the
        // dialog. Mode 0 asks to accept the interview and mode 1 asks to hire. The target (the
        // "applyId" extra) goes to SubmitRecruitRequestClickListener.
        switch (from) {
            case 0:// 待安排面试
                confirmDialog = new TwoButtonDialog(this, "提示", "确认同意此面试申请么？", 1);
                break;
            case 1:// 已收取简历
                confirmDialog = new TwoButtonDialog(this, "提示", "确认录用此人才么？", 1);
                break;
            default:
                break;
        }
        confirmDialog.setConfirmText("确定");
        confirmDialog.setCancelText("取消");
        confirmDialog.show();
        confirmDialog.setConfirmListener(new SubmitRecruitRequestClickListener(this, target));
    }

    /**
     * Routes taps by view and mode. The video area always tries playback. The left button confirms
     * in modes 0 and 1, adds a friend in mode 4, and adds a friend in mode 6 only for pool members
     * who are not yet friends. The right button acts only in mode 4, where it opens chat.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.ac_pcm_video_container_rl://播放视频
                playVideo();
                break;
            case R.id.ac_pcm_bottom_function_left_tv:
                switch (from) {
                    case 0:// 待安排面试--同意面试申请
                    case 1:// 已收取简历
                        // 同意面试接口 展示对话框 选择是否同意
                        showConfirmDialog(getIntent().getStringExtra("applyId"));
                        break;
                    case 4:// 牛人搜索-添加好友
                        addFriend();
                        break;
                    case 6:// 消息-添加好友(人才库中的)
                        // Repeats the mode-6 state check, since the label and listener were set
                        // for exactly this state.
                        if (inTalentPool && !inFriendList) {
                            addFriend();
                        }
                        break;
                }
                break;
            case R.id.ac_pcm_bottom_function_right_tv:
                switch (from) {
                    case 4:// 牛人搜索-聊天
                        chatToTa();
                        break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_personal_center_main);

        // The mode and identifiers must be read before loadData, which branches on "from" and
        // sends userOpenId or userAccount. findViews must run before setListeners, which uses the
        // view fields.
        from = getIntent().getIntExtra("from", 5);
        userOpenId = getIntent().getStringExtra("userOpenId");
        userAccount = getIntent().getStringExtra("userAccount");

        findViews();
        setListeners();
        loadData();
    }

}
