package com.valdefen.android.ui.common.model
