package base;

/** How a report screen shows its rows: display mode 1 is the table under its header card. */
public final class ReportSettings {
    private final int displayMode;

    public ReportSettings(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getDisplayMode() {
        return displayMode;
    }
}
