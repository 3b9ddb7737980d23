/*
 * Thin helpers around an activity's support FragmentManager that swap the fragment shown in one
 * container, either onto the back stack or in place, and that report or pop the back stack. Each
 * call starts its own transaction, so callers need only the activity and the container view id.
 */
package com.dratetia.obuhelper.core;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import b.b.a.a.a_2;

import com.dratetia.obuhelper.ui.fragment.BaseFragment;

public class AppHelper {

    private static final String TAG = "AppHelper";

    private static final a_2 logger = a_2.g(TAG);

    /**
     * Replaces whatever sits in container id and records the change on the back stack, so pressing
     * back restores the previous fragment; commitAllowingStateLoss lets this run even after the
     * activity saved its state, at the cost of the change being dropped if the activity is later
     * restored.
     */
    public static void addToStackFragment(FragmentActivity activity, int id, BaseFragment fragment) {
        FragmentTransaction tran = activity.getSupportFragmentManager().beginTransaction();
        tran.replace(id, fragment);
        tran.addToBackStack(null);
        tran.commitAllowingStateLoss();
    }

    public static int getStackCount(FragmentActivity activity) {
        return activity.getSupportFragmentManager().getBackStackEntryCount();
    }

    /**
     * popBackStack is queued rather than run at once, so getStackCount may still include the
     * popped entry right after this returns.
     */
    public static void popFragment(FragmentActivity activity) {
        logger.a("popFragment");
        activity.getSupportFragmentManager().popBackStack();
        FragmentTransaction tran = activity.getSupportFragmentManager().beginTransaction();
        tran.commit();
    }

    /**
     * Same swap as addToStackFragment but without a back stack entry, so back does not return to
     * the replaced fragment.
     */
    public static void replaceFragment(FragmentActivity activity, int id, BaseFragment fragment) {
        logger.a("replaceFragment");
        FragmentTransaction tran = activity.getSupportFragmentManager().beginTransaction();
        tran.replace(id, fragment);
        tran.commitAllowingStateLoss();
    }

}
