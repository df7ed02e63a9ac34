/*
 * Binds RankFragment's top layout, recycler view and rank-count text to the layout by id. It
 * attaches a RankBackClickListener, holding this binding and the target, to the back image. Any
 * missing id or wrong view type throws during construction, and unbind leaves the fields as they
 * are.
 */
package com.drabevik.zqya.ui.ranks;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.drabevik.zqya.R;

import d.client.app.page.rank.RankBackClickListener;

public class RankFragment_ViewBinding implements Unbinder {
  public RankFragment_ViewBinding(RankFragment target, View source) {
    // This layout uses rank_top_layout, not top_layout, for the status-bar padding target.
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.rank_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_image, "field 'mBackView' and method 'onViewClick'");
    // Ensures the back view is an ImageView
    ImageView backView = Utils.castView(view, R.id.back_image, "field 'mBackView'", ImageView.class);
    view.setOnClickListener(new RankBackClickListener(this, target));
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    // mRankNum is only assigned here. RankFragment's own code never writes to it.
    target.mRankNum = Utils.findRequiredViewAsType(source, R.id.rank_num, "field 'mRankNum'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
