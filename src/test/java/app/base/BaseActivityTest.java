/*
 * Checks under Robolectric that an activity built on BaseActivity reports RESUMED once set up, and
 * that saving instance state moves its lifecycle back to CREATED.
 */
package app.base;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Empty subclass, so the abstract base can be built and driven by the controller with nothing
     * added.
     */
    public static class TestActivity extends BaseActivity {
    }

    @Test
    public void lifecycleFollowsTheActivityAndSaveMovesToCreated() {
        ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
        TestActivity activity = controller.get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());

        // No stop is driven here, so the move to CREATED comes from the state save alone.
        controller.saveInstanceState(new Bundle());
        assertEquals(Lifecycle.State.CREATED, activity.getLifecycle().getCurrentState());
    }
}
