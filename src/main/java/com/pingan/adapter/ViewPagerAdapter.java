/*
 * Pages through a fixed list of views that are already built. instantiateItem adds the view at a
 * position to the pager and returns that same view as the page key, which is why isViewFromObject
 * is an identity check. destroyItem removes the view again.
 */
package com.pingan.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {
	
	private ArrayList views;
	
	public ViewPagerAdapter(ArrayList views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		// A null list is treated as having no pages.
		return views != null ? views.size() : 0;
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView((View)views.get(position));
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager)container).addView((View)views.get(position), 0);
		return views.get(position);
	}

}
