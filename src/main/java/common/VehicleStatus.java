package common;

/**
 * The statuses the object status screen shows, in the order of its arguments' status index: the
 * name a row's status has, and the code a request sends for it ("all" for every status).
 */
public enum VehicleStatus {
    ALL("All", "all"),
    RUNNING("Running", "running"),
    IDLE("Idle", "idle"),
    STOP("Stop", "stop"),
    INACTIVE("Inactive", "inactive"),
    NODATA("NoData", "nodata");

    private final String value;
    private final String code;

    VehicleStatus(String value, String code) {
        this.value = value;
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }
}
