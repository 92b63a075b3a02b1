/*
 * Stand-in for the Google Mobile Ads SDK's AdView, which no registry here serves. Ad services are
 * not rebuilt: this is a plain View that inflates from a layout and accepts a request without
 * fetching or showing any ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the request; no ad is loaded. */
    public void loadAd(AdRequest request) {
    }

    /** No ad runs here, so pausing, resuming and releasing have nothing to act on. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
