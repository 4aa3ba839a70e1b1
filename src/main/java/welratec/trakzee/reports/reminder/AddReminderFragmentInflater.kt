/*
 * Wraps the generated binding's three-argument inflate in a function object, so code wanting a
 * (LayoutInflater, ViewGroup?, Boolean) factory can build the add-reminder fragment's views.
 */
package welratec.trakzee.reports.reminder

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentAddReminderBinding

internal object AddReminderFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentAddReminderBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAddReminderBinding = FragmentAddReminderBinding.inflate(inflater, parent, attachToParent)
}
