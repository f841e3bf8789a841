/*
 * Defines the four player states: Stopped, Preparing, Playing, Paused.
 */
package com.mivorio.dev700274.app731570;

public final class Playback {
	enum PlayerState {
		Stopped, Preparing, Playing, Paused,
	};
}
