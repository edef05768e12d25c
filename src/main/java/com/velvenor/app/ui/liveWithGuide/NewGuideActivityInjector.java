/*
 * One method: the dependency component passes a NewGuideActivity instance here and assigns its
 * injectable fields.
 */
package com.velvenor.app.ui.liveWithGuide;

/**
 * The component's injector for NewGuideActivity (Hilt's NewGuideActivity_GeneratedInjector): the object returned by
 * generatedComponent() is cast to this type to fill the activity's fields.
 */
public interface NewGuideActivityInjector {
    void injectNewGuide(NewGuideActivity newGuideActivity);
}
