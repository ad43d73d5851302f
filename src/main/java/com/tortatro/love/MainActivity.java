package com.tortatro.love;

import android.graphics.Color;
import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first; getBridge() is read only after it.
        super.onCreate(savedInstanceState);
        // Route navigations through the uagt-appending client; skipped when no bridge exists.
        if (getBridge() != null) {
            getBridge().setWebViewClient(new UagtWebViewClient(getBridge()));
        }

        // Let the window draw the system bar background so the status bar color applies
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.BLACK);
    }
}
