/*
 * Drives the trend screen's share action: a coroutine raises a loading flag, asks the CSV service
 * for a file, offers it for sharing or saving, then lowers the flag.
 */
package com.zalsaren.sara_android.ui.fragments.results

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalsaren.sara_android.services.CsvService
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.utils.dialogs.FileShareDialogUtility
import kotlinx.coroutines.launch

class FragmentResultsTrendViewModel(private val csvService: CsvService) : ViewModel() {

    /**
     * Starts false; the fragment observes it to swap the share icon for a progress bar.
     */
    val isLoadingCsv = MutableLiveData(false)

    fun shareButtonClicked(activity: BaseActivity) {
        viewModelScope.launch {
            isLoadingCsv.postValue(true)

            val file = csvService.createCsv(activity)

            // When no file is produced, no dialog is shown, but the flag is still reset below.
            if (file != null) {
                FileShareDialogUtility.showCsvShareOrSaveDialog(activity, file)
            }

            isLoadingCsv.postValue(false)
        }
    }
}
