/*
 * Feeds a ViewPager2 with one MusicFragment page per entry in musicList, so the page count equals
 * the list size.
 */
package app.welvovik.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import app.welvovik.bean.MusicTitleBean
import app.welvovik.fragment.music.MusicFragment

open class MusicFragmentAdapter(
    fragmentActivity: FragmentActivity,
    private val musicList: List<MusicTitleBean.DataBean>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = musicList.size

    override fun createFragment(position: Int): Fragment {
        // Each page is built only from the entry's id and animal_type.
        val data = musicList[position]

        return MusicFragment.newInstance(
            data.id, data.animal_type
        )
    }

}
