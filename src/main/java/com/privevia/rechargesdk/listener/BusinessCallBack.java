/*
 * Receives each step's outcome wrapped in an HRBusinessResultModel of that step's data type.
 */
package com.privevia.rechargesdk.listener;

import com.privevia.rechargesdk.model.HRBusinessResultModel;

/**
 * OBU发行/激活各步骤的结果回调
 */
public interface BusinessCallBack<T> {
    void callBack(HRBusinessResultModel<T> model);
}
