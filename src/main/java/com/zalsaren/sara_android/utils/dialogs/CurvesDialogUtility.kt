/*
 * Shows a full-screen bottom dialog with the flow-volume and volume-time curves of a spirometry
 * session, one pager tab per trial type the session holds. The session's trial status is read once
 * and used twice: first to choose which tab titles the adapter gets, then to decide which curve
 * fragments are added to it. Each fragment gets the session, its trial type and its chart type
 * through its arguments. The pager then feeds the tab layout.
 */
package com.zalsaren.sara_android.utils.dialogs

import android.widget.Button
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.adapters.ViewPagerFragmentAdapter
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.extensions.SessionExtensions
import com.zalsaren.sara_android.extensions.ZalsarenSessionTrialStatus
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.services.ChartService
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.ui.fragments.results.FragmentCurveTrialType
import com.zalsaren.sara_android.utils.FragmentUtility

object CurvesDialogUtility
{
	// Everything is built inside the callback, which receives the dialog fragment. Its views and
	// child fragment manager are used there.
	fun showFlowVolumeCurves(activity : BaseActivity, session : SpirobankSession)
	{
		DialogUtility.showFullScreenBottomDialog(activity, R.layout.dialog_curves, {
			
			val viewPager = it.requireView().findViewById<ViewPager>(R.id.dialogCurves_viewPager)
			val closeButton = it.requireView().findViewById<Button>(R.id.dialogCurves_button_close)
			val tabLayout = it.requireView().findViewById<TabLayout>(R.id.dialogCurves_tabLayout)
			
			// The same status value drives both the titles below and the two if blocks. This keeps
			// the titles and the pages in step.
			val status = with(SessionExtensions) { session.getSessionTrialStatus() }
			
			// One tab per trial type present in the session
			val adapter = when (status)
			{
				// With no trials the adapter gets no titles, and neither if block below adds a
				// fragment, so the pager shows no pages.
				ZalsarenSessionTrialStatus.CONTAINS_NONE -> ViewPagerFragmentAdapter(it.childFragmentManager, activity)
				ZalsarenSessionTrialStatus.CONTAINS_FVC_ONLY -> ViewPagerFragmentAdapter(it.childFragmentManager, activity, R.string.results_FVC)
				ZalsarenSessionTrialStatus.CONTAINS_SVC_ONLY -> ViewPagerFragmentAdapter(it.childFragmentManager, activity, R.string.results_SVC)
				ZalsarenSessionTrialStatus.CONTAINS_FVC_AND_SVC -> ViewPagerFragmentAdapter(it.childFragmentManager, activity, R.string.results_FVC, R.string.results_SVC)
			}
			
			// Fragments are added in the same order as the titles in CONTAINS_FVC_AND_SVC: FVC
			// first, then SVC.
			if (status.containsFvc())
			{
				val fragment = FragmentCurveTrialType()
				FragmentUtility.addParcelable(fragment, "bundle_session", session)
				FragmentUtility.addByte(fragment, "bundle_trial_type", TrialType.FVC.value)
				// FVC trials are drawn as flow-volume curves, while SVC trials below use
				// volume-time curves.
				FragmentUtility.addByte(fragment, "bundle_curves_chartType", ChartService.Type.FLOW_VOLUME.value)
				adapter.addFragment(fragment)
			}
			
			if (status.containsSvc())
			{
				val fragment = FragmentCurveTrialType()
				FragmentUtility.addParcelable(fragment, "bundle_session", session)
				FragmentUtility.addByte(fragment, "bundle_trial_type", TrialType.SVC.value)
				FragmentUtility.addByte(fragment, "bundle_curves_chartType", ChartService.Type.VOLUME_TIME.value)
				adapter.addFragment(fragment)
			}
			
			// The adapter is set before setupWithViewPager, so the tabs can be built from the
			// adapter's page titles.
			viewPager.adapter = adapter
			tabLayout.setupWithViewPager(viewPager)
			// Closing goes through DialogUtility rather than through the fragment passed to this
			// callback.
			closeButton.setOnClickListener { DialogUtility.dismissBottomDialog() }
		})
	}
}
