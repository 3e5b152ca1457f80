/*
 * Hosts the app's screens as fragments in R.id.fragment_container and keeps mCurrentFragment
 * pointed at the fragment named by the top back stack entry. Device state changes, broadcast
 * events, pauses and back presses are all forwarded to that fragment, and state updates and events
 * are delivered on the main thread through AsyncUtility. Touch dispatch hides the soft keyboard
 * when a tap lands outside the focused view. Toolbar calls are passed to a ToolbarDelegate, so
 * initializeToolbar must run before any of them. The device manager callbacks and several open
 * hooks are left empty for subclasses to fill in.
 */
package com.zalsaren.sara_android.ui.activities

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.enums.DeviceState
import com.zalsaren.sara_android.enums.SaraEvent
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.dialogs.DialogUtility
import com.zalsaren.sara_android.views.ToolbarDelegate
import com.zalsaren.spirobanksmartsdk.Device
import com.zalsaren.spirobanksmartsdk.DeviceInfo
import com.zalsaren.spirobanksmartsdk.DeviceManager
import com.zalsaren.spirobanksmartsdk.DeviceManagerCallback

@SuppressLint("Registered")
open class BaseActivity : AppCompatActivity(),
    DeviceManagerCallback {
    /**
     * Called from onCreate right after super.onCreate and before the back stack listener is
     * registered, so subclasses can set their layout here.
     */
    open fun initializeActivity() {

    }

    /**
     * Runs on every onStart, so it repeats each time the activity becomes visible again, not just
     * once.
     */
    open fun setupActivityData() {
        Log.d(this::class.java.simpleName, "setupActivityData")
    }

    open fun returnHome() {

    }

    /**
     * Set only by the back stack listener. It is the fragment that receives state updates, events,
     * pause notices and back presses, and it is null when the back stack is empty.
     */
    var mCurrentFragment: BaseFragment? = null
    var mCurrentState: DeviceState? = null

    /**
     * Only the setter has side effects; writing mCurrentState directly skips the fragment refresh.
     */
    var currentState: DeviceState?
        get() = mCurrentState
        set(newState) {
            mCurrentState = newState
            // The new state must be non-null because this log line dereferences it with !!.
            Log.d("ActivityHome", " -- -- NUOVO STATO: " + mCurrentState!!.name + " -- --")
            // The fragment refresh is posted to the main thread, so the setter can be called from
            // device callbacks on other threads.
            AsyncUtility.doOnMainThread { mCurrentFragment?.updateFragmentData() }
        }


    private var mToolbarDelegate: ToolbarDelegate? = null

    open fun setTabLayoutUI() {

    }


    open fun setTabLayoutVisibility(visible: Boolean) {

    }

    open fun setFragment(fragment: BaseFragment) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeActivity()
        // Recomputes the current fragment after every back stack change, using the top entry's
        // name as a fragment tag.
        supportFragmentManager.addOnBackStackChangedListener {
            mCurrentFragment = currentFragment
        }
    }

    var wasResumedAfterLastFvcTest = true
    override fun onStart() {
        super.onStart()
        // Reset on every start so subclasses can tell that the activity came back to the
        // foreground.
        wasResumedAfterLastFvcTest = true
        setupActivityData()
    }

    override fun onPause() {
        super.onPause()
        mCurrentFragment?.onActivityPaused()
    }

    override fun onBackPressed() {

        // The current fragment gets the first chance to handle the press. A null result, when
        // there is no fragment, counts as not handled.
        val managed = mCurrentFragment?.manageBackPressed()
        if (managed == true) {
            return
        }
        // At the root of the stack (zero or one entries) the user is asked to confirm. Answering
        // yes disconnects the device manager and finishes every activity in the task.
        if (fragmentCount <= 1) {

            DialogUtility.yesNoDialog(this@BaseActivity, R.string.app_name,
                    R.string.alert_app_close, R.string.ns_yes, R.string.ns_no,
                    {
                        DeviceManager.getInstance(this).disconnect()
                        finishAffinity()
                    }
            )

        } else {
            super.onBackPressed()
        }
    }

    /**
     * Only finger-lift events are inspected, and only while some view holds focus.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP) {
            var v = currentFocus
            if (v != null) {
                // The event is dispatched first so that any focus change caused by the tap has
                // already happened before the check.
                val retVal = super.dispatchTouchEvent(ev)
                // If focus was cleared during dispatch, the previously focused view is used
                // instead.
                var v2 = currentFocus ?: v
                if (v2 == v) {
                    val outRect = Rect()
                    val loc = IntArray(2)
                    v.getLocationOnScreen(loc)
                    // Builds the focused view's bounds in screen coordinates. For example, a view
                    // at (100,200) that is 300 wide and 50 high gives the rect 100,200 to 400,250.
                    outRect[loc[0], loc[1], loc[0] + v.width] = loc[1] + v.height
                    // A tap inside the same focused view keeps the keyboard open.
                    if (outRect.contains(ev.x.toInt(), ev.y.toInt())) return retVal
                } else if (v2 is EditText) return retVal
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // In every other case the keyboard is hidden and focus is cleared from the view
                // that holds it now.
                imm.hideSoftInputFromWindow(v2.windowToken, 0)
                v2.clearFocus()
                return retVal
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    open fun connectToDevice(deviceInfo: DeviceInfo?, automatic: Boolean) {

    }

    open val connectedDevice: Device?
        get() = null

    open fun goToResults(session_id: Long) {

    }

    /**
     * Replaces the container's content and records fragmentTitle as the back stack name and TAG as
     * the fragment tag. Any exception from the commit is printed and ignored.
     */
    fun pushFragment(fragment: BaseFragment) {
        try {
            supportFragmentManager.beginTransaction().addToBackStack(fragment.fragmentTitle)
                .replace(R.id.fragment_container, fragment, fragment.TAG).commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d(this::class.java.simpleName, "Push fragment: $fragment")
    }

    fun pushFragmentAnimated(fragment: BaseFragment) {
        try {
            supportFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.fragment_animation_enter, R.anim.fragment_animation_exit,
                R.anim.fragment_animation_enter_bs, R.anim.fragment_animation_exit_bs
            )
                .addToBackStack(fragment.fragmentTitle)
                .replace(R.id.fragment_container, fragment, fragment.TAG).commit()
            // Runs the queued transaction right away, so the fragment is attached before this
            // method returns.
            supportFragmentManager.executePendingTransactions()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * commitAllowingStateLoss lets this run even after the activity's state has been saved. The
     * back stack entry gets a null name.
     */
    fun pushFragmentStateLost(fragment: BaseFragment) {
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.fragment_container, fragment, fragment.TAG)
        ft.addToBackStack(null)
        ft.commitAllowingStateLoss()
    }


    fun showFragment(fragment: BaseFragment) {
        showFragment(fragment, true, false)
    }

    fun showFragmentAnimated(fragment: BaseFragment) {
        showFragmentAnimated(fragment, true)
    }

    fun showFragmentAnimated(fragment: BaseFragment, hideCurrentFragment: Boolean) {
        showFragment(fragment, hideCurrentFragment, true)
    }

    /**
     * Uses add rather than replace, so the previous fragment stays attached. Hiding it is
     * optional, and popping the entry reverses both the add and the hide.
     */
    private fun showFragment(
        fragment: BaseFragment, hideCurrentFragment: Boolean, useAnimation: Boolean
    ) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        if (useAnimation) {
            transaction.setCustomAnimations(
                R.anim.fragment_animation_enter, R.anim.fragment_animation_exit,
                R.anim.fragment_animation_enter_bs, R.anim.fragment_animation_exit_bs
            )
        }
        transaction.add(R.id.fragment_container, fragment, fragment.TAG)
        if (hideCurrentFragment) {
            mCurrentFragment?.let { transaction.hide(it) }
        }

        transaction.addToBackStack(fragment.fragmentTitle)
        transaction.commit()
    }

    /**
     * popBackStack is asynchronous; mCurrentFragment updates when the listener fires afterwards.
     */
    fun popCurrentFragment() {
        // Get fragment manager
        val fm = supportFragmentManager
        fm.popBackStack()

    }

    fun popAllFragments() {
        // Get fragment manager
        val fm = supportFragmentManager

        // The entry count is read once and one pop is queued for each entry. For example, three
        // entries queue three pops and leave the stack empty.
        for (i in 0 until fm.backStackEntryCount) {
            fm.popBackStack()
        }
    }

    fun replaceFragment(fragment: BaseFragment) {
        try {
            // The null name with the INCLUSIVE flag clears the whole back stack, so the pushed
            // fragment becomes the only entry.
            supportFragmentManager.popBackStack(
                null, FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        } catch (e: Exception) {
            Log.e("ERROR", "REPLACE FRAGMENT ERROR = " + Log.getStackTraceString(e))
        }
        pushFragment(fragment)
        Log.d(this::class.java.simpleName, "Replace fragment: $fragment")
    }

    val fragmentCount: Int
        get() = supportFragmentManager.backStackEntryCount

    val currentFragment: BaseFragment?
        get() {
            var currentFragment: BaseFragment?
            val fm: FragmentManager = supportFragmentManager
            var fragmentCount: Int = this.fragmentCount
            if (fragmentCount > 0) {
                // The top entry is at index count minus one. For example, with 3 entries it reads
                // index 2.
                fragmentCount--
                val backStackEntry: FragmentManager.BackStackEntry = fm.getBackStackEntryAt(fragmentCount)
                // Returns null when no fragment carries a tag equal to the entry's name.
                currentFragment = fm.findFragmentByTag(backStackEntry.getName()) as BaseFragment?
            } else {
                currentFragment = null
            }
            return currentFragment
        }

    /**
     * Needs the layout to contain R.id.toolbar. Every toolbar method below dereferences the
     * delegate with !!, so this must be called before any of them.
     */
    fun initializeToolbar() {
        val toolbar = findViewById<Toolbar?>(R.id.toolbar)
        mToolbarDelegate = ToolbarDelegate(this, toolbar)
        setSupportActionBar(toolbar)
    }

    fun resetToolbar() {
        mToolbarDelegate!!.resetToolbar()
    }

    fun resetLeftToolbar() {
        mToolbarDelegate!!.resetLeftSide()
    }

    fun resetRightToolbar() {
        mToolbarDelegate!!.resetRightSide()
    }

    fun setToolbarLeftText(textID: Int, onClickListener: View.OnClickListener?) {
        mToolbarDelegate!!.setLeftText(textID, onClickListener)
    }

    fun setToolbarLeftIcon(iconID: Int, onClickListener: View.OnClickListener?) {
        mToolbarDelegate!!.setLeftIcon(iconID, onClickListener)
    }

    fun setToolbarLeftColor(textColorID: Int, iconColorID: Int) {
        mToolbarDelegate!!.setLeftColor(textColorID, iconColorID)
    }

    fun setToolbarRightText(textID: Int, onClickListener: View.OnClickListener?) {
        mToolbarDelegate!!.setRightText(textID, onClickListener)
    }

    fun setToolbarRightIcon(iconID: Int, onClickListener: View.OnClickListener?) {
        mToolbarDelegate!!.setRightIcon(iconID, onClickListener)
    }

    fun setToolbarRightColor(textColorID: Int, iconColorID: Int) {
        mToolbarDelegate!!.setRightColor(textColorID, iconColorID)
    }

    fun setToolbarTitle(titleID: Int) {
        mToolbarDelegate!!.setTitle(titleID)
    }

    fun setToolbarTitle(title: String?) {
        mToolbarDelegate!!.setTitle(title)
    }

    fun hideToolbar() {
        mToolbarDelegate!!.hideToolbar()
    }

    fun showToolbar() {
        mToolbarDelegate!!.showToolbar()
    }

    /**
     * Takes a color resource ID and resolves it to a color value before passing it to the
     * delegate.
     */
    fun changeToolbarBackgroundColor(color: Int) {
        mToolbarDelegate!!
            .changeToolbarBackgroundColor(resources.getColor(color))
    }

    fun setToolbarTitleColor(color: Int) {
        mToolbarDelegate!!.setTitleColor(resources.getColor(color))
    }

    /**
     * The right-hand icon runs the same back-press flow, including the exit confirmation at the
     * root.
     */
    fun addDefaultCloseButton(buttonResource: Int) {
        setToolbarRightIcon(buttonResource, View.OnClickListener {
            onBackPressed()
        })
    }

    fun showRightProgressBar() {
        mToolbarDelegate!!.showRightProgressBar()
    }

    fun hideRightProgressBar() {
        mToolbarDelegate!!.hideRightProgressBar()
    }

    fun showLeftProgressBar() {
        mToolbarDelegate!!.showLeftProgressBar()
    }

    fun hideLeftProgressBar() {
        mToolbarDelegate!!.hideLeftProgressBar()
    }

    fun setToolbarElementVisibility(elementResource: Int, visibility: Int) {
        mToolbarDelegate!!.showElement(elementResource, visibility)
    }

    fun printLog(fragmentTitle: String?, text: String) {
    }

    fun printWarningLog(fragmentTitle: String?, text: String) {
        Log.w(fragmentTitle, text)
    }

    fun printErrorLog(fragmentTitle: String?, text: String) {
        Log.e(fragmentTitle, text)
    }

    fun broadcastEvent(event: SaraEvent) {

        printLog(
            javaClass.name,
            """
                broadcastEvent: ${event.name}
                """.trimIndent()
        )

        // The event is delivered on the main thread to whichever fragment is current when the
        // posted block runs.
        if (mCurrentFragment != null) {
            AsyncUtility.doOnMainThread {
                mCurrentFragment!!.onEventReceived(event)
            }
        } else {
            printLog(
                javaClass.name,
                "broadcastEvent for event " + event.name + " not sent: current fragment is null"
            )
        }
    }

    /**
     * Every assignment is also passed to printLog.
     */
    var connectionAttempts = 0
        set(value) {
            field = value
            printLog("BaseActivity", "Connection attempts: $value")
        }

    var isConnectingToAnotherDevice = false

    //Lista dei device discovered
    var discoveredDevicesList: ArrayList<DeviceInfo?> = ArrayList()


    /**
     * Kept as state for subclasses; none of the code here reads it.
     */
    var shouldShowDisconnectedDeviceToast = true

    /**
     * The DeviceManagerCallback methods are empty here, so subclasses must override them to react
     * to Bluetooth and device events.
     */
    override fun bluetoothIsPoweredOff() {
    }

    override fun bluetoothLowEnergyNotSupported() {
    }

    override fun deviceDiscovered(deviceInfo: DeviceInfo) {
    }

    override fun deviceConnectionFailed(deviceInfo: DeviceInfo) {
    }

    override fun deviceConnected(device: Device) {
    }

    override fun deviceDisconnected(device: Device) {
    }

    override fun accessFineLocationPermissionRequired() {
    }

    override fun locationEnabledRequired() {
    }
}
