/*
 * Binds FansFollowFragment's view fields to an inflated layout. The constructor looks up each view
 * by id and assigns it to the target's public fields. It also puts a FansViewClickListener, which
 * gets this binding and the target, on the back image. The findRequired* calls throw when an id is
 * missing or has the wrong view type, so the layout ids must match. unbind clears nothing.
 */
package com.drabevik.zqya.ui.mine.fans;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drabevik.zqya.R;

import app.ui.mine.follow.FansViewClickListener;

public class FansFollowFragment_ViewBinding implements Unbinder {
  public FansFollowFragment_ViewBinding(FansFollowFragment target, View source) {
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLayout'", RelativeLayout.class);
    View view;
    // The description string is used only to build the error message if back_image is not in the
    // layout.
    view = Utils.findRequiredView(source, R.id.back_image, "field 'mBackView' and method 'onViewClick'");
    // Ensures the back view is an ImageView
    ImageView backView = Utils.castView(view, R.id.back_image, "field 'mBackView'", ImageView.class);
    view.setOnClickListener(new FansViewClickListener(this,target));
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_Pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
  }
}
