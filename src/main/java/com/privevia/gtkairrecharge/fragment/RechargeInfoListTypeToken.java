/*
 * Gson TypeToken subclass that captures List<RechargeInfo>, letting Gson parse a JSON array into
 * typed recharge records.
 */
package com.privevia.gtkairrecharge.fragment;

import com.google.gson.reflect.TypeToken;
import com.privevia.gtkairrecharge.bean.RechargeInfo;

import java.util.List;

class RechargeInfoListTypeToken extends TypeToken<List<RechargeInfo>>
{

    final RechargeRecordsFragment fragment;

    RechargeInfoListTypeToken(RechargeRecordsFragment fragment)
    {
        this.fragment = fragment;
    }

}
