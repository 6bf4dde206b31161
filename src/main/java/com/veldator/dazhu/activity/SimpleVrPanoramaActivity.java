package com.veldator.dazhu.activity;

/**
 * VR 全景 screen, opened by the H5 bridge without extras. No panorama renderer is part of the app,
 * so the screen stays empty; back closes it.
 */
public class SimpleVrPanoramaActivity extends BaseActivity {
}
