/*
 * Table-select listener for vehicle rows that declares no members of its own and can only be
 * created inside its package.
 */
package vor.vehicle;

import table.ReportTable;

import welratec.trakzee.models.VorDashboardAndVehicleModel;

public final class VehicleTableListener
        implements ReportTable.TableSelectListener<VorDashboardAndVehicleModel.VehicleDataEntity> {
    VehicleTableListener() {}
}
