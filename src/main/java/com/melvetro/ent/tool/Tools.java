/*
 * Static helpers for an employer-side app. They read and write login state in SharedPreferences,
 * turn server JSON into Jobhunter and CompanyInfo models, format ages, times and masked contact
 * data, and start chat, call, update and upload flows. saveLoginUserInfo writes keys such as
 * last_login_suc_token and last_login_company_open_id, and the getCurrent... readers return them,
 * or an empty string before any login is saved. The upload methods encrypt the open id with
 * DesUtils, decrypt the server reply, and hand it to the caller's Handler as message what 0. The
 * update check can end the whole process through exitApp, which finishes every activity tracked by
 * GlobalApp.
 */
package com.melvetro.ent.tool;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.a.a.a.f;
import com.melvetro.ent.GlobalApp;
import com.melvetro.ent.R;
import com.melvetro.ent.base.DesUtils;
import com.melvetro.ent.base.FileUploader;
import com.melvetro.ent.chat.util.ChatIdCodec;
import com.melvetro.ent.company.task.CompanyEditTask;
import com.melvetro.ent.customview.LoadingDialog;
import com.melvetro.ent.customview.TwoButtonDialog;
import com.melvetro.ent.login.ui.LoginAC;
import com.melvetro.ent.main.task.AddTalentTask;
import com.melvetro.ent.main.ui.MainAc;
import com.melvetro.ent.model.CompanyInfo;
import com.melvetro.ent.model.JobExp;
import com.melvetro.ent.model.Jobhunter;
import com.melvetro.ent.model.PartTimeJob;
import com.melvetro.ent.model.SalaryBill;
import com.melvetro.ent.set.task.ApkDownloadTask;
import com.easemob.chat.EMContactManager;
import com.easemob.chatuidemo.activity.AlertDialog;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.db.UserDao;
import com.easemob.chatuidemo.domain.User;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields; every method is static and works only on its arguments, the GlobalApp instance
 * and Android services reached through the given Context.
 */
