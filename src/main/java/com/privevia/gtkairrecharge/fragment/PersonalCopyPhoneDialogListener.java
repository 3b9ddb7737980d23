/*
 * Dialog button handler that copies the my_phone string resource to the clipboard and then
 * confirms with the copy_success toast. It uses the older android.text.ClipboardManager, obtained
 * from the host activity under the service name "clipboard".
 */
package com.privevia.gtkairrecharge.fragment;

import android.content.DialogInterface;
import android.text.ClipboardManager;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.util.ToastUtil;

class PersonalCopyPhoneDialogListener
  implements DialogInterface.OnClickListener
{

    final PersonalFragment fragment;

    PersonalCopyPhoneDialogListener(PersonalFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ((ClipboardManager)fragment.hostActivity.getSystemService("clipboard")).setText(fragment.getString(R.string.my_phone));
        ToastUtil.show(fragment.hostActivity, fragment.getString(R.string.copy_success));
    }
}
