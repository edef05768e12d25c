/*
 * Gives the activity component one method that fills a GuideActivity's injected fields when called
 * on the cast component.
 */
package com.velvenor.app.ui.guide;

/**
 * The component's injector for GuideActivity (Hilt's GuideActivity_GeneratedInjector): the object returned by
 * generatedComponent() is cast to this type to fill the activity's fields.
 */
public interface GuideActivityInjector {
    void injectGuide(GuideActivity guideActivity);
}
