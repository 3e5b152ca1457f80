/*
 * Builds one ViewPager page per SpirobankSession. Each page shows a single measurement: PEF, FEV1
 * or SpO2, chosen once by mDataType. Each page also shows six rows of symptom dots.
 * instantiateItem inflates the page, fills the value, circle and graph views, and sets the modify
 * button to open a detail fragment through mActivity. It then adds the page to the pager and
 * returns the root view itself as the page key, which isViewFromObject checks by identity and
 * destroyItem removes. getItemPosition always returns POSITION_NONE, so a data-set change rebuilds
 * every page.
 */
package com.zalsaren.sara_android.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.databinding.ViewpagerResultsSymptomsBinding
import com.zalsaren.sara_android.extensions.SessionExtensions.getBestPefLmin
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.ui.fragments.results.FragmentResultDetailOxi
import com.zalsaren.sara_android.ui.fragments.results.FragmentResultDetailZalsaren
import com.zalsaren.sara_android.utils.FragmentUtility
import com.zalsaren.sara_android.utils.NumberUtility
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.sara_android.utils.SymptomsUtility
import com.zalsaren.sara_android.views.GraphArcView
import com.zalsaren.sara_android.views.PointerView
import com.zalsaren.sara_android.views.ResultsGraphView

/**
 * mSpirobankSessions is indexed directly by pager position, mActivity hosts the detail fragment,
 * and mDataType applies to every page of this adapter.
 */
class ResultsViewPagerAdapter(private val mContext: Context, private val mSpirobankSessions: List<SpirobankSession>, private val mActivity: BaseActivity, private val mDataType: ResultsGraphView.DataType) : PagerAdapter() {


