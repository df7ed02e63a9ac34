/*
 * Shows a ranking list. onCreateView inflates the layout, binds the views, pads the top layout for
 * the status bar and attaches an empty RankAdapter to the recycler view. onViewCreated then sends
 * an asynchronous ranks request and gives the response to a RankCallback that holds this fragment.
 * The adapter is public and set up before the request, so it already exists when the callback
 * holds the fragment.
 */
package com.drabevik.zqya.ui.ranks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.request.RankBody;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import d.client.app.page.rank.RankAdapter;
import d.client.app.page.rank.RankCallback;
import app.ui.base.BaseFragment;

import app.ui.util.StatusBarUtils;

public class RankFragment extends BaseFragment {

    public RankAdapter adapter;

    public RelativeLayout mTopLayout;
    public RecyclerView mRecyclerView;
    public TextView mRankNum;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank,container,false);
        ButterKnife.bind(this,view);
        StatusBarUtils.applyPadding(getActivity(),0,mTopLayout);
        // The adapter is created here, before onViewCreated enqueues the request, so it is never
        // null by the time the request is sent.
        adapter = new RankAdapter();
        mRecyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ApiService service = RetrofitClient.createService(ApiService.class);
        // The request body carries the constant 10 as its only argument.
        RankBody body = new RankBody(10);
        // enqueue returns at once. The result arrives later through RankCallback, which is handed
        // this fragment.
        service.getRanks(body).enqueue(new RankCallback(this));
    }
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.back_image:
                getActivity().finish();
                break;
        }
    }
}
