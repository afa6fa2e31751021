/*
 * Holds a keys array alongside a two-dimensional FanYiKeyInfo array, keeping both references
 * exactly as passed.
 */
package com.welbetor.translate;

/**
 * Fanyi key block
 *
 */
public class FanYiKeyBlock {

    // key data
    String keys[];
    FanYiKeyInfo sectionInfos[][];

    public FanYiKeyBlock( String keys[], FanYiKeyInfo[][] sectionInfos ){
        this.keys = keys;
        this.sectionInfos = sectionInfos;
    }

}
