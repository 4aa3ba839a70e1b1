package reportfooter;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import chart.BaseChartView;
import welratec.trakzee.models.FuelTripSummaryItem;

/** Under the fuel trip cost table: the cost of each shown row. */
public class FuelTripFooter extends BaseChartView<List<FuelTripSummaryItem>> {
    public FuelTripFooter(Fragment fragment) {
        super(fragment.requireContext());
    }

    @Override
    public void setData(List<FuelTripSummaryItem> rows) {
        List<String> vehicles = new ArrayList<>();
        List<Float> costs = new ArrayList<>();
        for (FuelTripSummaryItem row : rows) {
            vehicles.add(row.getVehicleNo());
            costs.add((float) row.getCost());
        }
        setValues(vehicles, costs);
    }
}
