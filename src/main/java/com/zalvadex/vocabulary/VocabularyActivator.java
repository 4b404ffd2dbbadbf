package com.zalvadex.vocabulary;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The activator class controls the plug-in life cycle
 */
public class VocabularyActivator extends AbstractUIPlugin {

	// The shared instance
	private static VocabularyActivator plugin;

	/**
	 * The constructor
	 */
	public VocabularyActivator() {
		plugin = this;
	}

	/**
	 * Returns the shared instance
	 */
	public static VocabularyActivator getDefault() {
		return plugin;
	}
}
