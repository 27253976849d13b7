/*
 * Orders ANR reports for AnrReportSender by delegating to AnrReport.compareWith.
 */
package anr

import diagnostics.AnrReport

internal object ReportComparator: Comparator<AnrReport> {
    override fun compare(o1: AnrReport, o2: AnrReport): Int {
        return o1.compareWith(o2)
    }
}
