/*
 * Shows the home screen: a warning text taken from the launching intent and a list of report
 * titles, where a tap opens the chosen report in ReportActivity. Each title and its report
 * fragment class sit together as one pair in a table, and the list adapter is built from that
 * table in the same order. Because of this, a list position picks the same pair in the click
 * handler. A second map adds an argument Bundle for the few report classes that take one, keyed by
 * their class.
 */
package welratec.trakzee.main

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import app.playback.BaseActivity
import app.report.base.ReportActivity
import app.report.battery.BatteryTemperatureSummaryFragment
import app.report.batteryfault.BatteryFaultSummaryFragment
import app.report.command.SendCommandSummaryFragment
import app.report.driveralert.DriverAlertSummaryFragment
import app.report.fence.FenceInsideTravelFragment
import app.report.fence.FenceOutsideTravelFragment
import app.report.fence.FenceTripSummaryFragment
import app.report.ignition.IgnitionSummaryFragment
import app.report.immobilize.ImmobilizeSummaryFragment
import app.report.objectexpiry.ObjectExpiryFragment
import app.report.smsemail.SmsEmailSummaryFragment
import app.reports.stoppage.StoppageSummaryFragment
import app.reports.travelsummary.TravelSummaryFragment
import app.reports.analogdata.AnalogDataSummaryFragment
import app.reports.overspeed.OverSpeedSummaryFragment
import app.reports.tolldistance.TollDistanceSummaryFragment
import app.report.poisummary.PoiSummaryFragment
import app.report.tripsummary.TripSummaryFragment
import app.report.tirestatus.TireStatusNewFragment
import app.report.tireallocation.TireAllocationSummaryFragment
import app.report.tirepressure.TirePressureChartFragment
import com.trackingsrl.plutusfm.R
import databinding.ActivityBottomNavigationBinding

/**
 * The home screen opened after login: the login's warning message and the report screens by
 * title; a tap opens the report in ReportActivity.
 */
class BottomNavigationActivity :
    BaseActivity<ActivityBottomNavigationBinding>(ActivityBottomNavigationBinding::inflate) {

    /**
     * Each pair is a title string resource and the fragment class ReportActivity shows for it, and
     * this order is the on-screen order. For example, index 0 shows the DRIVER_ALERT text and
     * opens DriverAlertSummaryFragment, and index 34, the last, opens ObjectStatus. A new report
     * needs an entry here, plus one in arguments if it takes arguments.
     */
    private val reports = listOf(
        R.string.DRIVER_ALERT to DriverAlertSummaryFragment::class.java,
        R.string.immobilize_summary to ImmobilizeSummaryFragment::class.java,
        R.string.sms_email_summary to SmsEmailSummaryFragment::class.java,
        R.string.battery_temperature to BatteryTemperatureSummaryFragment::class.java,
        R.string.battery_fault to BatteryFaultSummaryFragment::class.java,
        R.string.send_command to SendCommandSummaryFragment::class.java,
        R.string.fence_inside_travel to FenceInsideTravelFragment::class.java,
        R.string.fence_outside_travel to FenceOutsideTravelFragment::class.java,
        R.string.geofence_trip_summery to FenceTripSummaryFragment::class.java,
        R.string.IGNITION_SUMMARY to IgnitionSummaryFragment::class.java,
        R.string.OBJECT_EXPIRY_SUMMARY to ObjectExpiryFragment::class.java,
        R.string.TRAVEL_SUMMARY to TravelSummaryFragment::class.java,
        R.string.STOPPAGE_SUMMARY to StoppageSummaryFragment::class.java,
        R.string.ANALOG_SUMMARY to AnalogDataSummaryFragment::class.java,
        R.string.overspeeds to OverSpeedSummaryFragment::class.java,
        R.string.toll_distance to TollDistanceSummaryFragment::class.java,
        R.string.poi_summary to PoiSummaryFragment::class.java,
        R.string.TRIP_SUMMARY to TripSummaryFragment::class.java,
        R.string.digital_port_fuel_summary to app.report.portfuel.DigitalPortFuelSummaryFragment::class.java,
        R.string.TRIP_FUEL_COST to ui.fueltripcost.FuelTripCostFragment::class.java,
        R.string.battery_charge_discharge_history to ui.batterychargedischarge.BatteryChargeDischargeFragment::class.java,
        R.string.trip_ev_summary to ui.tripev.TripEVSummaryFragment::class.java,
        R.string.fuel_economy_summary to report.fueleconomy.FuelEconomySummaryFragment::class.java,
        R.string.object_job_summary to report.objectjob.ObjectJobSummaryFragment::class.java,
        R.string.todays_job_status to report.todaysjob.TodaysJobSummaryFragment::class.java,
        R.string.TIRE_STATUS to TireStatusNewFragment::class.java,
        R.string.vehicle_tire to TireAllocationSummaryFragment::class.java,
        R.string.load_chart_label to TirePressureChartFragment::class.java,
        R.string.adas_dms_events to app.reports.adas.AdasDmsObjectSummaryFragment::class.java,
        R.string.drivers_adas_dms_events to app.reports.adas.AdasDmsDriverSummaryFragment::class.java,
        R.string.REMINDER_STATUS to app.report.reminder.ReminderStatusFragment::class.java,
        R.string.ELOCK_STATUS_SUMMARY to app.cyvilix.CyviLixFragment::class.java,
        R.string.job_summary to app.jobsummary.JobSummaryFragment::class.java,
        R.string.system_log to app.systemlog.SystemLogFragment::class.java,
        R.string.OBJECT_STATUS to welratec.trakzee.reports.objectstatus.ObjectStatus::class.java
    )

    /** The arguments of the reports that take some: Object Status opens on all statuses and all vehicles. */
    private val arguments = mapOf<Class<*>, Bundle>(
        welratec.trakzee.reports.objectstatus.ObjectStatus::class.java to navigation.ObjectStatusArgs().toBundle()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStringExtra returns null when the extra is absent, and the TextView then shows no
        // text.
        binding.tvWarningMessage.text = intent.getStringExtra("warningMessage")
        // Titles are resolved once with getString into a list parallel to reports, so adapter
        // position i always stands for reports[i].
        binding.lvReports.adapter = ArrayAdapter(
            this, android.R.layout.simple_list_item_1, reports.map { getString(it.first) })
        // The fragment is passed by its fully qualified class name. The argument Bundle is looked
        // up by the same class, so reports missing from arguments get a null EXTRA_ARGUMENTS.
        binding.lvReports.setOnItemClickListener { _, _, position, _ ->
            startActivity(
                Intent(this, ReportActivity::class.java)
                    .putExtra(ReportActivity.EXTRA_REPORT, reports[position].second.name)
                    .putExtra(ReportActivity.EXTRA_ARGUMENTS, arguments[reports[position].second])
            )
        }
    }
}
