/*
 * Wraps a decoded patient record in a patient object, reusing APIPatient's height and weight
 * types.
 */
package decodable

import com.dorreto.mirapigateway.models.APIPatient

data class APIPatientDecodable(
    val patient: Patient
) {
    /**
     * Every field is nullable, including id, gender and ethnic_group.
     */
    data class Patient(
        val id: String?,
        val first_name: String?,
        val last_name: String?,
        val birth_date: String?,
        val gender: Int?,
        val ethnic_group: Int?,
        val height: APIPatient.Height?,
        val weight: APIPatient.Weight?,
        val notes: String?
    )
}
