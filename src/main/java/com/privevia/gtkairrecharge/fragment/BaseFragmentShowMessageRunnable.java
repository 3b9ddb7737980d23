/*
 * Puts a message into the fragment's loading dialog and makes sure the dialog is visible. A null
 * message keeps the dialog's previous text but still shows it.
 */
package com.privevia.gtkairrecharge.fragment;

import android.widget.TextView;

import com.privevia.gtkairrecharge.R;

class BaseFragmentShowMessageRunnable
  implements Runnable
{

    final BaseFragment fragment;
    final String message;

    BaseFragmentShowMessageRunnable(BaseFragment fragment, String s)
    {
        this.fragment = fragment;
        message = s;
    }

    @Override
    public void run()
    {
        // loadingDialog must already exist when this runs, since it is read here without a null
        // check.
        TextView textView = (TextView)fragment.loadingDialog.findViewById(R.id.tv_message);
        if (textView != null && message != null)
        {
            textView.setText((new StringBuilder()).append("").append(message).toString());
        }
        if (!fragment.loadingDialog.isShowing())
        {
            fragment.loadingDialog.show();
        }
    }
}
