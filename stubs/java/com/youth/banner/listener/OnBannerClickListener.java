// Stand-in for com.youth.banner.listener.OnBannerClickListener of the Banner library
// (com.youth.banner 1.4.x), which no Maven registry serves.
package com.youth.banner.listener;

public interface OnBannerClickListener {

    /**
     * A slide was tapped. position counts from 1: the first picture is 1.
     */
    void OnBannerClick(int position);
}
