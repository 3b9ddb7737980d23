/*
 * Shows the push messages stored in the local database as a list, or an empty-state layout when
 * there are none. onCreate first reads a clicked message id from the JPush intent extra and sets
 * up the bar. It then builds the adapter, loads the messages, marks the clicked one read and
 * scrolls to it, and registers a receiver for the message-received action. loadMessages and
 * addNewMessage change msgList in place and then notify the adapter. The bar's right button asks
 * for confirmation before clearing, and onDestroy unregisters the receiver.
 */
package com.privevia.gtkairrecharge.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.privevia.gtkairrecharge.R;
import com.privevia.gtkairrecharge.activity.base.BaseSubActivity;
import com.privevia.gtkairrecharge.adapter.MsgCenterAdapter;
import com.privevia.gtkairrecharge.bean.MsgShow;
import com.privevia.gtkairrecharge.bean.PushMessageTable;
import com.privevia.gtkairrecharge.d.DbManager;
import com.privevia.gtkairrecharge.util.AppPrefs;
import com.privevia.gtkairrecharge.util.DialogUtils;
import com.privevia.gtkairrecharge.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心页面
 *
 * 提供推送消息列表的查看、标记已读和清空功能
 */
public class MsgCenterActivity extends BaseSubActivity {

    @InjectView(R.id.ll_no_msg)
    LinearLayout mLlNoMsg; // 无消息提示

    @InjectView(R.id.lv_msg)
    ListView mLvMsg; // 消息列表

    MsgCenterAdapter msgAdapter;
    List<MsgShow> msgList; // 消息列表数据

    private BroadcastReceiver msgReceiver;

    /**
     * 0 means no message was clicked, and markClickedRead then does nothing.
     */
    long clickedMsgId = 0; // 点击的消息 ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center);
        ButterKnife.inject(this);

