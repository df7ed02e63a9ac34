package app.core.main.ui.widget.picker;

import android.content.Context;

import java.util.Calendar;

/**
 * What a DatePickerLayout shows: its range, the first date, the wheels and their labels, and who
 * hears the chosen date.
 */
public class DatePickerConfig {
    public Context context;
    public DatePickerLayout.OnTimeSelectListener timeSelectListener;
    /** Which of year, month, day (and hours, minutes, seconds) get a wheel. */
    public boolean[] type;
    public int contentTextSize;
    public boolean cyclic;
    public int wheelBackgroundColor;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String labelYear, labelMonth, labelDay, labelHours, labelMinutes, labelSeconds;
    public boolean isDialog;
    public int itemPadding;
}
