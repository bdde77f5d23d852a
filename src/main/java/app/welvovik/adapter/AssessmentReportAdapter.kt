/*
 * Supplies the three pages of a ViewPager2 assessment report: position 0 gets ExternalFragment, 1
 * gets InternalFragment and any other position gets SkeletalFragment. Each createFragment call
 * returns a new instance.
 */
package app.welvovik.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.welvovik.fragment.ExternalFragment
import app.welvovik.fragment.InternalFragment
import app.welvovik.fragment.SkeletalFragment

class AssessmentReportAdapter(fragmentActivity: AppCompatActivity) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> ExternalFragment()
            1 -> InternalFragment()
            else -> SkeletalFragment()
        }

    }
}
