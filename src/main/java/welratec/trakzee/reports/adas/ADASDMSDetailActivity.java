/*
 * Shows one ADAS or DMS event without a layout file. It reads the row from the adasDetailData
 * extra and uses its event as the title. It then fills a single padded TextView with the driver,
 * vehicle, date, speed and location, one per line.
 */
package welratec.trakzee.reports.adas;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import welratec.trakzee.models.AdasDmsObjectDetailItem;

/** One ADAS/DMS event: its driver, vehicle, time, speed and place. */
public final class ADASDMSDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdasDmsObjectDetailItem item = (AdasDmsObjectDetailItem) getIntent().getSerializableExtra("adasDetailData");
        setTitle(item.getEvent());
        TextView view = new TextView(this);
        view.setText(item.getDriver() + "\n" + item.getVehicleNo() + "\n" + item.getDate() + "\n" + item.getSpeed()
                + "\n" + item.getLocation());
        view.setPadding(24, 24, 24, 24);
        setContentView(view);
    }
}
