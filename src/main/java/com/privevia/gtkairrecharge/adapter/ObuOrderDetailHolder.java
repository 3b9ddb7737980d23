/*
 * Image-loading listener that keeps a reference to an ObuOrderDetailAdapter and overrides no
 * callbacks, so every event gets the library's empty default.
 */
package com.privevia.gtkairrecharge.adapter;

class ObuOrderDetailHolder extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
	final ObuOrderDetailAdapter adapter;

	ObuOrderDetailHolder(ObuOrderDetailAdapter obuorderdetailadapter) {
		this.adapter = obuorderdetailadapter;
	}
}
