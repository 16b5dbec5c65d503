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
import q2.x.t
import r2.a.a.b
import r2.a.a.f_2
import r2.a.a.g
import tr.com.drarenor.valdefen.R

class InfosetChatActivity : InfosetChatActivityBase(), InfosetChatView.a {

    lateinit var binding: ChatViewBinding
    public override fun a(uri: Uri?): Boolean {
        return false
    }

    override fun b(enableBackPress: Boolean) {
        // Only a false argument triggers back navigation; true is ignored here.
        if (!enableBackPress) this.onBackPressed()
    }

    public override fun d(eType: b?, errorCode: Int, description: String?): Boolean {
        // A WebViewClient error with code -2 returns false and shows no toast; every other error
        // shows the warning and returns true.
        if (eType == b.WebViewClient && errorCode == -2) return false
        Toast.makeText(this, this.getString(R.string.warning_desc), Toast.LENGTH_SHORT).show()
        return true
    }

    override fun k(intent: Intent?, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }

    override fun j(data: r2.a.a.o.a?, status: Boolean) {

    }

    public override fun setupViews() {
        if (TextUtils.isEmpty("YOUR_INFOSET_API_KEY")) {
            throw IllegalStateException("'apiKey' cannot be null")
        }
        if (TextUtils.isEmpty("YOUR_INFOSET_ANDROID_KEY")) {
            throw IllegalStateException("'androidKey' cannot be null")
        }
        val csbc = r2.a.a.a(
            "YOUR_INFOSET_API_KEY",
            "YOUR_INFOSET_ANDROID_KEY",
            null,
            null
        )
        val chatView = binding.chatView
        // Window, listener and start-up run only while chatView.j is false, so they are not
        // repeated on the same view.
        if (!chatView.j) {
            binding.chatView.setUpWindow(csbc)
            binding.chatView.setUpListener(this)
            binding.chatView.b()
        }
        binding.chatView.visibility = View.VISIBLE
        // Posted so it runs on the view's message queue after current work, and only when f_3 is
        // set.
        if (binding.chatView.f_3 != null) binding.chatView.post(g(binding.chatView))
    }

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.activity_infoset_chat, null, false)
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
                if (chatView.h != null) {
                    // The h callback takes an array; a parse failure delivers null so the callback
                    // is still answered.
                    val results: Array<Uri>? = try {
                        arrayOf(Uri.parse(data.dataString))
                    } catch (e: Exception) {
                        null
                    }
                    chatView.h!!.onReceiveValue(results)
                    // Cleared after delivery so a later result cannot reach an already answered
                    // callback.
                    chatView.h = null
                } else {
                    val result: Uri? = try {
                        // On the g path the content Uri is resolved to a file path; any failure
                        // delivers null instead.
                        val realPath = t.M(chatView.context, data.data)
                        Uri.fromFile(File(realPath))
                    } catch (e: Exception) {
                        null
                    }
                    chatView.g!!.onReceiveValue(result)
                    chatView.g = null
                }
            } else {
                // On cancel or missing data, both callbacks get null so neither is left waiting.
                if (chatView.g != null) {
                    chatView.g!!.onReceiveValue(null)
                    chatView.g = null
                }
                if (chatView.h != null) {
                    chatView.h!!.onReceiveValue(null)
                    chatView.h = null
                }
            }
        }
        // Called for every request code, including the chooser's.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        val chatView: InfosetChatView = binding.chatView
        // While the chat view is shown, back is handed to it via a posted f_2 and the activity
        // stays open; otherwise default back handling runs.
        val messageHandlerIsCalled: Boolean = if (chatView.isShown) {
            chatView.post(f_2(chatView))
            true
        } else {
            false
        }
        if (!messageHandlerIsCalled) super.onBackPressed()
    }
}
