/*
 * Plots a tire graph model's readings, one point per entry of its tire data in order, labeled by
 * date and valued by pressure cast to float.
 */
package chart;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import welratec.trakzee.models.TireData;
import welratec.trakzee.models.TireGraphModel;

/** A tire's pressure readings over time. */
public class TirePressureChartView extends BaseChartView<TireGraphModel> {
    /**
     * This is the only constructor, so the view is built in code; layout inflation needs the
     * two-argument form.
     */
    public TirePressureChartView(Context context) {
        super(context);
    }

    @Override
    public void setData(TireGraphModel model) {
        List<String> times = new ArrayList<>();
        List<Float> pressures = new ArrayList<>();
        for (TireData reading : model.getTireData()) {
            times.add(reading.getDate());
            pressures.add((float) reading.getPressure());
        }
        setValues(times, pressures);
    }
}
