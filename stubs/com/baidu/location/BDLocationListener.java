// Stand-in for the Baidu location SDK (a device service, not rebuilt): the listener a LocationClient
// calls back with each location.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
