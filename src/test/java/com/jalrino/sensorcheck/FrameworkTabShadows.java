/*
 * Declares empty Robolectric shadows for the three tab framework types. An @Implements class with
 * no methods intercepts nothing, so every call falls through to the real framework code.
 */
package com.jalrino.sensorcheck;

import android.app.TabActivity;
import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host configuration, not app code: Robolectric's built-in tab shadows replace the framework's tab
 * code with a detached TabHost. These shadows implement nothing, so the framework's own TabActivity,
 * TabHost and TabSpec run as on a phone. robolectric.properties registers them.
 */
public class FrameworkTabShadows {
    @Implements(TabActivity.class)
    public static class Activity extends ShadowActivityGroup {
    }

    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    /**
     * Spec has no shadow superclass, because TabSpec is neither a View nor an activity.
     */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
