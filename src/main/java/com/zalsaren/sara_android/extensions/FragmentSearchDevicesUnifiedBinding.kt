/*
 * Gives callers one object with the same view fields, whichever of two search-device layouts was
 * inflated. Each view reference is copied out of the generated binding once, during construction.
 * The wrapper holds only those references and keeps no state of its own.
 */
package com.zalsaren.sara_android.extensions

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.balysv.materialripple.MaterialRippleLayout
import com.zalsaren.sara_android.databinding.FragmentSearchDevicesBinding
import com.zalsaren.sara_android.databinding.FragmentVideoSearchDevicesBinding

class FragmentSearchDevicesUnifiedBinding(binding: ViewBinding) {
    lateinit var sdRvDevices: RecyclerView
    lateinit var sdImgScan: ImageView
    lateinit var sdLlButtonSearchDevices: MaterialRippleLayout
    lateinit var sdTxtNoDevices: TextView
    lateinit var sdLlSearchingDevices: LinearLayout
    lateinit var txtDeviceTitle: TextView
    lateinit var txtDeviceSubtitle: TextView
    lateinit var sdRlFooter: RelativeLayout
    /**
     * Only the video layout binding sets this field, so reading it after wrapping a
     * FragmentSearchDevicesBinding throws UninitializedPropertyAccessException.
     */
    lateinit var containerLocal: RelativeLayout

    init {
        // This runtime type check picks which generated fields to copy. A ViewBinding of any other
        // type matches neither branch, so every field stays uninitialized and throws on its first
        // read.
        if (binding is FragmentSearchDevicesBinding) {
            sdRvDevices = binding.sdRvDevices
            sdImgScan = binding.sdImgScan
            sdLlButtonSearchDevices = binding.sdLlButtonSearchDevices
            sdTxtNoDevices = binding.sdTxtNoDevices
            sdLlSearchingDevices = binding.sdLlSearchingDevices
            txtDeviceTitle = binding.txtDeviceTitle
            txtDeviceSubtitle = binding.txtDeviceSubtitle
            sdRlFooter = binding.sdRlFooter
        }
        if (binding is FragmentVideoSearchDevicesBinding) {
            sdRvDevices = binding.sdRvDevices
            sdImgScan = binding.sdImgScan
            sdLlButtonSearchDevices = binding.sdLlButtonSearchDevices
            sdTxtNoDevices = binding.sdTxtNoDevices
            sdLlSearchingDevices = binding.sdLlSearchingDevices
            txtDeviceTitle = binding.txtDeviceTitle
            txtDeviceSubtitle = binding.txtDeviceSubtitle
            sdRlFooter = binding.sdRlFooter
            containerLocal = binding.containerLocal
        }
    }

}
