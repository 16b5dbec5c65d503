package com.valdefen.android.ui.infosetchat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding2.ChatViewBinding
import app.ui.infosetchat.InfosetChatActivityBase
import app.infoset.android.InfosetChatView
import java.io.File
import tr.com.drarenor.valdefen.R

class InfosetChatActivity : InfosetChatActivityBase(), InfosetChatView.Listener {

    lateinit var binding: ChatViewBinding
    override fun shouldOpenUri(uri: Uri?): Boolean {
        return false
    }

    override fun onBackPressState(enableBackPress: Boolean) {
        // Only a false argument triggers back navigation; true is ignored here.
        if (!enableBackPress) this.onBackPressed()
    }

    override fun onError(eType: InfosetChatView.ErrorType?, errorCode: Int, description: String?): Boolean {
        // A WebViewClient error with code -2 returns false and shows no toast; every other error
        // shows the warning and returns true.
        if (eType == InfosetChatView.ErrorType.WebViewClient && errorCode == -2) return false
        Toast.makeText(this, this.getString(R.string.warning_desc), Toast.LENGTH_SHORT).show()
        return true
    }

    override fun onStartActivityForResult(intent: Intent?, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }

    override fun onChatData(data: InfosetChatView.ChatData?, status: Boolean) {

    }

    public override fun setupViews() {
        if (TextUtils.isEmpty("YOUR_INFOSET_API_KEY")) {
            throw IllegalStateException("'apiKey' cannot be null")
        }
        if (TextUtils.isEmpty("YOUR_INFOSET_ANDROID_KEY")) {
            throw IllegalStateException("'androidKey' cannot be null")
        }
        val csbc = InfosetChatView.Settings(
            "YOUR_INFOSET_API_KEY",
            "YOUR_INFOSET_ANDROID_KEY",
            null,
            null
        )
        val chatView = binding.chatView
        // Window, listener and start-up run only while chatView.isSetUp is false, so they are not
        // repeated on the same view.
        if (!chatView.isSetUp) {
            binding.chatView.setUpWindow(csbc)
            binding.chatView.setUpListener(this)
            binding.chatView.start()
        }
        binding.chatView.visibility = View.VISIBLE
        // Posted so it runs on the view's message queue after current work, and only when pendingUrl is
        // set.
        if (binding.chatView.pendingUrl != null) binding.chatView.post(InfosetChatView.LoadPending(binding.chatView))
    }

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        val view = layoutInflater.inflate(R.layout.activity_infoset_chat, null, false)
        val chatView = view.findViewById<InfosetChatView>(R.id.chatView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.chatView))

        binding = ChatViewBinding(view as ConstraintLayout, chatView)
        setContentView(binding.root)
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val chatView: InfosetChatView = binding.chatView
        // request code of the chat view's file chooser
        if (requestCode == 21354) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // if file callback is available
                if (chatView.filePathCallback != null) {
                    // The filePathCallback takes an array; a parse failure delivers null so the callback
                    // is still answered.
                    val results: Array<Uri>? = try {
                        arrayOf(Uri.parse(data.dataString))
                    } catch (e: Exception) {
                        null
                    }
                    chatView.filePathCallback!!.onReceiveValue(results)
                    // Cleared after delivery so a later result cannot reach an already answered
                    // callback.
                    chatView.filePathCallback = null
                } else {
                    val result: Uri? = try {
                        // On the uploadMessage path the content Uri is resolved to a file path; any failure
                        // delivers null instead.
                        val realPath = data.data!!.path
                        Uri.fromFile(File(realPath))
                    } catch (e: Exception) {
                        null
                    }
                    chatView.uploadMessage!!.onReceiveValue(result)
                    chatView.uploadMessage = null
                }
            } else {
                // On cancel or missing data, both callbacks get null so neither is left waiting.
                if (chatView.uploadMessage != null) {
                    chatView.uploadMessage!!.onReceiveValue(null)
                    chatView.uploadMessage = null
                }
                if (chatView.filePathCallback != null) {
                    chatView.filePathCallback!!.onReceiveValue(null)
                    chatView.filePathCallback = null
                }
            }
        }
        // Called for every request code, including the chooser's.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        val chatView: InfosetChatView = binding.chatView
        // While the chat view is shown, back is handed to it via a posted GoBack and the activity
        // stays open; otherwise default back handling runs.
        val messageHandlerIsCalled: Boolean = if (chatView.isShown) {
            chatView.post(InfosetChatView.GoBack(chatView))
            true
        } else {
            false
        }
        if (!messageHandlerIsCalled) super.onBackPressed()
    }
}
