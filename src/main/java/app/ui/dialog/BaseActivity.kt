/*
 * Applies a stored app language to the activity's context and configuration, builds content
 * through subclass hooks, and shows progress and info dialogs. The language comes from the same
 * preference key in attachBaseContext and applyOverrideConfiguration, and both pass it through
 * AppLanguageProvider and AppContextWrapper. onCreate calls createContentView, then setupViews.
 * showError, showWarning and showDismissibleWarning each show an InfoDialogFragment tagged with
 * this class's simple name. Each wraps the caller's block in a listener that runs it when the
 * dialog confirms.
 */
package app.ui.dialog

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.api.messages.ErrorMessages
import app.dialog.info.InfoDialogFragment
import app.client.android.presentation.ui.widget.progress.ProgressDialog
import com.google.gson.JsonParseException
import com.valdefen.android.data.remote.model.base.BaseResponse
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.provider.AppLanguageProvider
import com.valdefen.android.utility.wrapper.AppContextWrapper
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import tr.com.drarenor.valdefen.R

abstract class BaseActivity : AppCompatActivity() {

    private lateinit var contentView: ViewGroup
    private var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is created before setupViews, so subclasses can bind their views inside
        // setupViews.
        contentView = createContentView(savedInstanceState)
        setupViews()
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // The configuration always comes from the context wrapped with the stored language
        val context = AppContextWrapper.wrap(
            applicationContext, appLang = AppLanguageProvider.getInstance().resolveLanguage(
                applicationContext.getSharedPreferences(
                    Constants.App.PREF_NAME, Context.MODE_PRIVATE
                ).getString("PREF_KEY_LANGUAGE", "--")!!
            )
        )
        super.applyOverrideConfiguration(context.resources.configuration)
    }

    override fun attachBaseContext(newBase: Context) {
        // Reads the same preference file and key as applyOverrideConfiguration, with "--" as the
        // default when nothing is stored, so the base context and the override configuration
        // resolve the same language.
        val context = AppContextWrapper.wrap(
            newBase, appLang = AppLanguageProvider.getInstance().resolveLanguage(
                newBase.getSharedPreferences(
                    Constants.App.PREF_NAME, Context.MODE_PRIVATE
                ).getString("PREF_KEY_LANGUAGE", "--")!!
            )
        )
        super.attachBaseContext(context)
    }

    protected abstract fun createContentView(savedInstanceState: Bundle?): ViewGroup

    protected abstract fun setupViews()

    open fun showProgress() {
        // Cancels any dialog still showing, then reuses the single instance kept in progressDialog
        // instead of creating a new one on each call.
        hideProgress()
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
        }
        progressDialog?.show()
    }

    open fun hideProgress() {
        progressDialog?.cancel()
    }

    fun showError(response: BaseResponse? = null, throwable: Throwable? = null, block: () -> Unit) {
        // A non-null response takes priority: show returns Unit, so the run branch runs only when
        // response is null. The message is errorDesc if it is non-empty, else errorText if
        // non-empty, else warning_desc. For example, an empty errorDesc with errorText "Card
        // expired" shows "Card expired".
        response?.let {
            InfoDialogFragment.newInstance(getString(R.string.warning_title), response.errorDesc.takeIf { !it.isNullOrEmpty() }
                ?: response.errorText.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.warning_desc),
                R.drawable.ic_warning_with_bg, ConfirmBlockCallback(block), false)
                .show(supportFragmentManager, BaseActivity::class.java.simpleName)
        } ?: kotlin.run {
            throwable?.printStackTrace()
            // Timeouts map to warning_timeout_desc, and ConnectException and UnknownHostException
            // map to warning_no_connection_desc. Everything else, including a null throwable, maps
            // to warning_desc. The text is stored in the shared ErrorMessages.unsuccessfulRequest
            // before the dialog reads it from there.
            when (throwable) {
                is SocketTimeoutException -> ErrorMessages.unsuccessfulRequest = applicationContext.getString(R.string.warning_timeout_desc)
                is ConnectException -> ErrorMessages.unsuccessfulRequest = applicationContext.getString(R.string.warning_no_connection_desc)
                is JsonParseException -> ErrorMessages.unsuccessfulRequest = applicationContext.getString(R.string.warning_desc)
                is UnknownHostException -> ErrorMessages.unsuccessfulRequest = applicationContext.getString(R.string.warning_no_connection_desc)
                is IllegalArgumentException -> ErrorMessages.unsuccessfulRequest = applicationContext.getString(R.string.warning_desc)
                else -> ErrorMessages.unsuccessfulRequest = applicationContext.getString(R.string.warning_desc)
            }
            InfoDialogFragment.newInstance(getString(R.string.warning_title), ErrorMessages.unsuccessfulRequest,
                R.drawable.ic_warning_with_bg, ErrorBlockCallback(block), false)
                .show(supportFragmentManager, BaseActivity::class.java.simpleName)
        }
    }

    fun showWarning(title: String? = null, description: String? = null, iconRes: Int? = null, block: () -> Unit) {
        InfoDialogFragment.newInstance(title ?: getString(R.string.warning_title), description ?: getString(R.string.warning_desc),
            iconRes ?: R.drawable.ic_warning_with_bg, WarningCallback(block), false).show(supportFragmentManager, BaseActivity::class.java.simpleName)
    }

    fun showDismissibleWarning(title: String? = null, description: String? = null, iconRes: Int? = null, block: () -> Unit) {
        // Unlike showWarning, this passes true as the last dialog argument.
        InfoDialogFragment.newInstance(title ?: getString(R.string.warning_title), description ?: getString(R.string.warning_desc),
            R.drawable.ic_warning_with_bg, WarningDismissCallback(block), true)
            .show(supportFragmentManager, BaseActivity::class.java.simpleName)
    }

    class WarningCallback(private val block: () -> Unit) : InfoDialogFragment.InfoDialogListener {
        override fun onConfirm() {
            block.invoke()
        }
    }

    class WarningDismissCallback(private val block: () -> Unit) : InfoDialogFragment.InfoDialogListener {
        override fun onConfirm() {
            block.invoke()
        }
    }
}
