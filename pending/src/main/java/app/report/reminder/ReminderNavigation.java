package app.report.reminder;

import com.trackingsrl.plutusfm.R;

import fd.g_2;

import y0.q_2;

public final class ReminderNavigation {

  /**
   * The only instance created here. The public constructor ignores its argument, so null suffices.
   */
  public static final ReminderNavigationActions actions = new ReminderNavigationActions(null);

  public static final class ReminderNavigationActions {

    private ReminderNavigationActions() {
    }

    public ReminderNavigationActions(g_2 marker) {
      this();
    }

    public final q_2 toReminderVehicleList() {
      return new y0.a_2(R.id.action_addReminderFragment_to_reminderVehicleListFragment);
    }

  }

}
