/*
 * Handles incoming Firebase Cloud Messaging traffic. Messages whose data source is Insider go
 * straight to the Insider SDK. Any other message with a notification payload is rebuilt as a local
 * notification that opens LandingPageActivity, carrying the DeepLink data value as an extra, with
 * an optional big picture fetched from the payload's image URL. New registration tokens are saved
 * through PreferenceHelperImpl.
 */
package com.valdefen.android.utility.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import app.data.preference.PreferenceHelperImpl
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.crashlyticsutil.CrashlyticsUtil
import com.valdefen.android.utility.deeplink.landing.LandingPageActivity
import com.useinsider.insider.Insider
import androidx.core.app.NotificationCompat
import tr.com.drarenor.valdefen.R
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class FirebaseMessageService : FirebaseMessagingService() {

    /**
     * Lazy, so the helper is created on first use in onNewToken, once the service context is
     * usable.
     */
    private val appPreferenceHelper by lazy {
        PreferenceHelperImpl(
            this,
            Constants.App.PREF_NAME
        )
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // This is a case-sensitive exact match, and matching messages skip the local notification
        // entirely.
        if (remoteMessage.data.containsKey("source") && remoteMessage.data["source"].equals(
                "Insider"
            )
        ) {
            Insider.Instance.handleFCMNotification(applicationContext, remoteMessage)
            return
        }

        // Data-only messages carry no notification payload, so nothing is shown for them.
        val notification = remoteMessage.notification

        if (notification != null) {

            val message = notification.body
            val title = notification.title
            val imageUrl = notification.imageUrl
            val deepLinkUrl: String? = remoteMessage.data["DeepLink"]

            val intent = Intent(this, LandingPageActivity::class.java)
            // CLEAR_TOP closes any activities above an existing LandingPageActivity in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            deepLinkUrl?.let { intent.putExtra("DeepLink", it) }

            var pendingIntent: PendingIntent? = null
            // Request code 0 means notifications share one PendingIntent slot, whose extras are
            // updated each time, and it can fire only once.
            pendingIntent =
                PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

            val channelId = getString(R.string.default_notification_channel_id)

            val notificationBuilder = NotificationCompat.Builder(this, channelId)
            notificationBuilder.setSmallIcon(R.drawable.ic_stat_onesignal_default)
            notificationBuilder.setContentTitle(title)
            notificationBuilder.setContentText(message)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setContentIntent(pendingIntent)

            if (imageUrl != null) {

                val imageUrlResponse = imageUrl.toString()

                // The picture is downloaded synchronously inside this callback. Any failure, such
                // as a malformed URL or an I/O error, is logged, reported and yields null. A
                // stream that cannot be decoded also yields null. Either way the notification is
                // shown without the picture style.
                val imageUrl = try {
                    val url = URL(imageUrlResponse)
                    val connection = url.openConnection() as HttpURLConnection
                    connection.doInput = true
                    connection.connect()
                    val input: InputStream = connection.inputStream
                    BitmapFactory.decodeStream(input)

                } catch (e: Exception) {
                    Log.e("awesome", "Error in getting notification image: " + e.localizedMessage)
                    CrashlyticsUtil.reportException(e)
                    null
                }

                if (imageUrl != null) {

                    val bigPicture = NotificationCompat.BigPictureStyle()
                    bigPicture.bigPicture(imageUrl)
                    bigPicture.setSummaryText(message)
                    // Clearing the large icon leaves only the picture in the expanded view.
                    bigPicture.bigLargeIcon(null)
                    notificationBuilder.setStyle(bigPicture)
                }
            }

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


            // Channels exist only from Android O. Creating a channel again with an existing id
            // leaves its importance unchanged.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId,
                    "Bildirim",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }

            // The id is fixed, so each new notification replaces the previous one.
            notificationManager.notify(111, notificationBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Empty tokens are not saved.
        if (!TextUtils.isEmpty(token)) {
            appPreferenceHelper.setFirebasePushToken(token)
        }
    }

}
