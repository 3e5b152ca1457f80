/*
 * Offers a bottom sheet with share and save-to-storage buttons for a PDF printout or a CSV file.
 * Share wraps a content URI in an ACTION_SEND intent with a read grant, opens a chooser and then
 * dismisses the sheet after a delay. Save starts ResultActivity, waits for it to be published
 * through the eventService.resultActivityStarted LiveData, and registers a CreateDocument launcher
 * on it so the user can pick a destination. The file's bytes are then copied there, and a toast or
 * an error dialog reports the outcome. The observer is attached before ResultActivity is started,
 * and it is removed once the picker has been launched.
 */
package com.zalsaren.sara_android.utils.dialogs

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.FileProvider
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.databinding.DialogFileShareBinding
import com.zalsaren.sara_android.services.EventService
import com.zalsaren.sara_android.services.PrintoutGenerator
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.ui.activities.ResultActivity
import com.zalsaren.sara_android.utils.AsyncUtility
import com.zalsaren.sara_android.utils.UIUtility
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object FileShareDialogUtility: KoinComponent {
    /**
     * Injected lazily through Koin on first access; both save paths pass it on to
     * attemptSavingFileToStorage.
     */
    val eventService: EventService by inject()

    /**
     * Both buttons call createPdf again on every tap; when it fails, an error dialog is shown and
     * the sheet stays open.
     */
    fun showPdfShareOrSaveDialog(activity: BaseActivity, printoutGenerator: PrintoutGenerator) {
        showShareOrSaveDialog(activity, { dialogFragment ->
            if (!ensurePdfCorrectlyCreated(activity, printoutGenerator)) {
                return@showShareOrSaveDialog
            }
            // Without a URI the share tap does nothing and the sheet stays open.
            val pdfUri = printoutGenerator.getPdfFileUri() ?: return@showShareOrSaveDialog
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_STREAM, pdfUri)
            }
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.printout_share)))
            dismissDialogAfterDelay(dialogFragment)
        }, { dialogFragment ->
            if (!ensurePdfCorrectlyCreated(activity, printoutGenerator)) {
                return@showShareOrSaveDialog
            }
            // The suggested name adds the extension to whatever generateFileName returns, for
            // example "report" becomes "report.pdf".
            val filename = printoutGenerator.generateFileName() + ".pdf"
            attemptSavingFileToStorage(activity, dialogFragment, eventService, printoutGenerator.pdfFile!!, filename)
        })
    }

    fun showCsvShareOrSaveDialog(activity: BaseActivity, csvFile: File) {
        // The URI is built at click time under the same provider authority that the save path
        // uses.
        showShareOrSaveDialog(activity, { dialogFragment ->
            val contentUri = FileProvider.getUriForFile(
                activity,
                "com.zalsaren.sara_android.provider",
                csvFile
            )
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/csv"
                // The read grant lets the app chosen in the chooser open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                putExtra(Intent.EXTRA_STREAM, contentUri)
            }
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.printout_share)))
            dismissDialogAfterDelay(dialogFragment)
        }, { dialogFragment ->
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmm", Locale.getDefault()).format(Date())
            val filename = "MIR_Spirobank_$timestamp.csv"
            attemptSavingFileToStorage(activity, dialogFragment, eventService, csvFile, filename)
        })
    }

    /**
     * Listeners are bound in the creation callback; if the fragment has no view yet, neither
     * button gets a listener.
     */
    private fun showShareOrSaveDialog(
        activity: BaseActivity,
        onShareClicked: (dialogFragment: AppCompatDialogFragment) -> Unit,
        onSaveClicked: (dialogFragment: AppCompatDialogFragment) -> Unit
    ) {
        DialogUtility.showBottomDialog(activity, R.layout.dialog_file_share, { dialogFragment->
            val parentView = dialogFragment.view
            parentView?.let { view ->
                val binding = DialogFileShareBinding.bind(view)

                binding.shareButton.setOnClickListener {
                    onShareClicked(dialogFragment)
                }
                binding.saveToStorageButton.setOnClickListener {
                    onSaveClicked(dialogFragment)
                }
            }
        })
    }

    /**
     * Starts a ResultActivity and, once it reports itself through the event service,
     * uses it to launch the Android file picker for choosing where to save the file.
     **/
    private fun attemptSavingFileToStorage(
        activity: BaseActivity,
        dialogFragment: AppCompatDialogFragment,
        eventService: EventService,
        file: File,
        filename: String,
    ) {
        // Registered before startActivity so the report from ResultActivity is not missed; null
        // emissions are ignored.
        eventService.resultActivityStarted.observe(activity) { resultActivity ->
            if (resultActivity != null) {
                onResultActivityStarted(activity, eventService, file, filename, resultActivity) {
                    if (it) {
                        UIUtility.showToast(activity, R.string.printout_save_successful)
                    } else {
                        DialogUtility.showError(activity, activity.getString(R.string.app_name),
                            activity.getString(R.string.printout_error_saving),
                            null)
                    }
                    dismissDialogAfterDelay(dialogFragment)
                }
            }
        }
        val intent = Intent(activity, ResultActivity::class.java)
        activity.startActivity(intent)
    }

    private fun onResultActivityStarted(
        activity: BaseActivity,
        eventService: EventService,
        file: File,
        filename: String,
        resultActivity: ResultActivity,
        saveCallback: (success: Boolean) -> (Unit)
    ) {
        // The URI is used only to ask the content resolver for the file's MIME type, which then
        // overrides the type of the CreateDocument intent.
        val fileUri = FileProvider.getUriForFile(
            activity,
            "com.zalsaren.sara_android.provider",
            file
        )
        val type = activity.contentResolver.getType(fileUri)
        // The launcher belongs to ResultActivity, so its result is delivered to that activity
        // rather than to the calling one.
        val activityResultLauncher = resultActivity.registerForActivityResult(
            object : ActivityResultContracts.CreateDocument() {
                override fun createIntent(context: Context, input: String): Intent {
                    return super.createIntent(context, input).setType(type)
                }
            }
        ) { destinationFileUri ->
            if (destinationFileUri != null) {
                // A null destination means the user cancelled the picker, so nothing is copied and
                // no callback runs.
                val inputStream = FileInputStream(file)
                val outputStream: OutputStream =
                    activity.contentResolver.openOutputStream(destinationFileUri)
                        ?: return@registerForActivityResult

                try {
                    val buf = ByteArray(1024)
                    var len: Int
                    // Copies in 1024-byte chunks until read returns -1 at end of file.
                    while (inputStream.read(buf).also { len = it } > 0) {
                        outputStream.write(buf, 0, len)
                    }
                    // Success is reported only after every chunk has been written.
                    saveCallback(true)
                }
                catch (e: IOException) {
                    e.printStackTrace()
                    // Any IOException during the copy reports failure, which shows the
                    // saving-error dialog.
                    saveCallback(false)
                }
                finally {
                    // Errors while closing are ignored, so they cannot change a result that has
                    // already been reported.
                    try {
                        inputStream.close()
                        outputStream.close()
                    } catch (e: IOException) {
                        // ignore
                    }
                }
            }

            // ResultActivity is closed after the copy and also when the picker is cancelled.
            resultActivity.finish()
        }
        // The filename is passed as the title the picker suggests.
        activityResultLauncher.launch(filename)
        // Removes every observer tied to the calling activity, so a later emission cannot launch
        // the picker again.
        eventService.resultActivityStarted.removeObservers(activity)
    }

    private fun ensurePdfCorrectlyCreated(
        activity: BaseActivity,
        printoutGenerator: PrintoutGenerator
    ): Boolean {
        // createPdf returns whether generation succeeded; the caller uses this to decide whether
        // to continue.
        val isCorrectlyCreated = printoutGenerator.createPdf()
        if (!isCorrectlyCreated) {
            DialogUtility.showError(activity, activity.getString(R.string.app_name),
                activity.getString(R.string.printout_error_creation),
                null
            )
        }

        return isCorrectlyCreated
    }

    fun dismissDialogAfterDelay(dialogFragment: AppCompatDialogFragment) {
        // Dismissal waits 500 ms; any exception thrown by dismiss is swallowed.
        AsyncUtility.doAfterDelay(500) {
            try {
                dialogFragment.dismiss()
            } catch (e: Exception) { }
        }
    }
}
