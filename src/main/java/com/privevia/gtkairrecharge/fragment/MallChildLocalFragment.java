/*
 * Lists local products in the mall by giving the base paging fragment its adapter, its endpoint
 * and its JSON parser.
 */
package com.privevia.gtkairrecharge.fragment;


import com.privevia.gtkairrecharge.adapter.GoodsListAdapter;
import com.privevia.gtkairrecharge.adapter.LocalProductAdapter;
import com.privevia.gtkairrecharge.bean.LocalProduct;
import com.privevia.gtkairrecharge.util.AppUtil;

import java.util.List;

/**
 * <br>
 * 描述：商城里面的本地产品<br>
 * 
 */
public class MallChildLocalFragment extends MallChildFragment<LocalProduct> {
	private LocalProductAdapter localAdapter;

	@Override
	protected void initAdapter() {
		// The adapter wraps the inherited items list, so appends and clears in the base class show
		// in it; both click listeners receive this fragment.
		localAdapter = new LocalProductAdapter(getActivity(), items);
		localAdapter.setOnBuyClickListener(new MallChildLocalGoodsClickListener(this));
		mLvGoods.getRefreshableView().setOnItemClickListener(new MallChildLocalGoodsItemClickListener(this));
	}

	@Override
	protected String getUrl() {
		return "http://203.0.113.10:8020/arsapp-jx/commodity/list";
	}

	@Override
	protected List<LocalProduct> parseList(String content) {
		// showResults treats a null parse result the same as an empty page and shows the no-goods
		// text.
		return (List) AppUtil.fromJsonType(content, new MallChildLocalProductListTypeToken(this));
	}

	@Override
	protected GoodsListAdapter getAdapter() {
		return localAdapter;
	}
}
