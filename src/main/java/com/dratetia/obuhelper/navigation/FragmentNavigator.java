package com.dratetia.obuhelper.navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dratetia.obuhelper.core.AppHelper;
import com.dratetia.obuhelper.ui.fragment.BaseFragment;

public class FragmentNavigator {

    public static void addFragment(Activity activity, int containerId, Fragment fragment) {
        AppHelper.replaceFragment((FragmentActivity) activity, containerId, (BaseFragment) fragment);
    }

    public static void navigateBack(Activity activity) {
        AppHelper.popFragment((FragmentActivity) activity);
    }
}
