package com.alrolio.tv.activity;

/**
 * Adds nothing; all behaviour comes from BaseActivity.
 */
public class ScreenTVActivity extends BaseActivity{
}
