package com.solvito.newer.tiku.live_activity;

import com.solvito.newer.tiku.BaseActivity;

/**
 * The live lecture screen that the live notification opens, with the "liveinfo" extra.
 */
public class PlayerLiveActivity extends BaseActivity {
}
