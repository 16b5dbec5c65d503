package com.valdefen.android.data.remote.model.jet
