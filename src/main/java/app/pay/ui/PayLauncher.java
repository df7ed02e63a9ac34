package app.pay.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

/**
 * Takes the Alipay result map on the main thread: "9000" runs the follow-up (which closes the
 * spinner itself), "6001" is a cancel, anything else a failure.
 */
public class PayLauncher extends Handler {
    public final Activity activity;
    public final Dialog loadingDialog;
    public final int what;
    public final Runnable onPaid;

    public PayLauncher(Activity activity, Dialog loadingDialog, int what, Runnable onPaid) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.loadingDialog = loadingDialog;
        this.what = what;
        this.onPaid = onPaid;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != what) return;
        @SuppressWarnings("unchecked")
        String status = ((Map<String, String>) msg.obj).get("resultStatus");
        if ("9000".equals(status)) {
            onPaid.run();
            return;
        }
        loadingDialog.dismiss();
        Toast.makeText(activity, "6001".equals(status) ? "支付取消" : "支付失败", Toast.LENGTH_SHORT).show();
    }
}