    override fun instantiateItem(collection: ViewGroup, position: Int): Any {

        val layoutBinding = ViewpagerResultsSymptomsBinding.inflate(LayoutInflater.from(mContext), collection, false)

        val viewpagerLinearLayout =  layoutBinding.root
        // Every page root gets the same tag string, so the tag does not tell pages apart.
        viewpagerLinearLayout.tag = "tag"

        val spirobankSession = mSpirobankSessions[position]

        when (mDataType) {
            ResultsGraphView.DataType.pef -> {
                layoutBinding.viewpagerLlTextPef.visibility = View.VISIBLE
                layoutBinding.viewpagerLlTextSpo2.visibility = View.GONE

                // A best PEF of exactly 0 hides the score circle with INVISIBLE, which keeps its
                // layout space, and removes the modify button entirely. The value text below still
                // shows "0".
                if (spirobankSession.getBestPefLmin() == 0){
                    layoutBinding.viewpagerRlCircle.visibility = View.INVISIBLE
                    layoutBinding.viewpagerButtonModify.visibility = View.GONE
                }else{
                    layoutBinding.viewpagerRlCircle.visibility = View.VISIBLE
                    layoutBinding.viewpagerButtonModify.visibility = View.VISIBLE
                }

                layoutBinding.viewpagerTxtPefValue.text = spirobankSession.getBestPefLmin().toString()
                // A null testScore falls back to "GREEN", so a session without a score shows the
                // green circle.
                layoutBinding.viewpagerImgCircle.setImageResource(circleImageFromScore(spirobankSession.testScore?: "GREEN"))

                layoutBinding.viewpagerImgPointer.visibility = View.GONE
                layoutBinding.viewpagerArc.visibility = View.GONE

            }
            ResultsGraphView.DataType.fev1 -> {
                layoutBinding.viewpagerLlTextPef.visibility = View.GONE
                layoutBinding.viewpagerLlTextSpo2.visibility = View.VISIBLE

                // This is the same empty rule as PEF but on the float: only exactly 0f counts as
                // no FEV1 result.
                if (spirobankSession.bestFev1_L == 0f){
                    layoutBinding.viewpagerRlCircle.visibility = View.INVISIBLE
                    layoutBinding.viewpagerButtonModify.visibility = View.GONE
                }else{
                    layoutBinding.viewpagerRlCircle.visibility = View.VISIBLE
                    layoutBinding.viewpagerButtonModify.visibility = View.VISIBLE
                }

                layoutBinding.viewpagerArc.visibility = View.VISIBLE
                layoutBinding.viewpagerImgPointer.visibility = View.VISIBLE

                // Formatting of the text and unit, and the circle, pointer and arc drawing, are
                // all delegated to PatientUtility with the same value.
                var bestFev1 = spirobankSession.bestFev1_L
                PatientUtility.setupFev1Text(bestFev1, layoutBinding.viewpagerTxtSpo2Value, layoutBinding.viewpagerTxtUnit)
                PatientUtility.setupFev1Graph(mContext, bestFev1,layoutBinding.viewpagerImgCircle, layoutBinding.viewpagerImgPointer, layoutBinding.viewpagerArc)

            }
            ResultsGraphView.DataType.spo2 -> {
                layoutBinding.viewpagerLlTextPef.visibility = View.GONE
                layoutBinding.viewpagerLlTextSpo2.visibility = View.VISIBLE

                if (spirobankSession.bestSpo2Mean == 0f){
                    layoutBinding.viewpagerRlCircle.visibility = View.INVISIBLE
                    layoutBinding.viewpagerButtonModify.visibility = View.GONE
                }else{
                    layoutBinding.viewpagerRlCircle.visibility = View.VISIBLE
                    layoutBinding.viewpagerButtonModify.visibility = View.VISIBLE
                }

                layoutBinding.viewpagerArc.visibility = View.VISIBLE
                // The arc is switched to its SpO2 mode here, whereas the FEV1 branch leaves the
                // arc's mode to PatientUtility.
                layoutBinding.viewpagerArc.setDataType(GraphArcView.dataType.spo2)

                // The mean is shown with zero decimals and a fixed "%" unit.
                layoutBinding.viewpagerTxtSpo2Value.text = NumberUtility.formatToZeroDecimals(spirobankSession.bestSpo2Mean)
                layoutBinding.viewpagerTxtUnit.text = "%"

                layoutBinding.viewpagerImgCircle.setImageResource(R.drawable.results_graph_spo2)

                layoutBinding.viewpagerImgPointer.visibility = View.VISIBLE
                // A new PointerView is built per page and animates the pointer to the mean SpO2,
                // with 1000 passed as the duration argument.
                val pointerView = PointerView(mContext, layoutBinding.viewpagerImgPointer, PointerView.data.SpO2)
                pointerView.animatePointer(spirobankSession.bestSpo2Mean, 1000)
            }
            else -> {}
        }


        // Each symptom value drives its own three dots, and all six calls pass the same
        // results_symptoms_0 drawable.
        SymptomsUtility.setSymptomDots(spirobankSession.symptomShortBreath, layoutBinding.viewpagerSympt1Spot1, layoutBinding.viewpagerSympt1Spot2, layoutBinding.viewpagerSympt1Spot3, R.drawable.results_symptoms_0)
        SymptomsUtility.setSymptomDots(spirobankSession.symptomCough, layoutBinding.viewpagerSympt2Spot1, layoutBinding.viewpagerSympt2Spot2, layoutBinding.viewpagerSympt2Spot3, R.drawable.results_symptoms_0)
        SymptomsUtility.setSymptomDots(spirobankSession.symptomWheezing, layoutBinding.viewpagerSympt3Spot1, layoutBinding.viewpagerSympt3Spot2, layoutBinding.viewpagerSympt3Spot3, R.drawable.results_symptoms_0)
        SymptomsUtility.setSymptomDots(spirobankSession.symptomChest, layoutBinding.viewpagerSympt4Spot1, layoutBinding.viewpagerSympt4Spot2, layoutBinding.viewpagerSympt4Spot3, R.drawable.results_symptoms_0)
        SymptomsUtility.setSymptomDots(spirobankSession.symptomAwakening, layoutBinding.viewpagerSympt5Spot1, layoutBinding.viewpagerSympt5Spot2, layoutBinding.viewpagerSympt5Spot3, R.drawable.results_symptoms_0)
        SymptomsUtility.setSymptomDots(spirobankSession.symptomConfusion, layoutBinding.viewpagerSympt6Spot1, layoutBinding.viewpagerSympt6Spot2, layoutBinding.viewpagerSympt6Spot3, R.drawable.results_symptoms_0)

        // Opens the session's detail (oximetry or spirometry) with it under "bundle_session".
        layoutBinding.viewpagerButtonModify.setOnClickListener {
            // SpO2 pages open the oximetry detail, and every other data type opens the spirometry
            // detail.
            val detail = if (mDataType == ResultsGraphView.DataType.spo2) FragmentResultDetailOxi() else FragmentResultDetailZalsaren()
            val resultDetailZalsaren = FragmentUtility.addParcelable(detail, "bundle_session", spirobankSession)
            mActivity.showFragmentAnimated(resultDetailZalsaren)
        }

        // The page must be attached to the pager's container before it is returned. The returned
        // root is the key that isViewFromObject compares later.
        collection.addView(viewpagerLinearLayout)
        return viewpagerLinearLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        // view is the root returned by instantiateItem, so the cast holds for pages this adapter
        // created.
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return mSpirobankSessions.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page key is the view itself, so reference identity is the whole match.
        return view === `object`
    }

    /**
     * The comparison is case-sensitive: "YELLOW" gives the yellow circle, while "yellow" or any
     * unknown string falls to red.
     */
    private fun circleImageFromScore(testScore: String): Int {
        return if (testScore == "GREEN"){
            R.drawable.pef_score_green
        }else if (testScore == "YELLOW"){
            R.drawable.pef_score_yellow
        }else R.drawable.pef_score_red
    }

    override fun getItemPosition(`object`: Any): Int {
        // Reporting every page as gone makes the pager destroy and re-instantiate all pages on
        // notifyDataSetChanged, so updated sessions are redrawn.
        return POSITION_NONE
    }
}
