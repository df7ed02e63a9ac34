/*
 * Lists published tasks in a RecyclerView. The owner assigns taskList directly and calls
 * notifyDataSetChanged, as StoneDetailFragment does after loading a shop. Each row shows price,
 * title, task id and taken/left counts. The logo is loaded through Glide after
 * TextFormatter.applyLogo configures the request. Tapping a row opens JumpActivity page 18 with
 * the task's id under "taskId".
 */
package app.stone.detail;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.response.PubTaskModel;
import com.drabevik.zqya.ui.JumpActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.outline.support.text.TextFormatter;

import java.util.List;

/**
 * 发布任务适配器
 */
public class PubTaskAdapter extends RecyclerView.Adapter<PubTaskAdapter.TaskViewHolder> {
   /**
    * May be null, which gives zero rows. The owner replaces the list rather than editing it in
    * place.
    */
   public List<PubTaskModel> taskList;

   /**
    * Set in onCreateViewHolder from the parent's context. Binding always follows holder creation,
    * so it is assigned before Glide and the click listener use it.
    */
   public Activity activity;

   @Override
   public int getItemCount() {
      return taskList != null ? taskList.size() : 0;
   }

   @Override
   public PubTaskAdapter.TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      activity = (Activity) parent.getContext();
      View view = LayoutInflater.from(activity).inflate(R.layout.item_task, parent, false);
      return new TaskViewHolder(view);
   }

   @Override
   public void onBindViewHolder(PubTaskAdapter.TaskViewHolder viewHolder, int position) {
      PubTaskModel task = taskList.get(position);

      viewHolder.priceText.setText(task.getPrice());
      viewHolder.titleText.setText(task.getTaskTitle());
      viewHolder.taskIdText.setText(task.getTaskId());
      RequestBuilder<Drawable> logoRequest = Glide.with(activity).load(task.getLogo());
      // applyLogo must run before into, because into starts the load with whatever options the
      // request holds at that moment.
      TextFormatter.applyLogo(logoRequest);
      logoRequest.into(viewHolder.taskIcon);
      // With 3 taken and 7 left, this gives "已领取:3 剩余数:7".
      String takenProcess = "已领取:" + task.getTakenNum() + " 剩余数:" + task.getLeftNum();
      viewHolder.takenText.setText(takenProcess);

      // The listener is set again on every bind, so a recycled holder opens the task now in its
      // row and not the one it showed before.
      viewHolder.container.setOnClickListener(view -> {
         Bundle bundle = new Bundle();
         bundle.putString("taskId", task.getTaskId());
         JumpActivity.startPageWithArgs(activity, 18, bundle);
      });
   }

   /**
    * Holds the views of one task row, looked up once per inflated view.
    */
   static class TaskViewHolder extends RecyclerView.ViewHolder {
      public ImageView taskIcon;
      public TextView titleText;
      public TextView takenText;
      public TextView priceText;
      public TextView taskIdText;
      public LinearLayout container;

      public TaskViewHolder(View itemView) {
         super(itemView);
         taskIcon = itemView.findViewById(R.id.pub_task_img);
         titleText = itemView.findViewById(R.id.task_title_tv);
         takenText = itemView.findViewById(R.id.process_tv);
         priceText = itemView.findViewById(R.id.price_tv);
         taskIdText = itemView.findViewById(R.id.task_id_tv);
         container = itemView.findViewById(R.id.task_container);
      }
   }
}