public class Tools
{
    /**
     * Casts the view's tag to a String, maps it through ChatIdCodec.toChatId and checks it against
     * GlobalApp's contact map. A known contact opens an AlertDialog activity; otherwise a friend
     * request is sent. A tag that is not a String throws ClassCastException at the cast.
     */
    public static void addChatFriend(View view, final Activity activity)
    {
        final String tag = (String) view.getTag();

        // The lookup uses the converted chat id, so the contact map must be keyed in the same
        // ChatIdCodec form.
        if (GlobalApp.getInstance().getContactList().containsKey(ChatIdCodec.toChatId(tag)))
        {
            String str = activity.getString(R.string.This_user_is_already_your_friend);
            // The text reaches the dialog activity through the "msg" extra; nothing is sent to the
            // server on this branch.
            activity.startActivity(new Intent(activity, AlertDialog.class).putExtra("msg", str));
        }
        else
        {
            // 本地好友列表中没有该用户，发送好友请求
            new Thread(new Runnable()
            {
                // addContact is a blocking call, so it runs on a plain background thread; each
                // outcome is posted back with runOnUiThread because Toasts must be shown from the
                // UI thread.
                public void run()
                {
                    try
                    {
                        String str = activity.getResources().getString(R.string.Add_a_friend);
                        // The localized add-a-friend text goes along as the request reason; any
                        // exception here skips the success toast and lands in the catch below.
                        EMContactManager.getInstance().addContact(ChatIdCodec.toChatId(tag), str);

                        LogUtils.i("wk", "用户资料页添加好友mUserPhoneNum =  " + tag);

                        activity.runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                String str = activity.getResources().getString(R.string.send_successful);

                                Toast.makeText(activity.getApplicationContext(), str, Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                    catch (Exception e)
                    {
                        // The failure toast appends the exception's message to the localized
                        // failure text; a null message appears as the word null.
                        activity.runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                String str1 = activity.getResources().getString(R.string.Request_add_buddy_failure);

                                Toast.makeText(activity.getApplicationContext(), str1 + e.getMessage(),
                                               Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        }
    }

    //add to talent pool
    public static void addToTalentPool(Activity activity, SharedPreferences sp, Handler handler, String resumeId)
    {
        //显示对话框。
        LoadingDialog.getInstance().show(activity, activity.getString(R.string.pdm_now_add_to), false);
        // Token and open id come from the stored login through getCurrentEntToken and
        // getCurrentEntOpenId, so they are empty strings if no login was saved. The handler is
        // given to AddTalentTask, and this method never dismisses the loading dialog itself.
        new AddTalentTask(activity, handler).execute(getCurrentEntToken(sp), getCurrentEntOpenId(sp), resumeId);
    }

    public static void call(Context context, String phone)
    {
        // ACTION_CALL places the call at once instead of opening the dialer; it needs the
        // CALL_PHONE permission, and without it startActivity throws SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));

        context.startActivity(intent);
    }

    /**
     * Opens ChatActivity for a phone number. It first saves a User row holding the avatar, nick
     * and type "-1", under the same chat id that goes into the userId extra.
     */
    public static void chatToTA(Activity activity, String userPhoneNum, String userName, String userHeadUrl)
    {
        String userId = ChatIdCodec.toChatId(userPhoneNum);

        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userNick", userName);

        UserDao userDao = new UserDao(activity);
        User user = new User();
        user.setAvatar(userHeadUrl);
        user.setUsername(userId);
        user.setNick(userName);
        user.setType("-1");
        // The contact row is written before startActivity, so it already exists when ChatActivity
        // starts.
        userDao.saveContact(user);

        activity.startActivity(intent);
    }

    /**
     * Maps a comma-separated list of free-time keys to display labels using two string arrays: a
     * key's index in R.array.free_time_key picks the label at the same index in
     * R.array.free_time_value. Example: with keys [k1,k2,k3] and values [v1,v2,v3], the input
     * "k3,k1" gives "v3,v1". Keys not found are skipped, and null or empty input returns an empty
     * string.
     */
    public static String convertFreeTimeKeyToValue(String freeTimeKey, Context cxt)
    {
        long timeStart = System.currentTimeMillis();

        StringBuilder sb = new StringBuilder();
        sb.append("");

        if (!TextUtils.isEmpty(freeTimeKey))
        {
            String keys[] = freeTimeKey.split(",");

            ArrayList<String> keyList = new ArrayList<String>(Arrays.asList(cxt.getResources()
                                                                               .getStringArray(R.array.free_time_key)));
            String valueList[] = cxt.getResources().getStringArray(R.array.free_time_value);

            // Each input key costs a linear indexOf over the key list; the elapsed time is logged
            // below.
            for (int i = 0; i < keys.length; i++)
            {
                // indexOf returns -1 for an unknown key. The value array must be at least as long
                // as the key array, or a high index throws ArrayIndexOutOfBoundsException.
                int index = keyList.indexOf(keys[i]);
                if (index > -1)
                {
                    sb.append(valueList[index]);

                    // The comma is decided by the key's position in the input, not by how many
                    // labels were written: it is omitted only for a label coming from the last
                    // input key.
                    if (i < keys.length - 1)
                    {
                        sb.append(",");
                    }
                }
            }

        }
        LogUtils.v("YXD12", "freeTimeKey = " + freeTimeKey + " / change to value = " + sb.toString());
        // Elapsed milliseconds since timeStart, covering both resource lookups and the loop.
        LogUtils.v("YXD12", "time = " + (System.currentTimeMillis() - timeStart));

        return sb.toString();
    }

    //将字符串转成long型毫秒值, pattern为时间字符串的格式
    public static long convertTimeStrToMillseconds(String timeStr, String pattern)
    {
        // Starts at 0, so a string that does not match the pattern returns 0 after the stack trace
        // is printed; that is the same value the epoch itself gives.
        long millseconds = 0;
        // A new SimpleDateFormat is built on each call, so no formatter state is shared between
        // calls. Parsing uses the default time zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        try
        {
            millseconds = sdf.parse(timeStr).getTime();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        return millseconds;
    }

    /**
     * Copies a PartTimeJob into a map with fixed literal keys. Readers must use these exact
     * spellings, including lower-case ones such as "advertisetitle" and "companyid".
     */
    public static HashMap<String, String> convertToHashMap(PartTimeJob job)
    {
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("advertisePosition", job.getAdvertisePosition());
        map.put("companyName", job.getCompanyName());
        map.put("advertisetitle", job.getAdvertisetitle());
        map.put("idFromNet", job.getIdFromNet());
        map.put("positionDescription", job.getPositionDescription());
        map.put("salary", job.getSalary());
        map.put("partTimeId", job.getPartTimeId());
        map.put("logoPicUrl", job.getLogoPicUrl());
        map.put("sumarisetime", job.getSumarisetime());
        map.put("expiretime", job.getExpiretime());
        // createTime is made into text by concatenating it with an empty string.
        map.put("createTime", job.getCreateTime() + "");
        map.put("companyid", job.getCompanyId());

        return map;

    }

    /**
     * Copies a SalaryBill into a map keyed by positions 0 to 13. These numbers are the only
     * contract with readers, so reordering or inserting an entry changes what each reader
     * receives. Salary at 2 and total salary at 12 are stringified by concatenation.
     */
    public static HashMap<Integer, String> convertToHashMap(SalaryBill salaryBill)
    {
        HashMap<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, salaryBill.getAdvertisePosition());
        map.put(1, salaryBill.getAdvertisetitle());
        map.put(2, salaryBill.getSalary() + "");
        map.put(3, salaryBill.getWorkerLogo());

        map.put(4, salaryBill.getSumarisetime());
        map.put(5, salaryBill.getExpiretime());

        map.put(6, salaryBill.getCtime());
        map.put(7, salaryBill.getCompanyId());
        map.put(8, salaryBill.getJobId());
        map.put(9, salaryBill.getIdFromNet());

        map.put(10, salaryBill.getStime());
        map.put(11, salaryBill.getStatus());
        map.put(12, salaryBill.getSumsalary() + "");

        map.put(13, salaryBill.getOpenId());

        return map;
    }

    /**
     * Package-private. Finishes each activity in GlobalApp's activities list, clears the list
     * after the loop rather than during it, and then kills the current process; no code after this
     * call runs in the process.
     */
    static void exitApp(Context context)
    {
        for (Activity act : GlobalApp.getInstance().activities)
        {
            act.finish();
        }

        GlobalApp.getInstance().activities.clear();

        // 完全杀死APP进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Counts whole years between the birthday timestamp and now in the device time zone,
     * subtracting one when this year's birthday is still ahead. Example: a year difference of 24,
     * with birth month 6 day 15 and today month 6 day 14, gives 23 and returns "23岁". A result of
     * 0 or below, such as a timestamp less than a year old or in the future, returns the initial
     * placeholder string.
     */
    public static String getAgeByBirthday(long birthday)
    {
        String age = "未填写";

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(birthday));

        // 0~11,转换成1~12
        int birthdayYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to both months; they are used only in the
        // comparison below.
        int birthdayMon = 1 + cal.get(Calendar.MONTH);
        int birthdayDay = cal.get(Calendar.DATE);

        Calendar nowCal = Calendar.getInstance();
        int nowYear = nowCal.get(Calendar.YEAR);
        int nowMon = 1 + nowCal.get(Calendar.MONTH);
        int nowDay = nowCal.get(Calendar.DATE);

        LogUtils.v("YXD12", "birthdayYear = " + birthdayYear + " / birthdayMon = " + birthdayMon + " / birthdayDay = "
                + birthdayDay);
        LogUtils.v("YXD12", "nowYear = " + nowYear + " / nowMon = " + nowMon + " / nowDay = " + nowDay);

        int ageInt = nowYear - birthdayYear;
        // 如果今天还没过生日
        if ((nowMon < birthdayMon) || ((nowMon == birthdayMon) && (nowDay < birthdayDay)))
        {
            ageInt--;
        }

        // An age of 0 gives the placeholder instead of a "0" string; exactly one full year gives
        // "1岁".
        if (ageInt > 0)
        {
            age = ageInt + "岁";
        }

        return age;
    }

    /**
     * These readers return values written by saveLoginUserInfo, with an empty string when the key
     * is missing, for example before the first login.
     */
    public static String getCurrentCompanyId(SharedPreferences sp)
    {
        return sp.getString("last_login_company_id", "");
    }

    public static String getCurrentEntOpenId(SharedPreferences sp)
    {
        return sp.getString("last_login_company_open_id", "");
    }

    /**
     * Reads the same "last_login_suc_token" key as getCurrentUserToken, so both return one shared
     * token.
     */
    public static String getCurrentEntToken(SharedPreferences sp)
    {
        return sp.getString("last_login_suc_token", "");
    }

    public static String getCurrentUserPhone(SharedPreferences sp)
    {
        return sp.getString("last_login_suc_account", "");
    }

    public static String getCurrentUserToken(SharedPreferences sp)
    {
        return sp.getString("last_login_suc_token", "");
    }

    public static String getTime(long millis, String pattern)
    {
        // A fresh formatter on each call, in the default time zone; millis 0 gives the epoch shown
        // in local time.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        return sdf.format(new Date(millis));
    }

    /**
     * Returns the installed versionCode, or 0 if the package lookup throws NameNotFoundException.
     * judgeWhetherUpdateVersion compares this number with the server's values.
     */
    public static int getVersionCode(Context ctx)
    {
        int versionCode = 0;
        try
        {
            versionCode = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return versionCode;
    }

    public static String getVersionName(Context ctx)
    {
        // The "V1" fallback is returned only when the lookup fails; otherwise the result is "V"
        // plus the package versionName.
        String verName = "V1";
        try
        {
            verName = "V" + ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        return verName;
    }

    public static String hideEmailInfo(String email)
    {
        String temp = "";

        int index = email.indexOf("@");
        if (index > 0)
        {
            if (index > 5)
            {
                temp = email.substring(0, 3) + "***" + email.substring(index);
            }
            else
            {
                temp = email.substring(0, 1) + "*****" + email.substring(index);
            }
        }
        else
        {
            temp = "***********";
        }

        return temp;
    }

    /**
     * Keeps the first three characters and everything from index 7 on, so "12345678901" becomes
     * "123****8901". Strings of seven characters or fewer become eleven asterisks.
     */
    public static String hidePhoneInfo(String phone)
    {
        String temp = "";
        if (phone.length() > 7)
        {
            temp = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        else
        {
            temp = "***********";
        }

        return temp;
    }

    public static boolean isExistSDcard()
    {
        // True only for the MEDIA_MOUNTED state; a read-only mount reports a different state and
        // gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Returns false for a null context or when there is no active network; otherwise it returns
     * the active network's isAvailable result.
     */
    public static boolean isNetworkConnected(Context ctx)
    {
        boolean result = false;

        if (ctx != null)
        {
            ConnectivityManager mgr = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE));
            NetworkInfo info = mgr.getActiveNetworkInfo();

            if (info != null)
            {
                result = info.isAvailable();
            }

        }

        return result;
    }

    /**
     * Acts only when the launching intent lacks a "toWhere" int extra, which reads as the default
     * -1. It then routes to MainAc marked "autoLogin" when GlobalApp says the last login used an
     * account, or to LoginAC with isAfterLoginAC false, and finishes this activity. Any other
     * "toWhere" value leaves the activity as it is.
     */
    public static void judgeGoToWhere(Activity activity, GlobalApp app,
                                      SharedPreferences sp)
    {
        Intent intent = activity.getIntent();
        int from = intent.getIntExtra("toWhere", -1);
        if (-1 == from)
        {
            Intent toIntent = new Intent();
            if (app.isLastLoginWithAccount())
            {
                toIntent.setClass(activity, MainAc.class);
                toIntent.putExtra("from", "autoLogin");
            }
            else
            {
                toIntent.setClass(activity, LoginAC.class);
                toIntent.putExtra("isAfterLoginAC", false);
            }
            activity.startActivity(toIntent);
            // finish after startActivity removes this screen, so pressing Back on the new screen
            // does not return here.
            activity.finish();
        }
    }

    /**
     * Compares the installed versionCode with newestVersion. When it is older, an update dialog is
     * shown whose confirm button starts ApkDownloadTask; when it is also below forceVersion,
     * cancel and Back end the app through exitApp. When it is not older, a newest-version dialog
     * is shown unless isIgnorePrompt is true.
     */
    public static void judgeWhetherUpdateVersion(final Context context,
                                                 final String apkUrl,
                                                 String updateDesc,
                                                 int newestVersion,
                                                 int forceVersion,
                                                 boolean isIgnorePrompt)
    {
        LogUtils.v("YXD3", "apkUrl = " + apkUrl + " / newestVersion = " + newestVersion + " / forceVersion = "
                + forceVersion);

        // A failed package lookup gives 0 here, which is below any positive newestVersion and
        // forceVersion.
        int currentVersion = Tools.getVersionCode(context);

        // 如果当前版本号小于服务器最新版本号
        if (currentVersion < newestVersion)
        {
            // 将后台的换行数据格式换成实际的换行
            updateDesc = updateDesc.replaceAll("\\|", "\n\n");
            // The description has already had each "|" (escaped because replaceAll takes a regex)
            // replaced by a blank line.
            final TwoButtonDialog alertDialog = new TwoButtonDialog(context,
                                                                     context.getString(R.string.update_explain),
                                                                     updateDesc,
                                                                     2);
            // 如果当前版本号低于最低版本号
            if (currentVersion < forceVersion)
            {
                // These handlers are attached only in the forced case, so cancel leaves the app
                // instead of closing the dialog. Example: installed 5, newest 7 and force 6
                // reaches this branch; installed 6 with the same server values shows the same
                // dialog without them.
                alertDialog.setCancelListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Tools.exitApp(context);
                    }
                });

                alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
                {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                    {
                        // Every Back event, down and up, is consumed, but only the up event
                        // dismisses and exits, so one press exits once. Other keys return false
                        // and keep their default handling.
                        boolean result = true;

                        if (keyCode == KeyEvent.KEYCODE_BACK)
                        {
                            if (event.getAction() == KeyEvent.ACTION_UP)
                            {
                                dialog.dismiss();
                                Tools.exitApp(context);
                            }
                        }
                        else
                        {
                            result = false;
                        }

                        return result;
                    }
                });
            }

            alertDialog.setConfirmListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Confirm always dismisses first. ApkDownloadTask.isDownloading blocks a
                    // second concurrent download, and an empty apkUrl skips the download with no
                    // message.
                    alertDialog.dismiss();
                    // 没有正在进行的下载且有下载地址时开始下载
                    if (!ApkDownloadTask.isDownloading && !TextUtils.isEmpty(apkUrl))
                    {
                        // The task gets a NotificationHandler built on the same context, plus the
                        // URL as its only argument.
                        new ApkDownloadTask(context, new NotificationHandler(context)).execute(apkUrl);
                    }

                }
            });

            alertDialog.show();
        }
        else
        {
            // 如果不忽略提示时就提示用户已是最新版本了
            if (!isIgnorePrompt)
            {
                final TwoButtonDialog alertDialog = new TwoButtonDialog(context,
                                                                         context.getString(R.string.update_version),
                                                                         context.getString(R.string.now_is_newest_version),
                                                                         3);

                // In this informational dialog, confirm only closes the dialog.
                alertDialog.setConfirmListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        alertDialog.dismiss();
                    }
                });

                alertDialog.show();
            }
        }
    }

    /**
     * Builds a Jobhunter and its job-experience list from one resume object and returns them under
     * "userInfo" and "jobExpList". Keys read with getString or getJSONArray are required: a
     * missing one throws JSONException and nothing is returned. st, isresumecompany, isfriend and
     * stars fall back to defaults when unreadable; birthday, healthcert and isfree fall back when
     * unparsable or empty.
     */
    public static HashMap<String, Object> parseAJobhunterJsonObject(JSONObject jsonObj) throws JSONException
    {
        HashMap<String, Object> dataMap = new HashMap<String, Object>();

        // 生成用户对象
        String avatar = jsonObj.getString("avatar");
        String birthdayStr = jsonObj.getString("birthday");
        // 将生日字符串转成long型毫秒值
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Starts as the current time, so a birthday that does not match "yyyy-MM-dd HH:mm:ss"
        // becomes now; passed to getAgeByBirthday, that gives age 0 and the placeholder.
        Date date = new Date();
        try
        {
            date = sdf.parse(birthdayStr);
        }
        catch (ParseException e1)
        {
            e1.printStackTrace();
        }
        long birthday = date.getTime();
        String occupation = jsonObj.getString("occupation");
        String grade = jsonObj.getString("grade");
        String email = jsonObj.getString("email");
        String myInterest = jsonObj.getString("myinterest");
        String myheight = jsonObj.getString("myheight");

        String name = jsonObj.getString("name");
        String openid = jsonObj.getString("openid");
        String phone = jsonObj.getString("phone");
        String profession = jsonObj.getString("profession");
        String schoolid = jsonObj.getString("schoolid");
        String schoolname = jsonObj.getString("schoolname");
        String schoolyear = jsonObj.getString("schoolyear");
        String sex = jsonObj.getString("sex");
        String myskill = jsonObj.getString("myskill");
        String worktime = jsonObj.getString("worktime");
        String portrait = jsonObj.getString("portrait");
        // 实名认证状态
        String stStr = jsonObj.getString("st");
        // A non-numeric st leaves 0 after the stack trace.
        int st = 0;
        try
        {
            st = Integer.parseInt(stStr);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        
        
        //是否有健康证
        String healthcert = jsonObj.getString("healthcert");
        // An empty health-certificate value is stored as the fixed text "否", so the field is never
        // blank.
        if(TextUtils.isEmpty(healthcert))
        {
            healthcert = "否";
        }
        
        //简历id
        String resumeId = jsonObj.getString("id");

		//是否为自由职业者
		String isFree = jsonObj.getString("isfree");
		// An empty isfree value is normalized to "0".
		if(TextUtils.isEmpty(isFree))
		{
			isFree = "0";
		}
		
		//个人签名
		String marks = jsonObj.getString("marks");
		
		//我的短视屏地址
		String myVideoUrl = jsonObj.getString("myvideo");
		
		// Keeps the default 1 when isresumecompany is missing or not an integer, so an unreadable
		// flag counts the same as 1; isfriend below works the same way.
		int isInTalentPool = 1;
        try
        {
        	isInTalentPool = jsonObj.getInt("isresumecompany");
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        
        int isInFriendList = 1;
        try
        {
        	isInFriendList = jsonObj.getInt("isfriend");
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
        
        // A missing or non-integer stars value leaves a star level of 0.
        int stars = 0;
        try
        {
        	stars = jsonObj.getInt("stars");
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }

        Jobhunter jobhunter = new Jobhunter();
        jobhunter.setAvatarUrl(avatar);
        jobhunter.setBirthday(birthday);
        jobhunter.setCareer(occupation);
        jobhunter.setEducationBackground(grade);
        jobhunter.setEmail(email);
        jobhunter.setInterestWorks(myInterest);
        jobhunter.setMyHeight(myheight);

        jobhunter.setName(name);
        jobhunter.setOpenId(openid);
        jobhunter.setPhone(phone);
        jobhunter.setProfession(profession);
        jobhunter.setSchoolId(schoolid);
        jobhunter.setSchoolName(schoolname);
        jobhunter.setSchoolYear(schoolyear);
        jobhunter.setSex(sex);
        jobhunter.setSkills(myskill);
        jobhunter.setFreeTime(worktime);
        jobhunter.setMotto(portrait);
        jobhunter.setAuthenticationStatus(st);
        jobhunter.setHealthcert(healthcert);
        jobhunter.setResumeId(resumeId);
        jobhunter.setIsFree(isFree);
        jobhunter.setPersonalSigns(marks);
        jobhunter.setMyVideo(myVideoUrl);
        jobhunter.setIsInTalentPool(isInTalentPool);
        jobhunter.setIsInFriendList(isInFriendList);
        jobhunter.setStarLevel(stars);

        // getJSONArray throws JSONException when wcResumeExps is missing. An empty array yields an
        // empty list, so "jobExpList" is never null.
        JSONArray jobExpArray = jsonObj.getJSONArray("wcResumeExps");
        ArrayList<JobExp> jobExpList = new ArrayList<JobExp>();
        if ((null != jobExpArray) && (jobExpArray.length() > 0))
        {
            for (int j = 0; j < jobExpArray.length(); j++)
            {
                JSONObject jobExpObj = jobExpArray.getJSONObject(j);

                String jobExpId = jobExpObj.getString("id");

                String jobExpContent = jobExpObj.getString("note");

                String jobEndStr = jobExpObj.getString("enddate");
                // Both dates go through convertTimeStrToMillseconds, so an unparsable date becomes
                // 0 instead of failing the whole parse.
                long jobEnd = Tools.convertTimeStrToMillseconds(jobEndStr, "yyyy-MM-dd HH:mm:ss");

                String jobStartStr = jobExpObj.getString("fromdate");
                long jobStart = Tools.convertTimeStrToMillseconds(jobStartStr, "yyyy-MM-dd HH:mm:ss");

                String jobExpTitle = jobExpObj.getString("parttimename");

                String resumeid = jobExpObj.getString("resumeid");

                JobExp jobExp = new JobExp();

                jobExp.setIdFromNet(jobExpId);
                jobExp.setJobExpContent(jobExpContent);
                jobExp.setJobExpEndDate(jobEnd);
                jobExp.setJobExpStartDate(jobStart);
                jobExp.setJobExpTitle(jobExpTitle);
                jobExp.setResumeId(resumeid);
                // Each experience is tagged with the hunter's openid from the outer object.
                jobExp.setUserOpenId(openid);
                
                
                jobExpList.add(jobExp);
            }
        }

        dataMap.put("userInfo", jobhunter);
        dataMap.put("jobExpList", jobExpList);

        return dataMap;
    }

    /**
     * Builds a CompanyInfo from one enterprise object and returns it under "entInfo". Every key is
     * required through getString. id must be numeric text: otherwise Integer.parseInt throws
     * NumberFormatException, which is unchecked and not a JSONException.
     */
    public static HashMap<String, Object> parseEnterpriseJsonObject(JSONObject jsonObj) throws JSONException
    {
        HashMap<String, Object> dataMap = new HashMap<String, Object>();
        int id = Integer.parseInt(jsonObj.getString("id"));
        String companyid = jsonObj.getString("companyid");
        String openid = jsonObj.getString("openid");
        String entname = jsonObj.getString("entname");
        String account = jsonObj.getString("account");
        String password = jsonObj.getString("password");
        String entlogo = jsonObj.getString("entlogo");
        String type = jsonObj.getString("type");
        String entIndustry = jsonObj.getString("entindustry");
        String entType = jsonObj.getString("enttype");
        String entSize = jsonObj.getString("entsize");

        String provinces = jsonObj.getString("provinces");
        String city = jsonObj.getString("city");
        String county = jsonObj.getString("county");
        StringBuilder region = new StringBuilder();
        // Province, city and county are joined with no separator, so "A", "B" and "C" give the
        // region "ABC".
        region.append(provinces).append(city).append(county);

        String entAddress = jsonObj.getString("entaddress");
        String entnote = jsonObj.getString("entnote");
        String linkman = jsonObj.getString("linkman");
        String linkmanphone = jsonObj.getString("linkmanphone");
        String landphone = jsonObj.getString("landphone");
        String mail = jsonObj.getString("mail");
        String certificates2Type = jsonObj.getString("certificates2Type");
        String certificates2Text = jsonObj.getString("certificates2Text");
        String certificates2Img = jsonObj.getString("certificates2Img");
        String certificates1Type = jsonObj.getString("certificates1Type");
        String certificates1Text = jsonObj.getString("certificates1Text");
        String certificates1Img = jsonObj.getString("certificates1Img");
        // The JSON key "group" fills the partment field.
        String partment = jsonObj.getString("group");
        String st = jsonObj.getString("st");

        CompanyInfo companyInfo = new CompanyInfo();
        companyInfo.setId(id);
        companyInfo.setCompanyid(companyid);
        companyInfo.setEntname(entname);
        companyInfo.setAccount(account);
        companyInfo.setOpenid(openid);
        companyInfo.setPassword(password);
        companyInfo.setEntLogoUrl(entlogo);
        companyInfo.setType(type);
        companyInfo.setEntIndustry(entIndustry);
        companyInfo.setEntType(entType);
        companyInfo.setEntSize(entSize);
        companyInfo.setEntRegion(region.toString());
        companyInfo.setEntAddress(entAddress);
        companyInfo.setEntNote(entnote);
        companyInfo.setLinkman(linkman);
        companyInfo.setLinkmanphone(linkmanphone);
        companyInfo.setLandphone(landphone);
        companyInfo.setEmail(mail);
        companyInfo.setCertificates1Type(certificates1Type);
        companyInfo.setCertificates1Text(certificates1Text);
        companyInfo.setCertificates1Img(certificates1Img);
        companyInfo.setCertificates2Type(certificates2Type);
        companyInfo.setCertificates2Text(certificates2Text);
        companyInfo.setCertificates2Img(certificates2Img);
        companyInfo.setPartment(partment);
        companyInfo.setSt(st);

        dataMap.put("entInfo", companyInfo);

        return dataMap;
    }

    public static void saveCompanyInfo(ArrayList<String> paramsKeyList,
                                       ArrayList<String> paramsValueList,
                                       Activity activity,
                                       Handler handler,
                                       String entOpenId)
    {
        // 显示对话框。
        LoadingDialog.getInstance().show(activity,
                                         activity.getString(R.string.pdm_now_save),
                                         false);
        // The key and value lists go to the CompanyEditTask constructor, and the open id is the
        // only execute argument. The handler is also given to the task; this method does not
        // dismiss the save dialog.
        new CompanyEditTask(activity, handler, paramsKeyList, paramsValueList).execute(new String[] { entOpenId });
    }

    public static void saveLoginUserInfo(SharedPreferences sp,
                                         boolean isLoginWithAccount,
                                         String account,
                                         String pwd,
                                         String token,
                                         String companyOpenId,
                                         String companyId,
                                         String companyName)
    {
        // Writes the whole login state through one editor and commits it synchronously, so the
        // getCurrent readers see the new values once this returns. The password is stored only
        // after DesUtils.encrypt; an exception from encrypt propagates before commit, so nothing
        // is written.
        sp.edit().putBoolean("last_login_suc_with_account", isLoginWithAccount)
                 .putString("last_login_suc_account", account)
                 .putString("last_login_suc_pwd", DesUtils.encrypt(pwd))
                 .putString("last_login_suc_token", token)
                 .putString("last_login_company_open_id", companyOpenId)
                 .putString("last_login_company_id", companyId)
                 .putString("last_login_company_name", companyName)
                 .commit();
    }

    /**
     * Replaces only the stored password. Unlike saveLoginUserInfo, an encryption failure is caught
     * here and the old value stays.
     */
    public static void savePwd(SharedPreferences sp, String pwd)
    {

        try
        {
            String encodePwd = DesUtils.encrypt(pwd);

            sp.edit().putString("last_login_suc_pwd", encodePwd).commit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the view to the full screen width and a height from the ratio; 1080 px wide with 16
     * and 9 gives 1080 * 9 / 16 = 607 after integer division. widthNum 0 throws
     * ArithmeticException. The view must already have LayoutParams, or the width assignment throws
     * NullPointerException.
     */
    public static void setWidthAndHeightByScale(int widthNum, int heightNum, Context context, View view)
    {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = size.x;
        // Multiplying before dividing keeps the fraction from being lost early.
        lp.height = size.x * heightNum / widthNum;

        view.setLayoutParams(lp);
    }

    /**
     * Uploads the company avatar. A non-empty decrypted reply goes to the handler as what 0 with
     * the text in obj. An undecodable reply is routed to onFailure, which shows a toast and
     * reloads oldHeadUrl into headIv.
     */
    public static void uploadAvatar(final Context context,
                                    String token,
                                    File imgFile,
                                    String openid,
                                    final Handler handler,
                                    final ImageView headIv,
                                    final String oldHeadUrl)
    {
        LogUtils.v("YXD3", "上传头像 参数 companyOpenId = " + openid);
        try
        {
            // If encryption throws, openid keeps its plain value and is sent as is.
            openid = DesUtils.encrypt(openid);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        LogUtils.v("YXD3", "上传头像 参数 companyOpenId加密后 = " + openid);
        FileUploader.uploadCompanyFile(token, imgFile, openid, new f()
        {
            @Override
            public void onFinish()
            {
                super.onFinish();
            }

            @Override
            public void onStart()
            {
                super.onStart();
                // The uploading toast appears when the upload starts; there is no matching message
                // on finish.
                Toast.makeText(context, R.string.toast_uploading, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String t)
            {

                String response;
                try
                {
                    response = DesUtils.decrypt(t);
                }
                catch (RuntimeException e)
                {

                    e.printStackTrace();
                    // Calling onFailure directly reuses the failure path, so a bad reply also
                    // restores the old avatar and never reaches the handler. The return is needed
                    // because response is unassigned here.
                    onFailure(e, "解码失败");
                    return;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    onFailure(e, "解码失败");
                    return;
                }

                LogUtils.v("YXD3", "上传头像返回 = " + response);

                // An empty decrypted reply sends no message, so the caller gets no signal on that
                // path.
                if (!TextUtils.isEmpty(response))
                {
                    Message msg = handler.obtainMessage();

                    msg.what = 0;
                    msg.obj = response;

                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg)
            {
                super.onFailure(t, strMsg);
                Toast.makeText(context, R.string.toast_upload_fail, Toast.LENGTH_SHORT).show();
                // 显示旧头像
                ImageUtils.loadImage(context, oldHeadUrl, headIv, null, R.drawable.ic_default_head_portrait);
            }
        });
    }

    // 上传身份证照片
    public static void uploadCertPic(final Context context,
                                     String token,
                                     File imgFile,
                                     String openid,
                                     final Handler handler,
                                     final ImageView certPicIv,
                                     final ImageView certPicHintIv)
    {
        // Follows uploadAvatar's steps, except that an undecodable reply becomes a fixed non-empty
        // failure text. That text still reaches the handler as what 0, so the handler has to
        // recognize it. A transport failure dismisses the LoadingDialog, hides certPicIv and shows
        // certPicHintIv.
        LogUtils.v("YXD10", "上传身份证照 参数 companyOpenId = " + openid);
        try
        {
            // A failed encryption leaves the plain open id to be sent.
            openid = DesUtils.encrypt(openid);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        LogUtils.v("YXD10", "上传身份证照 参数 companyOpenId加密后 = " + openid);
        FileUploader.uploadImage(token, imgFile, openid, new f()
        {
            @Override
            public void onFinish()
            {
                super.onFinish();
            }

            @Override
            public void onStart()
            {
                super.onStart();
                Toast.makeText(context, R.string.toast_uploading, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String t)
            {
                String response;
                try
                {
                    response = DesUtils.decrypt(t);
                }
                catch (RuntimeException e)
                {

                    e.printStackTrace();
                    // The failure text is non-empty, so the emptiness check below passes on this
                    // path too.
                    response = "解码失败";
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    response = "解码失败";
                }

                LogUtils.v("YXD10", "上传身份证照返回 = " + response);

                if (!TextUtils.isEmpty(response))
                {
                    Message msg = handler.obtainMessage();

                    msg.what = 0;
                    msg.obj = response;

                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg)
            {
                super.onFailure(t, strMsg);
                LoadingDialog.getInstance().dismiss();
                Toast.makeText(context, R.string.toast_upload_fail, Toast.LENGTH_SHORT).show();

                // Swaps the visibilities so only the hint image shows after a failed upload.
                certPicIv.setVisibility(View.GONE);
                certPicHintIv.setVisibility(View.VISIBLE);
            }
        });
    }

    // 上传营业执照
    public static void uploadLicensePic(final Context context,
                                        String token,
                                        File imgFile,
                                        String openid,
                                        final Handler handler,
                                        final ImageView licensePicIv,
                                        final ImageView licensePicHintIv)
    {
        // Same flow as uploadCertPic, sent through FileUploader.uploadVideo. The failure branch
        // hides licensePicIv and shows licensePicHintIv.
        LogUtils.v("YXD10", "上传营业执照 参数 companyOpenId = " + openid);
        try
        {
            openid = DesUtils.encrypt(openid);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        LogUtils.v("YXD10", "上传营业执照 参数 companyOpenId加密后 = " + openid);
        FileUploader.uploadVideo(token, imgFile, openid, new f()
        {
            @Override
            public void onFinish()
            {
                super.onFinish();
            }

            @Override
            public void onStart()
            {
                super.onStart();
                Toast.makeText(context, R.string.toast_uploading, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String t)
            {
                String response;
                try
                {
                    response = DesUtils.decrypt(t);
                }
                catch (RuntimeException e)
                {

                    e.printStackTrace();
                    response = "解码失败";
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    response = "解码失败";
                }

                LogUtils.v("YXD10", "上传营业执照返回 = " + response);

                // Decode failures set a non-empty text, so only an empty decrypted string skips
                // the message.
                if (!TextUtils.isEmpty(response))
                {
                    Message msg = handler.obtainMessage();

                    msg.what = 0;
                    msg.obj = response;

                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg)
            {
                super.onFailure(t, strMsg);
                LoadingDialog.getInstance().dismiss();
                Toast.makeText(context, R.string.toast_upload_fail, Toast.LENGTH_SHORT).show();
                licensePicIv.setVisibility(View.GONE);
                licensePicHintIv.setVisibility(View.VISIBLE);
            }
        });
    }
    
  //上传组织机构照
    public static void uploadOrganizePic(final Context context,
                                        String token,
                                        File imgFile,
                                        String openid,
                                        final Handler handler,
                                        final ImageView licensePicIv,
                                        final ImageView licensePicHintIv)
    {
        // Same flow as uploadCertPic, sent through FileUploader.uploadVoice. The failure branch
        // hides the first ImageView parameter and shows the second.
        LogUtils.v("YXD10", "上传组织机构照 参数 companyOpenId = " + openid);
        try
        {
            openid = DesUtils.encrypt(openid);
        }
        catch (Exception e1)
        {
            e1.printStackTrace();
        }
        LogUtils.v("YXD10", "上传组织机构照 参数 companyOpenId加密后 = " + openid);
        FileUploader.uploadVoice(token, imgFile, openid, new f()
        {
            @Override
            public void onFinish()
            {
                super.onFinish();
            }

            @Override
            public void onStart()
            {
                super.onStart();
                Toast.makeText(context, R.string.toast_uploading, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String t)
            {
                String response;
                try
                {
                    response = DesUtils.decrypt(t);
                }
                catch (RuntimeException e)
                {

                    e.printStackTrace();
                    response = "解码失败";
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    response = "解码失败";
                }

                LogUtils.v("YXD10", "上传组织机构照返回 = " + response);

                // As in the other image uploads, a handler here receives either the decrypted
                // reply or the fixed failure text, both as what 0.
                if (!TextUtils.isEmpty(response))
                {
                    Message msg = handler.obtainMessage();

                    msg.what = 0;
                    msg.obj = response;

                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(Throwable t, String strMsg)
            {
                super.onFailure(t, strMsg);
                LoadingDialog.getInstance().dismiss();
                Toast.makeText(context, R.string.toast_upload_fail, Toast.LENGTH_SHORT).show();
                licensePicIv.setVisibility(View.GONE);
                licensePicHintIv.setVisibility(View.VISIBLE);
            }
        });
    }

}
