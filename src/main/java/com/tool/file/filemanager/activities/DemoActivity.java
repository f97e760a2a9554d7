package com.tool.file.filemanager.activities;

import android.os.Bundle;

import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.BaseActivity2;

public class DemoActivity extends BaseActivity2 {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the home layout is shown; there is no further setup here.
        setContentView(R.layout.home_activity);
    }
}
