/*
 * Keeps the home screen's tab strip in step with its ViewPager. On each page selection it checks
 * the matching radio tab and moves focus to the first view of the page now shown. It then slides
 * the tab indicator from its previous x to the new tab's x and records the page in the static
 * currentPage. Scroll callbacks do nothing.
 */
package com.cyrano.tvlauncher;

import android.support.v4.view.ViewPager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;

import com.cyrano.tvlauncher.utils.AppLog;
import com.cyrano.tvlauncher.utils.PrefUtils;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeActivity homeActivity;
    HomePageChangeListener(HomeActivity homeActivity) {
        this.homeActivity=homeActivity;
    }

    public void onPageScrollStateChanged(int state) {


    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        int tabCount = homeActivity.tabGroup.getChildCount();
        AppLog.debug("HomeActivity", "position=" + position+"..i="+tabCount);
        // The tab is checked only when the static suppressTabCheck flag is off and the position
        // has a matching tab child.
        if(!HomeActivity.suppressTabCheck&&position<tabCount)
            ((RadioButton) homeActivity.tabGroup.getChildAt(position)).setChecked(true);
        // With a stored tpic of 0, position 1 focuses middlePage and position 2 focuses lastPage.
        // With any other value, position 1 focuses lastPage and position 2 gets no focus change.
        if(PrefUtils.getInt(null,"tpic",0)==0) {
            if (position == 0) {
                // Focus moves only when this tab is not selected and the page's view array already
                // exists; element 0 of that array receives focus.
                if (!homeActivity.tabGroup.getChildAt(position).isSelected()&&homeActivity.firstPage.firstPageViews!=null) {
                    homeActivity.firstPage.firstPageViews[0].requestFocus();
                }
            } else if (position == 1) {
                if (!homeActivity.tabGroup.getChildAt(position).isSelected()&&homeActivity.middlePage.middlePageViews!=null) {
                    homeActivity.middlePage.middlePageViews[0].requestFocus();
                }
            } else if (position == 2) {
                if (!homeActivity.tabGroup.getChildAt(position).isSelected()&&homeActivity.lastPage.lastPageViews!=null) {
                    homeActivity.lastPage.lastPageViews[0].requestFocus();
                }
            }
        }else
        {
            if (position == 0) {
                if (!homeActivity.tabGroup.getChildAt(position).isSelected()&&homeActivity.firstPage.firstPageViews!=null) {
                    homeActivity.firstPage.firstPageViews[0].requestFocus();
                }
            } else if (position == 1) {
                if (!homeActivity.tabGroup.getChildAt(position).isSelected()&&homeActivity.lastPage.lastPageViews!=null) {
                    homeActivity.lastPage.lastPageViews[0].requestFocus();
                }
            }
        }




        // The indicator's target is the x of the tab at this position within tabGroup.
        float toX = homeActivity.tabGroup.getChildAt(position).getX();
        AppLog.debug("HomeActivity", "viewpage值=" + position);
        AppLog.debug("HomeActivity", "toX=" + toX);
        homeActivity.tabAnimationSet = new AnimationSet(true);
        // The translation runs from the stored tabIndicatorX to toX, for example from 0 to 240
        // when the new tab sits at x 240; y stays at 0.
        homeActivity.tabTranslateAnimation = new TranslateAnimation(homeActivity.tabIndicatorX, toX, 0.0F, 0.0F);
        homeActivity.addTabAnimation(homeActivity.tabAnimationSet, homeActivity.tabTranslateAnimation);
        homeActivity.tabIndicator.startAnimation(homeActivity.tabAnimationSet);
        // Stored so the next selection animates from this point rather than from the start.
        homeActivity.tabIndicatorX = toX;
        HomeActivity.currentPage = position;
    }

}
