package com.drabevik.zqya.ui.task;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.a.c_2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.drabevik.zqya.R;

public class ConcreteTaskFragment_ViewBinding implements Unbinder {
  public ConcreteTaskFragment_ViewBinding(ConcreteTaskFragment target, View source) {
    // onCreateView uses the recycler, and onViewCreated uses topBtn and refreshLayout, so all
    // three must be assigned here.
    target.mTaskRecyclerView = c_2.b(source, R.id.task_recycle_view, "field 'mTaskRecyclerView'", RecyclerView.class);
    target.refreshLayout = c_2.b(source, R.id.freshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.topBtn = c_2.b(source, R.id.top_btn, "field 'topBtn'", ImageView.class);
  }
}
