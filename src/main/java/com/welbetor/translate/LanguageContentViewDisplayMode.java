package com.welbetor.translate;

/**
 * Language content view display mode
 */

enum LanguageContentViewDisplayMode {
    /**
     * Constant order fixes the ordinals: none is 0, from is 1, to is 2.
     */
    none, from, to
}
