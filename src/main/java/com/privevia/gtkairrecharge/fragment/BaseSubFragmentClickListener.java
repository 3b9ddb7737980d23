/*
 * Click handler that hides the sub-fragment's error layout through hideErrorLayout; the clicked
 * view is not used.
 */
package com.privevia.gtkairrecharge.fragment;

import android.view.View;

class BaseSubFragmentClickListener
  implements View.OnClickListener
{

    final BaseSubFragment fragment;

    BaseSubFragmentClickListener(BaseSubFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.hideErrorLayout();
    }
}
