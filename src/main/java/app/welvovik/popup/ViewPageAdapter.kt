/*
 * Feeds a pager with SelectPetFragment pages: position 0 gets "cat" and position 1 gets "dog", and
 * each title comes from the matching string resource. Any other position maps to "exotic_pets" in
 * both getItem and getPageTitle, while getCount reports two pages.
 */
package app.welvovik.popup

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.welvovik.R
import app.welvovik.fragment.SelectPetFragment

class ViewPageAdapter(fm: FragmentManager, val context: Context) :
    FragmentStatePagerAdapter(fm) {

    /**
     * The pager asks only for positions 0 and 1, so getItem and getPageTitle must stay in step
     * with this count.
     */
    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> SelectPetFragment.newInstance("cat")
            1 -> SelectPetFragment.newInstance("dog")
            else -> SelectPetFragment.newInstance("exotic_pets")
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getString(R.string.cat)
            1 -> context.getString(R.string.dog)
            else -> context.getString(R.string.exotic_pets)
        }
    }
}
