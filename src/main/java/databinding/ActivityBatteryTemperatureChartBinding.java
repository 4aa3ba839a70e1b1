/*
 * Inflates the battery temperature chart screen and keeps its root view and chart view, so an
 * activity can reach both without looking them up again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import chart.BatteryTemperatureChartView;

import com.trackingsrl.plutusfm.R;

public final class ActivityBatteryTemperatureChartBinding implements ViewBinding {
    private final View rootView;
    public final BatteryTemperatureChartView chart;

    private ActivityBatteryTemperatureChartBinding(View rootView) {
        this.rootView = rootView;
        chart = rootView.findViewById(R.id.chart);
    }

    public static ActivityBatteryTemperatureChartBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from the XML are not turned into
        // layout params until the view is attached somewhere.
        return new ActivityBatteryTemperatureChartBinding(inflater.inflate(R.layout.activity_battery_temperature_chart, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
