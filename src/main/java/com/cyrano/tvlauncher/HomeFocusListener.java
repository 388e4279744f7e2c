/*
 * Focus listener for one item on the home screen. When the item gains focus, it restarts the focus
 * animation, shows the activity's shared focusView and moves that view over the item through
 * moveFocusView. Width and height come from the focused view. The on-screen position read from the
 * view is then replaced by fixed per-slot coordinates chosen by screen size and index. y is always
 * replaced, and x keeps the measured value only when index is outside 0 to 7.
 */
package com.cyrano.tvlauncher;

import android.view.View;

class HomeFocusListener implements View.OnFocusChangeListener {
    final HomeActivity homeActivity;
    /**
     * Slot number that picks the hard-coded x coordinate. Values 0 to 7 have entries, and any
     * other value leaves x at the view's measured screen position.
     */
    final int index;
    HomeFocusListener(HomeActivity homeActivity, int index) {
        this.homeActivity=homeActivity;
        this.index=index;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus is handled; losing focus leaves focusView as it is.
        if (hasFocus) {
            homeActivity.focusView.startAnimation(homeActivity.focusAnimation);
            homeActivity.focusView.setVisibility(View.VISIBLE);

            int[] location = new int[2];
            float y=0;
            float x=0;
            view.getLocationOnScreen(location);
            // The frame is 25 pixels narrower and 20 pixels shorter than the view, so a 200x150
            // view gives 175x130.
            int width=view.getWidth()-25;
            int height=view.getHeight()-20;
            x=location[0];
            y=location[1];
            // The large coordinate table is used only when both dimensions exceed 1000. Anything
            // else, such as 1280x720, uses the smaller table below.
            if(homeActivity.screenHeight>1000 && homeActivity.screenWidth>1000) {
                y=947;
                switch (index)
                {
                    case 0:
                        x=115;
                        break;
                    case 1:
                        x=341;
                        break;
                    case 2:
                        x=566;
                        break;
                    case 3:
                        x=788;
                        break;
                    case 4:
                        x=1011;
                        break;
                    case 5:
                        x=1234;
                        break;
                    case 6:
                        x=1460;
                        break;
                    case 7:
                        x=1685;
                        break;
                }
            }else
            {
                // In the smaller table, y depends only on the exact screen height: 800 or 752
                // gives 643, 736 gives 627, and any other height gives 611.
                if(homeActivity.screenHeight==800 ||homeActivity.screenHeight==752)
                    y=643;
                else if(homeActivity.screenHeight==736)
                    y=627;
                else
                    y=611;
                switch (index)
                {
                    case 0:
                        x=53;
                        break;
                    case 1:
                        x=204;
                        break;
                    case 2:
                        x=354;
                        break;
                    case 3:
                        x=502;
                        break;
                    case 4:
                        x=651;
                        break;
                    case 5:
                        x=799;
                        break;
                    case 6:
                        x=950;
                        break;
                    case 7:
                        x=1100;
                        break;
                }
            }

            homeActivity.moveFocusView(width,height,x,y);
        }
    }

}
