/*
 * Shows two trend tabs, PEF and FEV1, in a view pager that cannot be swiped, so tapping the tab
 * strip is the only way to switch pages. initializeFragment builds the pager, links the tab strip
 * to it, gives both tabs a custom layout, and restyles a tab whenever it is selected or
 * unselected. Each page is a FragmentResultsTrendTab that is told its data type through a bundle
 * string.
 */
package com.zalsaren.sara_android.ui.fragments.results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zalsaren.sara_android.R;
import com.zalsaren.sara_android.adapters.ViewPagerFragmentAdapter;
import com.zalsaren.sara_android.databinding.FragmentResultsTrendZalsarenBinding;
import com.zalsaren.sara_android.ui.fragments.BaseFragment;
import com.zalsaren.sara_android.utils.FragmentUtility;
import com.zalsaren.sara_android.views.ResultsGraphView;
import com.zalsaren.sara_android.views.UnscrollableViewPager;

public class FragmentResultsHistoryZalsaren extends BaseFragment {

	private FragmentResultsTrendZalsarenBinding binding;
	private TabLayout tabLayout;

	private UnscrollableViewPager viewPager;

	ViewPagerFragmentAdapter adapter;

	public FragmentResultsTrendTab fragmentPef;        // Access to global variable from other fragments
	public FragmentResultsTrendTab fragmentFev1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		// Inflates without attaching to the container; the fragment framework adds the returned
		// root view itself.
		binding = FragmentResultsTrendZalsarenBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void initializeFragment() {
		super.initializeFragment();

		// getView is non-null here only because BaseFragment calls initializeFragment from
		// onViewCreated, after onCreateView has returned the root view.
		tabLayout = getView().findViewById(R.id.resultsHis_zalsaren_tabLayout);
		viewPager = getView().findViewById(R.id.resultsHis_zalsaren_viewPager);

		setupViewPager();
		// Must come after setupViewPager: setupWithViewPager builds one tab per adapter page, so
		// getTabAt(0) and getTabAt(1) exist only once the adapter holds both fragments.
		tabLayout.setupWithViewPager(viewPager);

		// Both tabs get the same custom layout; changeTabUI expects it to contain text1 and
		// tablayout_zalsaren_rl, or findViewById returns null.
		tabLayout.getTabAt(0).setCustomView(R.layout.tablayout_results_zalsaren);
		TabLayout.Tab tab2 = tabLayout.getTabAt(1);
		tab2.setCustomView(R.layout.tablayout_results_zalsaren);

		// Only the second tab is styled here, as unselected. The first tab starts selected but
		// gets no changeTabUI call until the selection changes, because the listener is added
		// after this line.
		changeTabUI(tab2, false);

		tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				changeTabUI(tab, true);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				changeTabUI(tab, false);
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	private void setupViewPager() {
		// Uses the child fragment manager because the pages are nested inside this fragment.
		adapter = new ViewPagerFragmentAdapter(this.getChildFragmentManager(), mActivity,
				R.string.results_PEF, R.string.results_FEV1);


		// Tab fragments are created only once and kept in fields, so a rebuilt view reuses them
		// along with the arguments they already hold.
		if (fragmentPef == null) {
			fragmentPef = new FragmentResultsTrendTab();
			// Stores the enum constant's name, "pef" here, under the key bundle_datatype.
			FragmentUtility.addString(fragmentPef, "bundle_datatype", ResultsGraphView.DataType.pef.name());
		}

		if (fragmentFev1 == null) {
			fragmentFev1 = new FragmentResultsTrendTab();
			FragmentUtility.addString(fragmentFev1, "bundle_datatype", ResultsGraphView.DataType.fev1.name());
		}

		// Adds PEF first and FEV1 second, the same order as the two title strings given to the
		// adapter above.
		adapter.addFragment(fragmentPef);
		adapter.addFragment(fragmentFev1);
		viewPager.setAdapter(adapter);

		// Lock viewPager to override swipe gestures
		viewPager.disableScroll(true);
	}

	/**
	 * Needs a custom view on the tab that contains both ids; if getCustomView returns null, or an
	 * id is missing from the layout, this method throws NullPointerException.
	 */
	private void changeTabUI(TabLayout.Tab tab, boolean isSelected) {
		TextView tabText = tab.getCustomView().findViewById(android.R.id.text1);
		RelativeLayout tabRl = tab.getCustomView().findViewById(R.id.tablayout_zalsaren_rl);

		if (isSelected) {
			tabText.setTextColor(getResources().getColor(R.color.color_white));
			tabRl.setBackgroundResource(R.drawable.tablayout_zalsaren_bg);
		} else {
			tabText.setTextColor(getResources().getColor(R.color.results_zalsaren_unselected));
			tabRl.setBackgroundResource(R.drawable.tablayout_zalsaren_bg_0);
		}
	}

}
