/*
 * Draws one vehicle's battery temperatures as a chart. onCreate rebuilds the date range from the
 * from and to extras, sets the title and subtitle, subscribes to the presenter's result and only
 * then asks it for the readings. A success result is copied row by row into the chart, and any
 * other result is shown as a data error.
 */
package welratec.trakzee.reports.batterytemperature;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.trackingsrl.plutusfm.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.network.Resource;
import app.playback.BaseActivity;
import app.utils.AppUtils;
import base.ReportPresenter;
import databinding.ActivityBatteryTemperatureChartBinding;
import welratec.trakzee.models.BatteryTemperatureDetailItem;

/** The chosen vehicle's battery temperature over the summary's range, as a chart. */
public final class BatteryTemperatureChartActivity extends BaseActivity<ActivityBatteryTemperatureChartBinding> {

    public BatteryTemperatureChartActivity() {
        super(ActivityBatteryTemperatureChartBinding::inflate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calendar from = Calendar.getInstance();
        Calendar to = Calendar.getInstance();
        // Missing from or to extras give 0 millis, the start of the epoch.
        from.setTimeInMillis(getIntent().getLongExtra("from", 0));
        to.setTimeInMillis(getIntent().getLongExtra("to", 0));
        setTitle(R.string.battery_temperature_chart);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setSubtitle(getIntent().getStringExtra("vehicleNo") + "  "
                + getDateRangeText(getIntent().getIntExtra("datePosition", 1), from, to));
        ReportPresenter presenter = new ViewModelProvider(this).get(ReportPresenter.class);
        // The observer is registered before the load call on the last line, with this activity as
        // the lifecycle owner.
        presenter.getResult().observe(this, resource -> {
            if (resource instanceof Resource.DataResultSuccess) {
                List<BatteryTemperatureDetailItem> readings = new ArrayList<>();
                // Each row of the success data is cast to BatteryTemperatureDetailItem, so a row
                // of another type would throw a ClassCastException.
                for (Object row : ((Resource.DataResultSuccess<ArrayList<Object>>) resource).getData()) {
                    readings.add((BatteryTemperatureDetailItem) row);
                }
                getBinding().chart.setData(readings);
            } else {
                AppUtils.showDataError((Resource.DataResultError<?>) resource, this);
            }
        });
        // vehicleId falls back to 0 when the extra is missing, and the last argument is passed as
        // null.
        presenter.loadBatteryTemperatureDetail(getIntent().getIntExtra("vehicleId", 0), from, to, null);
    }

    /**
     * Up navigation closes this screen rather than opening a parent activity.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