        initDialogs();
        initBar();
        // Must run before loadAndMarkRead, because loadMessages clears msgList and notifies
        // msgAdapter, and both are created in setupAdapter.
        initList();
        loadAndMarkRead();
        initTitleBar();
    }

    /**
     * 从 Intent 中读取传递的参数
     */
    private void initDialogs() {
        if (getIntent().getStringExtra(JPushInterface.EXTRA_MSG_ID) != null) {
            // The extra must be a decimal number string, because Long.valueOf throws otherwise.
            clickedMsgId = Long.valueOf(getIntent().getStringExtra(
                    JPushInterface.EXTRA_MSG_ID));
            Log.d("MsgCenterActivity", "initBundle mClickMsgId=" + clickedMsgId);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initBar() {
        setBarTitle(getTitle().toString());
        setBarLeftOnClick(new MsgCenterBackClickListener(this));
        AppPrefs.resetMsgCount();
        setBarRightImage(R.drawable.icon_del, R.drawable.icon_del);
        setBarRightOnClick(new MsgCenterClearButtonClickListener(this));
    }

    /**
     * 弹出确认清空对话框
     */
    final void confirmClearAll() {
        // The dialog opens only when messages exist; an empty list shows a toast.
        if(msgList.size() != 0){
            DialogUtils
                    .createConfirmCancelDialog(this, "提示", "是否要清空全部消息?",
                            new MsgCenterClearConfirmListener(this)).show();
        }else{
            ToastUtil.show(this, "暂无消息");
        }
    }

    /**
     * 初始化列表
     */
    private void initList() {
        setupAdapter();
    }

    /**
     * 创建列表适配器
     */
    private void setupAdapter() {
        msgList = new ArrayList<>();
        msgList.addAll(msgList);
        msgAdapter = new MsgCenterAdapter(this, msgList);
        mLvMsg.setAdapter(msgAdapter);
        mLvMsg.setOnItemClickListener(new MsgCenterItemClickListener(this));
    }

    /**
     * 加载消息列表并标记已读
     */
    private void loadAndMarkRead() {
        loadMessages();
        markClickedRead();
    }

    /**
     * 标记被点击的消息为已读
     */
    private void markClickedRead() {
        if (msgList != null && msgList.size() != 0 && clickedMsgId != 0) {
            // indexOfMsgId falls back to 0, so the id is compared again. Example: clicked id 42 is
            // absent, index 0 is used, its id differs, and nothing is marked.
            MsgShow msg = msgList.get(indexOfMsgId(clickedMsgId));
            if (clickedMsgId != msg.getPushMessageTable().getMsgId()) {
                return;
            }
            // Marks the message read in memory and in the database, where the row id (getId) is
            // used rather than the push message id.
            msg.getPushMessageTable().setIsRead(1);
            DbManager.getInstance(this).markPushMessageRead(
                    msg.getPushMessageTable().getId());
            mLvMsg.postDelayed(new MsgCenterScrollToPositionRunnable(this), 20);
        }
    }

    /**
     * 根据消息 ID 查找在列表中的索引，找不到时返回 0
     */
    int indexOfMsgId(long msgId) {
        // Linear scan where the first match wins if ids repeat.
        for (int i = 0; i < msgList.size(); i++) {
            if (msgId == msgList.get(i).getPushMessageTable().getMsgId()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 从本地数据库加载推送消息列表
     */
    final void loadMessages() {
        List<PushMessageTable> messages = DbManager.getInstance(this)
                .queryAllPushMessages();
        // Clears before reloading so repeated calls do not duplicate entries; a null query result
        // leaves the list empty and shows the empty view.
        msgList.clear();
        if (messages != null) {
            msgList.addAll(toMsgShowList(messages));
        }
        updateEmptyView(msgList);
        msgAdapter.notifyDataSetChanged();
    }

    /**
     * 添加一条新消息到列表顶部
     */
    final void addNewMessage() {
        PushMessageTable msg = DbManager.getInstance(this)
                .queryFirstPushMessage();
        if (msg != null) {
            List<PushMessageTable> list = new ArrayList<>();
            list.add(msg);
            // Inserts at position 0, so the newest entry appears at the top.
            msgList.add(0, toMsgShowList(list).get(0));
            updateEmptyView(msgList);
            msgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据数据数量切换空态/列表显示
     */
    private void updateEmptyView(List<MsgShow> list) {
        if (list == null || list.size() == 0) {
            mLlNoMsg.setVisibility(View.VISIBLE);
            mLvMsg.setVisibility(View.GONE);
        } else {
            mLlNoMsg.setVisibility(View.GONE);
            mLvMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 转换为 MsgShow 列表
     */
    private List<MsgShow> toMsgShowList(List<PushMessageTable> list) {
        List<MsgShow> msgList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Flags only the entries whose msgId equals clickedMsgId, e.g. 42 flags the messages
            // with id 42.
            boolean checked = clickedMsgId == list.get(i).getMsgId();
            msgList.add(new MsgShow(list.get(i), checked));
        }
        return msgList;
    }

    /**
     * 注册推送消息接收器
     */
    public void initTitleBar() {
        msgReceiver = new MsgCenterPushReceiver(this);
        IntentFilter filter = new IntentFilter();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; the high priority
        // places this receiver early for ordered broadcasts.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.privevia.gtkairrecharge.push.MESSAGE_RECEIVED_ACTION");
        ContextCompat.registerReceiver(this, msgReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 延迟 200 毫秒后执行任务
     */
    final void scheduleRefresh() {
        // The Handler posts to the calling thread's looper, and the runnable runs after 200 ms.
        new Handler().postDelayed(new MsgCenterScrollToTopRunnable(this), 200);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initTitleBar during onCreate.
        unregisterReceiver(msgReceiver);
    }

    /**
     * 按返回键时，若任务栈中只剩本页面则跳转到主页面
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Element 0 is the current task, and numActivities counts the activities in it.
        List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(1);
        int numActivities = taskList.get(0).numActivities;
        Log.d("numActivities", String.valueOf(numActivities));

        // With only this page left in the task, MainActivity is started with CLEAR_TOP so the user
        // lands on the home page.
        if (numActivities > 1) {
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
