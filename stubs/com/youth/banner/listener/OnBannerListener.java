// Replacement for the youth Banner library's click listener: told the position of the tapped page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
