/*
 * Shows a two-tab screen whose pages are two FollowFragment instances, built with arguments 0 and
 * 1. onCreateView inflates the layout and binds its views, then installs a pager adapter and links
 * the tab strip to the pager, so the tab labels come from the adapter's getPageTitle. The top
 * layout gets status-bar padding, and a click on the back image closes the hosting activity.
 */
package com.drabevik.zqya.ui.mine.fans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.drabevik.zqya.R;

import app.ui.base.BaseFragment;
import app.ui.mine.follow.FollowFragment;

import app.ui.util.StatusBarUtils;

public class FansFollowFragment extends BaseFragment {

    public RelativeLayout mTopLayout;
    public TabLayout mTabLayout;
    public ViewPager mViewPager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fans_follow,container,false);
        // Binding must come before the next lines, because mViewPager, mTabLayout and mTopLayout
        // stay null until the binding class assigns them.
        ButterKnife.bind(this,view);
        // The pager's fragments go through this fragment's own child manager.
        mViewPager.setAdapter(new FansPagerAdapter(getChildFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
        StatusBarUtils.applyPadding(getActivity(),0,mTopLayout);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    /**
     * titles and fragments are parallel arrays: getCount reads titles.length, so both must keep
     * the same length. For example, position 1 gives the second title and
     * FollowFragment.newInstance(1).
     */
    private class FansPagerAdapter extends FragmentPagerAdapter {

        public String[] titles = new String[]{"我的关注","我的粉丝"};
        /**
         * Both pages are created once, with the adapter, and getItem returns these same instances
         * instead of building new ones.
         */
        public Fragment[] fragments= new Fragment[]{FollowFragment.newInstance(0),FollowFragment.newInstance(1)};

        public FansPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }
    }


    /**
     * Handles only back_image, which ends the activity. Any other id falls through the switch and
     * does nothing.
     */
    public void onViewClick(View view) {
        switch (view.getId()){
            case R.id.back_image:
                getActivity().finish();
                break;
        }
    }

    /**
     * Reports true for this screen to the base class hook.
     */
    @Override
    public boolean isPageTrackingSkipped() {
        return true;
    }
}
