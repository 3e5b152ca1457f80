/*
 * Base class for the app's fragments. It caches the host BaseActivity in onCreate and forwards
 * device connection, device state, navigation, toolbar and logging calls to it. Every forwarding
 * method therefore needs onCreate to have run first. When the view is created it calls
 * initializeFragment and then setupFragmentData, and it calls setupFragmentData again each time
 * the fragment is unhidden. Subclasses override these hooks and the empty or default callbacks to
 * add their own behaviour.
 */
package com.zalsaren.sara_android.ui.fragments;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalsaren.sara_android.enums.DeviceState;
import com.zalsaren.sara_android.enums.SaraEvent;
import com.zalsaren.sara_android.ui.activities.BaseActivity;
import com.zalsaren.sara_android.utils.UIUtility;
import com.zalsaren.spirobanksmartsdk.Device;
import com.zalsaren.spirobanksmartsdk.DeviceInfo;

public class BaseFragment extends Fragment {

    /**
     * Uses getClass, so each subclass gets its own simple name, such as
     * FragmentResultsHistoryZalsaren, rather than BaseFragment.
     */
    public final String TAG = this.getClass().getSimpleName();

    /**
     * Also used as the tag for every log line, so a subclass that overrides this title changes its
     * log tag as well.
     */
    public String getFragmentTitle() {
        return TAG;
    }

    /**
     * Null until onCreate runs. Every forwarding method below dereferences it, so calling any of
     * them earlier throws NullPointerException.
     */
    public BaseActivity mActivity;
    protected Application mApplication;

    /**
     * Hook that runs once per view creation, before setupFragmentData; subclasses look up views
     * and wire listeners here.
     */
    public void initializeFragment() {
        printLog("initializeFragment");
    }

    /**
     * Hook that runs after initializeFragment and again whenever the fragment is shown after being
     * hidden, so overrides must cope with being called repeatedly.
     */
    public void setupFragmentData() {
        printLog("setupFragmentData");
    }

    /**
     * Each call made while the device is disconnected, failed, idle or failed to auto-connect adds
     * one to the activity's connection attempt count; other states, and no state yet, leave it
     * unchanged.
     */
    public void updateFragmentData() {

        // getCurrentState may return null, and switching on a null enum throws
        // NullPointerException, so a null state returns first.
        DeviceState state = getCurrentState();
        if (state == null)
            return;
        switch (state) {
            case DISCONNECTED:
            case FAILED_CONNECTION:
            case IDLE:
            case AUTOMATIC_CONNECTION_FAILED:
                // Example: a count of 2 with state IDLE becomes 3. A CONNECTED state or any other
                // state not listed here leaves it at 2.
                mActivity.setConnectionAttempts(mActivity.getConnectionAttempts() + 1);
                break;
	        default:
		        break;
        }
    }

    // Method to be implemented by child fragments
    public void onEventReceived(SaraEvent eventId) {
        // eventId must not be null, because toString is called on it for the log line.
        printLog("onEventReceived: " + eventId.toString());  // Log the event
    }

    // Method to be implemented by child fragments
    public void onDeviceDiscovered(DeviceInfo deviceInfo) {
    }

    public void connectToDevice(DeviceInfo deviceInfo, boolean automatic) {
        mActivity.connectToDevice(deviceInfo, automatic);
    }

    public Device getConnectedDevice() {
        return mActivity.getConnectedDevice();
    }

	/**
	 * Writes a log line on every call, so the call inside updateFragmentData also logs the state
	 * or the null case.
	 */
	protected DeviceState getCurrentState() {
		DeviceState state = mActivity.getCurrentState();
		if (state != null)
			printLog("Mando current state: " + state.name());
		else
			printLog("Current state NULL");
		return state;
	}

