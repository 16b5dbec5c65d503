package ly.img.android.pesdk.backend.model.state

import android.net.Uri
import app.editor.state.DateFormatFunction
import app.export.FileFormat
import app.export.ExportMode
import app.export.OutputTarget
import java.util.Locale
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

/**
 * Contains the settings of the save options.
 * The file destination and format can be set inside this object.
 */
abstract class SaveSettings : ImglySettings {

    /**
     * This settings object does not itself require an output to be produced.
     */
    override fun isRequired(): Boolean = false

    /**
     * Null by default, meaning no output folder has been chosen.
     */
    var outputFolder by ImglySettings.ValueImpl(null, String::class.java, RevertStrategy.NONE, true)

    /**
     * The file name that is used by default to generate an output file name.
     */
    var outputName by ImglySettings.ValueImpl(null, String::class.java, RevertStrategy.NONE, true)

    var outputUri by ImglySettings.ValueImpl(null, Uri::class.java, RevertStrategy.NONE, true, arrayOf("AbstractSaveSettings.OUTPUT_URI"))


    var outputMode by ImglySettings.ValueImpl(ExportMode.EXPORT_ALWAYS, ExportMode::class.java, RevertStrategy.NONE, true)

    var exportFormat by ImglySettings.ValueImpl(FileFormat.AUTO, FileFormat::class.java, RevertStrategy.NONE, true)

    var outputTypeValue by ImglySettings.ValueImpl(OutputTarget.TEMP, OutputTarget::class.java, RevertStrategy.NONE, true)

    /**
     * Replaces every placeholder in angle brackets of the name via [DateFormatFunction].
     */
    private object PlaceholderTransform : (String) -> String {
        override fun invoke(name: String): String {
            // Each match is an angle-bracket pair with no '<' inside, which DateFormatFunction
            // replaces. In "a_<x>_b", only "<x>" is replaced; a lone '<' stays as is. The regex is
            // compiled again on every call.
            return Regex("[<]([^<]*)[>]").replace(name, DateFormatFunction)
        }
    }


    /**
     * Delegates with a null parcel, so the instance starts from its default values.
     */
    constructor() : this(null)
    constructor(parcel: android.os.Parcel?) : super(parcel)

    /**
     * These are shared by every SaveSettings instance, so changing them affects all instances.
     */
    companion object {

        /**
         * The default locale is "Locale.US".
         *
         * @see nameTransform
         */
        var defaultLocale: Locale = Locale.US

        /**
         * Used to transform the placeholders in angle brackets of an output name into valid text.
         * The default regex transform pattern is: "[<]([^<]*)[>]"
         *
         * You can replace it with your own transform.
         */
        var nameTransform: (String) -> String = PlaceholderTransform

    }
}
