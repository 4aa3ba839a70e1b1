/*
 * Inflates the reminder status acknowledge screen and binds four LabelValueView rows, for date,
 * distance, engine hours and days, which callers reach through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

import welratec.trakzee.widget.LabelValueView;

public final class ActivityReminderStatusAcknowledgeBinding implements ViewBinding {
    private final View rootView;
    /**
     * The tv prefix remains although the type is the app's LabelValueView, and it is the field's
     * type, not the prefix, that decides which calls compile.
     */
    public final LabelValueView tvDate;
    public final LabelValueView tvDistance;
    public final LabelValueView tvEngineHour;
    public final LabelValueView tvDays;

    private ActivityReminderStatusAcknowledgeBinding(View rootView) {
        this.rootView = rootView;
        // A missing id leaves the field null, and nothing here checks for that.
        tvDate = rootView.findViewById(R.id.tvDate);
        tvDistance = rootView.findViewById(R.id.tvDistance);
        tvEngineHour = rootView.findViewById(R.id.tvEngineHour);
        tvDays = rootView.findViewById(R.id.tvDays);
    }

    public static ActivityReminderStatusAcknowledgeBinding inflate(LayoutInflater inflater) {
        return new ActivityReminderStatusAcknowledgeBinding(
                inflater.inflate(R.layout.activity_reminder_status_acknowledge, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
