/*
 * Base screen built around one ListView: onCreate loads the shared list layout, injects mListView,
 * then calls the subclass's initViews and then initData, so both can use the list.
 */
package com.privevia.gtkairrecharge.activity.base;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.privevia.gtkairrecharge.R;

public abstract class BaseListViewActivity extends BaseSubActivity {

    @InjectView(R.id.list_view)
    public ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This goes through BaseSubActivity.setContentView, which places the layout under the
        // common title bar.
        setContentView(R.layout.activity_base_list_view);
        ButterKnife.inject(this);

        initViews();

        initData();
    }

    /**
     * 视图注入后初始化界面
     */
    public abstract void initViews();

    /**
     * 视图注入后初始化数据
     */
    public abstract void initData();

}
