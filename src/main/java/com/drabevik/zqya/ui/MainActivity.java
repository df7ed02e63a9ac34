/*
 * Runs the main screen: a five-slot bottom tab bar over a container of fragments, where slot 2
 * opens a settings dialog instead of a page. onCreate either builds the four page fragments and
 * adds them hidden, or finds the ones the fragment manager restored by tag, then selects a tab.
 * onTabChecked swaps the visible fragment and tracks it in currentFragment, and onNewIntent maps a
 * "page" extra to a tab. After the privacy flag is stored, showInviteOrUpdate shows either the
 * invite-code overlay, with keyboard tracking that onDestroy removes, or an update dialog.
 */
package com.drabevik.zqya.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.client.core.page.CancelClickListener;
import app.client.core.page.ExitClickListener;
import app.client.core.page.InviteCallback;
import app.client.core.page.KeyboardListener;
import app.client.core.page.PrivacyDialog;
import app.client.core.page.PrivacyDismissListener;
import app.client.core.page.SettingsDialog;
import app.client.core.page.SettingsListener;
import app.client.core.page.UpdateListener;
import app.client.core.page.home.HomeFragment;
import app.client.core.page.home.UpdateDialog;
import app.client.core.page.invite.InviteFragment;
import app.client.core.page.mine.MineFragment;
import app.client.core.page.task.TaskFragment;
import app.data.UserSession;
import app.client.core.util.ActivityRecorder;
import app.client.core.util.KeyboardHelper;
import app.util.ViewUtils;
import app.common.ui.dialog.DialogSupport;

