/*
 * Shows the activity's shared list of discovered devices in a RecyclerView, runs a time-limited
 * discovery, and connects to or disconnects from devices through the DeviceManager instance. Each
 * user action changes the current DeviceState, and updateFragmentData redraws the header, footer
 * and adapter buttons from that state. The list is shared with the adapter, so every clear or add
 * is followed by a notifyDataSetChanged call. onCreateView must set binding before
 * setupFragmentData, which wires the adapter callbacks and decides whether to search.
 */
package com.zalsaren.sara_android.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager

import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.adapters.SearchDevicesAdapter
import com.zalsaren.sara_android.constants.SpirobankConstants
import com.zalsaren.sara_android.databinding.FragmentSearchDevicesBinding
import com.zalsaren.sara_android.enums.DeviceState
import com.zalsaren.sara_android.enums.SaraEvent
import com.zalsaren.sara_android.extensions.FragmentSearchDevicesUnifiedBinding
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.SpirobankTestsUtility
import com.zalsaren.sara_android.utils.dialogs.DialogUtility
import com.zalsaren.spirobanksmartsdk.DeviceInfo
import com.zalsaren.spirobanksmartsdk.DeviceManager

open class FragmentSearchDevices : BaseFragment() {
    internal lateinit var binding: FragmentSearchDevicesUnifiedBinding
    var mAdapter: SearchDevicesAdapter? = null
    /**
     * Assigned from mActivity.discoveredDevicesList in setupFragmentData and handed to the
     * adapter, so edits here reach the screen only after a notifyDataSetChanged call.
     */
    private lateinit var discoveredDevices: ArrayList<DeviceInfo?>
    /**
     * Null until setupFragmentData assigns it after wiring the adapter callbacks; the callbacks
     * only read it later, when a row is tapped.
     */
    var deviceManager: DeviceManager? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This local shadows the field; the field stores the unified wrapper, while the raw
        // binding's root is returned as the view.
        val binding = FragmentSearchDevicesBinding.inflate(inflater, container, false)
        this.binding = FragmentSearchDevicesUnifiedBinding(binding)
        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()

        resetToolbar()
        showToolbar()
        setToolbarTitle(R.string.title_search_devices)
        addDefaultCloseButton(R.drawable.ic_close_white_24dp)
        setTabLayoutVisibility(false)

        discoveredDevices = mActivity.discoveredDevicesList
        val layoutManager = LinearLayoutManager(mActivity)
        binding.sdRvDevices.layoutManager = layoutManager
        mAdapter = SearchDevicesAdapter(mActivity, discoveredDevices)
        binding.sdRvDevices.adapter = mAdapter
        // With no device connected, the tapped device is connected directly; otherwise the user
        // must confirm the switch first, which goes through connectToAnotherDevice.
        mAdapter?.onConnectDeviceCallback = { deviceInfo ->
            if (deviceManager?.deviceConnected == null) {
                mAdapter?.connectingTo = deviceInfo
                connectToDevice(deviceInfo, false)
                updateFragmentData()
            } else {
                val activity = activity
                DialogUtility.yesNoDialog(activity,
                    "",
                    getString(R.string.search_devices_change),
                    {
                        mAdapter?.connectingTo = deviceInfo
                        connectToAnotherDevice(deviceInfo)
                        updateFragmentData()
                    }, null)
            }
        }
        mAdapter?.onDisconnectDeviceCallback = onDisconnectDeviceCallback@{ deviceInfo ->
            val device =
                deviceManager?.deviceConnected ?: return@onDisconnectDeviceCallback

            // Identity comparison: a DeviceInfo that is equal but is a different instance from the
            // connected one gets no disconnect dialog.
            if (device.deviceInfo !== deviceInfo) return@onDisconnectDeviceCallback

            val activity = activity
            DialogUtility
                .yesNoDialog(activity,
                    "",
                    getString(R.string.search_devices_areYouSure),
                    { deviceManager?.disconnect() }, null)
        }

        deviceManager = DeviceManager.getInstance(mActivity)

        // An empty shared list starts a new search; a non-empty one keeps earlier results and only
        // makes sure the connected device is listed.
        if (discoveredDevices.size == 0) {
            startTimedDiscovery()
        } else {
            checkForConnectedDevice()
        }

