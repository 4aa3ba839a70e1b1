package common;

/** How long the objects of the object status have been in their status, as a request's code ("all" for any). */
public enum StatusSince {
    ALL("all"),
    UNDER_HOUR("hour"),
    UNDER_DAY("day"),
    OVER_DAY("over_day");

    private final String code;

    StatusSince(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
