/*
 * Shows and edits the signed-in user's profile. onCreateView inflates fragment_person_info and
 * lets ButterKnife fill the public view fields; onViewCreated then fills them from UserSession and
 * MineInfo, totals the app's cache size and requests the stored profile. onViewClick handles the
 * rows: it finishes, logs out, clears the cache, opens the Alipay binding page, or builds a bottom
 * dialog for gender, birthday, education or job. Choices in those dialogs reach onClick, which
 * updates the row text, sends the change through updateUserInfo and dismisses the dialog.
 * showProfile writes a profile response into the rows.
 */
package com.drabevik.zqya.ui.mine;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.ui.base.BaseFragment;
import app.data.MineInfo;
import app.data.UserSession;
import app.core.main.ui.mine.PersonInfoBirthSelectListener;
import app.core.main.ui.mine.PersonInfoLogoutCallback;
import app.core.main.ui.mine.PersonInfoProfileCallback;
import app.core.main.ui.widget.picker.DatePickerConfig;
import app.core.main.ui.widget.picker.DatePickerLayout;
import app.util.ViewUtils;
import app.outline.support.text.TextFormatter;
import app.ui.util.StatusBarUtils;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.request.LogoutBody;
import com.drabevik.zqya.api.model.request.UserProfileBody;
import com.drabevik.zqya.api.model.response.UserProfileResponse;
import com.drabevik.zqya.ui.JumpActivity;

import support.storage.FileUtils;

import java.math.BigDecimal;
import java.util.Calendar;