import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.request.InviteBody;
import com.drabevik.zqya.ui.widget.CustomTabView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class MainActivity extends BaseActivity implements CustomTabView.OnTabCheckListener,
                                                          View.OnClickListener {
    /**
     * Tab order must match the fragments array: 0 home, 1 task, 2 center, 3 invite, 4 mine.
     */
    public CustomTabView tabView;
    public FrameLayout   inviteContainer;
    public ImageView     inviteButton;
    public EditText      inviteInput;
    /**
     * Set once the update dialog is created, so repeated calls to showInviteOrUpdate create it
     * only once per activity instance.
     */
    public boolean       initialized;
    public KeyboardHelper keyboardHelper;
    public int           currentIndex;

    /**
     * Null until the first fragment tab is checked, including right after recreation, so
     * onTabChecked must null-check it before hiding it.
     */
    public BaseFragment  currentFragment;
    /**
     * Indexed by tab position; slot 2 is always null because the center tab has no page.
     */
    public BaseFragment[] fragments;

    @Override public void onAttachFragment(Fragment fragment) {}

    @Override
    public void onBackPressed() {
        // Back first closes a visible invite overlay; only when none is showing does it ask to
        // exit.
        if (inviteContainer != null && inviteContainer.getVisibility() == View.VISIBLE) {
            inviteContainer.setVisibility(View.GONE);
        } else {
            // super.onBackPressed is never called, so leaving the screen is up to the dialog's ok
            // listener.
            final Dialog dialog = new Dialog(this, R.style.BindPhoneDialog);
            View dialogView = View.inflate(this, R.layout.dialog_common, null);
            dialogView.findViewById(R.id.ok_button).setOnClickListener(new ExitClickListener(this, dialog));
            dialogView.findViewById(R.id.cancel_button).setOnClickListener(new CancelClickListener(this, dialog));
            ((TextView) dialogView.findViewById(R.id.title_text)).setText("温馨提示");
            TextView tv = dialogView.findViewById(R.id.dialog_text);
            Window window = DialogSupport.applyDialog(tv, "确定退出应用吗？", dialog, dialogView, false);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog is 248 dp wide, converted to pixels for the current density, with height
            // fitting its content.
            lp.width  = ViewUtils.dp2px(this, 248.0F);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_invite_confirm) {
            String code = inviteInput.getText().toString();
            // TextUtils.isEmpty only checks length, so a code of only spaces is still sent to the
            // server.
            if (!TextUtils.isEmpty(code)) {
                // The invite request is asynchronous; InviteCallback handles the reply and the
                // overlay stays open until then.
                RetrofitClient.createService(ApiService.class)
                              .getInvitee(new InviteBody(code))
                              .enqueue(new InviteCallback(this));
            } else {
                // An empty code skips the request, opens page 12 and closes the overlay.
                JumpActivity.startPage(this, 12);
                inviteContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tabView = findViewById(R.id.tab_view);
        CustomTabView.TabItem home = new CustomTabView.TabItem();
        home.labelRes = R.string.tabBarLabelHome;
        home.checkedColor = getResources().getColor(R.color.tabBarColor);
        home.uncheckedColor = getResources().getColor(R.color.color_sub_title_page);
        home.checkedIcon = R.mipmap.tabbar_home_on; home.uncheckedIcon = R.mipmap.tabbar_home_off;
        tabView.addTab(home);

        CustomTabView.TabItem task = new CustomTabView.TabItem();
        task.labelRes = R.string.tabBarLabelTask;
        task.checkedColor = getResources().getColor(R.color.tabBarColor);
        task.uncheckedColor = getResources().getColor(R.color.color_sub_title_page);
        task.checkedIcon = R.mipmap.tabbar_task_on; task.uncheckedIcon = R.mipmap.tabbar_task_off;
        tabView.addTab(task);

        CustomTabView.TabItem center = new CustomTabView.TabItem();
        center.labelRes = R.string.tabBarLabelCenter;
        center.checkedColor = getResources().getColor(R.color.tabBarColor);
        center.uncheckedColor = getResources().getColor(R.color.color_sub_title_page);
        center.checkedIcon = R.mipmap.tabbar_center; center.uncheckedIcon = R.mipmap.tabbar_center;
        // The center tab uses the same icon for both states, since checking it opens a dialog
        // rather than a page.
        tabView.addTab(center, true);

        CustomTabView.TabItem invite = new CustomTabView.TabItem();
        invite.labelRes = R.string.tabBarLabelInvite;
        invite.checkedColor = getResources().getColor(R.color.tabBarColor);
        invite.uncheckedColor = getResources().getColor(R.color.color_sub_title_page);
        invite.checkedIcon = R.mipmap.tabbar_invite_on; invite.uncheckedIcon = R.mipmap.tabbar_invite_off;
        tabView.addTab(invite);

        CustomTabView.TabItem mine = new CustomTabView.TabItem();
        mine.labelRes = R.string.tabBarLabelMine;
        mine.checkedColor = getResources().getColor(R.color.tabBarColor);
        mine.uncheckedColor = getResources().getColor(R.color.color_sub_title_page);
        mine.checkedIcon = R.mipmap.tabbar_mine_on; mine.uncheckedIcon = R.mipmap.tabbar_mine_off;
        tabView.addTab(mine);

        // Registered after all five tabs are added, so tab checks index into a complete bar.
        tabView.setOnTabCheckListener(this);

        // The fragment manager restores added fragments when the activity is recreated, so a found
        // "home" tag means this is a recreation and new fragments must not be added again.
        if (getSupportFragmentManager().findFragmentByTag("home") == null) {
            fragments = new BaseFragment[]{
                new HomeFragment(), new TaskFragment(), null,
                new InviteFragment(), new MineFragment()
            };
            // Tags line up with fragments by index; the empty tag for slot 2 is never used because
            // that slot is null.
            String[] tags = {"home", "task", "", "invite", "mine"};
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                if (fragments[i] != null) {
                    tx.add(R.id.main_container, fragments[i], tags[i]);
                    // All pages start hidden; selecting tab 0 is what shows the first one.
                    tx.hide(fragments[i]);
                }
            }
            tx.commit();
            tabView.setCurrentItem(0);
        } else {
            // Any tag not found leaves its slot null, and onTabChecked ignores null slots.
            fragments = new BaseFragment[]{
                (BaseFragment) getSupportFragmentManager().findFragmentByTag("home"),
                (BaseFragment) getSupportFragmentManager().findFragmentByTag("task"),
                null,
                (BaseFragment) getSupportFragmentManager().findFragmentByTag("invite"),
                (BaseFragment) getSupportFragmentManager().findFragmentByTag("mine")
            };
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            int currentIdx = 0;
            for (int i = 0; i < fragments.length; i++) {
                // Hidden fragments stay hidden. currentIdx ends as the highest index shown; the
                // null slot 2 is skipped.
                if (fragments[i] == null) continue;
                if (fragments[i].isHidden()) {
                    tx.hide(fragments[i]);
                } else {
                    currentIdx = i;
                }
            }
            tx.commit();
            // If only the invite page was visible when the activity was recreated, currentIdx is 3
            // and tab 3 is selected; if none was visible, tab 0 is selected.
            tabView.setCurrentItem(currentIdx);
        }

        // Until the privacy flag is stored, onCreate stops here. Neither the invite overlay nor
        // the update check runs; PrivacyDismissListener runs them after agreement.
        SharedPreferences prefs = getSharedPreferences("common", Context.MODE_PRIVATE);
        if (!prefs.getBoolean("private_dialog_show", false)) {
            PrivacyDialog dialog = new PrivacyDialog(this);
            dialog.show();
            dialog.setOnDismissListener(new PrivacyDismissListener(this));
            return;
        }
        showInviteOrUpdate();
    }

    /**
     * The rest of the start, run by onCreate once the privacy dialog was agreed to, or by
     * PrivacyDismissListener when it is: the invite overlay, else the update check.
     */
    public final void showInviteOrUpdate() {
        // The invite overlay takes priority: while it is shown, the update check does not run
        // here.
        if (UserSession.INSTANCE.showInvite) {
            inviteContainer = findViewById(R.id.fl_invite_layout);
            inviteContainer.setVisibility(View.VISIBLE);
            inviteButton    = findViewById(R.id.btn_invite_confirm);
            inviteInput     = findViewById(R.id.et_invite_code);
            inviteButton.setOnClickListener(this);
            // Tapping the overlay background hides the soft keyboard; imm may be null, so it is
            // checked before use.
            inviteContainer.setOnClickListener(v -> {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) imm.hideSoftInputFromWindow(inviteInput.getWindowToken(), 0);
            });
            final RelativeLayout inviteLayout = findViewById(R.id.rl_invite_layout);
            final View inviteInputView = inviteInput;
            keyboardHelper = new KeyboardHelper(this);
            // The listener is attached to the content root of the activity and is removed again in
            // onDestroy.
            keyboardHelper.activity.findViewById(android.R.id.content).getViewTreeObserver()
                    .addOnGlobalLayoutListener(keyboardHelper.globalLayoutListener);
            // Posted so the layout has been measured and getBottom and getTop are real. For
            // example, with screenHeight 2000, an input bottom of 600, a layout top of 400 and a
            // 60 px status bar, keyboardHeight is 940.
            inviteInputView.post(() -> {
                keyboardHelper.keyboardHeight = keyboardHelper.screenHeight
                          - inviteInputView.getBottom()
                          - inviteLayout.getTop()
                          - ViewUtils.getStatusBarHeight(getApplicationContext());
            });
            keyboardHelper.listener = new KeyboardListener(this, inviteLayout);
            return;
        }

        if (!initialized) {
            initialized = true;
            // Only the listener is set here; the dialog object itself is not kept in a field.
            new UpdateDialog(this).listener = new UpdateListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ActivityRecorder is obtained through a getInstance call, so this activity unregisters
        // from it when destroyed.
        ActivityRecorder.getInstance(this).unregister();
        if (keyboardHelper != null) {
            View content = keyboardHelper.activity.findViewById(android.R.id.content);
            // removeOnGlobalLayoutListener exists only from API 16; below that the listener is not
            // removed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                content.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardHelper.globalLayoutListener);
            }
        }
    }

    @Override
    public void onTabChecked(View view, int position) {
        // The center slot opens a settings dialog and leaves the current page, currentFragment and
        // currentIndex unchanged.
        if (position == 2) {
            new SettingsDialog(this).listener = new SettingsListener(this);
        } else if (position < fragments.length && fragments[position] != null) {
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                // Hide and show go into one transaction, so the old and new pages switch in a
                // single commit.
                tx.hide(currentFragment);
                currentFragment.setSelected(false);
            }
            tx.show(fragments[position]);
            tx.commit();
            currentFragment = fragments[position];
            currentFragment.setSelected(true);
            // onShow runs on every selection, including when the same tab is checked again.
            currentFragment.onShow();
            currentIndex = position;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing or unknown page value, including the center slot, leaves the selected tab
        // unchanged; the constant goes first in each equals call, so a null extra does not throw.
        String page = intent.getStringExtra("page");
        if ("home".equals(page)) {
            tabView.setCurrentItem(0);
        } else if ("task".equals(page)) {
            tabView.setCurrentItem(1);
        } else if ("invite".equals(page)) {
            tabView.setCurrentItem(3);
        } else if ("mine".equals(page)) {
            tabView.setCurrentItem(4);
        }
    }
}
