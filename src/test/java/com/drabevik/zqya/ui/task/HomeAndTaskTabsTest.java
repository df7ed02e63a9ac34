/*
 * Checks the home tab's navigation grid and banner, and the task tab's category paging, against
 * app info and tasks served by the backend. setUp writes that JSON and creates twelve tasks, h0 to
 * h11, with last argument 2, and one task s0 with 3. It then logs in and builds the MainActivity
 * each test uses. Taps are checked through nextJump, which requires the started activity to be
 * JumpActivity; the test then reads the intent's page number and args bundle. The last test calls
 * AppDataBinderMapper directly with a root view whose tag names another layout.
 */
package com.drabevik.zqya.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.Session;
import com.drabevik.zqya.Wait;
import com.drabevik.zqya.ui.JumpActivity;
import com.drabevik.zqya.ui.MainActivity;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.binding.AppDataBinderMapper;
import app.client.core.data.BenefitRepository;
import app.client.core.page.home.HomeFragment;
import app.client.core.page.task.TaskFragment;
import backend.Backend;
import d.client.app.page.adapter.TaskAdapter;

@RunWith(RobolectricTestRunner.class)
public class HomeAndTaskTabsTest {
    private Backend backend;
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("common", Context.MODE_PRIVATE).edit().putBoolean("private_dialog_show", true).commit();
        // Three navigate entries (C has no target), two banners and two task categories of types 1
        // and 2. B and X both lead to page 30 but differ in their rule arg, which tells the two
        // tap tests apart.
        backend.appInfo = JsonParser.parseString("{\"memberBenefits\":{\"0\":{\"topPrice\":1},\"1\":{\"topPrice\":2}},"
                + "\"taskTypeRules\":[],"
                + "\"navigateInfoList\":[{\"text\":\"A\",\"target\":{\"page\":12}},{\"text\":\"B\",\"target\":{\"page\":30,\"args\":{\"rule\":2}}},{\"text\":\"C\"}],"
                + "\"bannerInfoList\":[{\"text\":\"X\",\"target\":{\"page\":30,\"args\":{\"rule\":1}}},{\"text\":\"Y\",\"target\":{\"page\":12}}],"
                + "\"taskClassifyInfoList\":[{\"type\":1,\"text\":\"全部\"},{\"type\":2,\"text\":\"高价\"}]}").getAsJsonObject();
        backend.tasks.clear();
        // Only these twelve, not s0, are expected under the category whose pageType is 2.
        for (int i = 0; i < 12; i++) backend.addTask("h" + i, "T" + i, "3.00", 2);
        backend.addTask("s0", "S0", "1.00", 3);
        backend.addUser("tabs", "Tabs");
        Session.logIn(app, "tabs");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        Wait.settle();
    }

    private Intent nextJump() {
        // getNextStartedActivity removes the intent it returns, so each call checks a different
        // start.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(JumpActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void homeGridShowsEachEntryAndOpensItsPage() {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        // All three entries are expected as children, including C, which has no target.
        Wait.until(() -> home.navigateList.getChildCount() == 3);
        assertEquals(2, BenefitRepository.INSTANCE.memberBenefits.size());

        // Child 1 is entry B, so the jump carries page 30 and rule 2.
        home.navigateList.getChildAt(1).performClick();
        Intent started = nextJump();
        assertEquals(30, started.getIntExtra(JumpActivity.KEY_PAGE, 0));
        assertEquals(2, started.getBundleExtra(JumpActivity.KEY_ARGS).getInt("rule"));
    }

    @Test
    public void bannerTapOpensItsEntry() {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        Wait.until(() -> home.banner.getAdapter() != null);
        // Child 0 of the ViewPager2 is the RecyclerView holding the banner pages. The holder for
        // the current item may not exist until layout runs, hence the wait.
        RecyclerView pages = (RecyclerView) home.banner.getViewPager2().getChildAt(0);
        Wait.until(() -> pages.findViewHolderForAdapterPosition(home.banner.getCurrentItem()) != null);

        pages.findViewHolderForAdapterPosition(home.banner.getCurrentItem()).itemView.performClick();
        Intent started = nextJump();
        assertEquals(30, started.getIntExtra(JumpActivity.KEY_PAGE, 0));
        // Rule 1 identifies banner X, so the current item is expected to be the first banner.
        assertEquals(1, started.getBundleExtra(JumpActivity.KEY_ARGS).getInt("rule"));
    }

    @Test
    public void taskTabPagesThroughACategoryAndOpensATask() {
        main.tabView.setCurrentItem(1);
        TaskFragment tab = (TaskFragment) main.getSupportFragmentManager().findFragmentByTag("task");
        Wait.until(() -> tab.viewPager.getAdapter() != null);
        // The tab count and titles come from taskClassifyInfoList.
        assertEquals(2, tab.tabLayout.getTabCount());
        assertEquals("高价", tab.tabLayout.getTabAt(1).getText());

        tab.viewPager.setCurrentItem(1);
        // Selecting page 1 creates the second child fragment. The loop picks it by pageType
        // instead of relying on the order of the fragment list.
        Wait.until(() -> tab.getChildFragmentManager().getFragments().size() == 2);
        ConcreteTaskFragment page = null;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (((ConcreteTaskFragment) f).pageType == 2) page = (ConcreteTaskFragment) f;
        }
        TaskAdapter adapter = page.taskAdapter;
        // The first load fills one page of TASK_PAGE_SIZE items. The next load brings the total to
        // the twelve tasks, and a further load finds none and shows the no-more-data toast.
        Wait.until(() -> adapter.getItemCount() == Backend.TASK_PAGE_SIZE);

        page.refreshLayout.autoLoadMore();
        Wait.until(() -> adapter.getItemCount() == 12);
        page.refreshLayout.autoLoadMore();
        Wait.until(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, adapter.getItemCount());

        // page is reassigned in the loop, so it cannot be captured by a lambda; this effectively
        // final copy can.
        ConcreteTaskFragment shown = page;
        Wait.until(() -> shown.mTaskRecyclerView.findViewHolderForAdapterPosition(0) != null);
        ((TaskAdapter.Holder) page.mTaskRecyclerView.findViewHolderForAdapterPosition(0)).binding.itemLayout.performClick();
        Intent started = nextJump();
        // Tapping the first row opens page 18 with that row's task id, h0.
        assertEquals(18, started.getIntExtra(JumpActivity.KEY_PAGE, 0));
        assertEquals("h0", started.getBundleExtra(JumpActivity.KEY_ARGS).getString("taskId"));
    }

    @Test
    public void mapperRefusesARootTagOfAnotherLayout() {
        View root = LayoutInflater.from(app).inflate(R.layout.navigate_item, null);
        // The tag names layout_task_item, not navigate_item, so the mapper is expected to reject
        // the view.
        root.setTag("layout/layout_task_item_0");
        assertThrows(IllegalArgumentException.class, () -> new AppDataBinderMapper().getDataBinder(null, root, R.layout.navigate_item));
    }
}
