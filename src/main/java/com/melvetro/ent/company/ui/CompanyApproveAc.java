/*
 * Certification screen where a user applies either as an enterprise (license number, organization
 * code and two document photos) or as an individual (name, ID number, department and an ID photo).
 * onCreate reads the status extra, builds the views and wires listeners, then calls applyStatus,
 * which hides the form for statuses "2", "3" and "4" and preselects the type from the "type"
 * extra. The displayed type text, "企业" or "个人", decides which form is visible, which picture slot
 * a picked image fills and which task submit runs. Picked images are previewed, compressed by
 * ImageCompressTask and passed to a handler for their slot. Submissions go through
 * CompanyAdmitTask or GroupAdmitTask, and CompanyApproveResultHandler answers both.
 */
package com.melvetro.ent.company.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.company.task.CompanyAdmitTask;
import com.melvetro.ent.company.task.GroupAdmitTask;
import com.melvetro.ent.company.task.ImageCompressTask;
import com.melvetro.ent.customview.ActionSheetPopup;
import com.melvetro.ent.customview.GravityChangeTextView;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.customview.OptionAdapter;
import com.melvetro.ent.customview.OptionPopup;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.model.OptionModel;
import com.melvetro.ent.tool.DeviceUtils;
import com.melvetro.ent.tool.PicDispose;
import com.melvetro.ent.tool.Tools;

import java.io.File;
import java.util.ArrayList;

public class CompanyApproveAc extends BaseAC implements OnClickListener {

	TitleBar titleBar;
	View titleView;
	LinearLayout contentLayout;
	private LinearLayout companyLayout;
	private LinearLayout personalLayout;
	private RelativeLayout typeLayout;
	private LinearLayout uploadLayout;
	private LinearLayout uploadLicenseLayout;//上传营业执照
	private LinearLayout idcardLayout;
	private TextView typeText;
	private TextView nameText;
	private TextView companyText;
	private EditText licenseNumEt;
	private EditText orgCodeEt;
	private Button submitButton;
	private EditText personNameEt;
	private EditText idCardEt;
	private EditText departmentEt;
	TextView tipsText;
	private ArrayList<OptionModel> typeOptions;
	private OptionAdapter typeAdapter;
	OptionPopup picker;
	private String typeValue;
	private String status;
	private String entName;
	private String linkman;
	private String licenseNum;//营业执照号
	private String orgCode;
	private String personName;
	private String idCard;
	private String companyName;
	private String department;
	String organizePath;
	ActionSheetPopup picPopup;//选择照片的入口
	ImageView personCertPic;//个人认证 身份证照片
	ImageView companyCertPic;//公司认证 组织机构代码照片
	ImageView licenseCertPic;//公司认证 营业执照
	ImageView personCertPlaceholder;//个人认证 身份证照片占位符
	ImageView companyCertPlaceholder;//公司认证 组织机构代码照片占位符
	ImageView licenseCertPlaceholder;//公司认证 营业执照占位符
	LoadingDialog progressDialog;
	String idCardPath;
	String licensePath;
	/**
	 * These flags record which enterprise slot the pending image belongs to. onClick sets exactly
	 * one of them before opening the picker, and handleImagePicked reads them to route the image.
	 */
	private boolean isUploadingOrganize;
	private boolean isUploadingLicense;
	boolean uploadSuccess;
	
