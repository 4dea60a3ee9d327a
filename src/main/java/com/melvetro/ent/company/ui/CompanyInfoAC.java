/*
 * Shows one company's profile and lets the user change its fields and logo. onCreate builds the
 * views, wires every row to onClick and, when the "from" extra is 0 or absent, fills them from the
 * first CompanyInfo row stored for the logged-in company. onClick opens a selector or an editor
 * screen with startActivityForResult, passing the current text and the company id.
 * onActivityResult writes the returned value back into the matching TextView. A new logo goes
 * through the photo popup, PicDispose's camera, gallery and crop steps, then handleCropResult
 * uploads it.
 */
package com.melvetro.ent.company.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.customview.ActionSheetPopup;
import com.melvetro.ent.customview.CircleImageView;
import com.melvetro.ent.customview.GravityChangeTextView;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.model.CompanyInfo;
import com.melvetro.ent.tool.BitmapUtils;
import com.melvetro.ent.tool.FileUtil;
import com.melvetro.ent.tool.ImageUtils;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.PicDispose;
import com.melvetro.ent.tool.Tools;

import java.io.File;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 公司信息详情
 */
public class CompanyInfoAC extends BaseAC implements View.OnClickListener {
	private TextView landlineTv;
	private TextView linkPhoneTv;
	private TextView introductionTv;
	private GravityChangeTextView regionTv;
	private GravityChangeTextView addressTv;
	private GravityChangeTextView nameTv;//公司名称

	/**
	 * These hold the values copied from the loaded CompanyInfo in showCompanyInfo; results from
	 * the selector and editor screens update only the TextViews, not these fields.
	 */
	private String typeValue;
	private String nameValue;
	private String industryValue;
	private String entTypeValue;
	private String sizeValue;
	private String regionValue;
	private String addressValue;
	private String introductionValue;
	private String linkmanValue;
	private String linkPhoneValue;
	private String landlineValue;
	private String emailValue;
	/**
	 * Sent as the "resumeId" extra to every selector and editor; it stays null unless
	 * showCompanyInfo has run.
	 */
	private String companyId;

	private RelativeLayout typeRl;
	private RelativeLayout nameRl;
	private RelativeLayout logoRl;
	private RelativeLayout categoryRl;
	private RelativeLayout propertyRl;
	private RelativeLayout scaleRl;
	private RelativeLayout regionRl;

	private RelativeLayout addressRl;
	private RelativeLayout introductionRl;
	private RelativeLayout responsibleRl;
	private RelativeLayout linkPhoneRl;
	private RelativeLayout landlineRl;
	private RelativeLayout emailRl;
	private GravityChangeTextView emailTv;
	private TextView typeTv;
	private TextView categoryTv;
	private TextView propertyTv;
	private TextView scaleTv;
	private TextView responsibleTv;

	CircleImageView logoView;
	ActionSheetPopup photoPopup;
	/**
	 * Starts empty, is replaced by the stored logo URL when the company loads, and is passed to
	 * the upload call in handleCropResult.
	 */
	String logoUrl = "";
	
	private TitleBar titleBar;
	/**
	 * onCreate overwrites this with the "from" extra, defaulting to 0, so the -1 here is seen only
	 * before onCreate runs.
	 */
	private int fromType=-1;//信息来源

	boolean hasPendingChange = false;

	boolean hasLoadedCompany = false;

