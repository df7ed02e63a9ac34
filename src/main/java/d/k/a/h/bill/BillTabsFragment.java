/*
 * Hosts six bill tabs in a ViewPager linked to a TabLayout and sets a white status bar with dark
 * text. The arguments page_position and is_from_pay choose the starting tab and the back button's
 * behaviour. Each tab is a BillListFragment built once with its own pageType and kept alive, so
 * each list loads only once.
 */
package d.k.a.h.bill;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.drabevik.zqya.R;
import com.drabevik.zqya.ui.MainActivity;

import app.ui.base.BaseFragment;

import app.ui.util.StatusBarUtils;

public class BillTabsFragment extends BaseFragment implements View.OnClickListener {

  public ImageView backButton;
  public TabLayout tabLayout;
  public ViewPager viewPager;
  /**
   * Read from the is_from_pay argument in onViewCreated, which decides where the back button goes.
   */
  public boolean fromPay;

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    View v = inflater.inflate(R.layout.fragment_bill_tabs, container, false);

    RelativeLayout rl = v.findViewById(R.id.rl_max);

    backButton = v.findViewById(R.id.back);
    backButton.setOnClickListener(this);
    tabLayout = v.findViewById(R.id.tab_layout);
    viewPager = v.findViewById(R.id.view_pager);

    TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
    viewPager.setAdapter(adapter);
    // A limit of 6 covers all five other pages, so no tab's fragment is destroyed and reloaded on
    // switching.
    viewPager.setOffscreenPageLimit(6);
    tabLayout.setupWithViewPager(viewPager);

    StatusBarUtils.setTransparent(activity);
    StatusBarUtils.setDarkText(activity, 0);
    StatusBarUtils.setStatusBarColor(activity, Color.parseColor("#ffffff"), 0);
    return v;
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.back) {
      // Coming from payment, the back button opens MainActivity on its "mine" page instead of
      // finishing this activity.
      if (fromPay) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("page", "mine");
        activity.startActivity(intent);
      } else {
        activity.finish();
      }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Bundle args = getArguments();
    if (args != null) {
      // getInt gives 0 when the key is missing, and tab 0 is already current, so only values 1 to
      // 5 move the pager.
      int page = args.getInt("page_position");
      if (page > 0 && page < 6) {
        viewPager.setCurrentItem(page);
      }
      fromPay = args.getBoolean("is_from_pay");
    }
  }

  private class TabPagerAdapter extends FragmentPagerAdapter {

    public String[] titles;
    public Fragment[] fragments;

    public TabPagerAdapter(FragmentManager fm) {
      super(fm);
      // Both arrays are indexed by tab position and must stay the same length and order, because
      // getCount uses the titles' length.
      titles = new String[] { "全部", "赚钱", "提现", "消费", "充值", "退款" };
      // Tab position does not equal pageType: tab 1 loads type 3, tab 3 loads type 4 and tab 4
      // loads type 1.
      fragments = new Fragment[] {
          BillListFragment.newInstance(0),
          BillListFragment.newInstance(3),
          BillListFragment.newInstance(2),
          BillListFragment.newInstance(4),
          BillListFragment.newInstance(1),
          BillListFragment.newInstance(5)
      };
    }

    @Override
    public int getCount() {
      return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles[position];
    }

    /**
     * Returns the same pre-built instance each time rather than making a new fragment.
     */
    @Override
    public Fragment getItem(int position) {
      return fragments[position];
    }
  }
}
