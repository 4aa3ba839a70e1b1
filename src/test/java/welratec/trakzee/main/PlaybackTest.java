/*
 * Robolectric tests of the trip playback and job playback screens against the test server. In
 * these tests the map is read as text: a camera line followed by one line per point of the form
 * kind, colon, coordinates and details, so points and kinds turn the map into string lists to
 * compare. Settings open in a dialog from the settings menu item; closing it with back saves them,
 * the playback reloads, and the saved settings also apply to the next playback that is started.
 * startPlayback and startJobPlayback return only after the loaded data has been drawn.
 */
package welratec.trakzee.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.trackingsrl.plutusfm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest extends ServerTestSupport {

    /**
     * Parses in the default time zone without seconds; the titles are formatted in the same zone,
     * so they show the same times.
     */
    private static long millis(String date) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date).getTime();
    }

    /** Starts the playback of TRK-101 for 1-2 December with the extras FuelTripCostFragment sends. */
    private static PlaybackActivity startPlayback() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaybackActivity.class)
                .putExtra("vehicleId", 101)
                .putExtra("speedUnit", "km/h")
                .putExtra("vehicleType", "Car")
                .putExtra("fromTripDetail", true)
                .putExtra("from", millis("2026-12-01 00:00"))
                .putExtra("to", millis("2026-12-02 23:59"));
        PlaybackActivity activity = Robolectric.buildActivity(PlaybackActivity.class, intent).setup().get();
        // Data loads asynchronously; a Path line on the map means the trip has been drawn.
        waitFor(() -> map(activity).contains("Path"));
        return activity;
    }

    private static PlaybackJobActivity startJobPlayback() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaybackJobActivity.class)
                .putExtra("jobId", 7)
                .putExtra("vehicleId", 102)
                .putExtra("speedUnit", "km/h")
                .putExtra("from", millis("2026-12-01 00:00"))
                .putExtra("to", millis("2026-12-01 23:59"));
        PlaybackJobActivity activity = Robolectric.buildActivity(PlaybackJobActivity.class, intent).setup().get();
        // The job screen is ready only when both the trip path and the checkpoints are on the map.
        waitFor(() -> map(activity).contains("Path") && map(activity).contains("Checkpoint"));
        return activity;
    }

    private static String map(BasePlaybackActivity<?> activity) {
        return activity.getMap().getText().toString();
    }

    /** The points on the map, one a line, without the camera line. */
    private static List<String> points(BasePlaybackActivity<?> activity) {
        List<String> lines = new ArrayList<>(Arrays.asList(map(activity).split("\n")));
        return lines.subList(1, lines.size());
    }

    private static List<String> kinds(BasePlaybackActivity<?> activity) {
        List<String> kinds = new ArrayList<>();
        for (String line : points(activity)) {
            // The kind is the text before the first colon; a line with no colon would make
            // substring throw.
            kinds.add(line.substring(0, line.indexOf(':')));
        }
        return kinds;
    }

    private static Dialog openSettings(BasePlaybackActivity<?> activity) {
        // Clicking the settings item shows the settings dialog, which is then the latest dialog.
        shadowOf(activity).clickMenuItem(R.id.menu_setting);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search that returns the view itself or its first descendant of the type, or null
     * if there is none.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void playbackShowsTheVehiclesTripInTimeOrder() throws Exception {
        PlaybackActivity activity = startPlayback();
        assertEquals("TRK-101 01-12-2026 00:00 - 02-12-2026 23:59", activity.getTitle().toString());
        // Ten points in time order, mixing path, stop, load, alert and toll kinds.
        assertEquals(Arrays.asList("Inactive", "Path", "Load", "Idle", "Path", "Stoppage", "Alert", "Toll", "Path",
                "Stoppage"), kinds(activity));
        // Index 1 is the first Path point; index 9 is the last point, a Stoppage that shows its
        // length in minutes.
        assertEquals("Path: 44.42680, 26.10250 2026-12-01 08:00:00 0 km/h", points(activity).get(1));
        assertEquals("Stoppage: 44.44500, 26.12500 2026-12-01 08:30:00 25 min", points(activity).get(9));
        // The camera starts on the same coordinates as the first Path point.
        assertTrue(map(activity).startsWith("Camera: 44.42680, 26.10250"));
    }

    @Test
    public void savedSettingsReloadThePlaybackAndStayForTheNextOne() throws Exception {
        PlaybackActivity activity = startPlayback();
        Dialog settings = openSettings(activity);
        // The defaults are a 5-minute stoppage threshold, the idle options shown and alerts on.
        assertEquals(" >= 5 min", ((TextView) settings.findViewById(R.id.tvStoppage)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.groupIdle).getVisibility());
        CompoundButton alerts = settings.findViewById(R.id.swShowAlert);
        assertTrue(alerts.isChecked());
        alerts.performClick();
        settings.findViewById(R.id.viewStoppage).performClick();
        // The stoppage picker opens another dialog holding a ListView; item 2 sets the threshold
        // to 10 minutes.
        shadowOf(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(2);
        assertEquals(" >= 10 min", ((TextView) settings.findViewById(R.id.tvStoppage)).getText().toString());

        // Back saves the settings and closes the dialog, and the playback then reloads with them.
        settings.onBackPressed();
        waitFor(() -> !settings.isShowing());
        // The Alert line and the first Stoppage drop out, while the last Stoppage, of 25 minutes,
        // still meets the 10-minute threshold.
        List<String> expected = Arrays.asList("Inactive", "Path", "Load", "Idle", "Path", "Toll", "Path", "Stoppage");
        waitFor(() -> kinds(activity).equals(expected));
        assertEquals(expected, kinds(activity));

        // A new playback starts with the saved settings, so it shows the same filtered kinds.
        assertEquals(expected, kinds(startPlayback()));
    }

    @Test
    public void aFailedSaveShowsTheErrorAndKeepsTheSettingsOpen() throws Exception {
        PlaybackActivity activity = startPlayback();
        Dialog settings = openSettings(activity);
        settings.findViewById(R.id.swShowRoute).performClick();
        // Stopping the server makes the save fail, so the error toast appears and the dialog stays
        // open.
        server.stop();
        settings.onBackPressed();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.oops_something_wrong_server), ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isShowing());
    }

    @Test
    public void jobPlaybackShowsTheJobsVehicleTripAndItsCheckpointsInOrder() throws Exception {
        PlaybackJobActivity activity = startJobPlayback();
        assertEquals("TRK-102 01-12-2026 00:00 - 01-12-2026 23:59", activity.getTitle().toString());
        // The action bar subtitle carries the job's name.
        assertEquals("Morning collection", activity.getSupportActionBar().getSubtitle().toString());
        // The two path points come first, then the three checkpoints in their numbered order.
        assertEquals(Arrays.asList(
                "Path: 44.40000, 26.08000 2026-12-01 09:00:00 0 km/h",
                "Path: 44.41000, 26.09000 2026-12-01 09:30:00 38 km/h",
                "Checkpoint: 44.40000, 26.08000 1 Depot",
                "Checkpoint: 44.41000, 26.09000 2 Market square",
                "Checkpoint: 44.42000, 26.10000 3 Recycling centre"), points(activity));
    }

    @Test
    public void theJobsSpeedFilterStartsFromTheJobVehiclesLimitAndIsSavedSo() throws Exception {
        PlaybackJobActivity activity = startJobPlayback();
        Dialog settings = openSettings(activity);
        // The speed switch starts off; switching it on shows a threshold of 50 km/h.
        assertFalse(((CompoundButton) settings.findViewById(R.id.swNoSpeed)).isChecked());
        settings.findViewById(R.id.swNoSpeed).performClick();
        assertEquals(">= 50 km/h", ((TextView) settings.findViewById(R.id.tvSpeed)).getText().toString());
        settings.onBackPressed();
        waitFor(() -> !settings.isShowing());

        // A fresh job playback reads the saved settings, so the switch is on with the same
        // threshold.
        Dialog next = openSettings(startJobPlayback());
        assertTrue(((CompoundButton) next.findViewById(R.id.swNoSpeed)).isChecked());
        assertEquals(">= 50 km/h", ((TextView) next.findViewById(R.id.tvSpeed)).getText().toString());
    }
}
