package com.zalsaren.sara_android.ui.fragments.tests
