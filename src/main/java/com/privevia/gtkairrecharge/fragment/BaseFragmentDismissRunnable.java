/*
 * Closes the fragment's loading dialog if it exists and is showing; a null or already hidden
 * dialog is left alone, so running this twice has no further effect.
 */
package com.privevia.gtkairrecharge.fragment;

class BaseFragmentDismissRunnable
  implements Runnable
{

    final BaseFragment fragment;

    BaseFragmentDismissRunnable(BaseFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing())
        {
            fragment.loadingDialog.dismiss();
        }
    }
}
