/*
 * Table selection listener for schedule command history rows, declaring no members of its own.
 */
package welratec.trakzee.reports.schedulecommand

import table.ReportTable
import welratec.trakzee.models.ScheduleCommandHistoryItem

class HistoryItemListener : ReportTable.TableSelectListener<ScheduleCommandHistoryItem>
