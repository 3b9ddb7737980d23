/*
 * Lists OBU products in the mall by supplying the adapter, the endpoint and the JSON parser that
 * the base paging fragment drives.
 */
package com.privevia.gtkairrecharge.fragment;

import android.os.Bundle;
import android.view.View;

import com.privevia.gtkairrecharge.adapter.GoodsListAdapter;
import com.privevia.gtkairrecharge.adapter.ObuProductAdapter;
import com.privevia.gtkairrecharge.bean.OBUProduct;
import com.privevia.gtkairrecharge.util.AppUtil;

import java.util.List;

/**
 * <br>
 * 描述：商城里面的OBU<br>
 * 
 */
public class MallChildOBUFragment extends MallChildFragment<OBUProduct> {
	private ObuProductAdapter obuAdapter;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Adds nothing of its own; the base sets up the list view and calls initAdapter.
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	protected void initAdapter() {
		// Built over the inherited items list, so pages appended by showResults appear in it; the
		// buy listener and the row listener both get this fragment.
		obuAdapter = new ObuProductAdapter(getActivity(), items);
		obuAdapter.setOnBuyClickListener(new MallChildOBUGoodsClickListener(this));
		mLvGoods.getRefreshableView().setOnItemClickListener(new MallChildOBUItemClickListener(this));
	}

	@Override
	protected String getUrl() {
		return "http://203.0.113.10:8020/arsapp-jx/obu/list";
	}

	@Override
	protected List<OBUProduct> parseList(String content) {
		return (List) AppUtil.fromJsonType(content, new MallChildOBUProductListTypeToken(this));
	}

	@Override
	protected GoodsListAdapter getAdapter() {
		return obuAdapter;
	}
}