    public void setCurrentState(DeviceState deviceState) {
        mActivity.setCurrentState(deviceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked, so hosting this fragment in an activity that is not a
        // BaseActivity throws ClassCastException here.
        mActivity = (BaseActivity) getActivity();
        mApplication = mActivity.getApplication();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: setupFragmentData overrides may use views that initializeFragment has
        // already looked up.
        initializeFragment();
        setupFragmentData();
	}

    @Override
    public void onResume() {
        super.onResume();
    }

	@Override
	public void onPause() {
		super.onPause();
		// Hide keyboard when fragment is paused
		UIUtility.hideKeyboard(mActivity);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
	}


	@Override
	public void onHiddenChanged(boolean hidden) {
		// A fragment that was only hidden does not get onViewCreated again, so this is where its
		// data is refreshed when it becomes visible. Hiding triggers no extra work.
		if(!hidden){
			setupFragmentData();
		}
		super.onHiddenChanged(hidden);
	}
    //====================================================================================
    // FRAGMENT MANAGEMENT
    //====================================================================================

    public void pushFragment(BaseFragment fragment) {
        mActivity.pushFragment(fragment);
    }

    public void pushFragmentAnimated(BaseFragment fragment) {
        mActivity.pushFragmentAnimated(fragment);
    }

    public void pushFragmentStateLost(BaseFragment fragment) {
        mActivity.pushFragmentStateLost(fragment);
    }

    public void showFragmentAnimated(BaseFragment fragment) {
        // Same as the two-argument form, with hideCurrentFragment set to true.
        mActivity.showFragmentAnimated(fragment, true);
    }

    public void showFragmentAnimated(BaseFragment fragment, boolean hideCurrentFragment) {
        mActivity.showFragmentAnimated(fragment, hideCurrentFragment);
    }

	public void popCurrentFragment() {
		printLog("popCurrentFragment");
		mActivity.popCurrentFragment();
	}

	public void popAllFragments() {
		mActivity.popAllFragments();
	}

	public void replaceFragment(BaseFragment fragment) {
		mActivity.replaceFragment(fragment);
	}


    //====================================================================================
    // TOOLBAR MANAGEMENT
    //====================================================================================


    public void resetToolbar() {
        mActivity.resetToolbar();
    }


    public void setToolbarLeftText(int valueID, View.OnClickListener onClickLeft) {
        mActivity.setToolbarLeftText(valueID, onClickLeft);
    }

    public void setToolbarLeftIcon(int valueID, View.OnClickListener onClickLeft) {
        mActivity.setToolbarLeftIcon(valueID, onClickLeft);
    }

    public void setToolbarLeftColor(int textColor, int iconColor) {
        mActivity.setToolbarLeftColor(textColor, iconColor);
    }

    public void setToolbarRightText(int valueID, View.OnClickListener onClickRight) {
        mActivity.setToolbarRightText(valueID, onClickRight);
    }

    public void setToolbarRightIcon(int valueID, View.OnClickListener onClickRight) {
        mActivity.setToolbarRightIcon(valueID, onClickRight);
    }


    public void setToolbarRightColor(int textColor, int iconColor) {
        mActivity.setToolbarRightColor(textColor, iconColor);
    }

    /**
     * Calls the activity's resetLeftToolbar; whatever hiding happens is done by that reset.
     */
    public void hideLeftToolbar() {
        mActivity.resetLeftToolbar();
    }

    /**
     * Calls the activity's resetRightToolbar, mirroring hideLeftToolbar.
     */
    public void hideRightToolbar() {
        mActivity.resetRightToolbar();
    }

    public void setToolbarTitle(int title) {
        mActivity.setToolbarTitle(title);
    }

    public void setToolbarTitle(String title) {
        mActivity.setToolbarTitle(title);
    }

    public void hideToolbar() {
        mActivity.hideToolbar();
    }

    public void showToolbar() {
        mActivity.showToolbar();
    }

    public void changeToolbarBackgroundColor(int color) {
        mActivity.changeToolbarBackgroundColor(color);
    }

    public void setToolbarTitleColor(int color) {
        mActivity.setToolbarTitleColor(color);
    }


	public void addDefaultCloseButton(int place) {
		mActivity.addDefaultCloseButton(place);
	}

	public void setToolbarElementVisibility(int element, int visibility) {
		mActivity.setToolbarElementVisibility(element, visibility);
	}

	public void setTabLayoutVisibility(boolean visibility) {
		mActivity.setTabLayoutVisibility(visibility);
	}


    //====================================================================================
    // Handle back button pressed in each fragment
    //====================================================================================


    public boolean manageBackPressed() {
        // To be extended in every fragment
        return false;  // Indicates that the event has not been handled
    }


    //====================================================================================
    // Some utilities
    //====================================================================================


    public void returnHome() {
	    mActivity.returnHome();

    }

	/**
	 * The argument is passed unchanged as the session to show in the activity's goToResults.
	 */
	public void gotoResults(long session_to_show) {
		mActivity.goToResults(session_to_show);
	}


    /**
     * Prefixes the message with getFragmentTitle before handing it to the activity's logger; the
     * warning and error variants below work the same way.
     */
    public void printLog(String text) {
        mActivity.printLog(getFragmentTitle(), text);
    }


	public void printWarningLog(String text) { mActivity.printWarningLog(getFragmentTitle(), text);	}

	public void printErrorLog(String text) {
		mActivity.printErrorLog(getFragmentTitle(), text);
	}


    //====================================================================================
    // Listen to external events
    //====================================================================================

    // Method to be implemented by child fragments
    public void onActivityPaused() {
    }


}
