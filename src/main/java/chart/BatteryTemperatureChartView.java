/*
 * Feeds a list of battery temperature readings to the base chart, one point per reading in list
 * order, labeled by the reading's date and plotted at its temperature cast to float; an empty list
 * draws nothing.
 */
package chart;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import welratec.trakzee.models.BatteryTemperatureDetailItem;

/** A vehicle's battery temperature readings over time. */
public class BatteryTemperatureChartView extends BaseChartView<List<BatteryTemperatureDetailItem>> {
    public BatteryTemperatureChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(List<BatteryTemperatureDetailItem> readings) {
        List<String> times = new ArrayList<>();
        List<Float> temperatures = new ArrayList<>();
        for (BatteryTemperatureDetailItem reading : readings) {
            times.add(reading.getDate());
            temperatures.add((float) reading.getTemperature());
        }
        setValues(times, temperatures);
    }
}
