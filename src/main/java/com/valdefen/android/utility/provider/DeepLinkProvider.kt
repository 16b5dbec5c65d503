/*
 * Turns a deep link string into a bundle for SplashActivity and restarts the app's task there.
 * handleIntent takes the string from the DeepLink extra or else the intent's data URI and passes
 * it to handleDeepLink. handleDeepLink strips the query, takes the path after .com/ and checks it
 * in a fixed order for product, category, campaign, basket, orders and order-detail markers. Each
 * match puts ARGTYPE, and ARGDATA when an id is present, into a bundle stored under ARGBUNDLE.
 * Anything unmatched falls back to startSplashScreen, which sends no extras.
 */
package com.valdefen.android.utility.provider

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.valdefen.android.ui.splash.SplashActivity

class DeepLinkProvider {

    fun handleDeepLink(activity:Activity,deepLink:String){

        val url = deepLink.split("?").first()
        // Only the segment after the first .com/ is used, so a path of shoe-p-42?a=1 becomes type
        // shoe-p-42. With no .com/ the list has one element and the plain splash screen starts.
        val dirs = url.split(".com/")
        if(dirs.size > 1){
            val type = dirs[1]
            val bundle = Bundle()
            // The checks run in order, so a path containing both -p- and -c- is routed as a
            // product. The id is the text after the last -p-, so shoe-p-42 gives 42.
            if(type.contains("-p-")){
                bundle.putString("ARGTYPE", "PRODUCT")
                //ürünse
                val productGuid = type.split("-p-").last()
                // A path ending in -p- gives a blank id, so ARGDATA is left out and only ARGTYPE
                // is sent.
                if(!productGuid.isBlank())
                    bundle.putString("ARGDATA", productGuid)

                val i = Intent(activity, SplashActivity::class.java)
                i.putExtra("ARGBUNDLE", bundle)
                activity.startActivity(i)
                // finishAffinity closes this activity and those below it in the task, which leaves
                // the new splash screen as the only one.
                activity.finishAffinity()
            }
            else if(type.contains("-c-")){
                bundle.putString("ARGTYPE", "CATEGORY")
                //kategori
                val categoryGuid = type.split("-c-").last()
                if(!categoryGuid.isBlank())
                    bundle.putString("ARGDATA", categoryGuid)

                val i = Intent(activity, SplashActivity::class.java)
                i.putExtra("ARGBUNDLE", bundle)
                activity.startActivity(i)
                activity.finishAffinity()
            }
            else if(type.contains("-d-")){
                bundle.putString("ARGTYPE", "CAMPAIGNS")
                //kampanya
                val campaignGuid = type.split("-d-").last()
                if(!campaignGuid.isBlank())
                    bundle.putString("ARGDATA", campaignGuid)

                val i = Intent(activity, SplashActivity::class.java)
                i.putExtra("ARGBUNDLE", bundle)
                activity.startActivity(i)
                activity.finishAffinity()
            }
            else if(type == "sepetim"){
                //sepetim
                bundle.putString("ARGTYPE", "BASKET")

                val i = Intent(activity, SplashActivity::class.java)
                i.putExtra("ARGBUNDLE", bundle)
                activity.startActivity(i)
                activity.finishAffinity()
            }
            else if(type == "siparislerim"){
                //siparişlerim
                bundle.putString("ARGTYPE", "ORDERS")

                val i = Intent(activity, SplashActivity::class.java)
                i.putExtra("ARGBUNDLE", bundle)
                activity.startActivity(i)
                activity.finishAffinity()
            }
            else if(type.contains("siparis-detay-")){
                //sipariş detay
                bundle.putString("ARGTYPE", "ORDERS")
                // The id is the text after the last hyphen, so siparis-detay-15 gives 15, and a
                // bare siparis-detay- gives a blank id.
                val orderGuid = type.split("-").last()

                //deep link olusturulurken verilmediyse
                if(!orderGuid.isBlank())
                    bundle.putString("ARGDATA", orderGuid)

                val i = Intent(activity, SplashActivity::class.java)
                i.putExtra("ARGBUNDLE", bundle)
                activity.startActivity(i)
                activity.finishAffinity()
            }
            else{
                //bilinmiyor
                startSplashScreen(activity)
            }
        }
        else{
            startSplashScreen(activity)
        }
    }

    fun startSplashScreen(activity:Activity) {
        val intent = Intent(activity, SplashActivity::class.java)
        activity.startActivity(intent)
        activity.finishAffinity()
    }

    fun handleIntent(currentActivity:Activity,intent:Intent) {

        // The DeepLink extra takes precedence, and the data URI is only consulted when that extra
        // is absent.
        var data = intent.getStringExtra("DeepLink")
        if(data == null){
            data = intent?.data?.toString()
        }
        if(data != null){
            handleDeepLink(currentActivity,data)
        }
        else{
            startSplashScreen(currentActivity)
        }
    }
}
