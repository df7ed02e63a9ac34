/*
 * Shows a centred dialog on a click of a bill row's button, with the bill's memo as its message. A
 * new dialog is built on each click from the adapter's stored activity, and a tap on its button,
 * outside it or on back closes it.
 */
package d.k.a.h.bill;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drabevik.zqya.R;
import com.drabevik.zqya.api.model.response.BillModel;

import app.util.ViewUtils;

public class WithdrawFailDialogListener implements View.OnClickListener {

  public final BillAdapter adapter;
  public final BillModel bill;

  public WithdrawFailDialogListener(BillAdapter adapter, BillModel bill) {
    this.adapter = adapter;
    this.bill = bill;
  }

  @Override
  public void onClick(View view) {
    // adapter.activity is set when rows are created, so it exists once a row's button can be
    // clicked.
    final Dialog dialog = new Dialog(adapter.activity, R.style.app_Dialog);
    View v = View.inflate(adapter.activity, R.layout.dialog_text_button, null);
    TextView titleTv = (TextView) v.findViewById(R.id.dialog_title);
    titleTv.setText("提现失败");
    TextView messageTv = (TextView) v.findViewById(R.id.dialog_message);
    messageTv.setText(bill.getMemo());
    TextView buttonTv = (TextView) v.findViewById(R.id.dialog_button);
    buttonTv.setText("好鸭，知道啦");
    // The button only closes the dialog and leaves the list unchanged.
    buttonTv.setOnClickListener(view1 -> dialog.dismiss());
    dialog.setContentView(v);
    dialog.setCanceledOnTouchOutside(true);
    dialog.setCancelable(true);
    Window dialogWindow = dialog.getWindow();
    // The width of 248 dp is turned into pixels for the device's density, while the height wraps
    // the content; this is skipped if the dialog has no window.
    if (dialogWindow != null) {
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      lp.width = ViewUtils.dp2px(adapter.activity, 248.0F);
      lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      lp.gravity = Gravity.CENTER;
      dialogWindow.setAttributes(lp);
    }
    dialog.show();
  }
}