	/**
	 * 初始化view
	 */
	private void initViews() {
		// status must already hold a value here, because it is dereferenced immediately. onCreate
		// reads it first for that reason.
		this.titleView = findViewById(R.id.com_apr_title);
		// Statuses "3" and "4" build the same bar with a right-hand button using the re-apply
		// label. Every other status gets a bar without a right button.
		if (this.status.equals("3"))
			this.titleBar = TitleBar.create(this.titleView,R.string.com_apr_title, true, R.drawable.ic_head_back,false, 0, true, R.string.com_repeatapr_title);
		else if (this.status.equals("4"))
			this.titleBar = TitleBar.create(this.titleView, R.string.com_apr_title,true, R.drawable.ic_head_back, false, 0,true, R.string.com_repeatapr_title);
		else
			this.titleBar = TitleBar.create(this.titleView, R.string.com_apr_title,true, R.drawable.ic_head_back, false, 0, false, 0);
		this.contentLayout = ((LinearLayout) findViewById(R.id.com_apr_content));
		this.companyLayout = ((LinearLayout) findViewById(R.id.com_apr_com_ll));
		this.personalLayout = ((LinearLayout) findViewById(R.id.com_apr_personal_ll));
		this.typeLayout = ((RelativeLayout) findViewById(R.id.com_apr_type_rl));
		this.uploadLayout = ((LinearLayout) findViewById(R.id.com_apr_upload_rl));
		this.uploadLicenseLayout = ((LinearLayout) findViewById(R.id.com_apr_upload_license_rl));
		this.tipsText = ((TextView) findViewById(R.id.com_apr_tips));
		// typeText, nameText and companyText are cast to GravityChangeTextView but held as plain
		// TextView fields.
		this.typeText = ((GravityChangeTextView) findViewById(R.id.com_apr_type_gctv));
		this.idcardLayout = ((LinearLayout) findViewById(R.id.com_upload_idcard__rl));
		this.personCertPlaceholder = (ImageView)findViewById(R.id.ac_per_add_cert_pic_iv);
		this.companyCertPlaceholder = (ImageView)findViewById(R.id.ac_com_cert_pic_iv);
		this.licenseCertPlaceholder = (ImageView)findViewById(R.id.ac_com_cert_pic_iv2);
		this.personCertPic = (ImageView)findViewById(R.id.ac_per_cert_pic_iv);
		this.companyCertPic = (ImageView) findViewById(R.id.ac_com_add_apr_iv);
		this.licenseCertPic = (ImageView) findViewById(R.id.ac_com_add_lisence_iv);
		this.nameText = ((GravityChangeTextView) findViewById(R.id.com_apr_name_et));
		this.licenseNumEt = ((EditText) findViewById(R.id.com_apr_license_et));
		this.orgCodeEt = ((EditText) findViewById(R.id.com_apr_institutional_et));
		this.personNameEt = ((EditText) findViewById(R.id.com_apr_per_name_et));
		this.idCardEt = ((EditText) findViewById(R.id.com_apr_idcard_et));
		this.companyText = ((GravityChangeTextView) findViewById(R.id.com_apr_company_et));
		this.departmentEt = ((EditText) findViewById(R.id.com_apr_partment_et));
		// The picker is created here so that setListeners can attach its item listener.
		this.picker = new OptionPopup(this);
		this.submitButton = ((Button) findViewById(R.id.com_apr_submit_bt));
	}

	/**
	 * Only TYPE_CHOOSE_ENT_TYPE is handled. Layouts are switched by comparing the displayed text,
	 * so an option whose text matches neither label updates typeValue but leaves both layouts
	 * unchanged.
	 */
	void handleTypeSelected(OptionModel model) {
		switch (model.getType()) {
		case OptionModel.TYPE_CHOOSE_ENT_TYPE:// 选择认证类型 企业 个人
			this.typeText.setText(model.getDisContent());
			this.typeValue = model.getRequestValue();
			if (this.typeText.getText().equals("企业")) {
				this.companyLayout.setVisibility(View.VISIBLE);
				this.personalLayout.setVisibility(View.GONE);
			} else if (this.typeText.getText().equals("个人")) {
				this.personalLayout.setVisibility(View.VISIBLE);
				this.companyLayout.setVisibility(View.GONE);
			}
			break;
		}
	}

