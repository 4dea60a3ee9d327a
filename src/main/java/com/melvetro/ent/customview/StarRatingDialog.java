/*
 * Dialog that lets the user pick one to five stars and submit the rating through CommentTask. Star
 * clicks set rating, the submit text checks it is at least 1 and starts the task, and
 * EvaluateHandler handles the reply. canDismiss, shared with DismissOnTouchListener and
 * EvaluateHandler, is cleared during submission so touches on the stars layout do not close the
 * dialog until a result arrives.
 */
package com.melvetro.ent.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.ent.R;
import com.melvetro.ent.evalucation.entity.EvalucationEntity;
import com.melvetro.ent.evalucation.task.CommentTask;
import com.melvetro.ent.evalucation.ui.EvalucationAc;

public class StarRatingDialog extends Dialog implements
		android.view.View.OnClickListener {
	EvalucationAc activity;
	private EvalucationEntity evaluationInfo;
	private RelativeLayout starsLayout;
	private ImageView star1;
	private ImageView star2;
	private ImageView star3;
	private ImageView star4;
	private ImageView star5;
	private ImageView[] stars;
	private TextView submitText;
	private int rating;
	EvaluateCallback listener;
	boolean canDismiss = true;

	public StarRatingDialog(Activity activity, EvalucationEntity evaluationInfo) {
		super(activity, R.style.FilletDialog);
		// Throws ClassCastException unless the activity is an EvalucationAc.
		this.activity = (EvalucationAc) activity;
		this.evaluationInfo = evaluationInfo;
	}

	private void initViews() {
		starsLayout = (RelativeLayout) findViewById(R.id.eva_submit_stars_rl);
		star1 = (ImageView) findViewById(R.id.eva_submit_stars_iv1);
		star2 = (ImageView) findViewById(R.id.eva_submit_stars_iv2);
		star3 = (ImageView) findViewById(R.id.eva_submit_stars_iv3);
		star4 = (ImageView) findViewById(R.id.eva_submit_stars_iv4);
		star5 = (ImageView) findViewById(R.id.eva_submit_stars_iv5);
		stars = new ImageView[] { star1, star2, star3, star4, star5 };
		submitText = (TextView) findViewById(R.id.eva_submit_stars_tv);
	}

	/**
	 * Lights stars 0 to index and darkens the rest; index 2 lights three stars and sets rating to
	 * 3.
	 */
	private void updateStars(int index) {
		for (int i = 0; i <= index; i++) {
			stars[i].setImageResource(R.drawable.ic_eva_big_star_light);
		}
		for (int i = index + 1; i < stars.length; i++) {
			stars[i].setImageResource(R.drawable.ic_eva_big_star_dark);
		}
		rating = index + 1;
	}

	private void bindListeners() {
		for (ImageView v : stars) {
			v.setOnClickListener(this);
		}
		submitText.setOnClickListener(this);
		starsLayout.setOnTouchListener(new DismissOnTouchListener(this));
	}

	private void submitEvaluation() {
		// Blocks touch dismissal until EvaluateHandler receives code 0 or 1.
		canDismiss = false;
		CommentTask ct = new CommentTask(activity, new EvaluateHandler(this));
		SharedPreferences sp = activity.getPrefs();
		// Sends the saved token and company id, which default to empty strings, then the job and
		// open ids, and the rating as text.
		ct.execute(new String[] { sp.getString("last_login_suc_token", ""), sp
				.getString("last_login_company_id", ""), evaluationInfo
				.getJobId(), evaluationInfo.getOpenId(), rating + "" });
	}

	public void setEvaluateListener(EvaluateCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onBackPressed() {
		// Uses Dialog's default back handling, which does not check canDismiss.
		super.onBackPressed();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.eva_submit_stars_iv1:
			updateStars(0);
			break;
		case R.id.eva_submit_stars_iv2:
			updateStars(1);
			break;
		case R.id.eva_submit_stars_iv3:
			updateStars(2);
			break;
		case R.id.eva_submit_stars_iv4:
			updateStars(3);
			break;
		case R.id.eva_submit_stars_iv5:
			updateStars(4);
			break;
		case R.id.eva_submit_stars_tv:
			// rating starts at 0, so submitting before any star is clicked only shows a toast.
			if (rating < 1) {
				Toast.makeText(activity,
						activity.getString(R.string.CHOOSE_STARS),
						Toast.LENGTH_LONG).show();
				break;
			}
			submitEvaluation();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views must be looked up after setContentView, and bindListeners relies on the stars
		// array built by initViews.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_eva_submit_stars);
		initViews();
		bindListeners();
	}
}
