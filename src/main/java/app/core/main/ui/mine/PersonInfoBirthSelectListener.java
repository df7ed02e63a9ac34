/*
 * Receives the date chosen in the birthday picker and shows it in the person info page's birthday
 * text field.
 */
package app.core.main.ui.mine;

import android.view.View;

import com.drabevik.zqya.ui.mine.PersonInfoFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core.main.ui.widget.picker.DatePickerLayout;

/**
 * Writes the chosen birthday into the person info page.
 */
public class PersonInfoBirthSelectListener implements DatePickerLayout.OnTimeSelectListener {
    public final PersonInfoFragment fragment;

    public PersonInfoBirthSelectListener(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Locale.US keeps the digits ASCII whatever the device locale is; the pattern gives a
        // four-digit year and a zero-padded month and day, separated by dashes.
        fragment.mBirthText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date));
    }
}
