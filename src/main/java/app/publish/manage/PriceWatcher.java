package app.publish.manage;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * The price of a top or recommended placement as its hours are typed: the hourly price times the
 * hours, or empty while the hours are not a whole number.
 */
public class PriceWatcher implements TextWatcher {
    public final PublishTaskAdapter adapter;
    public final int unitPrice;
    public final EditText totalView;

    public PriceWatcher(PublishTaskAdapter adapter, int unitPrice, EditText totalView) {
        this.adapter = adapter;
        this.unitPrice = unitPrice;
        this.totalView = totalView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String hours = s.toString();
        totalView.setText(hours.matches("[1-9][0-9]*") ? String.valueOf((long) unitPrice * Long.parseLong(hours)) : "");
    }
}
