/*
 * Part of the phone stand-in: activities that an app starts at once as a task stack
 * (TaskStackBuilder, as Parse does when a notification is opened) start, as on Android
 * (Robolectric's Instrumentation drops them). Registered in robolectric.properties.
 */
package phone;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

@Implements(Instrumentation.class)
public class ShadowTaskStack extends ShadowInstrumentation {

    @Implementation
    protected int execStartActivitiesAsUser(Context who, IBinder contextThread, IBinder token, Activity target, Intent[] intents, Bundle options, int userId) {
        execStartActivities(who, contextThread, token, target, intents, options);
        return 0;
    }
}
