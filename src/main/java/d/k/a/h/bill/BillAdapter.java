/*
 * Binds a list of bills to bill_item rows and lets a tap on any row open or close that row's
 * detail panel. setBills swaps in a new list and redraws every row, and getItemCount reports zero
 * rows while no list is set. For statuses 5 and 6 with a memo, onBindViewHolder attaches a
 * WithdrawFailDialogListener to the row's button. That listener builds its dialog from the
 * activity that onCreateViewHolder stores here, so a row must have been created before its button
 * can work.
 */
package d.k.a.h.bill;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.response.BillModel;

import app.util.ViewUtils;

import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Held by reference: BillNextPageCallback appends later pages to this same list in place, so it
   * must be a mutable list.
   */
  public List<BillModel> bills;
  /**
   * Taken from the RecyclerView's context each time a row is created; the cast throws
   * ClassCastException if that context is not an Activity.
   */
  public Activity activity;

  /**
   * Looks up the row's views once so that binding does not search the layout again; a click
   * anywhere on the row toggles the detail panel.
   */
  static class BillViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener {
    public TextView title;
    public TextView createTime;
    public TextView refundButton;
    public TextView statusText;
    public TextView amountText;
    public TextView commissionText;
    public RelativeLayout commissionLayout;
    public TextView taskCyText;
    public RelativeLayout taskCyLayout;
    public TextView bailText;
    public RelativeLayout bailLayout;
    public LinearLayout detailLayout;

    public BillViewHolder(View itemView) {
      super(itemView);
      title = itemView.findViewById(R.id.bill_item_title);
      createTime = itemView.findViewById(R.id.create_time);
      refundButton = itemView.findViewById(R.id.refund_button);
      statusText = itemView.findViewById(R.id.bill_item_status);
      amountText = itemView.findViewById(R.id.bill_item_amount);
      commissionText = itemView.findViewById(R.id.commission);
      commissionLayout = itemView.findViewById(R.id.erer_m);
      taskCyText = itemView.findViewById(R.id.task_cy);
      taskCyLayout = itemView.findViewById(R.id.ghghg_t);
      bailText = itemView.findViewById(R.id.bail);
      bailLayout = itemView.findViewById(R.id.bail_set);
      detailLayout = itemView.findViewById(R.id.detail_details);
      itemView.setOnClickListener(this);
    }

    /**
     * The open or closed state lives in the row's view and not in the bill, so it flips between
     * VISIBLE and GONE on each tap.
     */
    @Override
    public void onClick(View view) {
      detailLayout.setVisibility(
          detailLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
  }

  public void setBills(List<BillModel> bills) {
    this.bills = bills;
    // Every row is rebound, because no finer change is reported.
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
      ViewGroup parent,
      int viewType
  ) {
    activity = (Activity) parent.getContext();
    // attachToRoot is false because the RecyclerView attaches the row itself.
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_item, parent, false);
    return new BillViewHolder(v);
  }

  @Override
  public void onBindViewHolder(
      RecyclerView.ViewHolder holder,
      int position
  ) {
    BillViewHolder bvh = (BillViewHolder) holder;

    // bills is never null here, since getItemCount returns zero rows until a list is set.
    BillModel bill = bills.get(position);
    bvh.amountText.setText(bill.getAmount());
    bvh.title.setText(bill.getTitle());
    bvh.createTime.setText(bill.getCreateTime());

    bvh.statusText.setText(bill.getStatusDesc());
    // The status label is made visible only when the description has text.
    if (ViewUtils.isNotEmpty(bill.getStatusDesc())) {
      bvh.statusText.setVisibility(View.VISIBLE);
      bvh.statusText.setText(bill.getStatusDesc());
    }

    // Only statuses 5 and 6 with a non-empty memo get the button. A new listener is made on each
    // bind, so it captures the bill for this position.
    // A recycled row must not keep another bill's refund button.
    bvh.refundButton.setVisibility(View.GONE);
    if (bill.getStatus() == 5 || bill.getStatus() == 6) {
      if (ViewUtils.isNotEmpty(bill.getMemo())) {
        bvh.refundButton.setVisibility(View.VISIBLE);
        bvh.refundButton.setOnClickListener(new WithdrawFailDialogListener(this, bill));
      }
    }

    // Each of the three amount lines is shown only when its text is non-empty and hidden
    // otherwise, so a recycled row does not show another bill's bail, commission or task values.
    BillModel.AmountDetailBean detail = bill.getAmountDetail();
    if (detail != null) {
      if (ViewUtils.isNotEmpty(detail.getBail())) {
        bvh.bailLayout.setVisibility(View.VISIBLE);
        bvh.bailText.setText(detail.getBail());
      } else {
        bvh.bailLayout.setVisibility(View.GONE);
      }
      if (ViewUtils.isNotEmpty(detail.getCommission())) {
        bvh.commissionLayout.setVisibility(View.VISIBLE);
        bvh.commissionText.setText(detail.getCommission());
      } else {
        bvh.commissionLayout.setVisibility(View.GONE);
      }
      if (ViewUtils.isNotEmpty(detail.getTaskCy())) {
        bvh.taskCyLayout.setVisibility(View.VISIBLE);
        bvh.taskCyText.setText(detail.getTaskCy());
      } else {
        bvh.taskCyLayout.setVisibility(View.GONE);
      }
    } else {
      // A bill with no amount detail gets its whole detail panel hidden.
      bvh.detailLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemCount() {
    return bills != null ? bills.size() : 0;
  }
}
