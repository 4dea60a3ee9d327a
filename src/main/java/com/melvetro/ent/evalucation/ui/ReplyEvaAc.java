/*
 * Shows one evaluation passed in through Intent extras and sends the typed reply. fillData fills
 * in the name, avatar, a shortened time, the content and the star row, and keeps parttimeid and
 * uopenid for the request. The title bar's send button runs submitReply, which locks the input and
 * the button and starts ReplyEvaTask with the stored token. ReplySubmitHandler then either sets
 * the result or unlocks the controls.
 */
package com.melvetro.ent.evalucation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.CircleImageView;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.evalucation.task.ReplyEvaTask;
import com.melvetro.ent.tool.ImageUtils;

/**
 * 回复用户评价的界面
 *
 */
public class ReplyEvaAc extends BaseAC implements View.OnClickListener {

    private CircleImageView avatar;
    private TextView nameView, timeView, contentView;
    private ImageView starView1, starView2, starView3, starView4, starView5;
    /**
     * Indexed 0 to 4 from left to right, in the order initViews fills it.
     */
    private ImageView stars[];

    /**
     * 兼职ID
     */
    private String parttimeId;

    /**
     * 兼职员工的OpenID
     */
    private String userOpenId;

    TitleBar titleBar;

    EditText replyInput;

    private String replyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reply_eva_detial);

        initViews();
        bindListeners();
        fillData();
    }

    private void initViews() {
        // Back icon on the left and a send text on the right, which onClick routes to submitReply.
        titleBar = TitleBar.create(findViewById(R.id.reply_eva_detial_title), R.string.reply_eva_title, true, R.drawable.ic_head_back, false, 0, true, R.string.send);
        avatar = (CircleImageView) findViewById(R.id.reply_eva_detial_emp_pritrait);
        nameView = (TextView) findViewById(R.id.reply_eva_detial_name_tv);
        timeView = (TextView) findViewById(R.id.reply_eva_detial_emp_time_tv);
        contentView = (TextView) findViewById(R.id.reply_eva_detial_emp_content_tv);
        starView1 = (ImageView) findViewById(R.id.reply_eva_stars_iv1);
        starView2 = (ImageView) findViewById(R.id.reply_eva_stars_iv2);
        starView3 = (ImageView) findViewById(R.id.reply_eva_stars_iv3);
        starView4 = (ImageView) findViewById(R.id.reply_eva_stars_iv4);
        starView5 = (ImageView) findViewById(R.id.reply_eva_stars_iv5);
        stars = new ImageView[] {
                starView1, starView2, starView3, starView4, starView5
        };

        replyInput = (EditText) findViewById(R.id.reply_eva_detial_reply_et);
    }

    /**
     * grade is the zero-based index of the last lit star: 2 lights stars 0 to 2 and darkens 3 and
     * 4, while -1 darkens all; a grade of 5 or more overruns the first loop.
     */
    private void showStars(int grade) {
        for (int i = 0; i <= grade; i++) {
            stars[i].setImageResource(R.drawable.ic_eva_star_light);
        }
        for (int i = grade + 1; i < stars.length; i++) {
            stars[i].setImageResource(R.drawable.ic_eva_star_dark);
        }
    }

    private void bindListeners() {
        titleBar.setLeftClickListener(this);
        titleBar.setRightClickListener(this);

        replyInput.addTextChangedListener(new ReplyInputWatcher(this));
    }

    private void fillData() {
        Intent intent = getIntent();

        // Appending "" turns a missing name into the text "null" instead of passing null.
        nameView.setText(intent.getStringExtra("name") + "");

        ImageUtils.loadImage(this, intent.getStringExtra("pritrait"), avatar);

        String date = intent.getStringExtra("time");
        // Keeps the text after the first '-' and before the last ':', e.g. "YYYY-MM-DD hh:mm:ss"
        // becomes "MM-DD hh:mm"; a missing extra or one without ':' throws.
        String time = date.substring(date.indexOf("-") + 1, date.lastIndexOf(":"));

        timeView.setText(time);
        contentView.setText(intent.getStringExtra("content"));

        String stars = intent.getStringExtra("stars");
        // An empty string counts as 0 stars, giving grade -1 and all stars dark; "5" gives grade 4
        // with all stars lit.
        showStars(Integer.parseInt(stars.isEmpty() ? "0" : stars) - 1);

        parttimeId = intent.getStringExtra("parttimeid");

        userOpenId = intent.getStringExtra("uopenid");
    }

    private void submitReply() {
        // Trimmed, so input made only of spaces is rejected by the check below.
        replyText = replyInput.getText().toString().trim();

        if (replyText.isEmpty()) {
            Toast.makeText(this, "请输入回复内容", Toast.LENGTH_LONG).show();
            return;
        }

        // Input and send stay locked until the handler answers; only the failure case 1 unlocks
        // them.
        replyInput.setFocusable(false);
        replyInput.setFocusableInTouchMode(false);
        titleBar.setRightEnabled(false);

        ReplyEvaTask replyTask = new ReplyEvaTask(this, new ReplySubmitHandler(this));
        // Order matches requestReply: token, uopenid, parttimeid, note.
        replyTask.execute(new String[] {
                mPrefer.getString("last_login_suc_token", ""), userOpenId, parttimeId, replyText
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_head_left_iv:
                finish();
                break;
            case R.id.common_head_right_tv:
                submitReply();
                break;
        }
    }
}
