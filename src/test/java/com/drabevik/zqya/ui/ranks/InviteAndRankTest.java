/*
 * Checks the invite tab's code, copy and WeChat share, and the rank page's order and own place. It
 * runs against a backend whose users are rebuilt in setUp. The fixed earnings make the order
 * predictable: rich at 90.00, then mid at 12.00 (the logged-in user), then poor at 0.50, then ten
 * users earning 0.00 to 0.09. The logged-in user therefore ranks second. The app info JSON
 * supplies the invite URL and the rule text that the invite tab shows.
 */
package com.drabevik.zqya.ui.ranks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.drabevik.zqya.R;
import com.drabevik.zqya.Session;
import com.drabevik.zqya.Wait;
import com.drabevik.zqya.ui.JumpActivity;
import com.drabevik.zqya.ui.MainActivity;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.client.core.page.invite.InviteFragment;
import app.databinding.RankItemBinding;
import d.client.app.page.rank.RankAdapter;
import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class InviteAndRankTest {
    private Backend backend;
    private Application app;
    private String userId;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putBoolean("private_dialog_show", true).commit();
        // inviteUrl is the base the share link is built from, and inviteRuleText is the text of
        // the rule view.
        backend.appInfo = JsonParser.parseString("{\"inviteUrl\":\"https://invite.example/r\",\"inviteRule\":{\"inviteRuleText\":\"R\"}}").getAsJsonObject();
        // Cleared so that only the thirteen users added here take part in the ranking.
        backend.users.clear();
        backend.addUser("rich", "Rich").totalMoney = "90.00";
        backend.addUser("poor", "Poor").totalMoney = "0.50";
        userId = "mid";
        backend.addUser(userId, "Mid").totalMoney = "12.00";
        backend.users.get(userId).totalInvite = 3;
        // "0.0" + i gives 0.00 to 0.09, all below poor's 0.50, so the top three stay rich, mid,
        // poor.
        for (int i = 0; i < 10; i++) backend.addUser("more" + i, "More" + i).totalMoney = "0.0" + i;
        Session.logIn(app, userId);
    }

    @After
    public void tearDown() {
        Wait.settle();
    }

    private JumpActivity page(int page) {
        Intent intent = new Intent(app, JumpActivity.class).putExtra(JumpActivity.KEY_PAGE, page).putExtra(JumpActivity.KEY_ARGS, new Bundle());
        return Robolectric.buildActivity(JumpActivity.class, intent).setup().get();
    }

    @Test
    public void inviteTabCopiesTheCodeAndSharesTheLink() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 3 holds the fragment tagged invite; its data arrives asynchronously, so the
        // test waits for inviteUrl before reading the views.
        main.tabView.setCurrentItem(3);
        InviteFragment tab = (InviteFragment) main.getSupportFragmentManager().findFragmentByTag("invite");
        Wait.until(() -> tab.inviteUrl != null);
        // The expected code is the user id mid prefixed with I.
        assertEquals("我的邀请码：Imid", tab.codeView.getText().toString());
        assertEquals("已邀请3人", tab.countView.getText().toString());
        assertEquals("R", tab.ruleView.getText().toString());

        tab.codeView.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Imid", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Cleared so that index 0 below is the request this tap sends.
        WXAPIFactory.sharedRequests.clear();
        main.findViewById(R.id.invite_share).performClick();
        SendMessageToWX.Req sent = WXAPIFactory.sharedRequests.get(0);
        // The link is inviteUrl with the invite code added as the inviteCode query parameter.
        assertEquals("https://invite.example/r?inviteCode=Imid", ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
        assertEquals("zqya", sent.message.title);
        assertTrue(sent.message.thumbData.length > 0);
    }

    @Test
    public void rankPageListsUsersByEarningsWithTheOwnPlace() {
        JumpActivity activity = page(JumpActivity.PAGE_RANK);
        RankFragment rank = (RankFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Thirteen users exist, yet the adapter is expected to hold ten. The second wait makes
        // sure rows are laid out, so the holder at position 0 can be found.
        Wait.until(() -> rank.adapter.getItemCount() == 10);
        Wait.until(() -> rank.mRecyclerView.getChildCount() > 2);
        assertEquals("rich", rank.adapter.ranks.get(0).getUserId());
        // Index 2 is poor, because 0.50 beats every more user's 0.00 to 0.09.
        assertEquals("poor", rank.adapter.ranks.get(2).getUserId());
        RankItemBinding top = ((RankAdapter.Holder) rank.mRecyclerView.findViewHolderForAdapterPosition(0)).binding;
        assertEquals("Rich", top.tvNickName.getText().toString());
        assertEquals("90.00", top.tvTotalMoney.getText().toString());
        // mRankNum shows the logged-in user's place: mid's 12.00 comes second after rich's 90.00.
        assertEquals("2", rank.mRankNum.getText().toString());

        activity.findViewById(R.id.back_image).performClick();
        // A finishing activity is the sign that the back tap was handled.
        assertTrue(activity.isFinishing());
        // ButterKnife's debouncing listeners accept the next click once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void challengeCardPageOpensAndGoesBack() {
        JumpActivity activity = page(JumpActivity.PAGE_CHALLENGE_CARD);
        activity.findViewById(R.id.back_view).performClick();
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
