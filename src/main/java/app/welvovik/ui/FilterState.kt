/*
 * Holds the history filter choices: several type toggles plus a set of chosen pet ids. It turns
 * them into lists of module type codes and pet ids for a query. The clear and deepCopy methods
 * return new instances and leave this one unchanged.
 */
package app.welvovik.ui

data class FilterState(
    val medicalReportSelected: Boolean = false,
    val healthAssessmentSelected: Boolean = false,
    val imageRecognitionSelected: Boolean = false,
    val interestingIdentificationSelected: Boolean = false,
    val varietyIdentificationSelected: Boolean = false,
    val selectedPetIds: MutableSet<Int> = mutableSetOf()
) {
    fun hasAnyFilter(): Boolean {
        return medicalReportSelected || healthAssessmentSelected || imageRecognitionSelected ||
               interestingIdentificationSelected || varietyIdentificationSelected || selectedPetIds.isNotEmpty()
    }

    // Maps the selected filters to history module type codes
    fun getSelectedModuleTypes(): List<Int> {
        // Codes are added in toggle order. With both identification toggles on, the result is 9,
        // 11, 19, 20, 19, so 19 appears twice.
        val types = mutableListOf<Int>()
        if (medicalReportSelected) types.add(1)
        if (healthAssessmentSelected) types.add(18)
        if (imageRecognitionSelected) types.add(5)
        if (interestingIdentificationSelected) {
            types.addAll(listOf(
                9,
                11,
                19,
                20
            ))
        }
        if (varietyIdentificationSelected) types.add(19)
        return types
    }

    fun getSelectedPetIdList(): List<Int> {
        return selectedPetIds.toList()
    }

    fun clear(): FilterState {
        return FilterState()
    }

    /**
     * The generated copy() would share the same mutable pet id set. This gives the copy its own
     * set, so edits to one leave the other unchanged.
     */
    fun deepCopy(): FilterState {
        return FilterState(
            medicalReportSelected = this.medicalReportSelected,
            healthAssessmentSelected = this.healthAssessmentSelected,
            imageRecognitionSelected = this.imageRecognitionSelected,
            interestingIdentificationSelected = this.interestingIdentificationSelected,
            varietyIdentificationSelected = this.varietyIdentificationSelected,
            selectedPetIds = this.selectedPetIds.toMutableSet()
        )
    }
}
