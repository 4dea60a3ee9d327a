/*
 * On click, dismisses the host's tip dialog and opens EditComLinkPhoneAC. It passes the host's
 * linkmanPhone as "data" and its companyId under the key "resumeId".
 */
package com.melvetro.ent.main.ui;

import android.content.Intent;
import android.view.View;

import com.melvetro.ent.company.ui.EditComLinkPhoneAC;

class RadarPersonContactClickListener implements View.OnClickListener {
	final RadarPersonListAc host;

	RadarPersonContactClickListener(RadarPersonListAc host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.tipDialog.dismiss();
		Intent intent = new Intent(host, EditComLinkPhoneAC.class);
		intent.putExtra("data", host.linkmanPhone);// 传递联系方式
		intent.putExtra("resumeId", host.companyId);
		host.startActivity(intent);
	}
}
