/*
 * Base class for result detail screens that work on one stored session. It loads the session from
 * the arguments and decides whether it may be edited. While the screen is shown, the tab layout is
 * hidden and a close icon pops the screen. When the screen pauses, the tab layout comes back and
 * an editable session is saved.
 */
package com.zalsaren.sara_android.ui.fragments.results

import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.TimeUtility

@Suppress("PropertyName")
abstract class FragmentResultDetail : BaseFragment() {

    protected lateinit var repository: SpirobankRepository
    protected lateinit var currentSession: SpirobankSession
    /**
     * True only for sessions whose timestamp falls on today.
     */
    protected var canUpdateSession: Boolean = false

    override fun initializeFragment() {
        super.initializeFragment()
        repository = SpirobankRepository(mApplication)

        currentSession = requireArguments().getParcelable("bundle_session")!!
        canUpdateSession = TimeUtility.isToday(currentSession.sessionTimestamp)
    }

    override fun setupFragmentData() {
        super.setupFragmentData()

        setTabLayoutVisibility(false)
        setToolbarRightIcon(R.drawable.ic_close_white_24dp) {
            popCurrentFragment()
        }
    }

    override fun onPause() {
        super.onPause()

        // show tab layout
        setTabLayoutVisibility(true)

        // Update session only if it was recorded today
        if (canUpdateSession)
            // The write happens on every pause, including when no field has changed.
            repository.insertOrUpdateSession(currentSession)
    }
}
