package com.valdefen.android.ui.photoupload.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AsyncTask's shape on coroutines: onPreExecute and onPostExecute run on the main thread,
 * doInBackground on the IO dispatcher.
 */
abstract class CoroutinesAsyncTask<Params, Progress, Result> {

    abstract fun doInBackground(vararg params: Params?): Result

    open fun onPreExecute() {}

    open fun onPostExecute(result: Result?) {}

    open fun onProgressUpdate(vararg values: Progress?) {}

    fun execute(vararg params: Params?) {
        CoroutineScope(Dispatchers.Main).launch {
            onPreExecute()
            val result = withContext(Dispatchers.IO) { doInBackground(*params) }
            onPostExecute(result)
        }
    }
}