	/**
	 * Routing: a personal type sends the image to the ID slot. Otherwise the organize or license
	 * slot is chosen by the two flags, and when neither flag is set nothing happens.
	 */
	private void handleImagePicked(String picPath) {
		if (this.typeText.getText().equals("个人")){
			if(!TextUtils.isEmpty(picPath)){
				File file = new File(picPath);
				// Integer division truncates to whole megabytes, so a file of 6.9 MB yields 6 and
				// passes, while 7 MB or more is rejected.
				long fileSize = file.length()/1024/1024;
				if(fileSize > 6){
					Toast.makeText(CompanyApproveAc.this, R.string.the_pic_that_you_choose_bigger_than_6_mb, Toast.LENGTH_SHORT).show();
					return;
				}
				// The preview is decoded at about 200×100 dp converted to pixels. A null bitmap
				// leaves the placeholder showing.
				Bitmap bitmap = PicDispose.loadBitmap(picPath, true, DeviceUtils.dip2px(CompanyApproveAc.this, 200.0F), DeviceUtils.dip2px(CompanyApproveAc.this, 100.0F));
				if(bitmap != null){
					this.personCertPic.setImageBitmap(bitmap);
					this.personCertPic.setScaleType(ScaleType.FIT_XY);
					this.personCertPlaceholder.setVisibility(View.GONE);
					this.personCertPic.setVisibility(View.VISIBLE);
				}
			}
			// Compression starts even when the path was empty or the preview failed to decode.
			// CertPicUploadHandler receives the outcome.
			this.progressDialog = LoadingDialog.getInstance();
			this.progressDialog.show(this, this.getString(R.string.pdm_now_handle_pic), false);
			new ImageCompressTask(CompanyApproveAc.this, new CertPicUploadHandler(CompanyApproveAc.this)).execute(new String[]{picPath,"500","1024"});
		}else{
			if(this.isUploadingOrganize && !this.isUploadingLicense){
				if(!TextUtils.isEmpty(picPath)){
					File file = new File(picPath);
					long fileSize = file.length()/1024/1024;
					if(fileSize > 6){
						Toast.makeText(CompanyApproveAc.this, R.string.the_pic_that_you_choose_bigger_than_6_mb, Toast.LENGTH_SHORT).show();
						return;
					}
					// Enterprise document previews use a smaller 100×50 dp target than the ID
					// preview.
					Bitmap bitmap = PicDispose.loadBitmap(picPath, true, DeviceUtils.dip2px(CompanyApproveAc.this, 100.0F), DeviceUtils.dip2px(CompanyApproveAc.this, 50.0F));
					if(bitmap != null){
						this.companyCertPic.setImageBitmap(bitmap);
						this.companyCertPic.setScaleType(ScaleType.FIT_XY);
						this.companyCertPlaceholder.setVisibility(View.GONE);
						this.companyCertPic.setVisibility(View.VISIBLE);
					}
				}
				this.progressDialog = LoadingDialog.getInstance();
				this.progressDialog.show(this, this.getString(R.string.pdm_now_handle_pic), false);
				// The organization-code image reports to OrganizePicUploadHandler, and the license
				// branch below reports to LicensePicUploadHandler.
				new ImageCompressTask(CompanyApproveAc.this, new OrganizePicUploadHandler(CompanyApproveAc.this)).execute(new String[]{picPath,"500","1024"});
			}else if(!this.isUploadingOrganize && this.isUploadingLicense){
				if(!TextUtils.isEmpty(picPath)){
					File file = new File(picPath);
					long fileSize = file.length()/1024/1024;
					if(fileSize > 6){
						Toast.makeText(CompanyApproveAc.this, R.string.the_pic_that_you_choose_bigger_than_6_mb, Toast.LENGTH_SHORT).show();
						return;
					}
					Bitmap bitmap = PicDispose.loadBitmap(picPath, true, DeviceUtils.dip2px(CompanyApproveAc.this, 100.0F), DeviceUtils.dip2px(CompanyApproveAc.this, 50.0F));
					if(bitmap != null){
						this.licenseCertPic.setImageBitmap(bitmap);
						this.licenseCertPic.setScaleType(ScaleType.FIT_XY);
						this.licenseCertPlaceholder.setVisibility(View.GONE);
						this.licenseCertPic.setVisibility(View.VISIBLE);
					}
				}
				this.progressDialog = LoadingDialog.getInstance();
				this.progressDialog.show(this, this.getString(R.string.pdm_now_handle_pic), false);
				new ImageCompressTask(CompanyApproveAc.this, new LicensePicUploadHandler(CompanyApproveAc.this)).execute(new String[]{picPath,"500","1024"});
			}
		}
	}

