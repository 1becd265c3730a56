package com.alterel.autoclean;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
