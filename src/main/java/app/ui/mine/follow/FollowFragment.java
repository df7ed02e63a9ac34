/*
 * Shows one user's follow list or fans list in a RecyclerView, choosing the list from the
 * page_type argument. onCreateView builds the view with an empty adapter. The list request is sent
 * the first time the fragment becomes visible to the user, and FollowListCallback later fills the
 * adapter and switches between the list and the empty tip. pageType is read in setUserVisibleHint,
 * and onViewCreated uses the stored value to choose the empty text and the page name.
 */
package app.ui.mine.follow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.request.FollowBody;

import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.ui.base.VisibilityAwareFragment;

/**
 * 关注/粉丝列表 Fragment
 * 负责展示关注列表或粉丝列表，根据页面类型加载数据。
 */
public class FollowFragment extends VisibilityAwareFragment {


    public RecyclerView recyclerView;
    public RelativeLayout emptyLayout;
    public TextView emptyText;
   public FollowAdapter adapter;
   public int pageType; // 0=关注列表，1=粉丝列表
   public boolean dataLoaded; // 是否已加载数据

    /**
     * 创建实例，传入页面类型
     */
    public static FollowFragment newInstance(int type) {
        // The page type travels in the arguments bundle, so it survives fragment recreation.
        Bundle args = new Bundle();
        args.putInt("page_type", type);
        FollowFragment fragment = new FollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 获取页面类型参数
        pageType = getArguments().getInt("page_type");
        // dataLoaded is set before the request is sent, so repeated visibility changes send the
        // list request at most once per fragment instance.
        if (isVisibleToUser && !dataLoaded) {
            dataLoaded = true;
            FollowBody body = new FollowBody();
            // The list request reuses the follow endpoint with operate equal to the page type, 0
            // or 1, unlike the 2 and 3 used for follow actions.
            body.setOperate(pageType);
            ApiService service = RetrofitClient.createService(ApiService.class);
            service.follow(body).enqueue(new FollowListCallback(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fans_page, container, false);
        recyclerView = view.findViewById(R.id.fans_page_recycler);
        emptyLayout = view.findViewById(R.id.fans_page_empty_tip);
        emptyText = view.findViewById(R.id.empty_tip_text);
        // 只创建适配器并绑定，数据在请求回调中设置
        adapter = new FollowAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (pageType == 0) {
            emptyText.setText("您还未关注任何好友呢～");
            // pageName is a field of the base fragment and is set here according to the page type.
            pageName = "FOLLOW_PAGE";
        } else {
            pageName = "FANS_PAGE";
            emptyText.setText("您还没有粉丝～");
        }
    }
}
