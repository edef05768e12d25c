/*
 * Bare activity subclass with no lifecycle code, so it shows nothing beyond AppCompatActivity's
 * defaults besides carrying its helper.
 */
package com.velvenor.app.ui.liveWithGuide;

import androidx.appcompat.app.AppCompatActivity;

import com.velvenor.app.data.source.local.PreferencesHelper;

/**
 * Live screen with guide, named by the component only; it holds the field the component fills.
 */
public class NewGuideActivity extends AppCompatActivity {
    public PreferencesHelper helper;
}