	/**
	 * 设置事件监听器
	 */
	private void setListeners() {
		this.titleBar.setLeftClickListener(new CompanyApproveBackListener(this));
		this.titleBar.setRightClickListener(new CompanyApproveEditListener(this));
		this.typeLayout.setOnClickListener(this);
		this.uploadLayout.setOnClickListener(this);
		this.uploadLicenseLayout.setOnClickListener(this);
		this.idcardLayout.setOnClickListener(this);
		this.submitButton.setOnClickListener(this);
		this.picker.setOnItemClickListener(new CompanyApproveItemListener(this));
	}

	
	/**
	 * 根据状态显示内容
	 */
	private void applyStatus() {
		// Statuses "2", "3" and "4" replace the form with a tip message. Any other status leaves
		// the form visible.
		if (this.status.equals("2")) {
			this.contentLayout.setVisibility(View.GONE);
			this.tipsText.setVisibility(View.VISIBLE);
			this.tipsText.setText(R.string.com_apr_now);
		} else if (this.status.equals("3")) {
			this.contentLayout.setVisibility(View.GONE);
			this.tipsText.setVisibility(View.VISIBLE);
			this.tipsText.setText(R.string.com_apr_success);
		} else if (this.status.equals("4")) {
			this.contentLayout.setVisibility(View.GONE);
			this.tipsText.setVisibility(View.VISIBLE);
			this.tipsText.setText(R.string.com_apr_sorry);
		}
		// All three image paths start empty, so submit rejects the form until the matching picture
		// path has been set.
		this.organizePath = "";
		this.idCardPath = "";
		this.licensePath = "";
		initTypeOptions();
		// Type "1" selects the personal form and "0" selects the enterprise form. Any other value
		// leaves both layouts as inflated, and a missing extra throws when equals is called.
		this.typeValue = getIntent().getStringExtra("type");
		if (this.typeValue.equals("1")) {
			this.typeText.setText("个人");
			this.personalLayout.setVisibility(View.VISIBLE);
			this.companyLayout.setVisibility(View.GONE);
		} else if (this.typeValue.equals("0")) {
			this.typeText.setText("企业");
			this.companyLayout.setVisibility(View.VISIBLE);
			this.personalLayout.setVisibility(View.GONE);
		}
		// The enterprise name fills both the enterprise name field and the personal company field,
		// and linkman prefills the person's name.
		this.entName = getIntent().getStringExtra("entName");
		this.nameText.setText(this.entName);
		this.linkman = getIntent().getStringExtra("linkman");
		this.personNameEt.setText(this.linkman);
		this.companyText.setText(this.entName);
	}

	/**
	 * 初始化认证类型
	 */
	private void initTypeOptions() {
		this.typeOptions = new ArrayList<OptionModel>();
		String[] types = getResources().getStringArray(R.array.type_array);
		for (String typeStr : types) {
			OptionModel model = new OptionModel();
			model.setType(OptionModel.TYPE_CHOOSE_ENT_TYPE);
			model.setDisContent(typeStr);
			// The display text and the request value are the same raw string. After a pick,
			// typeValue therefore holds the label, not the "0" or "1" that came from the intent.
			model.setRequestValue(typeStr);
			this.typeOptions.add(model);
		}
		this.typeAdapter = new OptionAdapter(this, this.typeOptions);
		// The adapter is stored as the type row's tag, and onClick reads it back from the clicked
		// view to fill the picker.
		this.typeLayout.setTag(this.typeAdapter);
	}