        binding.sdImgScan.setOnClickListener { startTimedDiscovery() }
        binding.sdLlButtonSearchDevices.setOnClickListener { startTimedDiscovery() }
    }

    /**
     * The adapter reads the shared list directly, so the whole list is simply redrawn.
     */
    override fun onDeviceDiscovered(deviceInfo: DeviceInfo) {
        mAdapter?.notifyDataSetChanged()
    }

    override fun updateFragmentData() {
        super.updateFragmentData()

        when (getCurrentState()) {
            DeviceState.IDLE -> {
                mAdapter?.setButtonsVisibility(true)
                showIdleUI()
            }
            DeviceState.SEARCHING -> {
                binding.sdTxtNoDevices.visibility = View.GONE
                binding.sdLlSearchingDevices.visibility = View.VISIBLE
                binding.sdLlButtonSearchDevices.visibility = View.GONE
            }
            DeviceState.CONNECTING -> {
                mAdapter?.setButtonsVisibility(false)
                binding.txtDeviceTitle.text = getString(R.string.search_devices_searching_connected_to)
                binding.txtDeviceSubtitle.text = getString(R.string.search_devices_searching)
                binding.sdRlFooter.visibility = View.GONE
                binding.sdLlSearchingDevices.visibility = View.GONE
            }
            DeviceState.CONNECTED -> {
                printLog("updateFragmentData - CONNECTED")
                // The fragment is popped only when others remain under it, so the last fragment is
                // never removed.
                if (mActivity.fragmentCount > 1) popCurrentFragment()
            }
            DeviceState.AUTOMATIC_CONNECTION_FAILED,
            DeviceState.FAILED_CONNECTION -> {
                mAdapter?.setButtonsVisibility(true)
                binding.sdLlButtonSearchDevices.visibility = View.VISIBLE
                binding.sdRlFooter.visibility = View.VISIBLE
                binding.sdLlSearchingDevices.visibility = View.GONE
                binding.txtDeviceSubtitle.text = getString(R.string.search_devices_searchingIsOver)
                // Both failure states share the same layout, but only FAILED_CONNECTION also shows
                // an error dialog.
                if (getCurrentState() == DeviceState.FAILED_CONNECTION)
                    DialogUtility.showError(
                        mActivity,
                        "",
                        getString(R.string.search_devices_failedConnection),
                        null
                    )
            }
            DeviceState.DISCONNECTED -> {
                mAdapter?.setButtonsVisibility(true)
                // While isConnectingToAnotherDevice is set, the idle layout is not drawn for this
                // DISCONNECTED state.
                if (!mActivity.isConnectingToAnotherDevice)
                    showIdleUI()
            }
            else -> {
            }
        }
        // In CONNECTING the adapter is not redrawn here; the buttons were hidden above.
        if (getCurrentState() != DeviceState.CONNECTING) mAdapter?.notifyDataSetChanged()
    }

    override fun onEventReceived(event: SaraEvent) {
        super.onEventReceived(event)

        when (event) {
            SaraEvent.POSITION_DISABLED,
            SaraEvent.LOCATION_PERMISSION_DENIED -> {
                popCurrentFragment()
            }
            else -> {
            }
        }
    }

    override fun onActivityPaused() {
        printLog("onActivityPaused")
    }

    override fun manageBackPressed(): Boolean {
        printLog("manageBackPressed")
        // Emptying the shared list makes the next setupFragmentData see size 0 and start a fresh
        // discovery.
        discoveredDevices.clear()
        popCurrentFragment()
        // Puts the state back to CONNECTED when a device is still connected after leaving this
        // screen.
        if (getConnectedDevice() != null) setCurrentState(DeviceState.CONNECTED)
        return true
    }

    override fun onPause() {
        deviceManager?.stopDiscovery()
        // A search cut short by pausing does not leave SEARCHING behind; the state becomes IDLE,
        // or CONNECTED when a device is connected.
        if (getCurrentState() == DeviceState.SEARCHING) {
            if (getConnectedDevice() == null) {
                setCurrentState(DeviceState.IDLE)
            } else {
                setCurrentState(DeviceState.CONNECTED)
            }
        }
        super.onPause()
    }

    fun connectToAnotherDevice(device: DeviceInfo?) {
        // The flag is set before connect so that the DISCONNECTED handling in updateFragmentData
        // sees it during the switch.
        mActivity.isConnectingToAnotherDevice = true
        deviceManager?.connect(mActivity, device)
        setCurrentState(DeviceState.CONNECTING)
        mAdapter?.notifyDataSetChanged()
    }

    private fun startTimedDiscovery() {
        printLog("Start discovery!")
        // SEARCHING is set before the list is cleared, and the header update then re-adds any
        // connected device, so that device stays listed through a new search.
        setCurrentState(DeviceState.SEARCHING)
        discoveredDevices.clear()
        updateUIForConnectedDevice(true)
        val manager = deviceManager
        manager?.startDiscovery(mActivity)
        // Discovery is stopped after a fixed timeout
        AsyncUtility.doAfterDelay(SpirobankConstants.search_devices_duration) {
            deviceManager?.stopDiscovery()
            // Drops to IDLE only if still searching, so a connection started during the timeout
            // keeps its CONNECTING or CONNECTED state.
            if (getCurrentState() == DeviceState.SEARCHING) setCurrentState(DeviceState.IDLE)
        }
    }

    /**
     * The header names the connected device when there is one; otherwise the subtitle tells
     * whether a search is running or over.
     */
    private fun updateUIForConnectedDevice(isSearchingForDevices: Boolean) {
        checkForConnectedDevice()
        val device = getConnectedDevice()?.deviceInfo
        if (device != null) {
            binding.txtDeviceTitle.text = getString(R.string.search_devices_searching_connected_to)
            binding.txtDeviceSubtitle.text = SpirobankTestsUtility.getNameForList(device)
        } else {
            binding.txtDeviceTitle.text = getString(R.string.search_devices_searching_title)
            if (isSearchingForDevices) {
                binding.txtDeviceSubtitle.text = getString(R.string.search_devices_searching)
            } else {
                binding.txtDeviceSubtitle.text = getString(R.string.search_devices_searchingIsOver)
            }
        }
    }

    private fun checkForConnectedDevice() {
        val deviceInfo = getConnectedDevice()?.deviceInfo
        if (deviceInfo != null) {
            // The contains check keeps repeated calls from listing the connected device twice.
            if (!discoveredDevices.contains(deviceInfo)) {
                printLog("Connesso a device: la aggiungo alla lista")
                discoveredDevices.add(deviceInfo)
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    private fun showIdleUI() {
        binding.sdRlFooter.visibility = View.VISIBLE
        binding.sdLlButtonSearchDevices.visibility = View.VISIBLE
        binding.sdLlSearchingDevices.visibility = View.GONE

        updateUIForConnectedDevice(false)

        // The no-devices text is only made visible here; the SEARCHING branch of
        // updateFragmentData is what hides it again.
        if (discoveredDevices.size == 0) {
            binding.sdTxtNoDevices.visibility = View.VISIBLE
        }
    }
}
