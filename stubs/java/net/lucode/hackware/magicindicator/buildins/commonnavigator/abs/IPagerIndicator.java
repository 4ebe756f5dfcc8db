// Stand-in for MagicIndicator's indicator contract: the navigator hands it the title views and forwards
// the pager's scroll and selection so it can draw under the current title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /** Called once the navigator has built its titles, in page order. */
    void onTitleViewsProvided(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
