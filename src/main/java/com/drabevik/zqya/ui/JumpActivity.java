package com.drabevik.zqya.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drabevik.zqya.ui.home.ChallengeCardFragment;
import com.drabevik.zqya.ui.mine.AboutUsFragment;
import com.drabevik.zqya.ui.mine.BindAlipayFragment;
import com.drabevik.zqya.ui.mine.FeedbackFragment;
import com.drabevik.zqya.ui.mine.PersonInfoFragment;
import com.drabevik.zqya.ui.mine.SettingFragment;
import com.drabevik.zqya.ui.mine.fans.FansFollowFragment;
import com.drabevik.zqya.ui.novice.NoviceTaskFragment;
import com.drabevik.zqya.ui.ranks.RankFragment;
import com.drabevik.zqya.ui.rule.RuleFragment;
import com.drabevik.zqya.ui.task.publish.PublishTaskFragment;

import app.member.upgrade.VipPayFragment;
import app.pay.ui.PromotionPayFragment;
import app.pay.ui.PublishPayFragment;
import app.publish.manage.AuditFragment;
import app.publish.manage.PublishManageFragment;
import app.publish.manage.RejectFragment;
import app.stone.detail.StoneDetailFragment;
import app.task.detail.TaskDetailFragment;
import app.ui.base.BaseActivity;
import d.k.a.h.bill.BillTabsFragment;

/**
 * Hosts one page, chosen by its number; the Bundle handed in becomes the fragment's arguments.
 * pageOf is the one table of page numbers.
 */
public class JumpActivity extends BaseActivity {
    public static final String KEY_PAGE = "page";
    public static final String KEY_ARGS = "args";
    /** The publish management page, which the tree opens with no number of its own. */
    public static final int PAGE_PUBLISH_MANAGE = 40;
    /** The invite rank page and the challenge card page, which the tree opens with no number. */
    public static final int PAGE_RANK = 41;
    public static final int PAGE_CHALLENGE_CARD = 42;
    /** The mine tab's pages that the tree opens with no number of their own. */
    public static final int PAGE_PERSON_INFO = 43;
    public static final int PAGE_SETTING = 44;
    public static final int PAGE_FANS_FOLLOW = 45;
    public static final int PAGE_BILLS = 46;
    /** The payment page of a task being published. */
    public static final int PAGE_PUBLISH_PAY = 47;
    /** Rejecting a submission, opened from the audit page with no number of its own. */
    public static final int PAGE_REJECT = 48;

    /** The fragment of a page, or null for a page that no fragment serves yet. */
    public static Fragment pageOf(int page) {
        switch (page) {
            case 2:
                return new BindAlipayFragment();
            case 7:
                return new FeedbackFragment();
            case 9:
                return new PromotionPayFragment();
            case 12:
                return new NoviceTaskFragment();
            case 18:
                return new TaskDetailFragment();
            case 20:
                return new PublishTaskFragment();
            case 25:
                return new AboutUsFragment();
            case 26:
                return new VipPayFragment();
            case 27:
                return new StoneDetailFragment();
            case 30:
                return new RuleFragment();
            case 31:
            case 37:
                return new AuditFragment();
            case PAGE_PUBLISH_MANAGE:
                return new PublishManageFragment();
            case PAGE_REJECT:
                return new RejectFragment();
            case PAGE_RANK:
                return new RankFragment();
            case PAGE_CHALLENGE_CARD:
                return new ChallengeCardFragment();
            case PAGE_PERSON_INFO:
                return new PersonInfoFragment();
            case PAGE_SETTING:
                return new SettingFragment();
            case PAGE_PUBLISH_PAY:
                return new PublishPayFragment();
            case PAGE_FANS_FOLLOW:
                return new FansFollowFragment();
            case PAGE_BILLS:
                return new BillTabsFragment();
            default:
                return null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Fragment fragment = pageOf(getIntent().getIntExtra(KEY_PAGE, 0));
        if (fragment == null) {
            finish();
            return;
        }
        fragment.setArguments(getIntent().getBundleExtra(KEY_ARGS));
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    private static Intent intent(Activity activity, int page, Bundle args) {
        return new Intent(activity, JumpActivity.class).putExtra(KEY_PAGE, page).putExtra(KEY_ARGS, args);
    }

    public static void startPage(Activity activity, int page) {
        startPageWithArgs(activity, page, null);
    }

    public static void startPageWithArgs(Activity activity, int page, Bundle args) {
        activity.startActivity(intent(activity, page, args));
    }

    public static void startPageForResult(Activity activity, int page, Bundle args, int requestCode) {
        activity.startActivityForResult(intent(activity, page, args), requestCode);
    }
}
