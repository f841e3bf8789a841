/*
 * Holder-class singleton: instance is built on first access to InstanceHolder.
 */
package com.mivorio.dev700274.app731570;

public final class SharedHolder {
	static final class InstanceHolder
	{
		public final static SharedHolder instance =
		  new SharedHolder();
	}

	private SharedHolder() {
	}
}
