/*
 * Renders one spirometry session as a PDF report in the app cache and also keeps a Base64 copy of
 * that PDF. createPdf inflates one fixed-size layout for each test kind the session contains (FVC,
 * SVC) and fills it through setupFvcView or setupSvcView. Those two share helpers for the patient
 * header, the table headers, oximetry and notes, and charts, and then each filled view is drawn
 * onto its own page. Trials are loaded from the repository, converted to MirSessionSpiro data and
 * sorted by id, and the first three feed the Pre 1–3 columns and curves. pdfFile, pdfString and
 * getPdfFileUri only mean something after createPdf has run.
 */
package com.zalsaren.sara_android.services

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.zalsaren.mirdatatypes.MirPatient
import com.zalsaren.mirdatatypes.MirSessionSpiro
import com.zalsaren.mirdatatypes.MirTrial
import com.zalsaren.mirdatatypes.MirTrialSpiro
import com.zalsaren.mirdatatypes.enums.MirEnums
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.enums.TrialType
import com.zalsaren.sara_android.extensions.PatientExtensions.getEthnicityString
import com.zalsaren.sara_android.extensions.PatientExtensions.getHeightString
import com.zalsaren.sara_android.extensions.PatientExtensions.getShortGenderString
import com.zalsaren.sara_android.extensions.PatientExtensions.getWeightString
import com.zalsaren.sara_android.extensions.SessionExtensions.getFvcFlowVolumeChartAxisSize
import com.zalsaren.sara_android.extensions.SessionExtensions.getSessionTrialStatus
import com.zalsaren.sara_android.extensions.TrialExtensions.isAcceptable
import com.zalsaren.sara_android.models.MirLineDataSet
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.models.TrialFvc
import com.zalsaren.sara_android.models.TrialOximetry
import com.zalsaren.sara_android.models.TrialSvc
import com.zalsaren.sara_android.utils.CurvePointsUtility
import com.zalsaren.sara_android.utils.GradingReportUtility
import com.zalsaren.sara_android.utils.MirDataTypesConverter
import com.zalsaren.sara_android.utils.NumberUtility.formatToTwoDecimals
import com.zalsaren.sara_android.utils.NumberUtility.formatToZeroDecimals
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.sara_android.utils.SharedPrefsUtility
import com.zalsaren.sara_android.utils.TimeUtility
import com.zalsaren.sara_android.utils.UIUtility
import com.zalsaren.sara_android.views.ZScorePictogram
import com.zalsaren.spirobanksmartsdk.AtsStandard
import com.zalsaren.spirobanksmartsdk.Patient
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Builds the report for the session given at construction; the activity supplies the inflater,
 * string and color resources, the cache directory and the FileProvider context. An instance holds
 * its output in pdfFile and pdfString, so each createPdf call overwrites the result of the
 * previous one.
 */
