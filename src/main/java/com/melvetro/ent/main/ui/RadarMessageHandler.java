/*
 * Applies a radar scan reply on the handler's thread. Code 0 carries a list of RadarEntity values,
 * each added as an overlay, and a total that is shown with the suffix 人. Code 1 carries a text
 * that is shown as a long toast. Every message, unknown codes included, then stops the scan
 * animation and makes the controls clickable again.
 */
package com.melvetro.ent.main.ui;

import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.R;
import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.main.entity.RadarEntity;

import java.util.ArrayList;
import java.util.HashMap;

class RadarMessageHandler extends DialogHandler {
	final RadarAc host;

	RadarMessageHandler(RadarAc host) {
		this.host=host;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.obj must be a HashMap for every code. If code 0 has no list, only the scan icon is
		// reset.
		HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
		switch (msg.what) {
		case 0:
			ArrayList<RadarEntity> radarPersonList = (ArrayList<RadarEntity>) data.get("radarInfoList");
			if (radarPersonList != null) {
				for (RadarEntity mRadarEntity : radarPersonList) {
					host.addPersonOverlay(mRadarEntity);
				}
				host.unusedText = (String) data.get("sum");
				host.scanText.setText(host.unusedText + "人");
				host.scanning = true;
			}
			host.scanIcon.setImageResource(R.drawable.ic_radar_scan_normal);
			break;
		case 1:
			String result = data.get("resultDec") + "";
			Toast.makeText(host, result, Toast.LENGTH_LONG).show();
			break;

		default:
			break;
		}
		host.scanAnimation.cancel();
		host.setControlsClickable(true);
	}
}
