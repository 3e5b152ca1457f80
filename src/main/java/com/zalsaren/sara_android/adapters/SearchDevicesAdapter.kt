/*
 * Lists Bluetooth spirometer devices (DeviceInfo) in a RecyclerView and shows one action label per
 * row. Binding shows the device name and picks at most one label: connect, connecting or
 * connected. The choice depends on whether Bluetooth is on, the activity's currentState,
 * connectingTo, and the DeviceManager's connected device. Clicks only forward the row's element to
 * callbacks set by the owner; the adapter starts no connection itself. connectingTo has a plain
 * setter, so rows reflect a change only after they are rebound.
 */
package com.zalsaren.sara_android.adapters

import android.bluetooth.BluetoothAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.enums.DeviceState
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.utils.SpirobankTestsUtility
import com.zalsaren.spirobanksmartsdk.DeviceInfo
import com.zalsaren.spirobanksmartsdk.DeviceManager

import java.util.ArrayList

class SearchDevicesAdapter(
    var mActivity: BaseActivity,
    objects: ArrayList<DeviceInfo?>
) : BaseRecyclerViewAdapter<DeviceInfo?>(mActivity, objects) {
    /**
     * Both callbacks start null, in which case taps on the labels do nothing.
     */
    var onConnectDeviceCallback: ((DeviceInfo?) -> Unit)? = null
    var onDisconnectDeviceCallback: ((DeviceInfo?) -> Unit)? = null

    /**
     * connectingTo is compared by reference with row elements, so it must be the same instance
     * held in the list.
     */
    var connectingTo: DeviceInfo? = null
    private var showButtons = true

    fun setButtonsVisibility(isVisible: Boolean) {
        showButtons = isVisible
        // All rows are rebound so that the new flag reaches rows already on screen.
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(itemView: View) : BaseViewHolder<DeviceInfo?>(itemView) {
        private val textName: TextView = itemView.findViewById(R.id.text_name)
        private val textConnectTo: TextView = itemView.findViewById(R.id.text_connect_to)
        private val textConnecting: TextView = itemView.findViewById(R.id.text_connecting)
        private val textConnected: TextView = itemView.findViewById(R.id.text_connected)
        override fun bindData(element: DeviceInfo?) {
            // A null element keeps whatever name text the recycled view already held.
            if (element != null) {
                textName.text = SpirobankTestsUtility.getNameForList(element)
            }
            // Listeners are set again on every bind so that they capture this row's current
            // element.
            textConnectTo.setOnClickListener {
                onConnectDeviceCallback?.invoke(element)
            }
            textConnected.setOnClickListener {
                onDisconnectDeviceCallback?.invoke(element)
            }
            val deviceManager = DeviceManager.getInstance(mContext)
            val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            // Checks run in priority order. Disabled Bluetooth hides all labels, while a device
            // with no Bluetooth adapter (null) falls through to the later checks.
            if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled) {
                textConnectTo.visibility = View.GONE
                textConnecting.visibility = View.GONE
                textConnected.visibility = View.GONE
            } else if (mActivity!!.currentState === DeviceState.CONNECTING && connectingTo === element) {
                textConnectTo.visibility = View.GONE
                textConnecting.visibility = View.VISIBLE
                textConnected.visibility = View.GONE
            } else if (deviceManager!!.deviceConnected?.deviceInfo === element) {
                textConnectTo.visibility = View.GONE
                textConnecting.visibility = View.GONE
                textConnected.visibility = View.VISIBLE
            } else {
                // showButtons affects only the connect label; the connecting and connected labels
                // ignore it.
                textConnectTo.visibility = if (showButtons) View.VISIBLE else View.GONE
                textConnecting.visibility = View.GONE
                textConnected.visibility = View.GONE
            }
        }
    }

    override fun getAdapterLayout(viewType: Int): Int {
        return R.layout.rvlayout_devices
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same view type.
        return DEVICE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DeviceInfo?> {
        return ItemViewHolder(getLayout(parent, viewType))
    }

    companion object {
        private const val DEVICE_ITEM = 1
    }
}
