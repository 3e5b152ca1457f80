/*
 * Shows and edits the gateway username, password and medical center, all persisted in shared
 * preferences. The text fields save when they lose focus, through the listener built in init. The
 * spinner saves through onItemSelected and saveChangedData. Each of these shows the submit button
 * when its value changed and the other inputs are non-blank. Submit stores the selected center
 * code and calls connectToMedicalCenter, whose completion resets the patient instance and notifies
 * the patient-data listener. setupAlertDialogUI installs the spinner listener only after the
 * initial selection, and ignoreMedicalCenterChange skips the one event that still follows.
 */
package com.zalsaren.sara_android.ui.fragments.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.database.SpirobankRepository
import com.zalsaren.sara_android.databinding.GatewaySettingBinding
import com.zalsaren.sara_android.interfaces.GatewaySettingChangedListener
import com.zalsaren.sara_android.ui.fragments.BaseFragment
import com.zalsaren.sara_android.utils.GatewaySettingUtility
import com.zalsaren.sara_android.utils.PatientUtility
import com.zalsaren.sara_android.utils.SharedPrefsUtility

/**
 * FragmentGatewaySetting: fragment che si occupa di mostrare e modificare le impostazioni del
 * gateway (username, password e centro medico).
 */
class FragmentGatewaySetting:
    BaseFragment(),
    AdapterView.OnItemSelectedListener
{
    /**
     * Enumerazione che indica le possibili sezioni del fragment
     */

    enum class GatewaySetting { Username, Password, Medical_Center }



    // Binding per la gestione della vista
    lateinit var binding: GatewaySettingBinding

    // Listener per la notifica di modifica dati profilo paziente
    var patientDataChangedlListener: OnPatientDataChangedListener? = null

    // Memorizza se la conferma dei dati può essere attivata
    var correctDataGiven = false

    private var gatewaySettingChangedListener: GatewaySettingChangedListener? = null

    companion object
    {
        const val FRAGMENT_TAG = "FragmentGatewaySettingTag"

        /**
         * Factory method per inizializzare istanze di FragmentGatewaySetting
         */
        fun newInstance(): FragmentGatewaySetting = FragmentGatewaySetting()
    }


    private lateinit var repository : SpirobankRepository
    // Shared by both text fields, which it tells apart by comparing the view with the bound
    // fields.
    private var editTextFocusChangedListener: View.OnFocusChangeListener

    // Indica se lo spinner del centro medico è stato impostato
    private var medicalCenterSpinnerTouched = false

    // Fa ignorare la prima selezione dello spinner del centro medico, generata dall'impostazione iniziale
    private var ignoreMedicalCenterChange = true
    // Runs at construction, before binding exists; the lambda reads binding only when a focus
    // change fires, after onCreateView.
    init{

        // Alla perdita del focus salva username e password e, se cambiati, mostra il pulsante di invio
        editTextFocusChangedListener =
            View.OnFocusChangeListener { view, hasFocus ->

                if (!hasFocus)
                {
                    // Matched by equality against the bound views; any other view falls through
                    // and nothing is saved.
                    when (view)
                    {
                        binding.gatewaySettingUsername ->
                        {
                            val username = binding.gatewaySettingUsername.text.toString()


                            // The nested ifs show the button only if the username differs from the
                            // stored one and the password and center are non-blank. The new value
                            // is saved in either case, so leaving the field again with the same
                            // text does not show the button.
                            if(username!=SharedPrefsUtility.getString("sp_gateway_username") )
                            if( passwordInput.isNotBlank() && medicalCenterInput.isNotBlank() )
                            {
                                binding.gatewaySettingSubmitButton.visibility=VISIBLE

                            }
                            // Must come after the comparison; saving first would make the values
                            // always equal.
                            SharedPrefsUtility.setString("sp_gateway_username", username)

                        }

                        binding.gatewaySettingPassword ->
                        {
                            val password = binding.gatewaySettingPassword.text.toString()


                            // Same rule as the username: it compares with the stored password
                            // before saving and needs a username and a center to show the button.
                            if(password!=SharedPrefsUtility.getString("sp_gateway_password") )
                            if( usernameInput.isNotBlank() && medicalCenterInput.isNotBlank() )
                            {
                                binding.gatewaySettingSubmitButton.visibility=VISIBLE

                            }

                            SharedPrefsUtility.setString("sp_gateway_password", password)

                        }



                    }
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = GatewaySettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initializeFragment()
    {
        super.initializeFragment()

        // Inizializzo la classe Repository con application
        repository = SpirobankRepository(mApplication)
    }

    override fun setupFragmentData()
    {
        super.setupFragmentData()

        // A field is filled only for a stored value that is present and not blank; otherwise the
        // layout default stays.
        if(SharedPrefsUtility.contains("sp_gateway_username"))
        {

            val user= SharedPrefsUtility.getString("sp_gateway_username")
            if (user.isNotBlank())
            binding.gatewaySettingUsername.setText(SharedPrefsUtility.getString("sp_gateway_username"))
        }


        if(SharedPrefsUtility.contains("sp_gateway_password"))
        {

            val pwd= SharedPrefsUtility.getString("sp_gateway_password")
            if (pwd.isNotBlank())

            binding.gatewaySettingPassword.setText(SharedPrefsUtility.getString("sp_gateway_password"))
        }



        if(SharedPrefsUtility.contains("sp_gateway_medicalCenter"))
        {

            val centro= SharedPrefsUtility.getString("sp_gateway_medicalCenter")
            if (!centro.isBlank())
            {
            }

        }


        // Hidden at start; only an edited field, a new center, or nothing at all brings it back.
        binding.gatewaySettingSubmitButton.visibility = GONE
        setupAlertDialogUI()
        // Makes checkData return true from here on.
        medicalCenterSpinnerTouched=true

        // Imposta il listener del cambiamento modifica dei dati del campo
        binding.gatewaySettingUsername.onFocusChangeListener = editTextFocusChangedListener
        // Only the text fields use the focus listener; the spinner reports through onItemSelected.
        binding.gatewaySettingPassword.onFocusChangeListener = editTextFocusChangedListener

        // Imposta il bottoncino per reinviare l'avviamento della connessione con il gateway
        binding.gatewaySettingSubmitButton.setOnClickListener()
        {
            // The click can arrive after the fragment is detached, when context is null; the
            // request is then skipped.
            val ctx=context
            if(null!=ctx) {

                // The selected item is a display name and medicalCenters maps names to codes. A
                // name missing from the map stores an empty string.
                val key = binding.gatewaySettingMedicalCenterSpinner.selectedItem?.toString()
                val codiceCentro = GatewaySettingUtility.medicalCenters[key]
                SharedPrefsUtility.setString("sp_gateway_medicalCenter", codiceCentro ?: "")


                // chiede la connessione al centro medico selezionato
                GatewaySettingUtility.connectToMedicalCenter(
                    ctx
                ) {
                    // On completion the button hides again, so it shows up only after another
                    // change.
                    PatientUtility.resetPatientInstance()
                    patientDataChangedlListener?.onPatientDataChanged()
                    binding.gatewaySettingSubmitButton.visibility = GONE
                }


            }

        }
    }
    /**
     * Setter utilizzato per impostare il listener che avverte della modifica dei dati del paziente
     */
    fun setPatientDataChangedListener(listener: OnPatientDataChangedListener)
    {
        patientDataChangedlListener = listener
    }

    override fun onDestroy()
    {
        super.onDestroy()
    }



    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long)
    {
        // The cast relies on this listener being installed only on spinners.
        val spinner = parent as Spinner

        // La prima selezione dello spinner del centro medico viene ignorata
        if (spinner.id == R.id.gatewaySetting_medicalCenter_spinner && ignoreMedicalCenterChange)
        {
            // Cleared at once, so only the first event is skipped: the one that reports the
            // selection made in setupAlertDialogUI.
            ignoreMedicalCenterChange = false
            return
        }
        // The change is stored only for the medical center spinner.
        saveChangedData(spinner, pos, this)
    }

    override fun onNothingSelected(parent: AdapterView<*>?){}

    /**
     * saveChangedData: salva il centro medico selezionato e aggiorna la visibilità del suggerimento e del pulsante di invio.
     */
    private fun saveChangedData(spinner: Spinner, pos: Int, fragment: FragmentGatewaySetting)
    {
        // Campo del centro medico
        if(spinner.id == binding.gatewaySettingMedicalCenterSpinner.id)
        {
            // Se è stato scelto l'item di default si nasconde il pulsante di invio e si rimuove il centro salvato
            if(0 == pos)
            {
                // Position 0, the first key of medicalCenters, counts as "no choice": the hint
                // shows, the button hides and the stored center is removed.
                binding.gatewaySettingMedicalCenterHint.visibility = VISIBLE
                binding.gatewaySettingSubmitButton.visibility = GONE
                SharedPrefsUtility.removeKey("sp_gateway_medicalCenter")
            }
           else
            {
                // Verifica se given data and stored data coincide
                val key = GatewaySettingUtility.medicalCenters.keys.toList()[pos]
                // The adapter uses the same key list order, so pos indexes both. For example, pos
                // 2 gives the third key and its code; a missing code gives an empty string.
                val newMedicalCenter = GatewaySettingUtility.medicalCenters[key] ?: ""

                // Compared before the save below; otherwise the two would always match.
                val isTheSame = newMedicalCenter == SharedPrefsUtility.getString("sp_gateway_medicalCenter")

                //  se username e password non sono vuoti e il medical center è diverso, si mostra il tasto submit
                if(!isTheSame && usernameInput.isNotBlank() && passwordInput.isNotBlank() )
                {
                    binding.gatewaySettingSubmitButton.visibility = VISIBLE
                }

                // Saved even when the button stays hidden because the username or password is
                // blank.
                SharedPrefsUtility.setString("sp_gateway_medicalCenter", newMedicalCenter)

                binding.gatewaySettingMedicalCenterHint.visibility = GONE
            }
        }
    }

    /**
     * Setter utilizzato per impostare il listener delle modifiche alle impostazioni del gateway
     */
    fun setGatewaySettingChangedListener(listener: GatewaySettingChangedListener?)
    {
        gatewaySettingChangedListener = listener
    }

    /**
     * checkData: i dati sono corretti solo se lo spinner del centro medico è stato impostato.
     */
    private fun checkData(): Boolean
    {
        // Depends only on the flag set in setupFragmentData.
        if(!this.medicalCenterSpinnerTouched) return false



        return true
    }

    // These getters read the views at call time, so they see edits that have not been saved yet.
    private val usernameInput: String
        get() = binding.gatewaySettingUsername.text.toString()

    private val passwordInput: String
        get() = binding.gatewaySettingPassword.text.toString()

    private val medicalCenterInput: String
        get() = binding.gatewaySettingMedicalCenterSpinner.selectedItem.toString()

    /**
     * setupAlertDialogUI: imposta lo spinner dei centri medici e seleziona quello salvato.
     */
    private fun setupAlertDialogUI()
    {
        // Setup degli spinner
        val ctxt = this.mActivity

        // Setup dell'adapter per presentare all'operatore l'elenco dei centri medici
        val medicalCentersAdapter = ArrayAdapter(ctxt, R.layout.patient_spinner_item, GatewaySettingUtility.medicalCenters.keys.toList())
        // The dropdown uses a different row layout from the closed spinner.
        medicalCentersAdapter.setDropDownViewResource(R.layout.spinner_text_style)
        // Spinner positions follow the order of medicalCenters keys, which saveChangedData and the
        // lookup below rely on.
        binding.gatewaySettingMedicalCenterSpinner.adapter = medicalCentersAdapter

        // Imposta il valore del centro medico
        val entries = GatewaySettingUtility.medicalCenters.keys.toList()
        // The stored value is a center code, not a display name, so it is looked up by map value
        // below.
        val centro= SharedPrefsUtility.getString("sp_gateway_medicalCenter") // get medical center id


        // An absent or blank code selects the default item and shows the hint.
        if(centro.isBlank())
        {
            binding.gatewaySettingMedicalCenterSpinner.setSelection(0)
            binding.gatewaySettingMedicalCenterHint.visibility= VISIBLE
        }
        else
        {

            // The first entry whose value equals the code wins. An unknown code leaves the spinner
            // and the hint as they are.
            val medicalCenterName: String? = GatewaySettingUtility.medicalCenters.entries.find { it.value == centro }?.key

            if(medicalCenterName != null)
            {
                // An index in the key list equals an adapter position, because both come from the
                // same keys.
                val pos = entries.indexOfFirst{ it == medicalCenterName } // get position of medical center with that id

                if(pos != -1)
                {
                    binding.gatewaySettingMedicalCenterSpinner.setSelection(pos)
                    binding.gatewaySettingMedicalCenterHint.visibility= GONE
                }
            }
        }


        // L'handler della selezione viene installato dopo l'impostazione della selezione iniziale
        this.binding.gatewaySettingMedicalCenterSpinner.onItemSelectedListener = this
    }
}
