/*
 * Binds ConcreteTaskFragment's recycler view, refresh layout and top button by id, and keeps the
 * target so unbind can release them. unbind sets those three fields back to null and drops the
 * target.
 */
package com.drabevik.zqya.ui.task;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drabevik.zqya.R;

public class ConcreteTaskFragment_ViewBinding implements Unbinder {
  private ConcreteTaskFragment target;

  public ConcreteTaskFragment_ViewBinding(ConcreteTaskFragment target, View source) {
    this.target = target;
    target.mTaskRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_recycle_view, "field 'mTaskRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.freshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.topBtn = Utils.findRequiredViewAsType(source, R.id.top_btn, "field 'topBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConcreteTaskFragment target = this.target;
    // A second unbind finds target already null and throws, instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer refers to the fragment
    // once unbind returns.
    this.target = null;
    target.mTaskRecyclerView = null;
    target.refreshLayout = null;
    target.topBtn = null;
  }
}
