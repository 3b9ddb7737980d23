/*
 * Shows a paged list of consumption records for a card. loadData requests one page from the bill
 * endpoint and asks for 20 items of currentPage in a Range header. onSuccess parses the reply,
 * appends it to the inherited dataList, pushes the list to the adapter and lets the response
 * headers advance the paging state. When the view is created, a station list is read once from a
 * bundled JSON asset and handed to the adapter, if the adapter already exists.
 */
package com.privevia.gtkairrecharge.fragment;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.okhttp.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.adapter.ConsumingRecordsAdapter;
import com.privevia.gtkairrecharge.adapter.ListAdapterBase;
import com.privevia.gtkairrecharge.bean.ConsumingRecord;
import com.privevia.gtkairrecharge.http.bean.Station;
import com.privevia.gtkairrecharge.http.base.okhttp.OkHttpRequest;
import com.privevia.gtkairrecharge.http.OkHttpManager;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsumingRecordsFragment extends CardInfoBaseFragment<ConsumingRecord> {

    /**
     * Created lazily by getAdapter and bound to the inherited dataList. onSuccess calls setItems
     * on it directly.
     */
    private ConsumingRecordsAdapter recordsAdapter;

    /**
     * Stores the card number and password in the arguments under the keys "cardNo" and "cardPwd",
     * so they are kept when the fragment is recreated.
     */
    public static ConsumingRecordsFragment newInstance(String cardNo, String cardPwd) {
        ConsumingRecordsFragment fragment = new ConsumingRecordsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cardNo", cardNo);
        bundle.putString("cardPwd", cardPwd);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ListAdapterBase getAdapter() {
        // Built once, so every later call returns the same adapter bound to the same dataList.
        if (recordsAdapter == null) {
            recordsAdapter = new ConsumingRecordsAdapter(getActivity(), dataList);
        }
        return recordsAdapter;
    }

    @Override
    protected void loadData() {
        // Cancels any request still running under this fragment's tag, so an older page cannot
        // answer after a newer request has gone out.
        OkHttpManager.cancelByTag(requestTag);
        // 请求网络数据
        if (currentPage <= totalPages) {
            final Map<String, String> params = buildQueryParams("2");
            Map<String, String> headers = new HashMap<>();
            // The server reads paging from this header. For example, currentPage 3 gives
            // "items=20/3".
            headers.put("Range", "items=20/" + currentPage);
            OkHttpRequest request = new OkHttpRequest("http://203.0.113.10:8020/arsapp-jx/card/bill", "GET", params, headers);
            request.setBody(requestTag);
            showMessage(getString(R.string.tv_loading_message));
            // The reply comes back to this fragment's onSuccess.
            OkHttpManager.postOnActivity(getActivity(), request, this);
        } else {
            // 已到最后一页
            ToastUtil.show(getActivity(), "已经到了最后一页了");
            // Past the last page no request is sent. ConsumingRecordsRefreshTask runs 500 ms later
            // on the looper of the calling thread.
            new Handler().postDelayed(new ConsumingRecordsRefreshTask(this), 500);
        }
    }

    /**
     * Starts empty. loadStations only fills it while it is non-null and empty, so the asset is
     * parsed at most once per instance when parsing succeeds.
     */
    private List<Station> stations = new ArrayList<Station>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transfer_records, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nullResultView.setText("暂无消费信息");
        try {
            loadStations();
            // If getAdapter has not been called yet, the stations are not handed over here.
            if (recordsAdapter != null) {
                recordsAdapter.setStations(stations);
            }
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show(getActivity(), "初始化站信息失败！");
        }
    }

    private void loadStations() throws IOException {
        // Gson can return null for an empty document. That would leave stations null, and the null
        // check then skips any later load.
        if (stations != null && stations.size() == 0) {
            showMessage("正在初始化，请稍后...");
            String stationsJson = readAssetFile("stations_json.txt");
            Gson gson = new Gson();
            // readAssetFile returns null when opening or reading the asset failed. In that case
            // stations stays empty.
            if (stationsJson != null) {
                try {
                    Type type = new ConsumingRecordsStationTypeToken(this).getType();
                    stations = gson.fromJson(stationsJson, type);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    ToastUtil.show(getActivity(), "初始化异常！");
                }
            }
            // Runs whether or not parsing succeeded, so the loading message set above is always
            // dismissed.
            dismissLoading();
        }
    }


    /**
     * Joins the asset's lines with no separators between them. Any exception while opening or
     * reading is printed and gives null, and only a failure while closing is thrown as
     * IOException.
     */
    public String readAssetFile(String file) throws IOException {
        AssetManager assetManager = getResources().getAssets();
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        StringBuilder builder = null;
        String result = null;
        try {
            inputReader = new InputStreamReader(assetManager.open(file));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            builder = new StringBuilder();
            while ((line = bufReader.readLine()) != null) {
                builder.append(line);
            }
            result = builder.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (bufReader != null) {
                bufReader.close();
            }
            if (inputReader != null) {
                inputReader.close();
            }
        }
        return result;
    }

    @Override
    public void onSuccess(int requestCode, int responseCode, String response, Response responseHeaders) {
        // Ends the pull-to-refresh indicator first, so it stops even when parsing fails.
        pullToRefreshListView.onRefreshComplete();

        dismissLoading();
        Gson gson = new Gson();
        List<ConsumingRecord> records = null;
        try {
            Type type = new ConsumingRecordsTypeToken(this).getType();
            // Expects a JSON array of records. A parse error leaves records null and shows a
            // format-error toast.
            records = gson.fromJson(response, type);
        } catch (JsonParseException e) {
            e.printStackTrace();
            ToastUtil.show(getActivity(), getString(R.string.error_format));
        }
        // Only a non-empty page is appended and moves the paging on. An empty or unreadable reply
        // leaves dataList and the page counters unchanged.
        if (records != null && records.size() > 0) {
            dataList.addAll(records);
            recordsAdapter.setItems(dataList);
            updatePagingFromHeader(responseHeaders);
        }
        // Called on every reply, so the empty-state text reflects the list after this page.
        updateEmptyView();
    }
}
