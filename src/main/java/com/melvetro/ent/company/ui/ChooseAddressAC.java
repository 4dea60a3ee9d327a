/*
 * Screen with three list views for picking a province, a city and a county. onCreate inflates the
 * layout, then runs initViews, setListeners and setupProvinces in that order, because the last two
 * use the views and keys that initViews assigns. The province list comes from a string array
 * resource. City and county data come from AreaQueryTask requests, level "2" for a region's
 * children and "3" for a city within the current province, each answered by its own handler.
 * saveAddress sends the chosen province, city and county to the server under the configured keys
 * and keeps their concatenation.
 */
package com.melvetro.ent.company.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.melvetro.ent.BaseAC;
import com.melvetro.ent.R;
import com.melvetro.ent.company.model.Address;
import com.melvetro.ent.company.task.AreaQueryTask;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.customview.TitleBar;
import com.melvetro.ent.model.CompanyInfo;
import com.melvetro.ent.tool.LogUtils;
import com.melvetro.ent.tool.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class ChooseAddressAC extends BaseAC {

	private TitleBar titleBar;
	ListView provinceLv;
	ListView cityLv;
	ListView countyLv;
	private StringListAdapter provinceAdapter;
	private String selectedItem;
	String province;
	String city;
	String county;
	List<String> provinces;
	ArrayList<Address> cities;
	ArrayList<Address> counties;
	AddressAdapter cityAdapter;
	CompanyAddressAdapter countyAdapter;
	private AreaQueryTask regionTask;
	private int provinceArrayRes;
	int regionCode;
	private String provincesKey;
	private String cityKey;
	private String countyKey;
	String address;
	String fullAddress;

	/**
	 * 保存地址
	 * 
	 * @param id
	 */
	void saveAddress(int id) {
		// The key and value lists are parallel: "id" pairs with the resumeId extra, then province,
		// city and county pair with the keys set in initViews.
		ArrayList<String> keys = new ArrayList<String>();
		keys.add("id");
		keys.add(this.provincesKey);
		keys.add(this.cityKey);
		keys.add(this.countyKey);
		ArrayList<String> values = new ArrayList<String>();
		values.add(getIntent().getStringExtra("resumeId"));
		values.add(this.province);
		values.add(this.city);
		values.add(this.county);
		// Both fields get the same concatenation with no separator, so province "A", city "B" and
		// county "C" give "ABC".
		this.fullAddress = this.province + this.city + this.county;
		this.address = this.province + this.city + this.county;
		// The reply goes to a SelectAddressHandler built with false, and the request carries the
		// current enterprise token from preferences.
		Tools.saveCompanyInfo(keys, values, this, new SelectAddressHandler(this, false),
				Tools.getCurrentEntToken(this.mPrefer));
	}

	/**
	 * 从服务器加载地址
	 * 
	 * @param regionName
	 */
	private void loadChildren(String regionName) {
		// The dialog is shown non-cancelable before the request starts.
		LoadingDialog.getInstance().show(this, getString(R.string.pdm_now_loading), false);
		this.regionTask = new AreaQueryTask(this, new ProvinceListHandler(this));
		// Parameter order is token, level "2", the parent region name and an empty fourth field.
		String[] param = { Tools.getCurrentEntToken(this.mPrefer), "2", regionName, "" };
		this.regionTask.execute(param);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		this.titleBar = TitleBar.create(findViewById(R.id.ac_cadd_head), R.string.enterprise_region, true,
				R.drawable.ic_head_back, false, 0, false, 0);
		this.provinceArrayRes = R.array.province_array;
		this.provinceLv = ((ListView) findViewById(R.id.ac_cd_province_lv));
		this.cityLv = ((ListView) findViewById(R.id.ac_cd_city_lv));
		this.countyLv = ((ListView) findViewById(R.id.ac_cd_county_lv));
		this.regionCode = 119;
		this.provincesKey = "provinces";
		this.cityKey = "city";
		this.countyKey = "county";
	}

	/**
	 * 设置省份
	 */
	private void setupProvinces() {
		// Arrays.asList returns a fixed-size list backed by the array, so the province list cannot
		// grow or shrink.
		this.provinces = Arrays.asList(getResources().getStringArray(this.provinceArrayRes));
		this.provinceAdapter = new StringListAdapter(this.provinces, this);
		this.selectedItem = getIntent().getStringExtra("selectItem");
		this.provinceLv.setAdapter(this.provinceAdapter);
	}

	/**
	 * 按当前省份和指定城市加载地区
	 * 
	 * @param cityName
	 */
	final void loadCities(String cityName) {
		LoadingDialog.getInstance().show(this, getString(R.string.pdm_now_loading), false);
		this.regionTask = new AreaQueryTask(this, new AddressListHandler(this));
		// Unlike loadChildren, this query also sends the current province, so province must
		// already be set. The answer goes to AddressListHandler.
		String[] param = { Tools.getCurrentEntToken(this.mPrefer), "3", this.province, cityName };
		this.regionTask.execute(param);
	}

	/**
	 * 设置事件监听器
	 */
	private void setListeners() {
		this.titleBar.setLeftClickListener(new ChooseAddressBackListener(this));
		this.provinceLv.setOnItemClickListener(new CityItemClickListener(this));
		this.cityLv.setOnItemClickListener(new ProvinceItemClickListener(this));
		this.countyLv.setOnItemClickListener(new DistrictItemClickListener(this));
	}

	/**
	 * 更新企业地区
	 */
	final void updateCompanyRegion(String region) {
		// Rows are matched by the current enterprise openid. Only the first match is updated, and
		// nothing happens when none is found.
		String where = "openid = '" + Tools.getCurrentEntOpenId(this.mPrefer) + "'";
		FinalDb db = this.mApp.getDatabase();
		List<CompanyInfo> list = db.findAllByWhere(CompanyInfo.class, where);
		if ((list != null) && (list.size() > 0)) {
			CompanyInfo info = (CompanyInfo) list.get(0);
			info.setEntRegion(region);
			LogUtils.v("WLL-region", info.toString());
			db.update(info, where);
		}
	}

	final void initCityList() {
		// A fresh empty list is bound to the city view before the request, so the previous
		// province's cities disappear while the children of the current province load.
		this.cities = new ArrayList<Address>();
		this.cityAdapter = new AddressAdapter(this.cities, this);
		this.cityLv.setAdapter(this.cityAdapter);
		loadChildren(this.province);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_choose_address);
		initViews();
		setListeners();
		setupProvinces();
	}
}
