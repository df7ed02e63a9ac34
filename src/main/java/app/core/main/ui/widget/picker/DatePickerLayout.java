/*
 * Builds the picker in code from a DatePickerConfig: a confirm label on top and three NumberPicker
 * wheels below. Changing the year or month refits the day wheel's maximum to that month's length.
 * getDate reads the wheels and clamps the result to the configured range, and confirm reports it
 * to the listener.
 */
package app.core.main.ui.widget.picker;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.drabevik.zqya.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Year, month and day wheels within the configured range, with a confirm button (tv_yes_birth);
 * confirm() reports the chosen date at once.
 */
public class DatePickerLayout extends LinearLayout {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public final DatePickerConfig config;
    public final NumberPicker year;
    public final NumberPicker month;
    public final NumberPicker day;

    /**
     * context, date, startDate, endDate and wheelBackgroundColor are read here, so they must be
     * set before construction; timeSelectListener is only needed when confirm runs.
     */
    public DatePickerLayout(DatePickerConfig config) {
        super(config.context);
        this.config = config;
        setOrientation(VERTICAL);
        setBackgroundColor(config.wheelBackgroundColor);
        TextView confirm = new TextView(config.context);
        // The label gets this id and text, but no click handler is set on it here.
        confirm.setId(R.id.tv_yes_birth);
        confirm.setText(R.string.ok);
        confirm.setGravity(Gravity.END);
        confirm.setPadding(config.itemPadding, config.itemPadding, config.itemPadding, config.itemPadding);
        addView(confirm);
        LinearLayout wheels = new LinearLayout(config.context);
        wheels.setGravity(Gravity.CENTER);
        addView(wheels);
        // Only the year wheel follows the configured range; the month and day wheels always offer
        // their full spans, and getDate clamps afterwards.
        year = wheel(wheels, config.startDate.get(Calendar.YEAR), config.endDate.get(Calendar.YEAR), config.date.get(Calendar.YEAR));
        // Calendar months are counted from 0, so 1 is added to show 1 to 12.
        month = wheel(wheels, 1, 12, config.date.get(Calendar.MONTH) + 1);
        // The day wheel starts at 31 and is cut to the month's real length by fitDays below.
        day = wheel(wheels, 1, 31, config.date.get(Calendar.DAY_OF_MONTH));
        // Only year and month changes refit the days; a day change cannot alter the month's
        // length.
        NumberPicker.OnValueChangeListener fit = (picker, oldValue, newValue) -> fitDays();
        year.setOnValueChangedListener(fit);
        month.setOnValueChangedListener(fit);
        // The first fit happens here, so the day wheel matches the starting month before any
        // change.
        fitDays();
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(config.context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Out-of-range starting values are clamped: with range 1 to 12, a value of 15 becomes 12
        // and 0 becomes 1.
        picker.setValue(Math.max(min, Math.min(max, value)));
        // config.cyclic decides whether the wheels wrap from the last value back to the first.
        picker.setWrapSelectorWheel(config.cyclic);
        parent.addView(picker);
        return picker;
    }

    /** Days follow the chosen month's length. */
    private void fitDays() {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time of day, so only year, month and day decide the result.
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        // For February in a leap year this gives 29; for April, 30.
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The chosen date, held within the start and end dates. */
    public Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // clear() first leaves the time at midnight, so comparing against start and end is done on
        // dates only.
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        // Dates outside the range become the nearer end, including dates inside the first or last
        // year that the month and day wheels allow past the limit.
        if (c.before(config.startDate)) return config.startDate.getTime();
        if (c.after(config.endDate)) return config.endDate.getTime();
        return c.getTime();
    }

    public void confirm() {
        // The listener gets the picker itself as the view.
        config.timeSelectListener.onTimeSelect(getDate(), this);
    }
}
