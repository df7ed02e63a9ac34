/*
 * Shows a user's shop: avatar, nickname, id, activity counts, a follow button and the list of
 * tasks they have published. onCreateView looks up the views and attaches an empty PubTaskAdapter.
 * onViewCreated picks userId from the "stone_user_id" argument, falling back to the logged-in
 * user, and requests the shop. StoneCallback then calls bindStone. A tap on the follow button
 * sends a follow or unfollow request chosen from followed, and FollowCallback flips followed on
 * success. userId and followed are the state these steps share.
 */
package app.stone.detail;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.request.FollowBody;
import com.drabevik.zqya.api.model.request.StoneBody;
import com.drabevik.zqya.api.model.response.PubTaskModel;
import com.drabevik.zqya.api.model.response.StoneResponse;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.data.UserSession;
import app.outline.support.text.TextFormatter;
import app.ui.base.BaseFragment;
import app.ui.util.StatusBarUtils;
import app.util.ViewUtils;

import java.util.List;

/**
 * 店铺信息
 */
public class StoneDetailFragment extends BaseFragment implements View.OnClickListener {
   public ImageView backButton;
   public TextView titleText;

   public RelativeLayout headerLayout;
   public ImageView headImage;

   public TextView nickNameText;
   public TextView idText;
   public ImageView copyIdButton;

   public TextView pubNumText;
   public TextView completeNumText;
   public TextView takeNumText;
   public TextView beReportedNumText;
   public TextView reportNumText;

   /**
    * Shown only when the shop belongs to another user. FollowCallback updates its text after each
    * successful request.
    */
   public TextView followButton;

   public RecyclerView taskRecycler;
   public PubTaskAdapter taskAdapter;

   public Activity activity;
   public String userId;//需要查看的用户ID
   public boolean followed;//是否已关注

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Kept in a field because the callbacks and the adapter-driven code use fragment.activity.
      activity = getActivity();
      View rootView = inflater.inflate(R.layout.tab_fragment_stone_detail, container, false);

      backButton = rootView.findViewById(R.id.back_btn);
      backButton.setOnClickListener(this);
      headerLayout = rootView.findViewById(R.id.header_layout);
      titleText = rootView.findViewById(R.id.tv_title);

      headImage = rootView.findViewById(R.id.head_iv);
      nickNameText = rootView.findViewById(R.id.nickname_tv);
      idText = rootView.findViewById(R.id.user_id_tv);
      copyIdButton = rootView.findViewById(R.id.user_id_copy_btn);
      copyIdButton.setOnClickListener(this);

      pubNumText = rootView.findViewById(R.id.pub_task_num_tv);
      completeNumText = rootView.findViewById(R.id.complete_num_tv);
      takeNumText = rootView.findViewById(R.id.take_task_num_tv);
      beReportedNumText = rootView.findViewById(R.id.be_reported_num_tv);
      reportNumText = rootView.findViewById(R.id.report_num_tv);

      followButton = rootView.findViewById(R.id.follow_tv);
      followButton.setOnClickListener(this);

      taskRecycler = rootView.findViewById(R.id.task_recycler);
      // The adapter starts with a null list, so it shows no rows until bindStone assigns tasks.
      taskAdapter = new PubTaskAdapter();
      taskRecycler.setAdapter(taskAdapter);
      taskRecycler.setLayoutManager(new LinearLayoutManager(activity));

      StatusBarUtils.applyPadding(getActivity(), 0, headerLayout);

      return rootView;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // getArguments must be non-null here; a fragment created without arguments throws
      // NullPointerException.
      userId = getArguments().getString("stone_user_id");
      // A missing or empty id means the user's own shop, and the title keeps its layout text. Any
      // other id sets the "his shop" title.
      if (TextUtils.isEmpty(userId)) {
         userId = UserSession.INSTANCE.getUserId(activity);
      } else {
         titleText.setText("他的店铺");
      }

      ApiService apiService = RetrofitClient.createService(ApiService.class);
      StoneBody stoneBody = new StoneBody();
      stoneBody.setShopUser(userId);
      // The request is asynchronous, so the views stay empty until StoneCallback calls bindStone.
      apiService.getShop(stoneBody).enqueue(new StoneCallback(this));
   }

   public final void bindStone(StoneResponse stoneResponse) {
      if (stoneResponse == null) {
         return;
      }
      RequestBuilder<Drawable> headRequest = Glide.with(activity).load(stoneResponse.getHeadImg());
      TextFormatter.applyLogo(headRequest);
      headRequest.into(headImage);
      nickNameText.setText(stoneResponse.getNickName());
      // Shows the requested userId and not an id from the response.
      idText.setText("ID:" + userId);

      completeNumText.setText(String.valueOf(stoneResponse.getCompleteNum()));
      pubNumText.setText(String.valueOf(stoneResponse.getPubNum()));
      reportNumText.setText(String.valueOf(stoneResponse.getReportNum()));
      beReportedNumText.setText(String.valueOf(stoneResponse.getBeReportedNum()));
      takeNumText.setText(String.valueOf(stoneResponse.getTakeNum()));

      // The follow button is shown only when the shop is not the logged-in user's. For one's own
      // shop it keeps its layout visibility.
      if (!userId.equals(UserSession.INSTANCE.getUserId(activity))) {
         followButton.setVisibility(View.VISIBLE);
         // Only the value 1 counts as followed; any other value sets the "+关注" label.
         followed = stoneResponse.getFollowed() == 1;
         if (followed) {
            followButton.setText("已关注");
         } else {
            followButton.setText("+关注");
         }
      }

      List<PubTaskModel> taskModelList = stoneResponse.getPubTaskList();
      // A null or empty list returns early, so the adapter keeps whatever list it held before.
      if (taskModelList == null || taskModelList.isEmpty()) {
         return;
      }
      taskAdapter.taskList = taskModelList;
      taskAdapter.notifyDataSetChanged();
   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      if (id == R.id.back_btn) {
         getActivity().finish();
      } else if (id == R.id.user_id_copy_btn) {
         // The toast appears only when the copy helper reports success.
         if (ViewUtils.copyToClipboard(activity, userId)) {
            Toast.makeText(activity, "复制用户ID成功", Toast.LENGTH_SHORT).show();
         }
      } else if (id == R.id.follow_tv) {
         ApiService apiService = RetrofitClient.createService(ApiService.class);
         FollowBody followBody = new FollowBody();
         followBody.setFollower(userId);
         followBody.setOperate(followed ? 3 : 2);//3 取消关注/2 添加到关注
         // FollowCallback flips followed only after the server confirms, so a second tap before
         // the reply sends the same operate code again.
         apiService.follow(followBody).enqueue(new FollowCallback(this));
      }
   }
}
