/*
 * Dialog button handler that passes the version captured at construction to the fragment's
 * downloadApk. The clicked button index is not checked, so the listener acts the same way for any
 * button it is attached to.
 */
package com.privevia.gtkairrecharge.fragment;

import android.content.DialogInterface;

import com.privevia.gtkairrecharge.bean.Version;

class PersonalVersionDialogListener
  implements DialogInterface.OnClickListener
{

    final PersonalFragment fragment;
    final Version version;

    PersonalVersionDialogListener(PersonalFragment fragment, Version version)
    {
        this.fragment = fragment;
        this.version = version;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        fragment.downloadApk(version);
    }
}