	/**
	 * Fields are checked in order, and only the first missing one is reported. Only when every
	 * check passes does it send token, company id, "2", license number and organization code.
	 */
	private void submitEnterprise() {
		this.entName = this.nameText.getText().toString();
		this.licenseNum = this.licenseNumEt.getText().toString();
		this.orgCode = this.orgCodeEt.getText().toString();
		if (TextUtils.isEmpty(this.entName)) {
			Toast.makeText(this, R.string.toast_input_enterprise_name, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(this.licenseNum)) {
			Toast.makeText(this, R.string.toast_input_com_lisence_num, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(this.orgCode)) {
			Toast.makeText(this, R.string.toast_input_com_organiz_num, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(this.organizePath)) {
			Toast.makeText(this, R.string.toast_upload_organize, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(this.licensePath)) {
			Toast.makeText(this, R.string.toast_upload_license, Toast.LENGTH_SHORT).show();
		} else {
			LoadingDialog.getInstance().show(this, getString(R.string.pdm_now_submit_auth), false);
			new CompanyAdmitTask(this, new CompanyApproveResultHandler(this))
					.execute(new String[] { Tools.getCurrentEntToken(this.mPrefer),
							Tools.getCurrentCompanyId(this.mPrefer), "2", this.licenseNum, this.orgCode });
		}
	}


	private void submitPersonal() {
		// Name, ID and department are trimmed, so whitespace-only input counts as empty. The
		// company name is taken as shown.
		this.personName = this.personNameEt.getText().toString().trim();
		this.idCard = this.idCardEt.getText().toString().trim();
		this.companyName = this.companyText.getText().toString();
		this.department = this.departmentEt.getText().toString().trim();
		if (TextUtils.isEmpty(this.personName)) {
			Toast.makeText(this, R.string.toast_input_per_name, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(this.idCard)) {
			Toast.makeText(this, R.string.toast_input_per_idcard, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(this.companyName)) {
			Toast.makeText(this, R.string.toast_input_per_company, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(this.department)) {
			Toast.makeText(this, R.string.toast_input_per_partment, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(this.idCardPath)) {
			Toast.makeText(this, R.string.toast_upload_idcard, Toast.LENGTH_SHORT).show();
		} else {
			LoadingDialog.getInstance().show(this, getString(R.string.pdm_now_submit_auth), false);
			// Type "1" and the argument order match what GroupAdmitTask expects: token, company
			// id, type, name, ID number and department.
			new GroupAdmitTask(this, new CompanyApproveResultHandler(this))
					.execute(new String[] { Tools.getCurrentEntToken(this.mPrefer),
							Tools.getCurrentCompanyId(this.mPrefer), "1", this.personName, this.idCard, this.department });
		}
	}
	
	private void showPicDialog(){
		// The popup is built once and reused. Its first item opens the gallery and its second
		// opens the camera.
		if(this.picPopup == null){
			this.picPopup = new ActionSheetPopup(CompanyApproveAc.this, new String[]{getString(R.string.choose_from_pic),getString(R.string.take_photo)});
			this.picPopup.setFirstItemClickListener(new CompanyApprovePickPicListener(CompanyApproveAc.this));
			this.picPopup.setSecondItemClickListener(new CompanyApproveOpenCameraListener(CompanyApproveAc.this));
		}
		this.picPopup.showAtLocation(findViewById(R.id.ac_com_pro_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// The camera and the gallery share the same handling. Null data, as when the picker is
		// cancelled, is ignored.
		case PicDispose.REQUEST_CAMERA:
		case PicDispose.REQUEST_PICTURE:
			if(data != null){
				String picPath = PicDispose.galleryOrCameraForChooseCertPic(this, data);
				handleImagePicked(picPath);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.com_apr_type_rl://企业 个人选择
			this.picker.setAdapter((OptionAdapter) v.getTag());
			this.picker.showAtLocation(findViewById(R.id.ac_com_pro_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		// Only the two enterprise uploads set the routing flags. The ID upload leaves them alone,
		// because personal routing checks the type text first.
		case R.id.com_apr_upload_rl: //上传组织机构代码证
			this.isUploadingOrganize = true;
			this.isUploadingLicense = false;
			showPicDialog();
			break;
		case R.id.com_apr_upload_license_rl: //上传营业执照
			this.isUploadingLicense = true;
			this.isUploadingOrganize = false;
			showPicDialog();
			break;
		case R.id.com_upload_idcard__rl://上传身份证
			showPicDialog();
			break;
		case R.id.com_apr_submit_bt:
			// If the type text matches neither label, submit does nothing.
			if (this.typeText.getText().equals("企业")) {
				submitEnterprise();
			} else if (this.typeText.getText().equals("个人")) {
				submitPersonal();
			}
		}
	}

	/**
	 * 公司认证
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_approve);
		// status must be read before initViews and applyStatus, because both branch on it.
		this.status = getIntent().getStringExtra("status");
		initViews();
		setListeners();
		applyStatus();
	}
}