public class PersonInfoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * PersonInfoFragment_ViewBinding fills the view fields during ButterKnife.bind in
     * onCreateView, so they stay null until onCreateView has run.
     */
    public ImageView mAvatarView;
    public TextView mNickNameView;


    public TextView mSexText;
    public TextView mBirthText;
    public TextView cacheSize;
    /**
     * onViewClick replaces each dialog field with a new Dialog every time its row is clicked.
     * onClick dismisses whichever instance is current, so a dialog option can only be clicked
     * after that row has created it.
     */
    public Dialog sexDialog;
    public Dialog birthDialog;
    /**
     * This picker is shown inside birthDialog; onClick calls confirm() on it when tv_yes_birth is
     * pressed.
     */
    public DatePickerLayout birthPicker;
    public Dialog educationDialog;
    public TextView mEducationText;
    public TextView mJobText;
    public Dialog jobDialog;
    public TextView mBindAliTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_person_info, container, false);
        ButterKnife.bind(this, contentView);
        StatusBarUtils.setTransparent(activity);
        StatusBarUtils.setDarkText(activity, 0);
        StatusBarUtils.setStatusBarColor(activity, Color.parseColor("#ffffff"), 0);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mNickNameView.setText(UserSession.INSTANCE.nickName);


        // The avatar is loaded only when a head image URL is present; otherwise mAvatarView keeps
        // whatever the layout gives it.
        if (!TextUtils.isEmpty(UserSession.INSTANCE.headImgUrl)) {
            RequestBuilder<Drawable> avatarRequest = Glide.with(activity).load(UserSession.INSTANCE.headImgUrl);
            // The request builder goes through TextFormatter.applyLogo before into() starts the
            // load, so whatever it configures applies to this load.
            TextFormatter.applyLogo(avatarRequest);
            avatarRequest.into(mAvatarView);
        }
        // Only the bound state changes the label; when bindAlipay is false the layout text stays.
        if (MineInfo.INSTANCE.bindAlipay) {
            mBindAliTextView.setText("已绑定支付宝账号");
        }

        //获取App的缓存大小
        Context context = getContext();
        // The total starts at zero, so a failure in the first folder lookup leaves a size of zero.
        long fileSize = 0;
        try {
            fileSize = FileUtils.getFolderSize(context.getCacheDir());
            // The external cache is counted only when external storage is mounted.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // If this lookup throws, the += never assigns, so fileSize keeps the internal
                // cache total.
                fileSize += FileUtils.getFolderSize(context.getExternalCacheDir());
            }

        } catch (Exception e) {
            // Any failure is logged, and the size computed so far is still displayed.
            Log.e("DataCleanManager", "getTotalCacheSize error", e);
        }

        String sizeText;
        // The size is divided by 1024 at each step and formatted in the largest unit whose value
        // is still at least 1, rounded half-up to two decimals. For example, 5,242,880 bytes gives
        // 5120.0 KB, then 5.0 MB, and the GB value is under 1, so the text is 5.00. Likewise,
        // 1,536 bytes gives 1.50 in kilobytes.
        double kiloByte = fileSize / 1024.0;
        // Under 1024 bytes no number is formatted at all.
        if (kiloByte < 1) {
            sizeText = "";
        } else {
            double megaByte = kiloByte / 1024.0;
            if (megaByte < 1) {
                // Building from Double.toString rounds the short decimal form of the double, so
                // 1.5 becomes 1.50.
                BigDecimal bigDecimal = new BigDecimal(Double.toString(kiloByte));
                sizeText = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
            } else {
                double gigaByte = megaByte / 1024.0;
                if (gigaByte < 1) {
                    BigDecimal bigDecimal = new BigDecimal(Double.toString(megaByte));
                    sizeText = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
                } else {
                    double teraByte = gigaByte / 1024.0;
                    if (teraByte < 1) {
                        BigDecimal bigDecimal = new BigDecimal(Double.toString(gigaByte));
                        sizeText = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
                    } else {
                        // This branch passes the double directly, so rounding starts from its
                        // exact binary value; every size of 1024 gigabytes or more lands here.
                        BigDecimal bigDecimal = new BigDecimal(teraByte);
                        sizeText = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
                    }
                }

            }
        }
        cacheSize.setText(sizeText);

        // Requests the stored profile with type QUERY; the reply goes to
        // PersonInfoProfileCallback, which is given this fragment.
        updateUserInfo("QUERY", "");
    }

    /**
     * Handles clicks on the screen's rows by view id; ids without a case are ignored. Each dialog
     * case builds a fresh Dialog, so repeated clicks never reuse an old one.
     */
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                activity.finish();
                break;
            case R.id.logout_view:
                // Logout is asynchronous: the request carries the user id from UserSession and
                // PersonInfoLogoutCallback handles its outcome, so nothing here waits for the
                // server.
                RetrofitClient.createService(ApiService.class).logout(new LogoutBody(UserSession.INSTANCE.getUserId(getContext()))).enqueue(new PersonInfoLogoutCallback(this));
                break;
            case R.id.clear_cache_view:
                // The shown size is reset before the deletion runs, whatever the deletion's
                // outcome.
                cacheSize.setText("0");
                Context context = getContext();
                if (context != null) {
                    FileUtils.deleteDir(context.getCacheDir());
                    // The external cache is deleted only when storage is mounted, matching how it
                    // was counted in onViewCreated.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        FileUtils.deleteDir(context.getExternalCacheDir());
                    }
                }
                Toast.makeText(context, "清理缓存成功", Toast.LENGTH_SHORT).show();

                break;
            case R.id.bind_ali_view:
                // Both the bound flag and a non-empty account are needed to count as bound; if
                // either is missing, JumpActivity opens page 2.
                if (MineInfo.INSTANCE.bindAlipay && ViewUtils.isNotEmpty(MineInfo.INSTANCE.alipayAccount)) {
                    Toast.makeText(activity, "已绑定支付宝，无需绑定", Toast.LENGTH_SHORT).show();
                } else {
                    JumpActivity.startPage(activity, 2);
                }

                break;
            case R.id.sex_layout:

                // The dialog uses the DialogStyle theme. tv_female is wired to this fragment
                // directly, while cancel and male are passed with this fragment to
                // TextFormatter.setClickListeners.
                sexDialog = new Dialog(activity, R.style.DialogStyle);
                View sexView = View.inflate(activity, R.layout.popup_gender, null);
                TextFormatter.setClickListeners(sexView, R.id.tv_cancel_gender, this, R.id.tv_male, this);
                sexView.findViewById(R.id.tv_female).setOnClickListener(this);

                //将布局设置给Dialog
                sexDialog.setContentView(sexView);

                // Touching outside closes the dialog without sending any update.
                sexDialog.setCanceledOnTouchOutside(true);

                //获取Dialog的窗体
                Window windowSex = sexDialog.getWindow();

                //获得窗体的属性
                android.view.WindowManager.LayoutParams lps = windowSex.getAttributes();
                // Full width with content height; setAttributes is what pushes the edited
                // parameters back onto the window.
                lps.width = WindowManager.LayoutParams.MATCH_PARENT;
                lps.height = WindowManager.LayoutParams.WRAP_CONTENT;
                //设置Dialog从窗体底部弹出
                lps.gravity = Gravity.BOTTOM;

                windowSex.setAttributes(lps);
                //显示Dialog
                sexDialog.show();
                break;
            case R.id.birth_layout:

                // Calendar months are zero-based, so the picker opens on 1 January 2000 and spans
                // 1 January 1900 up to the current moment; set() keeps the current time of day.
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(2000, 0, 1);

                Calendar startDate = Calendar.getInstance();//起始时间

                Calendar endDate = Calendar.getInstance();//终止时间

                startDate.set(1900, 0, 1);

                //时间选择器
                PersonInfoBirthSelectListener birthSelectListener = new PersonInfoBirthSelectListener(this);
                // All picker options travel in one DatePickerConfig handed to the DatePickerLayout
                // constructor, so they must be set before it is built.
                DatePickerConfig pickerConfig = new DatePickerConfig();
                pickerConfig.context = activity;
                pickerConfig.timeSelectListener = birthSelectListener;
                //年月日的显示与否
                pickerConfig.type = new boolean[]{true, true, true};
                pickerConfig.contentTextSize = 18;
                pickerConfig.cyclic = true;
                pickerConfig.wheelBackgroundColor = -1;
                pickerConfig.date = selectedDate;
                pickerConfig.startDate = startDate;
                pickerConfig.endDate = endDate;
                pickerConfig.labelYear = "";
                pickerConfig.labelMonth = "";
                pickerConfig.labelDay = "";
                pickerConfig.labelHours = "";
                pickerConfig.labelMinutes = "";
                pickerConfig.labelSeconds = "";
                pickerConfig.isDialog = true;
                // Item padding is given in dp and converted to pixels for this display.
                pickerConfig.itemPadding = ViewUtils.dp2px(activity, 10.0F);

                birthPicker = new DatePickerLayout(pickerConfig);

                birthDialog = new Dialog(activity, R.style.DialogStyle);
                // The picker layout itself is the dialog's content view, so tv_yes_birth is looked
                // up inside it and sent to onClick.
                View birthView = birthPicker;

                birthView.findViewById(R.id.tv_yes_birth).setOnClickListener(this);

                //将布局设置给Dialog
                birthDialog.setContentView(birthView);

                birthDialog.setCanceledOnTouchOutside(true);

                //获取Dialog的窗体
                Window windowBirth = birthDialog.getWindow();

                //获得窗体的属性
                android.view.WindowManager.LayoutParams lpsBirth = windowBirth.getAttributes();
                lpsBirth.width = WindowManager.LayoutParams.MATCH_PARENT;
                lpsBirth.height = WindowManager.LayoutParams.WRAP_CONTENT;
                //设置Dialog从窗体底部弹出
                lpsBirth.gravity = Gravity.BOTTOM;

                windowBirth.setAttributes(lpsBirth);
                //显示Dialog
                birthDialog.show();
                break;
            case R.id.education_layout:

                // Seven options plus cancel are passed in pairs to
                // TextFormatter.setClickListeners, each pair with this fragment as listener.
                educationDialog = new Dialog(activity, R.style.DialogStyle);
                View educationView = View.inflate(activity, R.layout.popup_educational_level, null);
                TextFormatter.setClickListeners(educationView, R.id.tv_cancel_education, this, R.id.tv_master_degree, this);
                TextFormatter.setClickListeners(educationView, R.id.tv_junior_college, this, R.id.tv_doctor_degree, this);
                TextFormatter.setClickListeners(educationView, R.id.tv_under_college, this, R.id.tv_junior_middle, this);
                TextFormatter.setClickListeners(educationView, R.id.tv_bachelor_degree, this, R.id.tv_senior_middle, this);


                //将布局设置给Dialog
                educationDialog.setContentView(educationView);

                educationDialog.setCanceledOnTouchOutside(true);

                //获取Dialog的窗体
                Window windowEducation = educationDialog.getWindow();

                //获得窗体的属性
                android.view.WindowManager.LayoutParams lpsEducation = windowEducation.getAttributes();
                lpsEducation.width = WindowManager.LayoutParams.MATCH_PARENT;
                lpsEducation.height = WindowManager.LayoutParams.WRAP_CONTENT;
                //设置Dialog从窗体底部弹出
                lpsEducation.gravity = Gravity.BOTTOM;

                windowEducation.setAttributes(lpsEducation);
                //显示Dialog
                educationDialog.show();
                break;
            case R.id.job_layout:

                // This sheet is built the same way as the education sheet, using the job layout's
                // seven options and cancel.
                jobDialog = new Dialog(activity, R.style.DialogStyle);
                View jobView = View.inflate(activity, R.layout.popup_job_level, null);
                TextFormatter.setClickListeners(jobView, R.id.tv_cancel_job, this, R.id.tv_office_staff, this);
                TextFormatter.setClickListeners(jobView, R.id.tv_business, this, R.id.tv_worker, this);
                TextFormatter.setClickListeners(jobView, R.id.tv_technical, this, R.id.tv_freelance, this);
                TextFormatter.setClickListeners(jobView, R.id.tv_live_work, this, R.id.tv_manager, this);


                //将布局设置给Dialog
                jobDialog.setContentView(jobView);

                jobDialog.setCanceledOnTouchOutside(true);

                //获取Dialog的窗体
                Window windowJob = jobDialog.getWindow();

                //获得窗体的属性
                android.view.WindowManager.LayoutParams lpsJob = windowJob.getAttributes();
                lpsJob.width = WindowManager.LayoutParams.MATCH_PARENT;
                lpsJob.height = WindowManager.LayoutParams.WRAP_CONTENT;
                //设置Dialog从窗体底部弹出
                lpsJob.gravity = Gravity.BOTTOM;

                windowJob.setAttributes(lpsJob);
                //显示Dialog
                jobDialog.show();
                break;
        }
    }

    /**
     * Handles option clicks from the four dialogs. Option cases have no break: after showing the
     * picked label and sending it through updateUserInfo, they fall into the matching cancel case,
     * which dismisses the dialog. The label text itself is what is sent, so changing an option's
     * wording in its layout changes the value stored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_male:
            case R.id.tv_female:
                // The cast requires every option id to be a TextView in its layout.
                CharSequence sex = ((TextView) view).getText();
                mSexText.setText(sex);
                updateUserInfo("USER_GENDER", sex.toString());
            case R.id.tv_cancel_gender:
                sexDialog.dismiss();
                break;
            case R.id.tv_yes_birth:
                // The birthday sent is whatever mBirthText holds after confirm() returns; this
                // method never writes that text itself.
                birthPicker.confirm();
                String birth = mBirthText.getText().toString();
                updateUserInfo("USER_BIRTHDAY", birth);
                birthDialog.dismiss();
                break;
            case R.id.tv_bachelor_degree:
            case R.id.tv_master_degree:
            case R.id.tv_junior_college:
            case R.id.tv_doctor_degree:
            case R.id.tv_under_college:
            case R.id.tv_junior_middle:
            case R.id.tv_senior_middle:
                CharSequence education = ((TextView) view).getText();
                mEducationText.setText(education);
                updateUserInfo("USER_EDUCATION", education.toString());
            case R.id.tv_cancel_education:
                educationDialog.dismiss();
                break;
            case R.id.tv_manager:
            case R.id.tv_office_staff:
            case R.id.tv_business:
            case R.id.tv_technical:
            case R.id.tv_live_work:
            case R.id.tv_worker:
            case R.id.tv_freelance:
                CharSequence job = ((TextView) view).getText();
                mJobText.setText(job);
                updateUserInfo("USER_JOB", job.toString());
            case R.id.tv_cancel_job:
                jobDialog.dismiss();
                break;
        }
    }

    /**
     * Only non-empty response values replace the row text, so a missing field leaves what is
     * already shown. The avatar, nickname and cache rows are not touched here.
     */
    public final void showProfile(UserProfileResponse response) {
        if (ViewUtils.isNotEmpty(response.getGender())) {
            mSexText.setText(response.getGender());
        }
        if (ViewUtils.isNotEmpty(response.getBirthday())) {
            mBirthText.setText(response.getBirthday());
        }
        if (ViewUtils.isNotEmpty(response.getEducation())) {
            mEducationText.setText(response.getEducation());
        }
        if (ViewUtils.isNotEmpty(response.getJob())) {
            mJobText.setText(response.getJob());
        }
    }

    //更新用户信息
    public final void updateUserInfo(String type, String content) {
        // Queries and updates use the same getUserProfile call; only the type string, such as
        // QUERY or USER_JOB, and the content differ. A new service is created on each call, and
        // the reply goes to PersonInfoProfileCallback with this fragment.
        RetrofitClient.createService(ApiService.class).getUserProfile(new UserProfileBody(type, content)).enqueue(new PersonInfoProfileCallback(this));
    }
}
