/*
 * Binds the schedule command detail layout. It finds the conditions RecyclerView and the history
 * button once, in the tree that inflate creates without a parent.
 */
package welratec.trakzee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.trackingsrl.plutusfm.R;

public final class ActivityScheduleCommandDetailBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView rvConditions;
    public final Button btnHistory;

    private ActivityScheduleCommandDetailBinding(View rootView) {
        this.rootView = rootView;
        // findViewById returns null for an id the layout lacks, so such a field is left null
        // rather than failing here.
        rvConditions = rootView.findViewById(R.id.rvConditions);
        btnHistory = rootView.findViewById(R.id.btnHistory);
    }

    public static ActivityScheduleCommandDetailBinding inflate(LayoutInflater inflater) {
        return new ActivityScheduleCommandDetailBinding(inflater.inflate(R.layout.activity_schedule_command_detail, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
