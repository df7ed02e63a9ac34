/*
 * Collects a rejection reason for one task and submits it. Task details arrive in the arguments
 * bundle and are displayed in onViewCreated. WordCountWatcher caps the reason at 100 characters
 * and updates the counter, and SubmitClickListener refuses empty text before calling submitReject.
 * RejectCallback handles the reply. The listeners reach the views and loadingDialog through this
 * fragment's public fields, so onCreateView must run before any of them fire.
 */
package app.publish.manage;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.base.BaseFragment;
import app.auth.ApiService;
import app.auth.RetrofitClient;
import app.ui.widget.LoadingDialog;
import app.ui.util.StatusBarUtils;
import app.outline.support.text.TextFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.request.PublishManageBody;

import java.util.HashMap;
import java.util.Map;

/**
 * 驳回页
 */
public class RejectFragment extends BaseFragment {
	/**
	 * Sent as serialNo in the reject request; this and the next four fields are filled from the
	 * arguments in onViewCreated.
	 */
	public String serialNo;
	public String taskId;
	public String taskTitle;
	public String price;
	public String avatarUrl;

	public ImageView backButton;
	public ImageView avatarView;
	public TextView titleView;
	public TextView priceView;
	public TextView wordCountView;
	public EditText reasonInput;
	public TextView submitView;
	/**
	 * Created once in onCreateView, shown by submitReject and dismissed by RejectCallback.
	 */
	public LoadingDialog loadingDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_reject, container, false);
		backButton = view.findViewById(R.id.reject_back_button);
		backButton.setOnClickListener(new BackClickListener(this));

		RelativeLayout infoLayout = view.findViewById(R.id.content_layout);
		avatarView = view.findViewById(R.id.avatar_view);
		TextView contentLabel = view.findViewById(R.id.content_label);
		TextView contentValue = view.findViewById(R.id.content_value);
		titleView = view.findViewById(R.id.task_title_view);
		priceView = view.findViewById(R.id.reward_deposit_view);

		LinearLayout reasonLayout = view.findViewById(R.id.reject_reason_layout);
		reasonInput = view.findViewById(R.id.reason_input);
		wordCountView = view.findViewById(R.id.words_count_view);

		submitView = view.findViewById(R.id.page_submit_button);
		submitView.setOnClickListener(new SubmitClickListener(this));

		// 设置状态栏样式
		StatusBarUtils.setTransparent(activity);
		// Status bar styling is applied to the host activity, so it affects the whole window.
		StatusBarUtils.setDarkText(activity, 0);
		StatusBarUtils.setStatusBarColor(activity, Color.parseColor("#ffffff"), 0);

		loadingDialog = new LoadingDialog(activity, "");

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The bundle must use these exact keys, including key_avater as spelled.
		Bundle arguments = getArguments();
		serialNo = arguments.getString("key_serial");
		taskId = arguments.getString("key_task_id");
		taskTitle = arguments.getString("key_task_title");
		price = arguments.getString("key_price");
		avatarUrl = arguments.getString("key_avater");

		titleView.setText(taskTitle);
		priceView.setText(TextFormatter.begin("").append(price).append("").toString());

		RequestBuilder<Drawable> builder = Glide.with(activity).load(avatarUrl);
		TextFormatter.applyLogo(builder);
		builder.into(avatarView);

		reasonInput.addTextChangedListener(new WordCountWatcher(this));
	}

	/**
	 * 提交驳回
	 * @param reason 驳回原因
	 */
	public void submitReject(String reason) {
		// Builds a type 1 manage request for taskId whose extParam carries serialNo, auditAction 2
		// and the reason.
		PublishManageBody body = new PublishManageBody();
		Map<String, Object> params = new HashMap<>();
		params.put("serialNo", serialNo);
		params.put("auditAction", 2);
		params.put("rejectReason", reason);
		body.setExtParam(params);
		body.setTaskId(taskId);
		body.setType(1);

		// Shown before the call is enqueued, so it covers the whole request; RejectCallback
		// dismisses it on both the response and the failure path.
		loadingDialog.show();

		RetrofitClient.createService(ApiService.class)
				.getPublishManage(body)
				.enqueue(new RejectCallback(this));
	}
}
