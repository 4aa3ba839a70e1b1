/*
 * Lists every entry of date_range_array except the first, and shows two text fields filled from
 * the "from" and "to" extras, or from now when those are missing. Tapping a list entry computes
 * its range with setRange and returns at once. Apply parses both fields and returns position 0, or
 * shows invalid_date_range when either field fails to parse or from is after to. setRange is
 * static, so other screens can compute a preset's range without an instance.
 */
package welratec.trakzee.widget.filter.datefilter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.trackingsrl.plutusfm.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import app.playback.BaseActivity;
import databinding.ActivityDateFilterBinding;

/**
 * Chooses a report's date range: a preset of date_range_array, or a custom from/to (position 0).
 * Returns "from" and "to" (epoch milliseconds) and "datePosition".
 */
public class ReportDateDialogFilter extends BaseActivity<ActivityDateFilterBinding> {
    /**
     * Minutes are the finest unit, so the seconds of incoming extras are lost once the fields are
     * parsed back on Apply.
     */
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    public ReportDateDialogFilter() {
        super(ActivityDateFilterBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.date_range);
        String[] presets = getResources().getStringArray(R.array.date_range_array);
        getBinding().lvPresets.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                Arrays.copyOfRange(presets, 1, presets.length)));
        getBinding().lvPresets.setOnItemClickListener((parent, view, index, id) -> {
            Calendar from = Calendar.getInstance();
            Calendar to = Calendar.getInstance();
            // For example, the third row shown is index 2, which becomes position 3, the last 7
            // days.
            setRange(index + 1, from, to);
            finishWith(index + 1, from, to);
        });
        // Parses in the device's locale and time zone, the same ones used to fill the fields, so
        // an unedited value parses back to the same minute.
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.getDefault());
        getBinding().etFrom.setText(format.format(getIntent().getLongExtra("from", System.currentTimeMillis())));
        getBinding().etTo.setText(format.format(getIntent().getLongExtra("to", System.currentTimeMillis())));
        getBinding().btnApply.setOnClickListener(v -> {
            try {
                Calendar from = Calendar.getInstance();
                Calendar to = Calendar.getInstance();
                from.setTime(format.parse(getBinding().etFrom.getText().toString()));
                to.setTime(format.parse(getBinding().etTo.getText().toString()));
                // Equal bounds pass; only a from strictly later than to is rejected.
                if (from.after(to)) {
                    showMessage(getString(R.string.invalid_date_range));
                } else {
                    finishWith(0, from, to);
                }
            } catch (ParseException e) {
                // Parse errors and reversed ranges show the same message, and the screen stays
                // open.
                showMessage(getString(R.string.invalid_date_range));
            }
        });
    }

    /**
     * RESULT_OK is the only result set here; the extras carry both bounds as epoch milliseconds.
     */
    private void finishWith(int position, Calendar from, Calendar to) {
        setResult(Activity.RESULT_OK, new Intent()
                .putExtra("from", from.getTimeInMillis())
                .putExtra("to", to.getTimeInMillis())
                .putExtra("datePosition", position));
        finish();
    }

    /**
     * Sets the calendars to a preset's range: 1 today, 2 yesterday, 3 the last 7 days, 4 this
     * month; each from 00:00 of its first day to the end of its last day (or now).
     */
    public static void setRange(int position, Calendar from, Calendar to) {
        // Every preset starts from the current time; only position 2 moves to back afterwards.
        to.setTimeInMillis(System.currentTimeMillis());
        if (position == 2) {
            // For yesterday, to becomes the previous day at 23:59:59, with the milliseconds
            // keeping now's value.
            to.add(Calendar.DAY_OF_MONTH, -1);
            to.set(Calendar.HOUR_OF_DAY, 23);
            to.set(Calendar.MINUTE, 59);
            to.set(Calendar.SECOND, 59);
        }
        // from starts as a copy of to, so for position 2 it also lands on yesterday.
        from.setTimeInMillis(to.getTimeInMillis());
        if (position == 3) {
            // Six days back, not seven, because today is included: a Friday gives the Saturday
            // before through that Friday.
            from.add(Calendar.DAY_OF_MONTH, -6);
        } else if (position == 4) {
            from.set(Calendar.DAY_OF_MONTH, 1);
        }
        // Every position ends with from at 00:00:00.000 of its day. Any position other than 2 to
        // 4, including 1, gives midnight today through now.
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
    }
}
