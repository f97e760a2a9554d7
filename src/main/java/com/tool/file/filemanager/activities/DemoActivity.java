/*
 * Screen that only shows the home_activity layout on top of what BaseScreenActivity sets up.
 */
package com.tool.file.filemanager.activities;

import android.os.Bundle;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity;

public class DemoActivity extends BaseScreenActivity {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
    }
}
