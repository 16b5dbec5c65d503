package com.valdefen.android.utility.extensions