class PrintoutGenerator(
    private val activity: AppCompatActivity,
    val session: SpirobankSession
) {
    /**
     * Used for two lookups: the session's FVC or SVC trials, and the oximetry trials recorded in
     * the interval around the session timestamp.
     */
    private val repository = SpirobankRepository(activity.application)
    /**
     * Evaluated once when the object is built, so createPdf decides which pages to emit from the
     * session state at construction time, not at call time.
     */
    private val sessionTrialStatus = session.getSessionTrialStatus()
    /**
     * Set by createPdf to the cache file it wrote, and reset to null when writing throws
     * IOException; getPdfFileUri returns null while it is null.
     */
    var pdfFile: File? = null
    /**
     * Base64 text of the written PDF, filled only when the write succeeds; on failure it keeps
     * whatever value it held before.
     */
    var pdfString: String = ""

    /**
     * Maps a trial's position after sorting by id (0, 1, 2) to its curve color, so the first,
     * second and third trial keep the same color on every chart and match the Pre 1–3 legends.
     * Lookups by index return a nullable Int, which addEntriesToDataSet turns into black when
     * missing.
     */
    private val curveColorSet = hashMapOf(
        0 to UIUtility.getColor(activity, R.color.curveColor0),
        1 to UIUtility.getColor(activity, R.color.curveColor1),
        2 to UIUtility.getColor(activity, R.color.curveColor2),
        3 to UIUtility.getColor(activity, R.color.curveColor3),
        4 to UIUtility.getColor(activity, R.color.curveColor4),
        5 to UIUtility.getColor(activity, R.color.curveColor5),
        6 to UIUtility.getColor(activity, R.color.curveColor6),
        7 to UIUtility.getColor(activity, R.color.curveColor7)
    )

    companion object {
        // Shown in any table cell whose value is absent, zero, NaN or (for Double) infinite, and
        // for trials beyond the number recorded.
        const val PARAMETER_MISSING_TEXT = "-"
    }

    /**
     * Returns true once the PDF bytes are written to the cache file and false on IOException. A
     * session with neither FVC nor SVC still produces a document with no pages. Each page reuses
     * the same 595×792 page info, which in PDF point units is an A4-sized sheet.
     */
    fun createPdf(): Boolean {

        val pageHeight = 792
        val pageWidth = 595

        val pageInfo =
            PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create()
        val document = PdfDocument()

        // FVC page: inflated without a parent so that the exact measure specs below alone decide
        // its size.
        if (sessionTrialStatus.containsFvc()) {
            val page = document.startPage(pageInfo)
            val renderView =
                activity.layoutInflater.inflate(
                    R.layout.pdf_printout_layout_fvc,
                    null,
                    false
                )
            val widthSpec =
                View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY)
            val heightSpec =
                View.MeasureSpec.makeMeasureSpec(pageHeight, View.MeasureSpec.EXACTLY)
            // The first measure and layout pass gives the charts and text views real sizes before
            // they are filled. The second pass after setupFvcView reflects the new text and the
            // views set to GONE; without it the view would be drawn with its empty-layout
            // geometry.
            renderView.measure(widthSpec, heightSpec)
            renderView.layout(0, 0, pageWidth, pageHeight)

            setupFvcView(renderView)

            renderView.measure(widthSpec, heightSpec)
            renderView.layout(0, 0, pageWidth, pageHeight)

            // Drawing on the page canvas must happen before finishPage; once a page is finished
            // its canvas can no longer be used.
            renderView.draw(page.canvas)
            document.finishPage(page)
        }

        // SVC page, built exactly like the FVC page: measure, fill, measure again, draw. When both
        // kinds exist the SVC page comes second.
        if (sessionTrialStatus.containsSvc()) {
            val page = document.startPage(pageInfo)
            val renderView =
                activity.layoutInflater.inflate(
                    R.layout.pdf_printout_layout_svc,
                    null,
                    false
                )
            val widthSpec =
                View.MeasureSpec.makeMeasureSpec(pageWidth, View.MeasureSpec.EXACTLY)
            val heightSpec =
                View.MeasureSpec.makeMeasureSpec(pageHeight, View.MeasureSpec.EXACTLY)
            renderView.measure(widthSpec, heightSpec)
            renderView.layout(0, 0, pageWidth, pageHeight)

            setupSvcView(renderView)

            renderView.measure(widthSpec, heightSpec)
            renderView.layout(0, 0, pageWidth, pageHeight)

            renderView.draw(page.canvas)
            document.finishPage(page)
        }

        val path: File = activity.cacheDir
        // The file name is built from shared-preference patient fields, the device serial number
        // and timestamps, so the same session printed twice gets different names through the
        // current time.
        val fileNameFormattedForPdf: String = generateFileName()
        pdfFile = File(path, "$fileNameFormattedForPdf.pdf")
        val outStream = FileOutputStream(pdfFile)
        val bitmap = Bitmap.createBitmap(2480, 3508, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        try {

            // Serialises every finished page to the cache file; an IOException here skips the
            // Base64 step and makes the method return false with pdfFile cleared.
            document.writeTo(outStream)

            pdfFile?.let { pdf ->
                val absolutePath = pdf.absolutePath

                if(absolutePath != null){
                    Log.d("absolutePath",absolutePath )
                    // Reads back the file just written so pdfString holds exactly the bytes on
                    // disk.
                    convertPdfToBase64(absolutePath)
                }
            }

            return true
        } catch (e: IOException) {
            e.printStackTrace()
            pdfFile = null
        }
        return false
    }


    /**
     * Loads the whole file into one byte array sized from File.length and encodes it with
     * Base64.DEFAULT, which wraps the output into lines, so consumers must accept embedded line
     * breaks. The size is converted to Int, so the file is assumed to fit in a single array. The
     * stream is closed by use even if the read throws.
     */
    private fun convertPdfToBase64(pdfFilePath: String) {

        Log.d("convertPdfToBase64",pdfFilePath)
        val file = File(pdfFilePath)
        val fis = FileInputStream(file)
        val byteArray = ByteArray(file.length().toInt())
        fis.use { it.read(byteArray) }


        pdfString = Base64.encodeToString(byteArray, Base64.DEFAULT)

    }


    /**
     * Exposes the cached PDF to other apps through FileProvider; the authority string must match a
     * provider declared in the manifest, otherwise getUriForFile throws. Returns null when no PDF
     * has been written or the last write failed.
     */
    fun getPdfFileUri(): Uri? {
        pdfFile?.let {
            return FileProvider.getUriForFile(
                activity,
                "com.zalsaren.sara_android.provider",
                it
            )
        } ?: run {
            return null
        }
    }

    /**
     * Produces a name of seven '~'-separated fields: identifier, the name read first, the initials
     * of the name read second, birthdate as yyyyMMdd, "MIRSpirobank_" plus the trimmed serial,
     * session date as yyyyMMdd, and the current time as yyyyMMddHHmmss. createPdf appends ".pdf".
     * Both formatters use the default locale and time zone, so the dates depend on the device
     * settings.
     */
    fun generateFileName(): String {
        val rawIdentifier = SharedPrefsUtility.getString("sp_patient_identifier")
        val sanitizedIdentifier = sanitizeForFileSystem(rawIdentifier)
        val rawFirstName = SharedPrefsUtility.getString("sp_patient_lastName")
        val sanitizedFirstName = sanitizeForFileSystem(rawFirstName)
        val rawLastName = SharedPrefsUtility.getString("sp_patient_firstName")
        val sanitizedLastName = sanitizeForFileSystem(rawLastName)
        // Reduces the value to its initials: splitting on single spaces and dropping empty pieces
        // turns "Ab  Cd" into "AC", and a blank value gives an empty field between two '~'.
        val sanitizedLastNameNoSpaces =
            sanitizedLastName.split(" ").filter { it.isNotEmpty() }.map { it.first() }
                .joinToString("")
        val patientBirthdate = SharedPrefsUtility.getLong("patient_birthdate")
        val dateFormatOnlyDigits = SimpleDateFormat("yyyyMMdd")
        // SimpleDateFormat.format accepts a Number and treats it as epoch milliseconds, so the raw
        // Long from shared preferences and the session timestamp can be passed directly.
        val formattedPatientBirthdate = dateFormatOnlyDigits.format(patientBirthdate)
        val formattedSessionTimestamp = dateFormatOnlyDigits.format(session.sessionTimestamp)
        val currentTimestamp = System.currentTimeMillis()
        val dateFormatOnlyDigitsWithTime = SimpleDateFormat("yyyyMMddHHmmss")
        val formattedCurrentTimestamp = dateFormatOnlyDigitsWithTime.format(currentTimestamp)
        val deviceSerialNumber = session.deviceSerialNumber.trim()


        val fileName =
            "$sanitizedIdentifier~$sanitizedFirstName~$sanitizedLastNameNoSpaces~$formattedPatientBirthdate~MIRSpirobank_$deviceSerialNumber~$formattedSessionTimestamp~$formattedCurrentTimestamp"
        return fileName
    }

    /**
     * Only slash and backslash are stripped so the value cannot add directory levels to the cache
     * path; spaces and all other characters pass through unchanged.
     */
    private fun sanitizeForFileSystem(rawString: String): String {
        // Remove "/" or "\"
        return rawString.replace("[/\\\\]".toRegex(), "")
    }

    /**
     * Fills the FVC layout. It loads the session's FVC trials, converts them to a MirSessionSpiro
     * for grades, variability and best values, and fills the header and quality section. It then
     * writes one table row per parameter (LLN, predicted, best, % predicted, z-score, Pre 1–3),
     * then draws the flow-volume chart with optional predicted bands and the volume-time chart,
     * and ends with the BTPS line, oximetry and notes.
     */
    private fun setupFvcView(pdfView: View) {
        // The unchecked cast assumes the repository returns only TrialFvc for TrialType.FVC; any
        // other element type would fail later when it is used as a TrialFvc.
        val fvcTrials = repository.getAllSessionTrials(session, TrialType.FVC) as List<TrialFvc>
        val mirSession = MirDataTypesConverter.convertResultsToSession(session, fvcTrials)
        val mirSessionSpiro = mirSession as MirSessionSpiro

        // Sorting by id fixes the Pre 1, 2, 3 order shared by the table, the curve colors and the
        // legends.
        val allTrials: List<MirTrialSpiro> =
            (mirSessionSpiro.getTrials() as List<MirTrialSpiro>).sortedBy { it.getId() }

        val patient = mirSessionSpiro.getPatient()
        val zalsarenDetails = mirSessionSpiro.getZalsarenDetails()
        // SDK Patient profile recovered from the trials, used for reference values (LLN,
        // predicted, z-score), grading, and the ethnicity, height, weight and gender header
        // fields.
        val measurementProfile =
            PatientUtility.getPatientFromTrialsOrDefault(fvcTrials)

        // The !! throws a NullPointerException when the converted session has no patient, which
        // aborts the whole createPdf call.
        setupPatientAndVisitData(pdfView, measurementProfile, patient!!)

        val zScorePictogram =
            pdfView.findViewById<ZScorePictogram>(R.id.printout_zScorePictogram)
        val qualityGradePreTitle1 =
            pdfView.findViewById<TextView>(R.id.printout_qualityGradePre_title_1)
        val qualityGradePreText1 =
            pdfView.findViewById<TextView>(R.id.printout_qualityGradePre_text_1)
        val qualityGradePreTitle2 =
            pdfView.findViewById<TextView>(R.id.printout_qualityGradePre_title_2)
        val qualityGradePreText2 =
            pdfView.findViewById<TextView>(R.id.printout_qualityGradePre_text_2)
        val variabilityText =
            pdfView.findViewById<TextView>(R.id.printout_variability_text)
        val acceptableTrialsTitle =
            pdfView.findViewById<TextView>(R.id.printout_acceptableTrials_title)
        val acceptableTrialsColon =
            pdfView.findViewById<TextView>(R.id.printout_acceptableTrials_colon)
        val acceptableTrialsText =
            pdfView.findViewById<TextView>(R.id.printout_acceptableTrials_text)

        val fvcVolumeTimeChart =
            pdfView.findViewById<LineChart>(R.id.printout_volumeTime_chart)
        val fvcFlowVolumeChart =
            pdfView.findViewById<LineChart>(R.id.printout_flowVolume_chart)
        val fvcLegend0Text =
            pdfView.findViewById<TextView>(R.id.printout_legend0_text)
        val fvcLegend1View =
            pdfView.findViewById<View>(R.id.printout_legend1_view)
        val fvcLegend1Text =
            pdfView.findViewById<TextView>(R.id.printout_legend1_text)
        val fvcLegend2View =
            pdfView.findViewById<View>(R.id.printout_legend2_view)
        val fvcLegend2Text =
            pdfView.findViewById<TextView>(R.id.printout_legend2_text)

        val fvcLlnText =
            pdfView.findViewById<TextView>(R.id.printout_fvc_lln)
        val fvcPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_fvc_predicted)
        val fvcBestText =
            pdfView.findViewById<TextView>(R.id.printout_fvc_best)
        val fvcPercPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_fvc_percPredicted)
        val fvcZscoreText =
            pdfView.findViewById<TextView>(R.id.printout_fvc_zscore)
        val fvcPre1Text =
            pdfView.findViewById<TextView>(R.id.printout_fvc_pre1)
        val fvcPre2Text =
            pdfView.findViewById<TextView>(R.id.printout_fvc_pre2)
        val fvcPre3Text =
            pdfView.findViewById<TextView>(R.id.printout_fvc_pre3)

        val fev1LlnText =
            pdfView.findViewById<TextView>(R.id.printout_fev1_lln)
        val fev1PredictedText =
            pdfView.findViewById<TextView>(R.id.printout_fev1_predicted)
        val fev1BestText =
            pdfView.findViewById<TextView>(R.id.printout_fev1_best)
        val fev1PercPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_fev1_percPredicted)
        val fev1ZScoreText =
            pdfView.findViewById<TextView>(R.id.printout_fev1_zscore)
        val fev1Pre1Text =
            pdfView.findViewById<TextView>(R.id.printout_fev1_pre1)
        val fev1Pre2Text =
            pdfView.findViewById<TextView>(R.id.printout_fev1_pre2)
        val fev1Pre3Text =
            pdfView.findViewById<TextView>(R.id.printout_fev1_pre3)

        val fev1fvcLlnText =
            pdfView.findViewById<TextView>(R.id.printout_fev1fvc_lln)
        val fev1fvcPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_fev1fvc_predicted)
        val fev1fvcBestText =
            pdfView.findViewById<TextView>(R.id.printout_fev1fvc_best)
        val fev1fvcPercPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_fev1fvc_percPredicted)
        val fev1fvcZscoreText =
            pdfView.findViewById<TextView>(R.id.printout_fev1fvc_zscore)
        val fev1fvcPre1Text =
            pdfView.findViewById<TextView>(R.id.printout_fev1fvc_pre1)
        val fev1fvcPre2Text =
            pdfView.findViewById<TextView>(R.id.printout_fev1fvc_pre2)
        val fev1fvcPre3Text =
            pdfView.findViewById<TextView>(R.id.printout_fev1fvc_pre3)

        val pefLlnText =
            pdfView.findViewById<TextView>(R.id.printout_pef_lln)
        val pefPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_pef_predicted)
        val pefBestText =
            pdfView.findViewById<TextView>(R.id.printout_pef_best)
        val pefPercPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_pef_percPredicted)
        val pefZscoreText =
            pdfView.findViewById<TextView>(R.id.printout_pef_zscore)
        val pefPre1Text =
            pdfView.findViewById<TextView>(R.id.printout_pef_pre1)
        val pefPre2Text =
            pdfView.findViewById<TextView>(R.id.printout_pef_pre2)
        val pefPre3Text =
            pdfView.findViewById<TextView>(R.id.printout_pef_pre3)

        val fef2575LlnText =
            pdfView.findViewById<TextView>(R.id.printout_fef2575_lln)
        val fef2575PredictedText =
            pdfView.findViewById<TextView>(R.id.printout_fef2575_predicted)
        val fef2575BestText =
            pdfView.findViewById<TextView>(R.id.printout_fef2575_best)
        val fef2575PercPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_fef2575_percPredicted)
        val fef2575ZscoreText =
            pdfView.findViewById<TextView>(R.id.printout_fef2575_zscore)
        val fef2575Pre1Text =
            pdfView.findViewById<TextView>(R.id.printout_fef2575_pre1)
        val fef2575Pre2Text =
            pdfView.findViewById<TextView>(R.id.printout_fef2575_pre2)
        val fef2575Pre3Text =
            pdfView.findViewById<TextView>(R.id.printout_fef2575_pre3)

        val fef25LlnText =
            pdfView.findViewById<TextView>(R.id.printout_fef25_lln)
        val fef25PredictedText =
            pdfView.findViewById<TextView>(R.id.printout_fef25_predicted)
        val fef25BestText =
            pdfView.findViewById<TextView>(R.id.printout_fef25_best)
        val fef25PercPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_fef25_percPredicted)
        val fef25ZscoreText =
            pdfView.findViewById<TextView>(R.id.printout_fef25_zscore)
        val fef25Pre1Text =
            pdfView.findViewById<TextView>(R.id.printout_fef25_pre1)
        val fef25Pre2Text =
            pdfView.findViewById<TextView>(R.id.printout_fef25_pre2)
        val fef25Pre3Text =
            pdfView.findViewById<TextView>(R.id.printout_fef25_pre3)

        val fef50LlnText =
            pdfView.findViewById<TextView>(R.id.printout_fef50_lln)
        val fef50PredictedText =
            pdfView.findViewById<TextView>(R.id.printout_fef50_predicted)
        val fef50BestText =
            pdfView.findViewById<TextView>(R.id.printout_fef50_best)
        val fef50PercPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_fef50_percPredicted)
        val fef50ZscoreText =
            pdfView.findViewById<TextView>(R.id.printout_fef50_zscore)
        val fef50Pre1Text =
            pdfView.findViewById<TextView>(R.id.printout_fef50_pre1)
        val fef50Pre2Text =
            pdfView.findViewById<TextView>(R.id.printout_fef50_pre2)
        val fef50Pre3Text =
            pdfView.findViewById<TextView>(R.id.printout_fef50_pre3)

        val fef75LlnText =
            pdfView.findViewById<TextView>(R.id.printout_fef75_lln)
        val fef75PredictedText =
            pdfView.findViewById<TextView>(R.id.printout_fef75_predicted)
        val fef75BestText =
            pdfView.findViewById<TextView>(R.id.printout_fef75_best)
        val fef75PercPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_fef75_percPredicted)
        val fef75ZscoreText =
            pdfView.findViewById<TextView>(R.id.printout_fef75_zscore)
        val fef75Pre1Text =
            pdfView.findViewById<TextView>(R.id.printout_fef75_pre1)
        val fef75Pre2Text =
            pdfView.findViewById<TextView>(R.id.printout_fef75_pre2)
        val fef75Pre3Text =
            pdfView.findViewById<TextView>(R.id.printout_fef75_pre3)

        val pefTimeLlnText =
            pdfView.findViewById<TextView>(R.id.printout_pefTime_lln)
        val pefTimePredictedText =
            pdfView.findViewById<TextView>(R.id.printout_pefTime_predicted)
        val pefTimeBestText =
            pdfView.findViewById<TextView>(R.id.printout_pefTime_best)
        val pefTimePercPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_pefTime_percPredicted)
        val pefTimeZscoreText =
            pdfView.findViewById<TextView>(R.id.printout_pefTime_zscore)
        val pefTimePre1Text =
            pdfView.findViewById<TextView>(R.id.printout_pefTime_pre1)
        val pefTimePre2Text =
            pdfView.findViewById<TextView>(R.id.printout_pefTime_pre2)
        val pefTimePre3Text =
            pdfView.findViewById<TextView>(R.id.printout_pefTime_pre3)

        val vextLlnText =
            pdfView.findViewById<TextView>(R.id.printout_vext_lln)
        val vextPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_vext_predicted)
        val vextBestText =
            pdfView.findViewById<TextView>(R.id.printout_vext_best)
        val vextPercPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_vext_percPredicted)
        val vextZscoreText =
            pdfView.findViewById<TextView>(R.id.printout_vext_zscore)
        val vextPre1Text =
            pdfView.findViewById<TextView>(R.id.printout_vext_pre1)
        val vextPre2Text =
            pdfView.findViewById<TextView>(R.id.printout_vext_pre2)
        val vextPre3Text =
            pdfView.findViewById<TextView>(R.id.printout_vext_pre3)

        val fev6LlnText =
            pdfView.findViewById<TextView>(R.id.printout_fev6_lln)
        val fev6PredictedText =
            pdfView.findViewById<TextView>(R.id.printout_fev6_predicted)
        val fev6BestText =
            pdfView.findViewById<TextView>(R.id.printout_fev6_best)
        val fev6PercPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_fev6_percPredicted)
        val fev6ZscoreText =
            pdfView.findViewById<TextView>(R.id.printout_fev6_zscore)
        val fev6Pre1Text =
            pdfView.findViewById<TextView>(R.id.printout_fev6_pre1)
        val fev6Pre2Text =
            pdfView.findViewById<TextView>(R.id.printout_fev6_pre2)
        val fev6Pre3Text =
            pdfView.findViewById<TextView>(R.id.printout_fev6_pre3)

        val settingsText =
            pdfView.findViewById<TextView>(R.id.printout_settings)

        // ATS 2019 grading only when every trial used ATS 2019, ATS 2005 grading when every trial used ATS 2015
        if (fvcTrials.any { it.atsStandardUsed != AtsStandard.ATS_2019 }) {
            // Three outcomes: trials of mixed or other standards show "not available" for both
            // grade and acceptable count, and only one grade row is visible. All-ATS-2015 trials
            // show the ATS 2005 pre grade name and a count of acceptable trials. An empty trial
            // list makes both any() calls false, so it takes the ATS 2019 branch.
            if (fvcTrials.any { it.atsStandardUsed != AtsStandard.ATS_2015 }) {
                qualityGradePreTitle1.text =
                    getString(R.string.printout_preQualityGrade)
                qualityGradePreText1.text = getString(R.string.zalsaren_qm_notAvailable)
                qualityGradePreTitle2.visibility = View.GONE
                qualityGradePreText2.visibility = View.GONE
                acceptableTrialsTitle.text =
                    getString(R.string.printout_acceptableTrials)
                acceptableTrialsColon.visibility = View.VISIBLE
                acceptableTrialsText.text = getString(R.string.zalsaren_qm_notAvailable)
            } else {
                qualityGradePreTitle1.text = getString(R.string.printout_preQualityGrade)
                val preGradeEnumValue =
                    mirSessionSpiro.getZalsarenDetails().getATS2005QualityControlGradePRE().name
                qualityGradePreText1.text = preGradeEnumValue
                qualityGradePreTitle2.visibility = View.GONE
                qualityGradePreText2.visibility = View.GONE
                acceptableTrialsTitle.text = getString(R.string.printout_acceptableTrials)
                acceptableTrialsColon.visibility = View.VISIBLE
                // Each trial is checked with isAcceptable against the session's best FVC, so the
                // count depends on that best value as well as on the trial itself.
                val numberOfAcceptableTriasls =
                    fvcTrials.count { it.isAcceptable(session.bestFvc_L) }
                acceptableTrialsText.text = numberOfAcceptableTriasls.toString()
            }
        } else {
            // In the ATS 2019 case the two grade rows show the FVC and FEV1 grades, and the four
            // counts are packed into the title view as one line. This is why the separate colon
            // and count views are hidden here.
            val gradingReport =
                GradingReportUtility.getAts2019GradingReport(
                    measurementProfile,
                    fvcTrials
                )
            qualityGradePreTitle1.text =
                getString(R.string.printout_fvcQualityGrade)
            qualityGradePreText1.text = gradingReport.gradingReport.fvcGrade.name
            qualityGradePreTitle2.text =
                getString(R.string.printout_fev1QualityGrade)
            qualityGradePreText2.text = gradingReport.gradingReport.fev1Grade.name
            val acceptableTrialsString = StringBuilder()
            acceptableTrialsString.append("${getString(R.string.printout_acceptable)} ${getString(R.string.results_FVC)} ")
            acceptableTrialsString.append(gradingReport.numberOfAcceptableTrialsForFvc)
            acceptableTrialsString.append(" - ")
            acceptableTrialsString.append("${getString(R.string.printout_acceptable)} ${getString(R.string.results_FEV1)} ")
            acceptableTrialsString.append(gradingReport.numberOfAcceptableTrialsForFev1)
            acceptableTrialsString.append(" - ")
            acceptableTrialsString.append("${getString(R.string.printout_usable)} ${getString(R.string.results_FVC)} ")
            acceptableTrialsString.append(gradingReport.numberOfUsableTrialsForFvc)
            acceptableTrialsString.append(" - ")
            acceptableTrialsString.append("${getString(R.string.printout_usable)} ${getString(R.string.results_FEV1)} ")
            acceptableTrialsString.append(gradingReport.numberOfUsableTrialsForFev1)
            acceptableTrialsTitle.text = acceptableTrialsString
            acceptableTrialsColon.visibility = View.GONE
            acceptableTrialsText.visibility = View.GONE
        }

        // Builds, for example, "FEV1=0.12(3.40%), FVC=0.10(2.50%)" from the variability values,
        // with the labels taken from string resources and each number formatted to two decimals.
        val variabilityString = StringBuilder()
        variabilityString.append("${getString(R.string.results_FEV1)}=")
        variabilityString.append(formatToTwoDecimals(zalsarenDetails.getVariabilityFev1()))
        variabilityString.append("(${formatToTwoDecimals(zalsarenDetails.getVariabilityFev1Perc())}%), ")
        variabilityString.append("${getString(R.string.results_FVC)}=")
        variabilityString.append(formatToTwoDecimals(zalsarenDetails.getVariabilityFvc()))
        variabilityString.append("(${formatToTwoDecimals(zalsarenDetails.getVariabilityFvcPerc())}%)")
        variabilityText.text = variabilityString

        setupParameterTableHeaders(pdfView)

        val bestPredictedMap = zalsarenDetails.getBestAndPredictedValues()

        // first throws NoSuchElementException if the best and predicted list has no FVC entry; the
        // same holds for every parameter code looked up this way below, except PEFTIME.
        val bestPredictedValueFvcL = bestPredictedMap.first { it.getCode() == MirEnums.ParameterCode.FVC }
        val bestValueFvcL = bestPredictedValueFvcL.getMeasuredValue().toFloat()
        // The reference set comes from PatientUtility for the measured best value and the
        // measurement profile; LLN, predicted and z-score cells come from it, while Best is the
        // converted session's measured value.
        val fvcParameter =
            PatientUtility.getParameter(MirEnums.ParameterCode.FVC, bestValueFvcL, measurementProfile)
        fvcLlnText.text = fvcParameter.llnValue.formatValue()
        fvcPredictedText.text = fvcParameter.predictedValue.formatValue()
        fvcBestText.text = bestValueFvcL.formatValue()
        // The percentage is 100 × best / predicted, for example 3.2 L against 4.0 L predicted
        // gives 80.00. A zero or missing predicted value produces a non-finite result, which
        // formatValue shows as the dash.
        fvcPercPredictedText.text =
            ((100f * bestValueFvcL) / fvcParameter.predictedValue).formatValue()
        fvcZscoreText.text = fvcParameter.getzScoreValue().formatValue()
        // getOrNull returns null past the end of the list, and the nullable getValue extension
        // turns that into the dash, so sessions with fewer than three trials leave empty Pre
        // columns instead of throwing.
        fvcPre1Text.text =
            allTrials.getOrNull(0).getValue(
                MirEnums.ParameterCode.FVC,
                MirEnums.MeasureUnitCode.L
            )
        fvcPre2Text.text = allTrials.getOrNull(1).getValue(
            MirEnums.ParameterCode.FVC,
            MirEnums.MeasureUnitCode.L
        )
        fvcPre3Text.text = allTrials.getOrNull(2).getValue(
            MirEnums.ParameterCode.FVC,
            MirEnums.MeasureUnitCode.L
        )

        val bestPredictedValueFev1L = bestPredictedMap.first { it.getCode() == MirEnums.ParameterCode.FEV1 }
        val bestValueFev1L = bestPredictedValueFev1L.getMeasuredValue().toFloat()
        val fev1Parameter =
            PatientUtility.getParameter(MirEnums.ParameterCode.FEV1, bestValueFev1L, measurementProfile)
        fev1LlnText.text = fev1Parameter.llnValue.formatValue()
        fev1PredictedText.text = fev1Parameter.predictedValue.formatValue()
        fev1BestText.text = bestValueFev1L.formatValue()
        fev1PercPredictedText.text =
            ((100f * bestValueFev1L) / fev1Parameter.predictedValue).formatValue()
        fev1ZScoreText.text = fev1Parameter.getzScoreValue().formatValue()
        fev1Pre1Text.text = allTrials.getOrNull(0).getValue(
            MirEnums.ParameterCode.FEV1,
            MirEnums.MeasureUnitCode.L
        )
        fev1Pre2Text.text = allTrials.getOrNull(1).getValue(
            MirEnums.ParameterCode.FEV1,
            MirEnums.MeasureUnitCode.L
        )
        fev1Pre3Text.text = allTrials.getOrNull(2).getValue(
            MirEnums.ParameterCode.FEV1,
            MirEnums.MeasureUnitCode.L
        )

        val bestPredictedValueFev1fvcPerc = bestPredictedMap.first { it.getCode() == MirEnums.ParameterCode.FEV1FVC }
        val bestValueFev1fvcPerc = bestPredictedValueFev1fvcPerc.getMeasuredValue().toFloat()
        val fev1fvcParameter =
            PatientUtility.getParameter(MirEnums.ParameterCode.FEV1FVC, bestValueFev1fvcPerc, measurementProfile)
        fev1fvcLlnText.text = fev1fvcParameter.llnValue.formatValue()
        fev1fvcPredictedText.text = fev1fvcParameter.predictedValue.formatValue()
        // Best FEV1/FVC is rounded to one decimal before two-decimal formatting, for example 78.46
        // becomes 784.6, then 785, then 78.5 and prints as 78.50.
        fev1fvcBestText.text = ((10f * bestValueFev1fvcPerc).roundToInt() / 10f).formatValue()
        fev1fvcPercPredictedText.text =
            ((100f * bestValueFev1fvcPerc) / fev1fvcParameter.predictedValue).formatValue()
        fev1fvcZscoreText.text = fev1fvcParameter.getzScoreValue().formatValue()
        fev1fvcPre1Text.text = allTrials.getOrNull(0).getValue(
            MirEnums.ParameterCode.FEV1FVC,
            MirEnums.MeasureUnitCode.Percent
        )
        fev1fvcPre2Text.text = allTrials.getOrNull(1).getValue(
            MirEnums.ParameterCode.FEV1FVC,
            MirEnums.MeasureUnitCode.Percent
        )
        fev1fvcPre3Text.text = allTrials.getOrNull(2).getValue(
            MirEnums.ParameterCode.FEV1FVC,
            MirEnums.MeasureUnitCode.Percent
        )

        val bestPredictedValuePefLSec = bestPredictedMap.first { it.getCode() == MirEnums.ParameterCode.PEF }
        val bestValuePefLSec = bestPredictedValuePefLSec.getMeasuredValue().toFloat()
        val pefParameter =
            PatientUtility.getParameter(MirEnums.ParameterCode.PEF, bestValuePefLSec, measurementProfile)
        // PEF is stored in L/s but printed in L/min: ×60 and rounded, so 6.2 L/s shows as 372. The
        // Int formatValue prints the dash only for exactly 0. The percent-predicted below stays in
        // L/s, where the units cancel.
        pefLlnText.text = (pefParameter.llnValue * 60.0).roundToInt().formatValue()
        pefPredictedText.text = (pefParameter.predictedValue * 60.0).roundToInt().formatValue()
        pefBestText.text = (bestValuePefLSec * 60.0f).roundToInt().formatValue()
        pefPercPredictedText.text =
            ((100f * bestValuePefLSec) / pefParameter.predictedValue).formatValue()
        pefZscoreText.text = pefParameter.getzScoreValue().formatValue()
        // The true flag rounds each trial's L/min PEF to a whole number so the Pre columns match
        // the Best column's integer style.
        pefPre1Text.text = allTrials.getOrNull(0).getValue(
            MirEnums.ParameterCode.PEF,
            MirEnums.MeasureUnitCode.Lmin,
            true
        )
        pefPre2Text.text = allTrials.getOrNull(1).getValue(
            MirEnums.ParameterCode.PEF,
            MirEnums.MeasureUnitCode.Lmin,
            true
        )
        pefPre3Text.text = allTrials.getOrNull(2).getValue(
            MirEnums.ParameterCode.PEF,
            MirEnums.MeasureUnitCode.Lmin,
            true
        )

        val bestPredictedValueFef2575 = bestPredictedMap.first { it.getCode() == MirEnums.ParameterCode.FEF2575 }
        val bestValueFef2575 = bestPredictedValueFef2575.getMeasuredValue().toFloat()
        val fef2575Parameter =
            PatientUtility.getParameter(MirEnums.ParameterCode.FEF2575, bestValueFef2575, measurementProfile)
        fef2575LlnText.text = (fef2575Parameter.llnValue).formatValue()
        fef2575PredictedText.text = (fef2575Parameter.predictedValue).formatValue()
        fef2575BestText.text = bestValueFef2575.formatValue()
        fef2575PercPredictedText.text =
            ((100f * bestValueFef2575) / fef2575Parameter.predictedValue).formatValue()
        fef2575ZscoreText.text = fef2575Parameter.getzScoreValue().formatValue()
        fef2575Pre1Text.text = allTrials.getOrNull(0)
            .getValue(MirEnums.ParameterCode.FEF2575, MirEnums.MeasureUnitCode.Lsec)
        fef2575Pre2Text.text = allTrials.getOrNull(1)
            .getValue(MirEnums.ParameterCode.FEF2575, MirEnums.MeasureUnitCode.Lsec)
        fef2575Pre3Text.text = allTrials.getOrNull(2)
            .getValue(MirEnums.ParameterCode.FEF2575, MirEnums.MeasureUnitCode.Lsec)

        val bestPredictedValueFef25 =
            bestPredictedMap.first { it.getCode() == MirEnums.ParameterCode.FEF25 }
        val bestValueFef25 = bestPredictedValueFef25.getMeasuredValue().toFloat()
        val fef25Parameter =
            PatientUtility.getParameter(MirEnums.ParameterCode.FEF25, bestValueFef25, measurementProfile)
        fef25LlnText.text = (fef25Parameter.llnValue).formatValue()
        fef25PredictedText.text = (fef25Parameter.predictedValue).formatValue()
        fef25BestText.text = bestValueFef25.formatValue()
        fef25PercPredictedText.text =
            ((100f * bestValueFef25) / fef25Parameter.predictedValue).formatValue()
        fef25ZscoreText.text = fef25Parameter.getzScoreValue().formatValue()
        fef25Pre1Text.text = allTrials.getOrNull(0)
            .getValue(MirEnums.ParameterCode.FEF25, MirEnums.MeasureUnitCode.Lsec)
        fef25Pre2Text.text = allTrials.getOrNull(1)
            .getValue(MirEnums.ParameterCode.FEF25, MirEnums.MeasureUnitCode.Lsec)
        fef25Pre3Text.text = allTrials.getOrNull(2)
            .getValue(MirEnums.ParameterCode.FEF25, MirEnums.MeasureUnitCode.Lsec)

        val bestPredictedValueFef50 = bestPredictedMap.first { it.getCode() == MirEnums.ParameterCode.FEF50 }
        val bestValueFef50 = bestPredictedValueFef50.getMeasuredValue().toFloat()
        val fef50Parameter =
            PatientUtility.getParameter(MirEnums.ParameterCode.FEF50, bestValueFef50, measurementProfile)
        fef50LlnText.text = (fef50Parameter.llnValue).formatValue()
        fef50PredictedText.text = (fef50Parameter.predictedValue).formatValue()
        fef50BestText.text = bestValueFef50.formatValue()
        fef50PercPredictedText.text =
            ((100f * bestValueFef50) / fef50Parameter.predictedValue).formatValue()
        fef50ZscoreText.text = fef50Parameter.getzScoreValue().formatValue()
        fef50Pre1Text.text = allTrials.getOrNull(0)
            .getValue(MirEnums.ParameterCode.FEF50, MirEnums.MeasureUnitCode.Lsec)
        fef50Pre2Text.text = allTrials.getOrNull(1)
            .getValue(MirEnums.ParameterCode.FEF50, MirEnums.MeasureUnitCode.Lsec)
        fef50Pre3Text.text = allTrials.getOrNull(2)
            .getValue(MirEnums.ParameterCode.FEF50, MirEnums.MeasureUnitCode.Lsec)

        val bestPredictedValueFef75Perc =
            bestPredictedMap.first { it.getCode() == MirEnums.ParameterCode.FEF75 }
        val bestValueFef75Perc = bestPredictedValueFef75Perc.getMeasuredValue().toFloat()
        val fef75Parameter =
            PatientUtility.getParameter(MirEnums.ParameterCode.FEF75, bestValueFef75Perc, measurementProfile)
        fef75LlnText.text = (fef75Parameter.llnValue).formatValue()
        fef75PredictedText.text =
            (fef75Parameter.predictedValue).formatValue()
        fef75BestText.text = bestValueFef75Perc.formatValue()
        fef75PercPredictedText.text =
            ((100f * bestValueFef75Perc) / fef75Parameter.predictedValue).formatValue()
        fef75ZscoreText.text = fef75Parameter.getzScoreValue().formatValue()
        fef75Pre1Text.text = allTrials.getOrNull(0)
            .getValue(MirEnums.ParameterCode.FEF75, MirEnums.MeasureUnitCode.Lsec)
        fef75Pre2Text.text = allTrials.getOrNull(1)
            .getValue(MirEnums.ParameterCode.FEF75, MirEnums.MeasureUnitCode.Lsec)
        fef75Pre3Text.text = allTrials.getOrNull(2)
            .getValue(MirEnums.ParameterCode.FEF75, MirEnums.MeasureUnitCode.Lsec)

        // No reference equations are used for the time to PEF: LLN, predicted and % predicted show
        // the dash, and the z-score cell is not written here, so it keeps whatever the layout
        // holds. Best converts the session's seconds to milliseconds, for example 0.085 s gives
        // 85.00.
        val pefTimePredicted = MirEnums.ParameterCode.PEFTIME
        pefTimeLlnText.text = PARAMETER_MISSING_TEXT
        pefTimePredictedText.text = PARAMETER_MISSING_TEXT
        pefTimeBestText.text = (session.bestPefTime_s * 1000).formatValue()
        pefTimePercPredictedText.text = PARAMETER_MISSING_TEXT
        pefTimePre1Text.text = allTrials.getOrNull(0)
            .getValue(pefTimePredicted, MirEnums.MeasureUnitCode.msec)
        pefTimePre2Text.text = allTrials.getOrNull(1)
            .getValue(pefTimePredicted, MirEnums.MeasureUnitCode.msec)
        pefTimePre3Text.text = allTrials.getOrNull(2)
            .getValue(pefTimePredicted, MirEnums.MeasureUnitCode.msec)

        // The best VEXT value fills the vext row.
        val bestPredictedValueFet = bestPredictedMap.first { it.getCode() == MirEnums.ParameterCode.VEXT }
        val bestValueFet = bestPredictedValueFet.getMeasuredValue().toFloat()
        val fetParameter =
            PatientUtility.getParameter(MirEnums.ParameterCode.VEXT, bestValueFet, measurementProfile)
        vextLlnText.text = fetParameter.llnValue.formatValue()
        vextPredictedText.text = fetParameter.predictedValue.formatValue()
        vextBestText.text = bestValueFet.formatValue()
        vextPercPredictedText.text =
            ((100f * bestValueFet) / fetParameter.predictedValue).formatValue()
        vextZscoreText.text = fetParameter.getzScoreValue().formatValue()
        vextPre1Text.text = allTrials.getOrNull(0).getValue(
            MirEnums.ParameterCode.VEXT,
            MirEnums.MeasureUnitCode.L
        )
        vextPre2Text.text = allTrials.getOrNull(1).getValue(
            MirEnums.ParameterCode.VEXT,
            MirEnums.MeasureUnitCode.L
        )
        vextPre3Text.text = allTrials.getOrNull(2).getValue(
            MirEnums.ParameterCode.VEXT,
            MirEnums.MeasureUnitCode.L
        )

        val bestPredictedValueFev6 = bestPredictedMap.first { it.getCode() == MirEnums.ParameterCode.FEV6 }
        val bestValueFev6 = bestPredictedValueFev6.getMeasuredValue().toFloat()
        val fev6Parameter =
            PatientUtility.getParameter(MirEnums.ParameterCode.FEV6, bestValueFev6, measurementProfile)
        fev6LlnText.text = fev6Parameter.llnValue.formatValue()
        fev6PredictedText.text = fev6Parameter.predictedValue.formatValue()
        fev6ZscoreText.text = fev6Parameter.getzScoreValue().formatValue()
        fev6BestText.text = bestValueFev6.formatValue()
        fev6PercPredictedText.text =
            ((100f * bestValueFev6) / fev6Parameter.predictedValue).formatValue()
        fev6Pre1Text.text = allTrials.getOrNull(0).getValue(
            MirEnums.ParameterCode.FEV6,
            MirEnums.MeasureUnitCode.L
        )
        fev6Pre2Text.text = allTrials.getOrNull(1).getValue(
            MirEnums.ParameterCode.FEV6,
            MirEnums.MeasureUnitCode.L
        )
        fev6Pre3Text.text = allTrials.getOrNull(2).getValue(
            MirEnums.ParameterCode.FEV6,
            MirEnums.MeasureUnitCode.L
        )

        // The pictogram receives exactly three z-scores in this order: FVC, FEV1, FEV1/FVC.
        zScorePictogram.setZScoreValues(
            fvcParameter.getzScoreValue(),
            fev1Parameter.getzScoreValue(),
            fev1fvcParameter.getzScoreValue()
        )

        // Setup FVC's flow-volume diagram
        val axisSize = session.getFvcFlowVolumeChartAxisSize(
            fvcParameter.predictedValue,
            pefParameter.predictedValue
        )

        setupChart(
            fvcFlowVolumeChart,
            axisSize.xMinimum,
            axisSize.xMaximum,
            axisSize.yMinimum,
            axisSize.yMaximum,
            true
        )

        // Collects the dashed predicted band and the measured curves for one LineData.
        val flowVolumeDataSets = ArrayList<ILineDataSet>()

        // FVC flow-volume chart predicted curves
        if ((fvcParameter.predictedValue > 0.0 && pefParameter.predictedValue > 0.0) &&
            (fvcParameter.llnValue > 0.0 && pefParameter.llnValue > 0.0)
        ) {
            // The predicted band is drawn only when the predicted and LLN values of both FVC and
            // PEF are positive; otherwise only the measured curves appear.
            val pefParameterLlnFloat = pefParameter.llnValue.toFloat()
            val pefParameterPredictedFloat = pefParameter.predictedValue.toFloat()
            val fvcParameterLlnFloat = fvcParameter.llnValue.toFloat()
            val fvcParameterPredictedFloat = fvcParameter.predictedValue.toFloat()

            // The lower curve uses six points, (0,0), (0.06·PEF, PEF), (FVC/4, 3PEF/4), (FVC/2,
            // PEF/2), (3FVC/4, PEF/4) and (FVC,0), taken from the LLN values. With PEF 6 L/s and
            // FVC 4 L this gives (0.36,6), (1,4.5), (2,3), (3,1.5), (4,0).
            val flowVolumeLlnEntries = ArrayList<Entry>()
            flowVolumeLlnEntries.add(Entry(0f, 0f))
            flowVolumeLlnEntries.add(Entry((0.12f * pefParameterLlnFloat) / 2, pefParameterLlnFloat))
            flowVolumeLlnEntries.add(
                Entry(
                    fvcParameterLlnFloat / 4,
                    (pefParameterLlnFloat * 3) / 4
                )
            )
            flowVolumeLlnEntries.add(
                Entry(
                    fvcParameterLlnFloat / 2,
                    pefParameterLlnFloat / 2
                )
            )
            flowVolumeLlnEntries.add(
                Entry(
                    (fvcParameterLlnFloat * 3) / 4,
                    pefParameterLlnFloat / 4
                )
            )
            flowVolumeLlnEntries.add(Entry(fvcParameterLlnFloat, 0f))

            val flowVolumeUlnEntries = ArrayList<Entry>()
            // The upper curve mirrors the LLN around the predicted value: 2·predicted − LLN, so
            // predicted PEF 8 with LLN 6 gives 10, and predicted FVC 5 with LLN 4 gives 6. It then
            // uses the same six-point shape as the lower curve.
            val adjustedPefParameterUln =
                (pefParameterPredictedFloat * 2) - pefParameterLlnFloat
            val adjustedFvcParameterUln =
                (fvcParameterPredictedFloat * 2) - fvcParameterLlnFloat

            flowVolumeUlnEntries.add(Entry(0f, 0f))
            flowVolumeUlnEntries.add(
                Entry(
                    (0.12f * adjustedPefParameterUln) / 2, adjustedPefParameterUln
                )
            )
            flowVolumeUlnEntries.add(
                Entry(
                    adjustedFvcParameterUln / 4,
                    (adjustedPefParameterUln * 3) / 4
                )
            )
            flowVolumeUlnEntries.add(
                Entry(
                    adjustedFvcParameterUln / 2,
                    adjustedPefParameterUln / 2
                )
            )
            flowVolumeUlnEntries.add(
                Entry(
                    (3 * adjustedFvcParameterUln) / 4,
                    adjustedPefParameterUln / 4
                )
            )
            flowVolumeUlnEntries.add(Entry(adjustedFvcParameterUln, 0f))

            // Both predicted curves share one grey and are dashed, which separates them from the
            // colored measured trials.
            val color = Color.parseColor("#A0A0A0")
            addEntriesToDataSet(flowVolumeDataSets, flowVolumeLlnEntries, color, true)
            addEntriesToDataSet(flowVolumeDataSets, flowVolumeUlnEntries, color, true)
        }

        // FVC flow-volume chart measured curves
        allTrials.take(3).forEachIndexed { index, mirTrialSpiro ->
            val trial: TrialFvc =
                fvcTrials.single { it.testId == mirTrialSpiro.getId().toLong() }
            val curveColor = curveColorSet[index]
            val flowVolumesEntries = ArrayList<Entry>()
            // Each decompressed point is added as (volume in L, flow in L/s), the axes set by
            // setupChart above.
            val decompressedFvcCurvePointsList =
                CurvePointsUtility.decompressFlowVolumePoints(trial.flowVolumePointsCompressed)
            decompressedFvcCurvePointsList.forEach { flowVolumePoint ->
                val volume = flowVolumePoint.volume_L
                val flow = flowVolumePoint.flow_Ls
                flowVolumesEntries.add(Entry(volume, flow))
                Log.d("PrintoutGenerator", "Curve point: flow $flow s and volume $volume L")

            }

            addEntriesToDataSet(flowVolumeDataSets, flowVolumesEntries, curveColor, false)
        }

        fvcFlowVolumeChart.data = LineData(flowVolumeDataSets)

        // Legend labels are always set for three trials; the when below hides the extra ones.
        // Sessions with zero or more than three trials leave all three visible.
        fvcLegend0Text.text = activity.getString(R.string.printout_pre, "1")
        fvcLegend1Text.text = activity.getString(R.string.printout_pre, "2")
        fvcLegend2Text.text = activity.getString(R.string.printout_pre, "3")

        when (allTrials.size) {
            1 -> {
                fvcLegend1View.visibility = View.GONE
                fvcLegend1Text.visibility = View.GONE
                fvcLegend2Text.visibility = View.GONE
                fvcLegend2View.visibility = View.GONE
            }

            2 -> {
                fvcLegend2Text.visibility = View.GONE
                fvcLegend2View.visibility = View.GONE
            }
        }

        // Setup FVC's volume-time diagram
        setupChart(fvcVolumeTimeChart, 0f, 15f, 0f, 7f, true)
        val volumeTimeDataSets = ArrayList<ILineDataSet>()
        allTrials.take(3).forEachIndexed { index, mirTrialSpiro ->
            val zalsarenTrial = fvcTrials.single { it.testId == mirTrialSpiro.getId().toLong() }
            val curveColor = curveColorSet[index]

            val volumeTimeEntries = ArrayList<Entry>()

            val decompressedVolumeTimePointsList =
                CurvePointsUtility.decompressVolumeTimePoints(zalsarenTrial)

            decompressedVolumeTimePointsList.forEach { volumeTimePoint ->
                val time = volumeTimePoint.time_s
                val volume = volumeTimePoint.volume_L
                volumeTimeEntries.add(Entry(time, volume))

                Log.d(
                    "PrintoutGenerator",
                    "Curve point: time $time s and volume $volume L"
                )
            }

            // last point
            val volumeTimeEntryLastPoint = Entry(zalsarenTrial.fet, zalsarenTrial.fvc_L)
            volumeTimeEntries.add(volumeTimeEntryLastPoint)

            addEntriesToDataSet(volumeTimeDataSets, volumeTimeEntries, curveColor)
        }

        fvcVolumeTimeChart.data = LineData(volumeTimeDataSets)

        // BTPS
        val btpsSession = MirTrialSpiro().apply {
            this.tempCelsius = this@PrintoutGenerator.session.temperature.roundToInt()
        }
        val btps = btpsSession.btps

        val btpsTrial = MirTrial().apply {
            this.tempCelsius = this@PrintoutGenerator.session.temperature.roundToInt()
        }
        val fahrenheit = btpsTrial.tempFahrenheit
        val celsius = session.temperature
        settingsText.text = "BTPS $btps  $celsius°C ($fahrenheit°F) - ${activity.getString(R.string.results_settings_pressure)} ${session.pressure}"

        setupOximetryAndNotes(pdfView)
    }

    /**
     * Fills the SVC layout in the same way as the FVC page but with a single volume-time chart and
     * four rows: EVC, IVC, IC and SET/SIT. Best values here come straight from the session's best
     * fields, not from the converted session, and no z-score cells are written.
     */
    private fun setupSvcView(
        pdfView: View
    ) {
        val allTrials = repository.getAllSessionTrials(session, TrialType.SVC)
        // filterIsInstance drops any non-SVC rows the repository returns, so the SVC page
        // tolerates mixed lists, unlike the cast used on the FVC page.
        val svcTrials = allTrials.filterIsInstance<TrialSvc>()
        val mirSession = MirDataTypesConverter.convertResultsToSession(session, svcTrials)
        val mirSessionSpiro = mirSession as MirSessionSpiro
        val allTrialsSpiro: List<MirTrialSpiro> =
            mirSessionSpiro.getTrials().filterIsInstance<MirTrialSpiro>().sortedBy { it.getId() }


        val patient = mirSessionSpiro.getPatient()
        val measurementProfile =
            PatientUtility.getPatientFromTrialsOrDefault(svcTrials)

        setupPatientAndVisitData(pdfView, measurementProfile, patient!!)

        // Setup SVC's volume-time diagram
        val svcVolumeTimeChart =
            pdfView.findViewById<LineChart>(R.id.printout_svc_chart)
        // Fixed axes of 0–60 s and −7 to 7 L, with the last argument set to false so the x axis
        // keeps the chart's default label count; the y axis is always forced to seven labels by
        // setupChart.
        setupChart(svcVolumeTimeChart, 0f, 60f, -7f, 7f, false)
        val volumeTimeDataSets = ArrayList<ILineDataSet>()
        allTrialsSpiro.take(3).forEachIndexed { index, mirTrialSpiro ->
            val zalsarenTrial = svcTrials.single { it.testId == mirTrialSpiro.getId().toLong() }
            val curveColor = curveColorSet[index]

            val volumeTimeEntries = ArrayList<Entry>()

            val decompressedVolumeTimePointsList =
                CurvePointsUtility.decompressVolumeTimePoints(zalsarenTrial)

            decompressedVolumeTimePointsList.forEach { volumeTimePoint ->
                val time = volumeTimePoint.time_s
                val volume = volumeTimePoint.volume_L
                volumeTimeEntries.add(Entry(time, volume))
            }

            addEntriesToDataSet(volumeTimeDataSets, volumeTimeEntries, curveColor)
        }
        svcVolumeTimeChart.data = LineData(volumeTimeDataSets)

        setupParameterTableHeaders(pdfView)

        val evcLlnText =
            pdfView.findViewById<TextView>(R.id.printout_evc_lln)
        val evcPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_evc_predicted)
        val evcBestText =
            pdfView.findViewById<TextView>(R.id.printout_evc_best)
        val evcPercPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_evc_percPredicted)
        val evcPre1Text =
            pdfView.findViewById<TextView>(R.id.printout_evc_pre1)
        val evcPre2Text =
            pdfView.findViewById<TextView>(R.id.printout_evc_pre2)
        val evcPre3Text =
            pdfView.findViewById<TextView>(R.id.printout_evc_pre3)
        val ivcLlnText =
            pdfView.findViewById<TextView>(R.id.printout_ivc_lln)
        val ivcPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_ivc_predicted)
        val ivcBestText =
            pdfView.findViewById<TextView>(R.id.printout_ivc_best)
        val ivcPercPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_ivc_percPredicted)
        val ivcPre1Text =
            pdfView.findViewById<TextView>(R.id.printout_ivc_pre1)
        val ivcPre2Text =
            pdfView.findViewById<TextView>(R.id.printout_ivc_pre2)
        val ivcPre3Text =
            pdfView.findViewById<TextView>(R.id.printout_ivc_pre3)
        val icLlnText =
            pdfView.findViewById<TextView>(R.id.printout_ic_lln)
        val icPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_ic_predicted)
        val icBestText =
            pdfView.findViewById<TextView>(R.id.printout_ic_best)
        val icPercPredictedText =
            pdfView.findViewById<TextView>(R.id.printout_ic_percPredicted)
        val icPre1Text =
            pdfView.findViewById<TextView>(R.id.printout_ic_pre1)
        val icPre2Text =
            pdfView.findViewById<TextView>(R.id.printout_ic_pre2)
        val icPre3Text =
            pdfView.findViewById<TextView>(R.id.printout_ic_pre3)
        val setOrSitName =
            pdfView.findViewById<TextView>(R.id.printout_setOrSit_name)
        val setOrSitLln =
            pdfView.findViewById<TextView>(R.id.printout_setOrSit_lln)
        val setOrSitPredicted =
            pdfView.findViewById<TextView>(R.id.printout_setOrSit_predicted)
        val setOrSitBest =
            pdfView.findViewById<TextView>(R.id.printout_setOrSit_best)
        val setOrSitPercPredicted =
            pdfView.findViewById<TextView>(R.id.printout_setOrSit_percPredicted)
        val setOrSitPre1Text =
            pdfView.findViewById<TextView>(R.id.printout_setOrSit_pre1)
        val setOrSitPre2Text =
            pdfView.findViewById<TextView>(R.id.printout_setOrSit_pre2)
        val setOrSitPre3Text =
            pdfView.findViewById<TextView>(R.id.printout_setOrSit_pre3)

        val settingsText =
            pdfView.findViewById<TextView>(R.id.printout_settings)

        // The % predicted value is 100 × session best / predicted, for example 4.5 L best against
        // 5.0 L predicted gives 90.00; the IVC and IC rows below follow the same pattern.
        val evcParameter =
            PatientUtility.getParameter(MirEnums.ParameterCode.EVC, session.bestEvc_L, measurementProfile)
        evcLlnText.text = evcParameter.llnValue.formatValue()
        evcPredictedText.text = evcParameter.predictedValue.formatValue()
        evcBestText.text = session.bestEvc_L.formatValue()
        evcPercPredictedText.text =
            ((100f * session.bestEvc_L) / evcParameter.predictedValue).formatValue()

        evcPre1Text.text = allTrialsSpiro.getOrNull(0).getValue(
            MirEnums.ParameterCode.EVC,
            MirEnums.MeasureUnitCode.L
        )
        evcPre2Text.text = allTrialsSpiro.getOrNull(1).getValue(
            MirEnums.ParameterCode.EVC,
            MirEnums.MeasureUnitCode.L
        )
        evcPre3Text.text = allTrialsSpiro.getOrNull(2).getValue(
            MirEnums.ParameterCode.EVC,
            MirEnums.MeasureUnitCode.L
        )

        val ivcParameter =
            PatientUtility.getParameter(MirEnums.ParameterCode.IVC, session.bestIvc_L, measurementProfile)
        ivcLlnText.text = ivcParameter.llnValue.formatValue()
        ivcPredictedText.text = ivcParameter.predictedValue.formatValue()
        ivcBestText.text = session.bestIvc_L.formatValue()
        ivcPercPredictedText.text =
            ((100f * session.bestIvc_L) / ivcParameter.predictedValue).formatValue()
        ivcPre1Text.text = allTrialsSpiro.getOrNull(0).getValue(
            MirEnums.ParameterCode.IVC,
            MirEnums.MeasureUnitCode.L
        )
        ivcPre2Text.text = allTrialsSpiro.getOrNull(1).getValue(
            MirEnums.ParameterCode.IVC,
            MirEnums.MeasureUnitCode.L
        )
        ivcPre3Text.text = allTrialsSpiro.getOrNull(2).getValue(
            MirEnums.ParameterCode.IVC,
            MirEnums.MeasureUnitCode.L
        )

        val icParameter =
            PatientUtility.getParameter(MirEnums.ParameterCode.IC, session.bestIc_L, measurementProfile)
        icLlnText.text = icParameter.llnValue.formatValue()
        icPredictedText.text = icParameter.predictedValue.formatValue()
        icBestText.text = session.bestIc_L.formatValue()
        icPercPredictedText.text =
            ((100f * session.bestIc_L) / icParameter.predictedValue).formatValue()
        icPre1Text.text = allTrialsSpiro.getOrNull(0).getValue(
            MirEnums.ParameterCode.IC,
            MirEnums.MeasureUnitCode.L
        )
        icPre2Text.text = allTrialsSpiro.getOrNull(1).getValue(
            MirEnums.ParameterCode.IC,
            MirEnums.MeasureUnitCode.L
        )
        icPre3Text.text = allTrialsSpiro.getOrNull(2).getValue(
            MirEnums.ParameterCode.IC,
            MirEnums.MeasureUnitCode.L
        )

        // The label reads SET when the reference set for EVC reports a positive measured value,
        // and SIT otherwise. The row values themselves always come from bestSetOrSit_s whichever
        // label is shown.
        val setOrSitNameString =
            if (evcParameter.measuredValue > 0.0f) activity.getString(R.string.results_SET) else activity.getString(
                R.string.results_SIT
            )
        setOrSitName.text = setOrSitNameString
        val setOrSitParameter =
            PatientUtility.getParameter(MirEnums.ParameterCode.SET_OR_SIT, session.bestSetOrSit_s, measurementProfile)
        setOrSitLln.text = setOrSitParameter.llnValue.formatValue()
        setOrSitPredicted.text = setOrSitParameter.predictedValue.formatValue()
        setOrSitBest.text = session.bestSetOrSit_s.formatValue()
        setOrSitPercPredicted.text =
            ((100f * session.bestSetOrSit_s) / setOrSitParameter.predictedValue).formatValue()
        setOrSitPre1Text.text = allTrialsSpiro.getOrNull(0).getValue(
            MirEnums.ParameterCode.SET_OR_SIT,
            MirEnums.MeasureUnitCode.L
        )
        setOrSitPre2Text.text = allTrialsSpiro.getOrNull(1).getValue(
            MirEnums.ParameterCode.SET_OR_SIT,
            MirEnums.MeasureUnitCode.L
        )
        setOrSitPre3Text.text = allTrialsSpiro.getOrNull(2).getValue(
            MirEnums.ParameterCode.SET_OR_SIT,
            MirEnums.MeasureUnitCode.L
        )

        // BTPS
        val btpsSession = MirTrialSpiro().apply {
            this.tempCelsius = this@PrintoutGenerator.session.temperature.roundToInt()
        }
        val btps = btpsSession.btps

        val btpsTrial = MirTrial().apply {
            this.tempCelsius = this@PrintoutGenerator.session.temperature.roundToInt()
        }

        val fahrenheit = btpsTrial.tempFahrenheit
        val celsius = session.temperature
        settingsText.text = "BTPS $btps  $celsius°C ($fahrenheit°F) - ${activity.getString(R.string.results_settings_pressure)} ${session.pressure}"

        setupOximetryAndNotes(pdfView)
    }

    /**
     * Fills the header shared by both pages. The SDK profile supplies ethnicity, weight, height
     * and gender strings; the MirPatient supplies age, BMI and date of birth; the identifier and
     * both name fields are read from shared preferences at call time.
     */
    private fun setupPatientAndVisitData(
        pdfView: View,
        profile: Patient,
        patient: MirPatient
    ) {
        val printoutVisitDateText =
            pdfView.findViewById<TextView>(R.id.printout_visitDate_text)
        val printoutPatientIdText =
            pdfView.findViewById<TextView>(R.id.printout_patientId_text)
        val printoutPatientEthnicityText =
            pdfView.findViewById<TextView>(R.id.printout_patientEthnicity_text)
        val printoutPatientWeightText =
            pdfView.findViewById<TextView>(R.id.printout_patientWeight_text)
        val printoutPatientHeightText =
            pdfView.findViewById<TextView>(R.id.printout_patientHeight_text)
        val printoutPatientLastNameText =
            pdfView.findViewById<TextView>(R.id.printout_patientLastName_text)
        val printoutPatientAgeText =
            pdfView.findViewById<TextView>(R.id.printout_patientAge_text)
        val printoutPatientBmiText =
            pdfView.findViewById<TextView>(R.id.printout_patientBmi_text)
        val printoutPatientFirstNameText =
            pdfView.findViewById<TextView>(R.id.printout_patientFirstName_text)
        val printoutPatientGenderText =
            pdfView.findViewById<TextView>(R.id.printout_patientGender_text)
        val printoutPatientDateOfBirthText =
            pdfView.findViewById<TextView>(R.id.printout_patientDateOfBirth_text)

        // The visit label is uppercased with the device default locale and followed by the session
        // date formatted in the user's locale.
        printoutVisitDateText.text =
            getString(R.string.printout_visitDate).uppercase(Locale.getDefault()) + " " +
                    TimeUtility.formatDateInUserLocale(Date(session.sessionTimestamp))
        printoutPatientIdText.text =
            SharedPrefsUtility.getString("sp_patient_identifier")
        printoutPatientEthnicityText.text =
            profile.getEthnicityString(activity, true)
        printoutPatientWeightText.text =
            profile.getWeightString(activity, false)
        printoutPatientHeightText.text =
            profile.getHeightString(activity, false)
        printoutPatientLastNameText.text =
            SharedPrefsUtility.getString("sp_patient_firstName")
        // toInt truncates, so an age of 44.9 prints as 44.
        printoutPatientAgeText.text =
            patient.age.toInt().toString()
        printoutPatientBmiText.text =
            formatToTwoDecimals(patient.bmi)
        printoutPatientFirstNameText.text =
            SharedPrefsUtility.getString("sp_patient_lastName")
        printoutPatientGenderText.text =
            profile.getShortGenderString(activity)
        printoutPatientDateOfBirthText.text =
            TimeUtility.formatDateInUserLocale(patient.dateOfBirth.time)

        // Runs after the texts are set because it measures the current text; only these three
        // free-text fields get the shrink and truncate treatment.
        setPatientDataText(printoutPatientIdText)
        setPatientDataText(printoutPatientLastNameText)
        setPatientDataText(printoutPatientFirstNameText)
    }

    /**
     * Both layouts use the same three column header ids, so this labels Pre 1–3 on whichever page
     * it is given.
     */
    private fun setupParameterTableHeaders(pdfView: View) {
        val tableTextPre1 =
            pdfView.findViewById<TextView>(R.id.printout_table_text_pre1)
        val tableTextPre2 =
            pdfView.findViewById<TextView>(R.id.printout_table_text_pre2)
        val tableTextPre3 =
            pdfView.findViewById<TextView>(R.id.printout_table_text_pre3)

        tableTextPre1.text =
            activity.getString(R.string.printout_pre, "1")
        tableTextPre2.text =
            activity.getString(R.string.printout_pre, "2")
        tableTextPre3.text =
            activity.getString(R.string.printout_pre, "3")
    }

    /**
     * Fills the oximetry summary, the free-text symptom notes and the footer. The oximetry part
     * hides its layout and header when no oximetry trial of this session mode falls in the queried
     * interval.
     */
    private fun setupOximetryAndNotes(pdfView: View) {
        val printoutOxiLayout =
            pdfView.findViewById<LinearLayout>(R.id.printout_oxi_layout)
        val printoutOxiHeaderLayout =
            pdfView.findViewById<LinearLayout>(R.id.printout_oxi_header_layout)
        val spo2Text =
            pdfView.findViewById<TextView>(R.id.printout_spo2_text)
        val pulseText =
            pdfView.findViewById<TextView>(R.id.printout_pulse_text)
        val notesText =
            pdfView.findViewById<TextView>(R.id.printout_notes_text)
        val bottomDetailsText =
            pdfView.findViewById<TextView>(R.id.printout_bottomDetails_text)

        // The query runs from getMidnightDate of the session timestamp to the result of
        // changeDate(begin, 1, 0, 0), and is limited to trials of the same session mode.
        val beginTimestamp =
            TimeUtility.getMidnightDate(session.sessionTimestamp)
        val endTimestamp = TimeUtility.changeDate(beginTimestamp, 1, 0, 0)
        val oxiTrials =
            repository.getTrialsInTimeInterval(
                beginTimestamp,
                endTimestamp,
                TrialType.OXIMETRY,
                session.sessionMode
            ) as List<TrialOximetry>

        // The oxiTrials BEGIN
        val oxiTrialsExist = oxiTrials.isNotEmpty()

        // maxBy and minBy throw on an empty list, which is why both summaries sit behind the
        // emptiness check.
        if (oxiTrialsExist) {
            // The maximum is the largest per-trial spo2Max and the minimum the smallest per-trial
            // spo2Min. The average is the plain mean of per-trial means, for example trials
            // averaging 96 and 98 give 97 whatever their durations. It is shown with zero
            // decimals.
            val spo2max =
                oxiTrials.maxBy { it.spo2Max }.spo2Max.toString()
            val spo2min = oxiTrials.minBy { it.spo2Min }.spo2Min.toString()
            val spo2Avg = oxiTrials.map { it.spo2Mean }.average()

            val spo2String = activity.getString(
                R.string.printout_oxi_text,
                getString(R.string.measureUnit_percentage_short),
                formatToZeroDecimals(spo2Avg),
                spo2min,
                spo2max
            )
            spo2Text.text = spo2String
        } else {
            printoutOxiLayout.visibility = View.GONE
            printoutOxiHeaderLayout.visibility = View.GONE
        }

        // The pulse summary is computed the same way from hrMax, hrMin and hrMean; when there are
        // no trials the pulse text is left as is because its layout is already hidden.
        if (oxiTrialsExist) {
            val hrMax = oxiTrials.maxBy { it.hrMax }.hrMax.toString()
            val hrMin =
                oxiTrials.minBy { it.hrMin }.hrMin.toString()
            val hrAvg = oxiTrials.map { it.hrMean }.average()

            val pulseString = activity.getString(
                R.string.printout_oxi_text,
                getString(R.string.measureUnit_beatsPerMinute),
                formatToZeroDecimals(hrAvg),
                hrMin, hrMax
            )
            pulseText.text = pulseString
        }
        // The oxiTrials END

        // Notes BEGIN
        notesText.text = session.symptomNotes
        // Notes END

        // Bottom Details BEGIN
        val bottomString = StringBuilder()
        bottomString.append(session.deviceName)
        bottomString.append(" ")
        bottomString.append(session.deviceSerialNumber)
        bottomString.append(" - ")
        bottomString.append(getString(R.string.printout_sentOn))
        bottomString.append(" ")
        bottomString.append(TimeUtility.formatDateAndTimeInUserLocale(Date()))
        bottomDetailsText.text = bottomString
        // Bottom Details END
    }

    /**
     * Over 15 characters the text drops to 6 px; over 28 it is also cut to the first 28 characters
     * plus "...". For example, a 20-character name is only shrunk, while a 40-character one is
     * shrunk and ends up 31 characters long.
     */
    private fun setPatientDataText(textView: TextView) {
        val text = textView.text

        if (text.length > 15)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 6f)

        if (text.length > 28)
            textView.text = "${text.subSequence(0, 28)}..."
    }

    /**
     * Shared chart setup: no grid, no right axis, no description or legend, x labels at the
     * bottom, and both text sizes taken from one dimension. The x axis is forced to a label count
     * equal to its truncated maximum only when requested (0–15 gives 15 labels); the y axis is
     * always forced, so 0–7 or −7 to 7 gives 7.
     */
    private fun setupChart(
        chart: LineChart,
        xAxisMinimum: Float,
        xAxisMaximum: Float,
        yAxisMinimum: Float,
        yAxisMaximum: Float,
        showEachValueOnXAxis: Boolean
    ) {
        chart.setDrawGridBackground(false)
        chart.xAxis.setDrawGridLines(false)
        chart.axisRight.isEnabled = false

        val xAxis = chart.xAxis
        xAxis.axisMinimum = xAxisMinimum
        xAxis.axisMaximum = xAxisMaximum
        xAxis.textSize =
            activity.resources.getDimension(R.dimen.printout_chart_textSize)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        if (showEachValueOnXAxis)
            xAxis.setLabelCount(xAxis.axisMaximum.toInt(), true)

        val yAxis = chart.axisLeft
        yAxis.setDrawGridLines(false)
        yAxis.setDrawZeroLine(true)
        yAxis.axisMinimum = yAxisMinimum
        yAxis.axisMaximum = yAxisMaximum
        yAxis.setLabelCount(yAxis.axisMaximum.toInt(), true)
        yAxis.textSize =
            activity.resources.getDimension(R.dimen.printout_chart_textSize)

        chart.description.isEnabled = false
        chart.legend.isEnabled = false
        chart.setMinOffset(7f)
    }

    /**
     * Wraps one curve's entries in an unlabeled MirLineDataSet drawn as a thin smoothed line
     * without points, values or fill, then appends it to the list. Dashed lines use 5 units on and
     * 5 off; a null color falls back to black.
     */
    private fun addEntriesToDataSet(
        dataSets: ArrayList<ILineDataSet>,
        entries: ArrayList<Entry>,
        @ColorInt curveColor: Int?,
        drawDashedLine: Boolean = false
    ) {
        val printoutLineDataSet =
            MirLineDataSet(entries, null)
        printoutLineDataSet.lineWidth = 0.5f
        printoutLineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        printoutLineDataSet.setDrawValues(false)
        printoutLineDataSet.setDrawCircleHole(false)
        printoutLineDataSet.setDrawCircles(false)
        printoutLineDataSet.setDrawFilled(false)
        if (drawDashedLine)
            printoutLineDataSet.enableDashedLine(5f, 5f, 0f)

        printoutLineDataSet.color = curveColor ?: UIUtility.getColor(activity, R.color.black)

        dataSets.add(printoutLineDataSet)
    }


    /**
     * Works on a nullable trial so callers can pass getOrNull results directly. A null trial gives
     * the dash; otherwise the measured value in the requested unit is formatted, either rounded to
     * an Int first (where 0 gives the dash) or through the floating-point formatValue.
     */
    private fun MirTrialSpiro?.getValue(
        parameterCode: MirEnums.ParameterCode,
        measureUnit: MirEnums.MeasureUnitCode,
        roundToInt: Boolean = false
    ): String {
        if (this != null) {
            val measuredValue = getParameterMeasuredValue(parameterCode, measureUnit)
            return if (roundToInt)
                measuredValue.roundToInt().formatValue()
            else
                measuredValue.formatValue()
        }

        return PARAMETER_MISSING_TEXT
    }

    /**
     * Zero, NaN and both infinities all print as the dash, which covers divisions by a zero
     * predicted value; everything else prints with two decimals.
     */
    private fun Double.formatValue(): String {
        return if ((this == 0.0) || this.isNaN() || this.isInfinite())
            PARAMETER_MISSING_TEXT
        else
            formatToTwoDecimals(this)
    }

    /**
     * Zero and NaN print as the dash; unlike the Double version, an infinite Float is passed to
     * the two-decimal formatter.
     */
    private fun Float.formatValue(): String {
        return if ((this == 0.0f) || this.isNaN())
            PARAMETER_MISSING_TEXT
        else
            formatToTwoDecimals(this)
    }

    /**
     * Only exactly 0 is treated as missing; negative values print as they are.
     */
    private fun Int.formatValue(): String {
        return if (this != 0)
            this.toString()
        else
            PARAMETER_MISSING_TEXT
    }

	/**
	 * Shorthand for resolving a string resource through the activity, so labels follow the
	 * activity's current locale.
	 */
	private fun getString(res: Int): String {
        return activity.getString(res)
    }
}
