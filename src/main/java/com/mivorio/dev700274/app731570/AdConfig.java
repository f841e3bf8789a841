package com.mivorio.dev700274.app731570;

final class AdConfig {
    /** Where on a screen an ad goes. */
    enum AdPlacement {
        CONTENT
    }
}
