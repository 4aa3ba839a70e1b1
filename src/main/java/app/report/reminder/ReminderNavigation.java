/*
 * Supplies navigation directions for the add-reminder screen through one shared actions object,
 * whose single method builds a direction to the reminder vehicle list.
 */
package app.report.reminder;

import com.trackingsrl.plutusfm.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public final class ReminderNavigation {

  public static final ReminderNavigationActions actions = new ReminderNavigationActions(null);

  public static final class ReminderNavigationActions {

    private ReminderNavigationActions() {
    }

    public ReminderNavigationActions(DefaultConstructorMarker marker) {
      this();
    }

    public final NavDirections toReminderVehicleList() {
      // ActionOnlyNavDirections carries only the action id, so the destination receives an empty
      // arguments bundle.
      return new ActionOnlyNavDirections(R.id.action_addReminderFragment_to_reminderVehicleListFragment);
    }

  }

}
