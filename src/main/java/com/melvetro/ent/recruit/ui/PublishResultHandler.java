/*
 * Handles the reply to the publish request that RePubRecruitPageTwoAc.submit starts. msg.obj is
 * read as a map whose "resultDec" text is shown as a toast. Code 1 makes the finish button that
 * submit disabled clickable again. Code 0 sets result code 917, opens RadarAc with the job type
 * and new part-time id, and closes the page. The loading dialog is dismissed for every message,
 * unknown codes included.
 */
package com.melvetro.ent.recruit.ui;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.melvetro.ent.base.DialogHandler;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.main.ui.RadarAc;

import java.util.HashMap;

// 此类继承自 DialogHandler, 用于处理 发布兼职 提交请求的结果分析
class PublishResultHandler extends DialogHandler {
    final RePubRecruitPageTwoAc activity;

    PublishResultHandler(RePubRecruitPageTwoAc activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        HashMap<String, Object> resultMap = (HashMap<String, Object>) msg.obj;
        switch (msg.what) {
            // 上传失败
            case 1:
                String resultDec = (String) resultMap.get("resultDec");
                Toast.makeText(activity, resultDec, Toast.LENGTH_SHORT).show();
                activity.finishButton.setClickable(true);
                break;

            // 上传成功
            case 0:
                String resultDec2 = (String) resultMap.get("resultDec");
                // 添加招聘成功
                activity.setResult(917);

                Toast.makeText(activity, resultDec2, Toast.LENGTH_SHORT).show();
                String parttimeid = (String) resultMap.get("parttimeid");

                Intent i = new Intent(activity, RadarAc.class);
                i.putExtra("fromPubRecruit", true);
                i.putExtra("jobType", activity.jobType);
                // Appending "" turns a missing id into the text "null" rather than a null extra.
                i.putExtra("parttimeid", parttimeid + "");
                activity.startActivity(i);
                activity.finish();
                break;

            default:
                break;
        }
        LoadingDialog.getInstance().dismiss();
    }
}
