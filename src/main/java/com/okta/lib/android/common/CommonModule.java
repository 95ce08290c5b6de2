package com.okta.lib.android.common;

import android.content.Context;

import com.okta.lib.android.common.backgroundjob.MobileJobManager;
import com.okta.lib.android.common.utilities.Clock;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Dagger module providing the android application context and a single instance of MobileJobManager.
 */
@dagger.Module
public class CommonModule {
    /**
     * Returns the android application context, which can be accessed outside of a raw activity context.
     * @param context any context
     * @return android application context, suitable for use outside of activity lifecycle, like in services
     */
    @Provides Context provideApplicationContext(Context context) {
        return context.getApplicationContext();
    }

    /**
     * Returns a single instance of the MobileJobManager that's used to schedule background jobs.
     * See {@link MobileJobManager} for more information.
     *
     * @param context the android application context
     * @param clock a Clock object
     * @return mobile job manager
     */
    @Singleton
    @Provides
    MobileJobManager provideMobileJobManager(Context context, Clock clock) {
         return new MobileJobManager(context, clock);
    }

}
