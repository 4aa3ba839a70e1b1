package model;

import java.io.Serializable;

/**
 * A row of a report table; rows travel to the detail screens as extras.
 */
public interface ReportItem extends Serializable {
}
