package com.veldator.dazhu.activity;

/**
 * 常住人 H5 page: H5Activity's page and bridge for the address in extra "param1".
 */
public class H5CZActivity extends H5Activity {
}
