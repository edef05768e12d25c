/*
 * Abstract component type that Hilt's generated code implements. Activity component managers reach
 * it through its entry-point interfaces to get a builder for each activity component and the
 * retained lifecycle.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The retained activity component (Hilt's ActivityRetainedC): outlives configuration changes and
 * builds the activity components.
 */
public abstract class ActivityRetainedComponentBase implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    /**
     * Each ActivityComponentManager created in the base activities uses this builder to make the
     * component that generatedComponent returns.
     */
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    /**
     * Tied to the retained scope, so its cleared listeners run when the activity is finished for
     * good, not on a configuration change.
     */
    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();
}
