/*
 * Gson TypeToken subclass that captures List<RechargeInfo> as a full generic type, so Gson can
 * turn a JSON array into that list despite erasure.
 */
package com.privevia.gtkairrecharge.activity;

import com.google.gson.reflect.TypeToken;
import com.privevia.gtkairrecharge.bean.RechargeInfo;

import java.util.List;

// Referenced classes of package com.privevia.gtkairrecharge.activity:
//            TransferSuccessAct

class RechargeInfoListType extends TypeToken<List<RechargeInfo>> {

    final TransferSuccessAct activity;

    RechargeInfoListType(TransferSuccessAct act) {
        activity = act;
    }
}
