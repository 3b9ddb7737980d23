/*
 * Shows a searchable list of stations that it fetches from the server. onCreate binds the views,
 * wires up the search box, list adapter and retry button, and posts a request while a loading
 * dialog is shown. The HttpCallback methods handle the reply: each closes the dialog, then either
 * loads the parsed stations into the adapter or switches to the network-error panel. Typing in the
 * search box runs the adapter's Filter over the loaded items.
 */
package com.privevia.gtkairrecharge.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SearchView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.adapter.StationAdapter;
import com.privevia.gtkairrecharge.http.bean.Station;
import com.privevia.gtkairrecharge.callback.HttpCallback;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class SelectStationActivity extends BaseSubActivity implements SearchView.OnQueryTextListener, HttpCallback {

    @InjectView(R.id.lv_station)
    StickyListHeadersListView mLvStation;
    @InjectView(R.id.search_view)
    SearchView mSearchView;
    @InjectView(R.id.ll_search_view)
    LinearLayout mLlSearchView;
    @InjectView(R.id.content_layout)
    LinearLayout mLlContent;
    @InjectView(R.id.ll_network_error)
    LinearLayout mLlNetError;
    @InjectView(R.id.btn_retry)
    Button mBtnRetry;

    /**
     * Created in initTitleBar over the empty stations list; later results replace its items
     * through setItems.
     */
    StationAdapter stationAdapter;
    /**
     * Starts empty, so the list shows nothing until the first successful reply. onSuccess parses
     * into a local list of the same name and never writes to this field.
     */
    private List<Station> stations = new ArrayList<Station>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_station);
        // Must follow setContentView so the injected fields exist before initTitleBar uses them.
        ButterKnife.inject(this);
        initTitleBar();
        initDialogs();
    }

    /**
     * Besides the title, sets up the search box, adapter and listeners. With iconified-by-default
     * turned off, the search box stays expanded.
     */
    private void initTitleBar(){
        setBarTitle("请选择站口");
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setOnQueryTextListener(this);
        stationAdapter = new StationAdapter(this, stations);
        mLvStation.setAdapter(stationAdapter);
        mLvStation.setOnItemClickListener(new SelectStationItemClickListener(this));
        mBtnRetry.setOnClickListener(new SelectStationClickListener(this) );
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(R.anim.back_enter_anim, R.anim.back_exit_anim);
    }

    /**
     * The loading dialog shown here is closed by whichever of the three callbacks fires.
     */
    final void initDialogs(){
        String url = "http://203.0.113.10:8020/arsapp-jx/information/orgvo";
        OkHttpRequest orgRequest = new OkHttpRequest(url);
        String msg = "正在初始化，请稍候...";
        showLoadingDialogProgress(msg);
        OkHttpManager.postOnActivity(this, orgRequest, this);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to SearchView's default handling; filtering already
        // happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Each text change, including clearing the box, goes to the adapter's Filter, which runs
        // asynchronously.
        stationAdapter.getFilter().filter(s);
        return false;
    }

    @Override
    public void onSuccess(int requestCode, int responseCode, String content, com.squareup.okhttp.Response response) {
        dismissLoadingDialog();
        Gson gson = new Gson();
        // Stays null when parsing throws, so after the toast and finish() the code still reaches
        // the error-panel branch below.
        List<Station> stations = null;
        try{
            stations = gson.fromJson(content,
                    new com.google.gson.reflect.TypeToken<List<Station>>(){}.getType()
            );
        }catch (JsonParseException e){
            e.printStackTrace();
            ToastUtil.show(this, getString(R.string.error_format));
            finish();
        }
        // A JSON null or an empty array is handled the same way as a failed request.
        if(stations != null && stations.size() > 0){
            showNetError(false);
            stationAdapter.setItems(stations);
            stationAdapter.notifyDataSetChanged();
        }else{
            showNetError(true);
        }
    }

    /**
     * Reached for a non-success HTTP reply; hides the content and toasts the message passed to the
     * callback.
     */
    @Override
    public void onHttpError(int requestCode, int responseCode, String msg, com.squareup.okhttp.Response response) {
        dismissLoadingDialog();
        showNetError(true);
        ToastUtil.show(SelectStationActivity.this, msg);
    }

    /**
     * Reached when the request could not complete; op is the text that gets toasted.
     */
    @Override
    public void onFailure(int requestCode, String op, com.squareup.okhttp.Request call, IOException ex) {
        dismissLoadingDialog();
        showNetError(true);
        ToastUtil.show(SelectStationActivity.this, op);
    }

    /**
     * Switches between two panels that are never both visible: true shows the network-error layout
     * with the retry button and hides the content, false does the reverse.
     */
    private void showNetError(boolean isError){
        if(isError){
            mLlNetError.setVisibility(View.VISIBLE);
            mLlContent.setVisibility(View.GONE);
        }else{
            mLlNetError.setVisibility(View.GONE);
            mLlContent.setVisibility(View.VISIBLE);
        }
    }
}
