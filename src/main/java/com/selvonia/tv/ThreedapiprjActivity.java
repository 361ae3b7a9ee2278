/*
 * Activity that only shows the about-app layout when created; it keeps no state and handles no
 * input.
 */
package com.selvonia.tv;

import android.app.Activity;
import android.os.Bundle;

import com.syvovio.scmscreensynergy.R;

public class ThreedapiprjActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
    }
}
