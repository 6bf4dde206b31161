package com.veldator.dazhu;

import io.rong.imkit.DefaultExtensionModule;

/**
 * The app's input bar module, registered by RongCloudEvent in place of the default one.
 */
public class SealExtensionModule extends DefaultExtensionModule {
}
