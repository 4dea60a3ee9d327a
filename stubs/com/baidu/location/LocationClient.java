// Stand-in for the Baidu location SDK (a device service, not rebuilt): start() and requestLocation()
// each deliver one network fix (loc type 161) to the registered listeners on the main looper. The
// position is a setting: system properties location.latitude, location.longitude, location.address.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private BDLocation lastLocation;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
	}

	/** Delivers one location if the client is started. */
	public void requestLocation() {
		if (!started) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				lastLocation = new BDLocation(161,
						Double.parseDouble(System.getProperty("location.latitude", "31.2304")),
						Double.parseDouble(System.getProperty("location.longitude", "121.4737")),
						option.isNeedAddress ? System.getProperty("location.address", "上海市黄浦区人民大道200号") : null);
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(lastLocation);
				}
			}
		});
	}

	/** the last delivered location, null before any */
	public BDLocation getLastKnownLocation() {
		return lastLocation;
	}
}
