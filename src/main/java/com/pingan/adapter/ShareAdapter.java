/*
 * Supplies list rows for a set of ShareItem entries. When there is no row to recycle, getView
 * inflates the share_item layout and caches its title and icon views in a ShareViewHolder, then
 * binds them to the item at that position. Each bind also attaches a new ShareClickListener, which
 * reads this adapter's context and share parameters only when tapped, so setShareParams takes
 * effect for any click that happens after it.
 */
package com.pingan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.h5login.session.ShareItem;
import com.pingan.healthcloud.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ShareAdapter extends BaseAdapter {
	
	/**
	 * Raw list whose elements must be ShareItem, because getView casts each one.
	 */
	private ArrayList items;
	Context mContext;
	HashMap shareParams;
	
	public ShareAdapter(Context context, ArrayList items) {
		this.mContext = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareViewHolder holder;
		ShareItem item = (ShareItem)getItem(position);
		
		// A null convertView means no row can be recycled, so one is inflated and its holder is
		// stored as the tag that the else branch reads back.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.share_item, null);
			holder = new ShareViewHolder(this);
			holder.titleView = (TextView)convertView.findViewById(R.id.tv_share);
			holder.iconView = (ImageView)convertView.findViewById(R.id.iv_share);
			holder.titleView.setText(item.getName());
			holder.iconView.setImageResource(item.getIconResId());
			convertView.setTag(holder);
		} else {
			holder = (ShareViewHolder)convertView.getTag();
			holder.titleView.setText(item.getName());
			holder.iconView.setImageResource(item.getIconResId());
		}
		
		// A new listener is set on every bind; otherwise a recycled row would keep the listener of
		// the item it showed before.
		convertView.setOnClickListener(new ShareClickListener(this, item));
		
		return convertView;
	}

	/**
	 * ShareClickListener reads this field at click time, not when the row is bound.
	 */
	public void setShareParams(HashMap shareParams) {
		this.shareParams = shareParams;
	}
	
}
