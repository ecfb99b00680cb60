/*
 * Stand-in for the old AdMob SDK's banner: a plain banner-sized view with the word "Ad". There is
 * no ad service, so loadAd loads nothing.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	private final AdSize mAdSize;

	public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId) {
		super(pActivity);
		this.mAdSize = pAdSize;
		this.setText("Ad");
		this.setGravity(Gravity.CENTER);
		this.setBackgroundColor(Color.LTGRAY);
		this.setTextColor(Color.BLACK);
	}

	public void loadAd(final AdRequest pAdRequest) {
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final float density = this.getResources().getDisplayMetrics().density;
		this.setMeasuredDimension((int) (this.mAdSize.getWidth() * density),
				(int) (this.mAdSize.getHeight() * density));
	}
}
