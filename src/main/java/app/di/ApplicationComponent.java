/*
 * Top of the component chain. It injects MyApp's fields and, through retainedComponentBuilder,
 * leads down to the retained and then the per-activity components.
 */
package app.di;

import com.velvenor.app.MyApp;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The singleton component (Hilt's SingletonC): injects the Application and hands out the builders
 * of the retained activity scopes.
 */
public abstract class ApplicationComponent implements
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {

    public abstract void injectApp(MyApp app);

    /**
     * Entry point the retained component manager calls to build a retained component for each
     * activity.
     */
    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();
}
