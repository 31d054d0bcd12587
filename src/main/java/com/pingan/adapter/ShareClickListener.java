/*
 * Handles a tap on one share row by passing the item's id, 0 or 1, as the first argument to
 * WeChatShareManager.shareWebpage, together with the adapter's current share parameters; a tap on
 * a row with any other id does nothing.
 */
package com.pingan.adapter;

import android.view.View;

import com.pingan.api.WeChatShareManager;
import com.pingan.h5login.session.ShareItem;

class ShareClickListener implements View.OnClickListener {
	
	final ShareAdapter adapter;
	final ShareItem item;
	
	ShareClickListener(ShareAdapter adapter, ShareItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		switch (item.getId()) {
		case 0:
			WeChatShareManager.getInstance(adapter.mContext).shareWebpage(0, adapter.shareParams);
			break;
		case 1:
			WeChatShareManager.getInstance(adapter.mContext).shareWebpage(1, adapter.shareParams);
			break;
			default:
				break;
		}
	}

}
