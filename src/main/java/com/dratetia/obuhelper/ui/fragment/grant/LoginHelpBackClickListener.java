/*
 * Turns a tap on the login help screen's back control into the hosting activity's own back
 * handling, the same path the system back key takes.
 */
package com.dratetia.obuhelper.ui.fragment.grant;

import android.view.View;

final class LoginHelpBackClickListener implements View.OnClickListener {
    final LoginHelpFragment fragment;

    LoginHelpBackClickListener(LoginHelpFragment loginHelpFragment) {
        fragment = loginHelpFragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
