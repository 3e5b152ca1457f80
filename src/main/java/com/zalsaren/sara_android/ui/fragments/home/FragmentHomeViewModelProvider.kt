/*
 * Wraps Koin's getViewModel as a no-argument function. Each call passes the stored owner, the
 * optional qualifier and the optional parameters function to resolve a FragmentHomeViewModel.
 */
package com.zalsaren.sara_android.ui.fragments.home

import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/** Resolves the FragmentHomeViewModel for the given owner through Koin. */
class FragmentHomeViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> FragmentHomeViewModel {

    override fun invoke(): FragmentHomeViewModel =
        owner.getViewModel(qualifier, FragmentHomeViewModel::class, function)
}
