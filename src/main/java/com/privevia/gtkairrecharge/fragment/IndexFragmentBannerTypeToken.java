package com.privevia.gtkairrecharge.fragment;

import com.google.gson.reflect.TypeToken;
import com.privevia.gtkairrecharge.bean.BannerModel;

import java.util.List;

/**
 * Gson TypeToken subclass that captures List<BannerModel>, letting Gson parse a JSON array into
 * typed banner models.
 */
class IndexFragmentBannerTypeToken extends TypeToken<List<BannerModel>> {

    final IndexFragment fragment;

    IndexFragmentBannerTypeToken(IndexFragment fragment) {
        this.fragment = fragment;
    }

}
