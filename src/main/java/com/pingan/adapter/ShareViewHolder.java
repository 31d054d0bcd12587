/*
 * Caches one inflated row's title and icon views so ShareAdapter can rebind a recycled row without
 * looking them up again.
 */
package com.pingan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ShareViewHolder {
	
	final ShareAdapter adapter;
	
	TextView titleView;
	ImageView iconView;
	
	ShareViewHolder(ShareAdapter adapter) {
		this.adapter = adapter;
	}

}