	/**
	 * 初始化信息
	 */
	private void initViews() {
		
		titleBar = TitleBar.create(findViewById(R.id.ac_cpi_head),
				R.string.enterprise_info_part, true,R.drawable.ic_head_back, false, 0, false, 0);

		logoRl=(RelativeLayout) findViewById(R.id.ac_cpi_logo_rl);
		logoView = (CircleImageView) findViewById(R.id.ac_cpi_logo_civ);
		
		typeRl=(RelativeLayout) findViewById(R.id.ac_cpi_type_rl);
		typeTv = (TextView) findViewById(R.id.ac_cpi_comtype_tv);
		// Each selector row carries its value TextView as a tag, so onClick can read the current
		// value from the clicked row itself; of the rows onClick reads a tag from, only these five
		// have one.
		typeRl.setTag(typeTv);
		
		nameRl=(RelativeLayout) findViewById(R.id.ac_cpi_name_rl);
		nameTv = (GravityChangeTextView) findViewById(R.id.ac_cpi_comname_tv);
		
		categoryRl=(RelativeLayout) findViewById(R.id.ac_cpi_category_rl);
		categoryTv = (TextView) findViewById(R.id.ac_cpi_comcategory_tv);
		categoryRl.setTag(categoryTv);
		
		propertyRl=(RelativeLayout) findViewById(R.id.ac_cpi_property_rl);
		propertyTv = (TextView) findViewById(R.id.ac_cpi_propertyname_tv);
		propertyRl.setTag(propertyTv);
		
		scaleRl=(RelativeLayout) findViewById(R.id.ac_cpi_scale_rl);
		scaleTv = (TextView) findViewById(R.id.ac_cpi_scalename_tv);
		scaleRl.setTag(scaleTv);
		
		regionRl=(RelativeLayout) findViewById(R.id.ac_cpi_region_rl);
		regionTv =(GravityChangeTextView) findViewById(R.id.ac_cpi_comregion_tv);
		regionRl.setTag(regionTv);
		
		addressRl=(RelativeLayout) findViewById(R.id.ac_cpi_address_rl);
		addressTv = (GravityChangeTextView) findViewById(R.id.ac_cpi_comaddress_tv);
		
		introductionRl=(RelativeLayout) findViewById(R.id.ac_cpi_introduction_rl);
		introductionTv = (TextView) findViewById(R.id.ac_cpi_comintroduction_tv);
		
		responsibleRl=(RelativeLayout) findViewById(R.id.ac_cpi_responsible_rl);
		responsibleTv = (TextView) findViewById(R.id.ac_cpi_responsible_tv);
		
		linkPhoneRl=(RelativeLayout) findViewById(R.id.ac_cpi_linkphone_rl);
		linkPhoneTv = (TextView) findViewById(R.id.ac_cpi_linkphone_tv);
		
		landlineRl=(RelativeLayout) findViewById(R.id.ac_cpi_landline_rl);
		landlineTv = (TextView) findViewById(R.id.ac_cpi_landline_tv);
		
		emailRl=(RelativeLayout) findViewById(R.id.ac_cpi_email_rl);
		emailTv = (GravityChangeTextView) findViewById(R.id.ac_cpi_email_tv);
	}
	
	/**
	 * 设置监听器
	 */
	private void setListeners() {
		// Every row uses this activity as its listener and onClick tells them apart by view id;
		// the back button has its own listener object.
		titleBar.setLeftClickListener(new CompanyInfoBackListener(this));
		logoRl.setOnClickListener(this);
		typeRl.setOnClickListener(this);
		nameRl.setOnClickListener(this);
		categoryRl.setOnClickListener(this);
		propertyRl.setOnClickListener(this);
		scaleRl.setOnClickListener(this);
		regionRl.setOnClickListener(this);
		addressRl.setOnClickListener(this);
		introductionRl.setOnClickListener(this);
		responsibleRl.setOnClickListener(this);
		linkPhoneRl.setOnClickListener(this);
		landlineRl.setOnClickListener(this);
		emailRl.setOnClickListener(this);
	}
	/**
	 * 读取公司信息
	 */
	private void loadCompanyIfNeeded() {
		// Only 0 loads stored data; any other value leaves every field empty and companyId null.
		if (fromType == 0)
			loadCompanyInfo();
	}

	@SuppressWarnings("unchecked")
	private void loadCompanyInfo() {
		// The company is found by the open id saved in preferences at login; with several matching
		// rows only the first is shown.
		String openId = mPrefer.getString("last_login_company_open_id", "");
		List<CompanyInfo> data = mApp.getDatabase().findAllByWhere(CompanyInfo.class,"openId = '" + openId+ "'");
		if (data != null && data.size() > 0)
			showCompanyInfo((CompanyInfo) data.get(0));
	}

	private void showCompanyInfo(CompanyInfo companyInfo) {
		// Kept so later edits can name the company to the selector and editor screens.
		companyId = companyInfo.getCompanyid();

		logoUrl = companyInfo.getEntLogoUrl();
		LogUtils.v("Wll", "开始加载企业LOGO url = " + logoUrl);
		ImageUtils.loadImage(this, logoUrl, logoView, null,
				R.drawable.ic_default_head_portrait);
		
		typeValue = companyInfo.getType();
		// The stored type is a code string: "1" shows entry 1 of type_array, and anything else,
		// including null, shows entry 0. For example, type "1" shows the second array entry and
		// type "2" shows the first.
		if("1".equals(typeValue)){
			typeValue = getResources().getStringArray(R.array.type_array)[1];
		}else{
			typeValue = getResources().getStringArray(R.array.type_array)[0];
		}
		typeTv.setText(typeValue);
		
		nameValue = companyInfo.getEntname();
		nameTv.setText(nameValue);
		
		industryValue = companyInfo.getEntIndustry();
		categoryTv.setText(industryValue);
		
		entTypeValue = companyInfo.getEntType();
		propertyTv.setText(entTypeValue);
		
		sizeValue = companyInfo.getEntSize();
		scaleTv.setText(sizeValue);
		
		regionValue = companyInfo.getEntRegion();
		regionTv.setText(regionValue);
		
		addressValue = companyInfo.getEntAddress();
		addressTv.setText(addressValue);
		
		introductionValue = companyInfo.getEntNote();
		introductionTv.setText(introductionValue);
		
		linkmanValue = companyInfo.getLinkman();
		responsibleTv.setText(linkmanValue);
		
		linkPhoneValue = companyInfo.getLinkmanphone();
		linkPhoneTv.setText(linkPhoneValue);
		
		
		landlineValue = companyInfo.getLandphone();
		landlineTv.setText(landlineValue);

		emailValue = companyInfo.getEmail();
		emailTv.setText(emailValue);
		
	}

