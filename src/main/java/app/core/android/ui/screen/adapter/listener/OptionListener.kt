package app.core.android.ui.screen.adapter.listener

/**
 * Told of the choices made on a dynamic product's customization form: an option picked in one of
 * its customizations, or a value typed into one.
 */
interface OptionListener {
    /**
     * The indexes are positions in the form's customizations and their options. key and value may
     * be null.
     */
    fun onOptionSelected(customizationIndex: Int, optionIndex: Int, key: String?, value: String?)

    /**
     * Here value comes before key, the reverse of onOptionSelected.
     */
    fun onOptionChanged(customizationIndex: Int, value: String?, key: String?)
}
