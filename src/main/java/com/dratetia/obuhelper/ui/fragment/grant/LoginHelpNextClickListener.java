/*
 * On a tap of the login help screen's next button, runs the fragment's handleNext step first and
 * then replaces the screen with a new ConnectObuFragment.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.view.View;

final class LoginHelpNextClickListener implements View.OnClickListener {
    final LoginHelpFragment fragment;

    LoginHelpNextClickListener(LoginHelpFragment loginHelpFragment) {
        fragment = loginHelpFragment;
    }

    @Override
    public final void onClick(View v) {
        LoginHelpFragment.handleNext(fragment);
        fragment.replaceFragment(ConnectObuFragment.newInstance());
    }
}
