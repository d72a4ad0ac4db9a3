package com.example.xxp;

/**
 * Base of the demo screens; setContentLayout comes from the app's own base screen.
 */
public class BaseActivity extends com.solvito.newer.tiku.BaseActivity {
}
