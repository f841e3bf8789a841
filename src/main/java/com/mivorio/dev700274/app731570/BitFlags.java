/*
 * Tests bit 3 (mask 8): 12 gives true, 4 gives false.
 */
package com.mivorio.dev700274.app731570;

public final class BitFlags {
	public static boolean isEightBitSet(int value) {
		return (value & 1 << 3) != 0;
	}
}
