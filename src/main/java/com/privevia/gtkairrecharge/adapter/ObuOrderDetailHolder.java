package com.privevia.gtkairrecharge.adapter;

/**
 * Only keeps a reference to its owning ObuOrderDetailAdapter.
 */
class ObuOrderDetailHolder extends com.e.a.b.f.d {
	final ObuOrderDetailAdapter adapter;

	ObuOrderDetailHolder(ObuOrderDetailAdapter obuorderdetailadapter) {
		this.adapter = obuorderdetailadapter;
	}
}
