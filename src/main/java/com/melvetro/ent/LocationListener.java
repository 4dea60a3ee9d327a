/*
 * Receives Baidu location callbacks registered by GlobalApp.initLocation and stores each accepted
 * fix on the app as strings, for example a longitude of 116.4 becomes "116.4".
 */
package com.melvetro.ent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.melvetro.ent.tool.LogUtils;

class LocationListener implements BDLocationListener {
			
	final GlobalApp app;

	LocationListener(GlobalApp app) {
		super();
		this.app = app;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		int locationType = location.getLocType();
		double locationX = location.getLongitude();
		double locationY = location.getLatitude();
		String locationString = location.getAddrStr();

		// Any other result type keeps the previously stored values, so the log below can pair new
		// coordinates with an old address.
		if(locationType == 61
				||locationType == 161){//GPS定位结果或者网络定位
			app.locationLongitude = locationX+"";
			app.locationLatitude = locationY+"";
			app.locationAddress = locationString;
			
		}
		
		LogUtils.i("wk", "定位 = locationX = "+locationX+" / locationY = " + locationY+" / mLocationAddress = "+app.locationAddress);

	}
}
