/*
 * Opens GatherHornEmpAc for the tapped job and passes the job's id as the "id" extra.
 */
package com.melvetro.ent.horn.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melvetro.ent.recruit.model.RecruitHistoryItem;

class GatherHornItemClickListener implements AdapterView.OnItemClickListener{
	
	final GatherHornAc host;

	GatherHornItemClickListener(GatherHornAc host) {
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter index is one less than the list position, so position 1 reads the first job.
		RecruitHistoryItem item=host.adapter.getJob(position-1);
		Intent intent = new Intent(host, GatherHornEmpAc.class);
		intent.putExtra("id", item.getId());
		host.startActivity(intent);
	}

}
