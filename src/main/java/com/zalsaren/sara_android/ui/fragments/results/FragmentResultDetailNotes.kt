/*
 * Edits the symptom notes of a session passed in through the arguments. The text field starts with
 * the stored notes. Each edit writes the new text into the session object and sets its
 * sessionUploaded value to 0. Nothing is saved to storage here.
 */
package com.zalsaren.sara_android.ui.fragments.results

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zalsaren.sara_android.databinding.ResultDetailsNotesBinding
import com.zalsaren.sara_android.models.SpirobankSession
import com.zalsaren.sara_android.ui.fragments.BaseFragment

class FragmentResultDetailNotes : BaseFragment() {

    private lateinit var binding: ResultDetailsNotesBinding

    private var canUpdateSession: Boolean = false
    private lateinit var currentSession: SpirobankSession

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ResultDetailsNotesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupFragmentData() {
        super.setupFragmentData()
        currentSession = arguments!!.getParcelable("bundle_session")!!
        // The flag is read from the arguments here, not worked out from the session timestamp.
        canUpdateSession = arguments!!.getBoolean("can_update_session")

        // The text is filled in before the watcher is added, so loading the stored notes does not
        // change sessionUploaded.
        binding.resultDetailsNotesEtNotes.setText(currentSession.symptomNotes)
        binding.resultDetailsNotesEtNotes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                currentSession.symptomNotes = binding.resultDetailsNotesEtNotes.text.toString()
                // Any change to the notes, even one that puts back the old text, sets this value
                // to 0.
                currentSession.sessionUploaded = 0
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }
}
