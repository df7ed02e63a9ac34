/*
 * Keeps the logged-in user's profile and token in a shared instance and tracks how many refreshes
 * each tag has left today. saveLoginInfo fills the profile, copies three totals into MineInfo and
 * stores the user id in the "uInfo" preferences; clearLoginInfo wipes them. Refresh counts live in
 * refreshCounts, are saved as JSON with a save time in the "refresh" preferences, and reset when
 * that time falls on an earlier day. getRemainingRefreshTimes must run before consumeRefreshTimes
 * so the map exists.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.drabevik.zqya.api.model.response.LoginResponse;
import com.drabevik.zqya.api.model.response.MemberBenefit;

import app.client.core.data.BenefitRepository;
import app.util.ViewUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UserSession {
    /**
     * Held as Double because Gson reads JSON numbers into an untyped Map as Double; set back to
     * null when a new day is detected.
     */
    public Map<String, Double> refreshCounts;
    public static final UserSession INSTANCE = new UserSession();
    public String todayCommission,totalAward,cumulativeTotal,headImgUrl,inviteCode,loginToken,nickName,userId,appId;
    public boolean newUser;
    public boolean showInvite;
    public int totalInvite,inviteLevel;

    public MemberBenefit memberBenefit;

    /**
     * With a context, counts saved on an earlier day are dropped, also from memory, and stored
     * counts are loaded when none are in memory. A tag seen for the first time gets the full
     * allowance, which is 4 when there is no benefit entry.
     */
    public int getRemainingRefreshTimes(Context context,String tag){
        if(context!=null){
            SharedPreferences time = context.getSharedPreferences("refresh", Context.MODE_PRIVATE);

            // A missing save time reads as 0, the epoch, which never matches today, so a first run
            // clears the file and starts empty.
            long timeNum=time.getLong("save_time",0);
            long currentTimeMillis=System.currentTimeMillis();
            // 保存的刷新次数只在当天有效
            boolean isToday=false;
            try{

                Calendar pre = Calendar.getInstance();
                Calendar now = Calendar.getInstance();
                SimpleDateFormat sdFormatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
                SimpleDateFormat sdFormatterNow = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
                // The text round trip drops only milliseconds; the check compares era, year and
                // day of year in the default time zone, and a parse failure leaves isToday false,
                // which clears the stored counts.
                String preDate = sdFormatter.format(timeNum);
                String nowDate = sdFormatterNow.format(currentTimeMillis);
                Date date = sdFormatter.parse(preDate);
                Date dateNow = sdFormatterNow.parse(nowDate);
                pre.setTime(date);
                now.setTime(dateNow);
                isToday = pre.get(Calendar.ERA) == now.get(Calendar.ERA) && pre.get(Calendar.YEAR) == now.get(Calendar.YEAR) && pre.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
            }catch (Exception e){
                e.printStackTrace();
            }
            if(isToday){
                String timeData=time.getString("refresh_time","");
                // Counts already in memory win, so the file is read only while the map is null,
                // e.g. after a restart.
                if(refreshCounts==null&&!TextUtils.isEmpty(timeData)){
                    Gson gson=new Gson();
                    refreshCounts=gson.fromJson(timeData,Map.class);
                }
            }else{
                SharedPreferences.Editor editor = time.edit();
                // clear() removes both the JSON counts and save_time, and dropping the map makes
                // every tag restart at its full allowance.
                editor.clear();
                editor.apply();
                refreshCounts=null;
            }
        }

        if(refreshCounts==null){
            refreshCounts=new HashMap<>();
        }
        // Trace with no benefit entry: the first call for tag "a" stores 4.0 in memory only and
        // returns 4; consumeRefreshTimes then stores 3.0 and saves, so a later call the same day
        // returns 3.
        if(refreshCounts.get(tag)==null){
            double maxRefreshTimes = getMaxRefreshTimes();
            refreshCounts.put(tag,maxRefreshTimes);
            return (int)maxRefreshTimes;
        }else {
            Double doubleVip = refreshCounts.get(tag);
            if (doubleVip == null) {
                return 0;
            }
            return doubleVip.intValue();
        }
    }

    public int getMaxRefreshTimes() {
        memberBenefit=BenefitRepository.INSTANCE.memberBenefits.get("" + MineInfo.INSTANCE.vipLevel);
        return memberBenefit != null ? memberBenefit.getMaxTaskRefreshTimes() : 4;
    }



    /**
     * refreshCounts must already exist, so getRemainingRefreshTimes has to run first or this
     * throws NullPointerException. An unknown tag is left alone, a count never goes below 0, and
     * the counts are then saved, so a restart on the same day keeps them.
     */
    public void consumeRefreshTimes(Context context,String tag) {
        if(refreshCounts.get(tag)!=null){
            double i = refreshCounts.get(tag).doubleValue();
            if(i>0)
            refreshCounts.put(tag,i-1);
        }
        saveRefreshCounts(context);
    }

    /**
     * save_time is set to now, which the next getRemainingRefreshTimes compares with today;
     * without a context nothing is written.
     */
    public void saveRefreshCounts(Context context) {
        if(context!=null){
            SharedPreferences time = context.getSharedPreferences("refresh", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = time.edit();
            Gson gson=new Gson();
            //把刷新次数转换成json字符串
            String times=gson.toJson(refreshCounts);
            editor.putString("refresh_time",times);
            editor.putLong("save_time",System.currentTimeMillis());
            editor.apply();
        }

    }

    /**
     * promoterLevelNames is created by its field initializer before this body runs, though
     * declared further down; these entries are the display names for promoter levels 0 to 3.
     */
    public UserSession() {
        promoterLevelNames.put(0, "普通推广员");
        promoterLevelNames.put(1, "黄金推广员");
        promoterLevelNames.put(2, "铂金推广员");
        promoterLevelNames.put(3, "钻石推广员");
    }

    /**
     * Prefers the in-memory id, otherwise reads "uid" from "uInfo", giving "" when absent, without
     * caching it in userId.
     */
    public String getUserId(Context context) {
        if (!ViewUtils.isEmpty(this.userId)) {
            return this.userId;
        }
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("uInfo", Context.MODE_PRIVATE);
            return sharedPreferences.getString("uid", "");
        }
        return userId;
    }

    /**
     * Clears every "uInfo" entry, both uid and the appId stored under the user id, and blanks the
     * profile, with inviteLevel set to -1; refresh counts, promoterLevelDesc and MineInfo stay as
     * they are.
     */
    public void clearLoginInfo(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("uInfo", Context.MODE_PRIVATE);
            sharedPreferences.edit().clear().apply();
        }
        this.todayCommission = "";
        this.headImgUrl = "";
        this.inviteCode = "";
        this.loginToken = "";
        this.newUser = false;
        this.nickName = "";
        this.totalAward = "";
        this.cumulativeTotal = "";
        this.totalInvite = 0;
        this.userId = "";
        this.inviteLevel = -1;
        this.showInvite = false;
        this.appId = "";
    }

    /**
     * Mirrors cumulativeTotal, totalAward and todayCommission into MineInfo as
     * cumulativeCommission, cumulativeBonus and todayCommission, then stores uid and the appId
     * keyed by user id so getUserId can recover the id after a restart.
     */
    public void saveLoginInfo(Context context, LoginResponse response) {
        this.todayCommission = response.getTodayCommission();
        this.totalAward = response.getTotalAward();
        this.cumulativeTotal = response.getCumulativeTotal();
        this.headImgUrl = response.getHeadImgUrl();
        this.inviteCode = response.getInviteCode();
        this.loginToken = response.getLoginToken();
        this.newUser = response.isNewUser();
        this.nickName = response.getNickName();
        int rank = response.getRank();
        this.totalInvite = response.getTotalInvite();
        this.userId = response.getUserId();
        this.inviteLevel = response.getInviteLevel();
        this.showInvite = response.isShowInvite();
        response.getVipLevel();

        appId = response.getAppId();
        promoterLevelDesc = response.getPromoterLevelDesc();
        MineInfo.INSTANCE.cumulativeCommission = cumulativeTotal;
        MineInfo.INSTANCE.cumulativeBonus = totalAward;
        MineInfo.INSTANCE.todayCommission = todayCommission;
        if (context != null) {
            context.getSharedPreferences("uInfo", Context.MODE_PRIVATE).edit().putString("uid", userId).putString(userId, appId).apply();
        }
        // Tags Bugly crash reports with this user id.
        CrashReport.setUserId(userId);
    }

    public boolean vipLoaded;
    public String promoterLevelDesc;
    public Map<Integer, String> promoterLevelNames = new HashMap<>();

}
