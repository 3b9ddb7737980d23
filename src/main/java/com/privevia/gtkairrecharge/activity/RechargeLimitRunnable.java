/*
 * Reports a recharge amount outside the limits given in a load response. It converts the upper and
 * lower limits to display text and shows a confirm dialog. The first listener navigates by order
 * type and the second only dismisses.
 */
package com.privevia.gtkairrecharge.activity;

import com.privevia.gtkairrecharge.rsa.model.LoadResp;
import com.privevia.gtkairrecharge.util.ConvertUtil;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            WriteCardActivity

class RechargeLimitRunnable implements Runnable {

    final WriteCardActivity activity;
    final LoadResp resp;

    RechargeLimitRunnable(WriteCardActivity writeCardActivity, LoadResp loadResp) {
        activity = writeCardActivity;
        resp = loadResp;
    }

    @Override
    public void run() {
        // Each limit is turned into a decimal string by appending it to an empty StringBuilder,
        // and that string is then passed to ConvertUtil.centsToYuanText for display.
        String upperLimit = ConvertUtil.centsToYuanText((new StringBuilder()).append("").append(resp.getRechargeUpperLimit()).toString());
        String lowerLimit = ConvertUtil.centsToYuanText((new StringBuilder()).append("").append(resp.getRechargeDownLimit()).toString());
        String message;
        // Both messages share the same prefix and limit values; only the non-"balance_pay" branch
        // appends extra text. The type test here must agree with RechargeLimitConfirmListener,
        // which sends those same orders to CardQueryActivityV1_3 instead of the index.
        if (!activity.rechargeOrder.getType().equals("balance_pay"))
            message = (new StringBuilder("\u4E0D\u7B26\u5408\u5145\u503C\u4E0A\u4E0B\u9650\u8981\u6C42(\u4E0A\u9650\u5C0F\u4E8E")).append(upperLimit).append("\u5143,\u4E0B\u9650\u5927\u4E8E").append(lowerLimit).append("\u5143)\uFF0C\u53BB\u9000\u6B3E?").toString();
        else
            message = (new StringBuilder("\u4E0D\u7B26\u5408\u5145\u503C\u4E0A\u4E0B\u9650\u8981\u6C42(\u4E0A\u9650\u5C0F\u4E8E")).append(upperLimit).append("\u5143,\u4E0B\u9650\u5927\u4E8E").append(lowerLimit).append("\u5143)").toString();
        // The dialog is built with this runnable as its listeners' context, so the listeners reach
        // the activity and the order type through it.
        activity.createConfirmDialog(message, "\u786E\u5B9A", "\u53D6\u6D88", new RechargeLimitConfirmListener(this), new RechargeLimitDismissListener(this)).show();
    }
}
