/*
 * Builds the task tab's pager of categories. onCreateView inflates the layout, keeps the tab bar
 * and pager, and asks BenefitRepository for the app info. When a successful reply arrives, its
 * category list goes to showCategories, which installs an adapter with one ConcreteTaskFragment
 * page per category and links the tabs to the pager. Until that reply arrives the pager has no
 * adapter, and a failed or unsuccessful reply only shows a toast.
 */
package app.client.core.page.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.response.AppInfoResponse;
import com.drabevik.zqya.api.model.response.CommonResponse;
import com.drabevik.zqya.db.entity.TaskClassifyEntity;
import com.drabevik.zqya.ui.task.ConcreteTaskFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.Collections;
import java.util.List;

import app.client.core.data.BenefitRepository;
import app.ui.base.BaseFragment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The task tab of MainActivity: one page of tasks per category of the app info.
 */
public class TaskFragment extends BaseFragment {
    /**
     * Both views are assigned in onCreateView, and showCategories relies on that when the reply
     * comes in.
     */
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_task, container, false);
        tabLayout = root.findViewById(R.id.task_tabs);
        viewPager = root.findViewById(R.id.task_pager);
        // The request is asynchronous, so onCreateView returns the empty pager right away and the
        // pages appear later in showCategories.
        BenefitRepository.INSTANCE.loadAppInfo(new Callback<CommonResponse<AppInfoResponse>>() {
            @Override
            public void onResponse(Call<CommonResponse<AppInfoResponse>> call, Response<CommonResponse<AppInfoResponse>> response) {
                CommonResponse<AppInfoResponse> body = response.body();
                // A reply counts only when it has a body, isSuccess is true and data is present;
                // any other reply shows the server's message, or a fixed text when there is no
                // body.
                if (body == null || !body.isSuccess() || body.getData() == null) {
                    Toast.makeText(activity, body == null ? "加载失败" : body.getMsg(), Toast.LENGTH_SHORT).show();
                    return;
                }
                List<TaskClassifyEntity> categories = body.getData().getTaskClassifyInfoList();
                // A null category list becomes an empty one, so the adapter reports zero pages
                // instead of failing on size().
                showCategories(categories == null ? Collections.emptyList() : categories);
            }

            @Override
            public void onFailure(Call<CommonResponse<AppInfoResponse>> call, Throwable t) {
                Toast.makeText(activity, "网络超时，请重试", Toast.LENGTH_SHORT).show();
            }
        });
        return root;
    }

    public void showCategories(List<TaskClassifyEntity> categories) {
        // The reply may land after the fragment is detached, and getChildFragmentManager needs it
        // attached.
        if (!isAdded()) return;
        // The adapter reads the list passed in at call time; a later call replaces the whole
        // adapter rather than updating this one.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Pages are created by the adapter on demand, one per position, from that
                // position's category.
                return ConcreteTaskFragment.newInstance(categories.get(position));
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getText();
            }
        });
        // The tabs take their labels from getPageTitle, so they only appear once the adapter is
        // set.
        tabLayout.setupWithViewPager(viewPager);
    }
}
