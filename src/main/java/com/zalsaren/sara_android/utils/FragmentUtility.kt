/*
 * Adds typed values to a fragment's arguments Bundle and swaps the fragment an activity shows.
 * Each add function takes the current arguments, or a new Bundle if there are none, puts one value
 * under the given key, assigns the Bundle back and returns the same fragment. Because of that,
 * calls can be chained to build up several arguments, and a later put with the same key replaces
 * the earlier value.
 */
package com.zalsaren.sara_android.utils

import android.os.Bundle
import android.os.Parcelable
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import kotlin.jvm.JvmStatic

object FragmentUtility {
    @JvmStatic
    fun addString(
        fragment: BaseFragment,
        bundle_title: String?,
        stringToAdd: String?
    ): BaseFragment {
        return getBundle(fragment).let {
            it.putString(bundle_title, stringToAdd)
            addBundle(fragment, it)
        }
    }

    fun addInteger(
        fragment: BaseFragment,
        bundle_title: String?,
        intToAdd: Int
    ): BaseFragment {
        return getBundle(fragment).let {
            it.putInt(bundle_title, intToAdd)
            addBundle(fragment, it)
        }
    }

    fun addLong(
        fragment: BaseFragment,
        bundle_title: String?,
        longToAdd: Long
    ): BaseFragment {
        return getBundle(fragment).let {
            it.putLong(bundle_title, longToAdd)
            addBundle(fragment, it)
        }
    }

    fun addParcelable(
        fragment: BaseFragment,
        bundle_title: String?,
        parcelableToAdd: Parcelable?
    ): BaseFragment {
        return getBundle(fragment).let {
            it.putParcelable(bundle_title, parcelableToAdd)
            addBundle(fragment, it)
        }
    }

    fun addParcelableArrayList(
        fragment: BaseFragment,
        bundle_title: String?,
        parcelableToAdd: ArrayList<Parcelable>
    ): BaseFragment {
        return getBundle(fragment).let {
            it.putParcelableArrayList(bundle_title, parcelableToAdd)
            addBundle(fragment, it)
        }
    }

    fun addBoolean(
        fragment: BaseFragment,
        bundle_title: String?,
        booleanToAdd: Boolean
    ): BaseFragment {
        return getBundle(fragment).let {
            it.putBoolean(bundle_title, booleanToAdd)
            addBundle(fragment, it)
        }
    }

    fun addByte(
        fragment: BaseFragment,
        bundle_title: String?,
        byteToAdd: Byte
    ): BaseFragment {
        return getBundle(fragment).let {
            it.putByte(bundle_title, byteToAdd)
            addBundle(fragment, it)
        }
    }

    /**
     * When the fragment has no arguments, a fresh Bundle is cleared and then discarded, so nothing
     * changes.
     */
    fun clearBundle(fragment: BaseFragment) {
        return getBundle(fragment).let {
            it.clear()
        }
    }

    @JvmStatic
    fun replaceCurrentFragment(activity: BaseActivity, fragment: BaseFragment?) {
        // A null fragment throws NullPointerException here, before either activity call.
        // replaceFragment runs before setFragment.
        activity.replaceFragment(fragment!!)
        activity.setFragment(fragment)
    }

    private fun getBundle(fragment: BaseFragment): Bundle {
        // Falling back to a new Bundle lets the first add on a fragment with no arguments work,
        // and addBundle then attaches that Bundle.
        return fragment.arguments ?: Bundle()
    }

    private fun addBundle(fragment: BaseFragment, bundle: Bundle): BaseFragment {
        fragment.arguments = bundle
        return fragment
    }

}
