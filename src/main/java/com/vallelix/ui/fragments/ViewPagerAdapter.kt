package com.vallelix.ui.fragments

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pager adapter whose pages and tab titles come from a delegate, usually the hosting screen.
 */
class ViewPagerAdapter(
    fragmentManager: FragmentManager,
    private val delegate: ViewPagerDelegate,
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    interface ViewPagerDelegate {
        fun getCount(): Int

        fun createFragment(position: Int): Fragment

        fun getName(position: Int): CharSequence
    }

    /** The fragments the pager currently holds, by position. */
    private val fragments = mutableMapOf<Int, Fragment>()

    override fun getCount(): Int = delegate.getCount()

    override fun getItem(position: Int): Fragment = delegate.createFragment(position)

    override fun getPageTitle(position: Int): CharSequence = delegate.getName(position)

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        super.instantiateItem(container, position).also { fragments[position] = it as Fragment }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, item)
    }

    /**
     * The page position of a fragment this adapter created, or -1 when it holds no such fragment.
     */
    fun getFragmentPosition(fragment: Fragment): Int =
        fragments.entries.firstOrNull { it.value === fragment }?.key ?: -1
}