	/**
	 * 截取照片回调函数
	 * 
	 * @param intent
	 */
	private void handleCropResult(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras != null) {
			// The cropped image comes back as a Bitmap under the "data" extra; when it is missing
			// nothing changes.
			Bitmap bitmap = extras.getParcelable("data");
			if (bitmap != null) {
				// The new image is shown at once, before the upload runs.
				logoView.setImageBitmap(bitmap);
				// The bitmap is turned into bytes and written to a new randomly named picture
				// file, which is what the upload sends.
				File file = FileUtil.fileFromBytes(BitmapUtils.Bitmap2Bytes(bitmap),FileUtil.randomPicFile().getAbsolutePath().toString());
				// The upload gets the company's open id, a handler bound to this activity, the
				// logo view and the previous logo URL.
				Tools.uploadAvatar(this, "http://upload.example:8083/kepler/servlet/uploadServlet", file,mPrefer.getString("last_login_company_open_id",""),new AvatarUploadHandler(this), logoView,logoUrl);
			}
		}
	}

	void saveLogoUrl(String url) {
		// Finds the company's cached row by the current open id and rewrites only the logo URL;
		// when no row matches, nothing is saved. Package access lets other classes in this package
		// call it.
		String whereClause = "openid = '"+ Tools.getCurrentEntOpenId(mPrefer) + "'";
		FinalDb finalDb = mApp.getDatabase();
		@SuppressWarnings("unchecked")
		List<CompanyInfo> companyInfoList = finalDb.findAllByWhere(CompanyInfo.class, whereClause);
		if (companyInfoList != null && companyInfoList.size() > 0) {
			CompanyInfo info = companyInfoList.get(0);
			info.setEntLogoUrl(url);
			LogUtils.v("WLL", info.toString());
			finalDb.update(info, whereClause);
		}
	}
	
	/**
	 * 选取相片弹出窗
	 */
	private void showPhotoPopup() {
		// The popup is built once and reused on later taps, so its two item listeners are set only
		// here.
		if (photoPopup == null) {
			photoPopup = new ActionSheetPopup(this, new String[] {getString(R.string.choose_from_pic), getString(R.string.take_photo)});
			photoPopup.setFirstItemClickListener(new CompanyInfoPickPicListener(this));
			photoPopup.setSecondItemClickListener(new CompanyInfoOpenCameraListener(this));
		}
		// Shown at the bottom of the screen, centred horizontally, anchored to the root layout.
		photoPopup.showAtLocation(findViewById(R.id.ac_cpi_rl),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes must match the startActivityForResult calls in onClick: 10 selector, 12
		// address, 14 to 18 editors, 19 region. The camera, gallery and crop results come back
		// under PicDispose's codes.
		switch (requestCode) {
		case PicDispose.REQUEST_CAMERA:
			if (data != null)//相机
				PicDispose.cameraForResult(this, data);
			break;
		case PicDispose.REQUEST_PICTURE:
			if (data != null)//照片返回
				PicDispose.galleryForResult(this, data);
			break;
		// All four selector rows share request 10, so the result code tells which field to fill:
		// 112 type, 115 category, 116 property, 117 scale. Any other code is ignored.
		case 10:
			if (data != null) {//公司类别，公司行业，企业性质，企业规模
				String selectType = data.getStringExtra("selectItem");
				if (resultCode == 112) {
					typeTv.setText(selectType);
				}else if (resultCode == 115) {
					categoryTv.setText(selectType);
				}else if (resultCode == 116) {
					propertyTv.setText(selectType);
				} else if (resultCode == 117) {
					scaleTv.setText(selectType);
				}
			}
			break;
		case 12:
			if (resultCode == 114) {
				if(data!=null)
					addressTv.setText(data.getStringExtra("address"));
			}
			break;
		case 14:
			if (resultCode == 1114) {
				if(data!=null)
					introductionTv.setText(data.getStringExtra("introduction"));
			}
			break;
		case 15:
			if (resultCode == 1115) {
				if(data!=null)
					responsibleTv.setText(data.getStringExtra("linkman"));
			}
			break;
		case 16:
			if (resultCode == 1116) {
				if(data!=null)
					linkPhoneTv.setText(data.getStringExtra("linkphone"));
			}
			break;
		case 17:
			if (resultCode == 1117) {
				if(data!=null)
					landlineTv.setText(data.getStringExtra("landphone"));
			}
			break;
		case 18:
			if (resultCode == 1118) {
				if(data!=null)
					emailTv.setText(data.getStringExtra("email"));
			}
			break;
		case 19:
			if (resultCode == 119) {
				// The region screen returns its choice under the "selctItem" key, spelled as here;
				// the result is used only when that key is present.
				if(data!=null&&data.hasExtra("selctItem")){
				String address=data.getStringExtra("selctItem");
				regionTv.setText(address);
				}
			}
			break;
		// The crop result is handled only when an Intent comes back; handleCropResult then checks
		// for the bitmap.
		case PicDispose.PHOTO_REQUEST_CUT:
			LogUtils.v("YXD", "裁剪图片返回 = data == null ? " + (data == null));
			if (data != null) {
				handleCropResult(data);
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.ac_cpi_type_rl:  // 公司类别			
		case R.id.ac_cpi_category_rl:  // 公司行业				
		case R.id.ac_cpi_property_rl:  // 公司性质				
		case R.id.ac_cpi_scale_rl:  // 公司规模
			// One selector screen serves all four rows; the "from" extra carries the clicked row's
			// view id so it knows which list to show.
			intent = new Intent(CompanyInfoAC.this, SelectTypeInfoAC.class);
			intent.putExtra("from", v.getId());
			intent.putExtra("resumeId", companyId);
			// The current text comes from the TextView tagged onto the row in initViews.
			intent.putExtra("selectItem", ((TextView)v.getTag()).getText().toString());
			startActivityForResult(intent, 10);
			break;
		case R.id.ac_cpi_logo_rl: //更换头像
			// The logo row opens a choice between gallery and camera instead of a new screen.
			showPhotoPopup();
			break;
		case R.id.ac_cpi_region_rl: //公司地区
			intent = new Intent(CompanyInfoAC.this, ChooseAddressAC.class);
			intent.putExtra("selectItem", ((TextView)v.getTag()).getText().toString());
			intent.putExtra("resumeId", companyId);
			startActivityForResult(intent, 19);
			break;
		case R.id.ac_cpi_address_rl: //公司地址
			intent = new Intent(CompanyInfoAC.this, EditComAddressAC.class);
			String address=addressTv.getText().toString();
			// An empty field is sent as an empty string, so the editor always gets a non-null
			// "data" extra.
			intent.putExtra("data", TextUtils.isEmpty(address)?"":address);
			intent.putExtra("resumeId", companyId);
			startActivityForResult(intent, 12);
			break;
		case R.id.ac_cpi_introduction_rl: //公司介绍
			intent = new Intent(CompanyInfoAC.this, EditComIntroduction.class);
			String introduction=introductionTv.getText().toString();
			intent.putExtra("data", TextUtils.isEmpty(introduction)?"":introduction);
			intent.putExtra("resumeId", companyId);
			startActivityForResult(intent, 14);
			break;
		case R.id.ac_cpi_responsible_rl: //负 责 人
			intent = new Intent(CompanyInfoAC.this, EditComLinkManAC.class);
			String linkman=responsibleTv.getText().toString();
			intent.putExtra("data", TextUtils.isEmpty(linkman)?"":linkman);
			intent.putExtra("resumeId", companyId);
			startActivityForResult(intent, 15);
			break;
		case R.id.ac_cpi_linkphone_rl: //联系电话
			intent = new Intent(CompanyInfoAC.this, EditComLinkPhoneAC.class);
			String linkphone=linkPhoneTv.getText().toString();
			intent.putExtra("data", TextUtils.isEmpty(linkphone)?"":linkphone);
			intent.putExtra("resumeId", companyId);
			startActivityForResult(intent, 16);
			break;
		case R.id.ac_cpi_landline_rl: //固定电话
			intent = new Intent(CompanyInfoAC.this, EditComLandPhoneAC.class);
			String landphone=landlineTv.getText().toString();
			intent.putExtra("data", TextUtils.isEmpty(landphone)?"":landphone);
			intent.putExtra("resumeId", companyId);
			startActivityForResult(intent, 17);
			break;
		case R.id.ac_cpi_email_rl: //电子邮件
			intent = new Intent(CompanyInfoAC.this, EditComEmailAC.class);
			String email=emailTv.getText().toString();
			intent.putExtra("data", TextUtils.isEmpty(email)?"":email);
			intent.putExtra("resumeId", companyId);
			startActivityForResult(intent, 18);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_info);
		
		// A missing "from" extra counts as 0, so by default the stored company is loaded.
		fromType = getIntent().getIntExtra("from", 0);
		initViews();
		setListeners();
		// Must run after initViews, because showCompanyInfo writes straight into the views found
		// there.
		loadCompanyIfNeeded();
	}
}
