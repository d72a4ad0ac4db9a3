package com.solvito.newer.tiku.test_activity;

import com.solvito.newer.tiku.BaseActivity;

/**
 * The exam-god screen that the reminder opens.
 */
public class TestGodActivity extends BaseActivity {
}
