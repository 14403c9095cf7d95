/*
 * Slides TabHost content on each tab change, moving the outgoing view out and the incoming one in.
 * The direction depends on whether the new tab index is above the last one. The view shown before
 * and its index are kept between calls, so each change needs to reach this listener for the next
 * direction to be right.
 */
package com.jalrino.sensorcheck;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TabHost;

public class TabSlideAnimator implements TabHost.OnTabChangeListener {
    private TabHost tabHost;
    private View previousView;
    private View currentView;
    /**
     * The constructor leaves this unset, so the first change is compared against index 0.
     */
    private int lastTabIndex;

    public TabSlideAnimator(Context context, TabHost tabHost) {
        this.tabHost = tabHost;
        // The view is captured at construction so the first change has a view to slide out.
        this.previousView = tabHost.getCurrentView();
    }

    // Animation.RELATIVE_TO_PARENT values are fractions of the parent's size.
    private Animation createSlideInFromRight() {
        return applyTabAnimation(new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f));
    }

    private Animation createSlideOutToRight() {
        return applyTabAnimation(new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f));
    }

    private Animation createSlideInFromLeft() {
        return applyTabAnimation(new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f));
    }

    private Animation createSlideOutToLeft() {
        return applyTabAnimation(new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f));
    }

    /**
     * All four slides run for 240 ms with an accelerating curve.
     */
    private Animation applyTabAnimation(Animation animation) {
        animation.setDuration(240);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    public void onTabChanged(String tabId) {
        currentView = tabHost.getCurrentView();
        // A higher index slides content left. For example, going from tab 0 to tab 2 moves the old
        // view to -100% of the parent's width while the new one enters from +100%. An equal or
        // lower index slides content right.
        if (tabHost.getCurrentTab() > lastTabIndex) {
            previousView.setAnimation(createSlideOutToLeft());
            currentView.setAnimation(createSlideInFromRight());
        } else {
            previousView.setAnimation(createSlideOutToRight());
            currentView.setAnimation(createSlideInFromLeft());
        }
        // This view and its index are saved so the next change slides this view out and compares
        // against this index.
        previousView = currentView;
        lastTabIndex = tabHost.getCurrentTab();
    }
}
