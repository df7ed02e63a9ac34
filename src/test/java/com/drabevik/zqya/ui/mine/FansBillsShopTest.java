/*
 * Tests the follow lists, another user's shop page, the bill tabs and BillAdapter rows. setUp
 * makes three users whose ids end in System.nanoTime, so they differ from users made earlier in
 * the same Backend. It records follows as "follower>followed" strings, with me and friend
 * following each other and fan following me, and logs in as me. page builds a JumpActivity from a
 * page number and an argument bundle; tests reach fragments through the fragment managers and wait
 * on backend answers with Wait.until.
 */
package com.drabevik.zqya.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.Session;
import com.drabevik.zqya.Wait;
import com.drabevik.zqya.api.model.response.BillModel;
import com.drabevik.zqya.ui.JumpActivity;
import com.drabevik.zqya.ui.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.stone.detail.StoneDetailFragment;
import app.ui.mine.follow.FollowFragment;
import backend.Backend;
import d.k.a.h.bill.BillAdapter;
import d.k.a.h.bill.BillListFragment;
import d.k.a.h.bill.BillTabsFragment;

@RunWith(RobolectricTestRunner.class)
public class FansBillsShopTest {
    private Backend backend;
    private Application app;
    private Backend.User me;
    private Backend.User friend;
    private Backend.User fan;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // A suffix taken once, so all three ids made in this setUp share it, for example "me123"
        // and "fan123".
        String n = String.valueOf(System.nanoTime());
        me = backend.addUser("me" + n, "Me");
        friend = backend.addUser("friend" + n, "Friend");
        fan = backend.addUser("fan" + n, "Fan");
        backend.follows.add(me.userId + ">" + friend.userId);
        backend.follows.add(friend.userId + ">" + me.userId);
        backend.follows.add(fan.userId + ">" + me.userId);
        Session.logIn(app, me.userId);
    }

    @After
    public void tearDown() {
        Wait.settle();
    }

    private JumpActivity page(int page, Bundle args) {
        // page puts the number and the bundle in the intent and returns the activity after setup,
        // before any backend answer has arrived.
        Intent intent = new Intent(app, JumpActivity.class).putExtra(JumpActivity.KEY_PAGE, page).putExtra(JumpActivity.KEY_ARGS, args);
        return Robolectric.buildActivity(JumpActivity.class, intent).setup().get();
    }

    /**
     * Reads the follow button's text on a laid out row; row is a child index, not an adapter
     * position.
     */
    private static String button(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.fans_item_follow)).getText().toString();
    }

    private static JsonObject bill(String title, int type, int status, String memo) {
        JsonObject b = new JsonObject();
        b.addProperty("title", title);
        b.addProperty("amount", "1.00");
        b.addProperty("type", type);
        b.addProperty("status", status);
        // Gson stores a null memo as JSON null, so bill("R", 1, 1, null) makes a bill with no
        // memo.
        b.addProperty("memo", memo);
        return b;
    }

    @Test
    public void followsAndFansCanBeFollowedAndUnfollowed() {
        JumpActivity activity = page(JumpActivity.PAGE_FANS_FOLLOW, new Bundle());
        // Both list pages are children of the activity's first fragment, in pager order: follows
        // first, fans second.
        androidx.fragment.app.FragmentManager pages = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        FollowFragment follows = (FollowFragment) pages.getFragments().get(0);
        // me follows only friend, so the follows list has exactly one row, shown as followed.
        Wait.until(() -> follows.recyclerView.getChildCount() == 1);
        assertEquals("已关注", button(follows.recyclerView, 0));

        ViewPagerHolder.pager(activity).setCurrentItem(1);
        FollowFragment fans = (FollowFragment) pages.getFragments().get(1);
        Wait.until(() -> fans.recyclerView.getChildCount() == 2);
        // friend and fan both follow me, but the row order is not fixed, so fan's row is found by
        // its name.
        int fanRow = "Fan".equals(((TextView) fans.recyclerView.getChildAt(0).findViewById(R.id.fans_item_name)).getText().toString()) ? 0 : 1;
        assertEquals("+关注", button(fans.recyclerView, fanRow));
        assertEquals("互相关注", button(fans.recyclerView, 1 - fanRow));
        // Following fan back must add "me>fan" in the backend and turn that row's button to
        // mutual.
        fans.recyclerView.getChildAt(fanRow).findViewById(R.id.fans_item_follow).performClick();
        Wait.until(() -> backend.follows.contains(me.userId + ">" + fan.userId));
        Wait.until(() -> "互相关注".equals(button(fans.recyclerView, fanRow)));

        follows.recyclerView.getChildAt(0).findViewById(R.id.fans_item_follow).performClick();
        // Unfollowing asks for confirmation first; only after the dialog's confirm does
        // "me>friend" leave the follow set.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        Wait.until(() -> !backend.follows.contains(me.userId + ">" + friend.userId));
    }

    @Test
    public void shopShowsTheUsersTasksAndFollowsThem() {
        // The task list is emptied so the shop shows only the one task added below.
        backend.tasks.clear();
        backend.addTask("s1", "Shop task", "3.00", 3).addProperty("pubUser", fan.userId);
        // One take and one passed submission by fan, with the one published task, give 1 for each
        // of the three counts checked below.
        backend.takes.put(fan.userId + "/t9", new JsonObject());
        backend.submissions.add(JsonParser.parseString("{\"taskId\":\"t9\",\"userId\":\"" + fan.userId + "\",\"audit\":\"passed\"}").getAsJsonObject());
        Bundle args = new Bundle();
        args.putString("stone_user_id", fan.userId);
        JumpActivity activity = page(27, args);
        StoneDetailFragment shop = (StoneDetailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        Wait.until(() -> shop.taskRecycler.getChildCount() == 1);
        assertEquals("他的店铺", shop.titleText.getText().toString());
        assertEquals("1", shop.pubNumText.getText().toString());
        assertEquals("1", shop.takeNumText.getText().toString());
        assertEquals("1", shop.completeNumText.getText().toString());
        assertEquals("+关注", shop.followButton.getText().toString());

        // Following from the shop page adds "me>fan", and the button text changes once the answer
        // arrives.
        shop.followButton.performClick();
        Wait.until(() -> "已关注".equals(shop.followButton.getText().toString()));
        assertTrue(backend.follows.contains(me.userId + ">" + fan.userId));

        // Tapping a task row opens detail page 18 with that task's id.
        shop.taskRecycler.getChildAt(0).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(18, started.getIntExtra(JumpActivity.KEY_PAGE, 0));
        assertEquals("s1", started.getBundleExtra(JumpActivity.KEY_ARGS).getString("taskId"));
    }

    @Test
    public void aBillTabOpenedByPositionLoadsPagesAndKeepsThemOnReturn() {
        // Twelve bills of type 3 and one of type 1, so the type-3 tab should end with 12 rows and
        // never the 13th.
        for (int i = 0; i < 12; i++) me.bills.add(bill("E" + i, 3, 1, null));
        me.bills.add(bill("R", 1, 1, null));
        Bundle args = new Bundle();
        args.putInt("page_position", 1);
        // page_position 1 opens the bills page on the tab at pager position 1, which is the tab
        // with pageType 3.
        JumpActivity activity = page(JumpActivity.PAGE_BILLS, args);
        BillTabsFragment tabs = (BillTabsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        BillListFragment earned = tab(tabs, 3);
        // The first load brings one page of BILL_PAGE_SIZE rows; loading more fetches the rest up
        // to 12.
        Wait.until(() -> earned.adapter.getItemCount() == Backend.BILL_PAGE_SIZE);
        earned.refreshLayout.autoLoadMore();
        Wait.until(() -> earned.adapter.getItemCount() == 12);

        // Moving to tab 4 and back must keep the 12 rows already loaded rather than dropping them
        // or loading again.
        tabs.viewPager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        tabs.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, earned.adapter.getItemCount());
    }

    private static BillListFragment tab(BillTabsFragment tabs, int pageType) {
        // Looks tabs up by their pageType argument, since pager position and type differ; returns
        // null when no such tab has been made.
        for (androidx.fragment.app.Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("pageType") == pageType) return (BillListFragment) f;
        }
        return null;
    }

    @Test
    public void aRecycledBillRowDropsTheRefundButton() {
        // The adapter is driven directly with one holder bound twice, the way a RecyclerView
        // reuses a row.
        BillAdapter adapter = new BillAdapter();
        BillModel failed = new BillModel();
        // A bill with status 5 and a memo shows the refund button, and tapping it shows the memo
        // in a dialog.
        failed.status = 5;
        failed.memo = "账户有误";
        adapter.setBills(Arrays.asList(failed, new BillModel()));
        // The activity only supplies a context for inflating the row.
        FrameLayout parent = new FrameLayout(Robolectric.buildActivity(MainActivity.class).setup().get());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.refund_button).getVisibility());
        holder.itemView.findViewById(R.id.refund_button).performClick();
        assertEquals("账户有误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString());
        // Rebinding the same holder to a default bill must hide the button again, or the recycled
        // row would keep it.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.refund_button).getVisibility());
    }

    @Test
    public void backFromAPaymentOpensTheMineTab() {
        Bundle args = new Bundle();
        // Coming from a payment, the back button starts MainActivity on its "mine" page instead of
        // finishing the bills page.
        args.putBoolean("is_from_pay", true);
        JumpActivity activity = page(JumpActivity.PAGE_BILLS, args);
        activity.findViewById(R.id.back).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("mine", started.getStringExtra("page"));
        assertFalse(activity.isFinishing());
    }

    /** The fans page's pager. */
    private static class ViewPagerHolder {
        /**
         * The pager in the fans page, where index 1 is the fans list.
         */
        static androidx.viewpager.widget.ViewPager pager(JumpActivity activity) {
            return activity.findViewById(R.id.view_Pager);
        }
    }
}
