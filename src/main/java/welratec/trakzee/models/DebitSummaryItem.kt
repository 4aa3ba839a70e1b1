package welratec.trakzee.models

import model.ReportItem

/** A row of the debit summary, whose detail screen lists the debits of the range. */
class DebitSummaryItem : ReportItem
