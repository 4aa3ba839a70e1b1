/*
 * Plots the readings inside a single load report item, taking each entry of its load data in order
 * as one point whose label is the entry's date and whose value is its load.
 */
package chart;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import welratec.trakzee.models.LoadChartReportItem;

/** A vehicle's load readings over time. */
public class LoadChartView extends BaseChartView<LoadChartReportItem> {
    public LoadChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(LoadChartReportItem item) {
        List<String> times = new ArrayList<>();
        List<Float> loads = new ArrayList<>();
        for (LoadChartReportItem.LoadData reading : item.getLoadData()) {
            times.add(reading.getDate());
            loads.add(reading.getLoad());
        }
        setValues(times, loads);
    }
}
