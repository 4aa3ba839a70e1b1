/*
 * Feeds a chart beside the fuel trip cost table with each loaded row's vehicle and cost, following
 * the report fragment's result.
 */
package reportfooter;

import java.util.ArrayList;
import java.util.List;

import app.network.Resource;
import app.report.base.BaseReportFragment;
import chart.BaseChartView;
import welratec.trakzee.models.FuelTripSummaryItem;

/** Beside the fuel trip cost table: the cost of each loaded row. */
public class FuelTripFooter extends BaseChartView<List<FuelTripSummaryItem>> {
    @SuppressWarnings("unchecked")
    public FuelTripFooter(BaseReportFragment<?> fragment) {
        super(fragment.requireContext());
        // Watches the result with the view's lifecycle, so the fragment's view must exist; loading
        // and error results leave the chart as it was.
        fragment.getViewModel().getResult().observe(fragment.getViewLifecycleOwner(), resource -> {
            if (resource instanceof Resource.DataResultSuccess) {
                setData((List<FuelTripSummaryItem>) (List<?>) ((Resource.DataResultSuccess<ArrayList<Object>>) resource).getData());
            }
        });
    }

    @Override
    public void setData(List<FuelTripSummaryItem> rows) {
        // Parallel lists: the vehicle and cost at one index come from the same row, with the cost
        // narrowed to float.
        List<String> vehicles = new ArrayList<>();
        List<Float> costs = new ArrayList<>();
        for (FuelTripSummaryItem row : rows) {
            vehicles.add(row.getVehicleNo());
            costs.add((float) row.getCost());
        }
        setValues(vehicles, costs);
    }
}
