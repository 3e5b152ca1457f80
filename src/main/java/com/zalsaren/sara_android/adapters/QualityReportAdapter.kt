/*
 * Shows a list of quality report indications, one row per indication, with a localized quality
 * message and instruction in each row. It inflates rows through the base adapter's getLayout with
 * one fixed layout. It then returns its own holder so that bindData fills the two text views. Row
 * clicks are still handled by the base holder.
 */
package com.zalsaren.sara_android.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.extensions.QualityEnumsExtensions.toLocalizedString
import com.zalsaren.spirobanksmartsdk.QualityReport

class QualityReportAdapter(
    context: Context,
    objects: ArrayList<QualityReport.Indication>
) : BaseRecyclerViewAdapter<QualityReport.Indication>(context, objects) {

    // region Fields
    private val context = context
    // endregion

    // region RecyclerView.Adapter overrides
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<QualityReport.Indication> {
        // Inflates the layout from getAdapterLayout, which is the same for every viewType.
        val layout = getLayout(parent, viewType)
        // The holder keeps the adapter's constructor context so it can localize strings.
        return QualityReportViewHolder(context, layout)
    }
    // endregion

    @LayoutRes
    override fun getAdapterLayout(viewType: Int): Int {
        return R.layout.rvlayout_qualityreport
    }

    // region QualityReportViewHolder class
    inner class QualityReportViewHolder(private val context: Context, itemView: View)
        : BaseViewHolder<QualityReport.Indication>(itemView) {

        // region BaseViewHolder overrides
        override fun bindData(qualityReportIndication: QualityReport.Indication) {
            // Both views are looked up again on every bind, and both ids must exist in
            // rvlayout_qualityreport.
            itemView.findViewById<TextView>(R.id.rvItemQualityReport_qualityMessage)
                    .text = qualityReportIndication.qualityMessage.toLocalizedString(context)
            // The instruction comes from getInstruction on the indication and is localized with
            // the same context.
            itemView.findViewById<TextView>(R.id.rvItemQualityReport_instruction)
                    .text = qualityReportIndication.getInstruction().toLocalizedString(context)
        }
        // endregion
    }
    // endregion
}
