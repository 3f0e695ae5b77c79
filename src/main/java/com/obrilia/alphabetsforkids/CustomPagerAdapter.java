/*
 * Backs a pager with one ImageView per entry of the id array given at construction.
 * instantiateItem builds the view for a position, adds it to the container and returns that same
 * view as the page key, which isViewFromObject matches and destroyItem removes.
 */
package com.obrilia.alphabetsforkids;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page per picture id, each page showing its picture.
 */
public class CustomPagerAdapter extends PagerAdapter {
	Context mContext;
	/**
	 * Kept as passed: getCount is its length and each position indexes it directly.
	 */
	int mResources[];

	public CustomPagerAdapter(Context context, int resources[]) {
		mContext = context;
		mResources = resources;
	}

	@Override
	public int getCount() {
		return mResources.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity holds because instantiateItem returns the added view itself.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(mContext);
		imageView.setImageResource(mResources[position]);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
