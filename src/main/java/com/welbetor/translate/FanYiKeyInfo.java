/*
 * Stores one entry's name strings, pinyin among them, and five key info strings, as 39
 * package-private fields that code in the same package reads directly. The single constructor
 * copies its 39 arguments into the fields of the same names with no checks or defaults, so a null
 * argument stays null in its field.
 */
package com.welbetor.translate;

/**
 * Fanyi key info
 *
 */
public class FanYiKeyInfo {

    // key name
    String name_en;
    String name_zh;
    String name_ch_t;
    String pinyin;
    String name_ar;
    String name_ca;
    String name_hr;
    String name_cs;
    String name_da;
    String name_nl;
    String name_fi;
    String name_fr;

    String name_de;

    String name_el;
    String name_he;
    String name_hi;
    String name_hu;
    String name_id;
    String name_it;
    String name_ja;
    String name_ko;
    String name_ms;
    String name_nb;
    String name_pl;
    String name_pt;
    String name_ro;
    String name_ru;
    String name_sk;
    String name_es;
    String name_sv;
    String name_th;
    String name_tr;
    String name_uk;
    String name_vi;

    // key info
    String key_en;
    /**
     * These five fields are separate from the name_* group above and are filled from the last five
     * constructor arguments.
     */
    String key_zh;
    String voice;
    String shorthand;
    String keywords;

    /**
     * Arguments are matched purely by position: name_en, name_zh and name_ch_t, then pinyin, then
     * name_ar through name_vi, then key_en, key_zh, voice, shorthand and keywords; swapping two
     * strings at a call site still compiles but stores them under the wrong fields.
     */
    public FanYiKeyInfo(String name_en, String name_zh, String name_ch_t, String pinyin, String name_ar, String name_ca, String name_hr, String name_cs, String name_da, String name_nl, String name_fi, String name_fr, String name_de, String name_el, String name_he, String name_hi, String name_hu, String name_id, String name_it, String name_ja, String name_ko, String name_ms, String name_nb, String name_pl, String name_pt, String name_ro, String name_ru, String name_sk, String name_es, String name_sv, String name_th, String name_tr, String name_uk, String name_vi, String key_en, String key_zh, String voice, String shorthand, String keywords){
        // Adding a field means changing the field list, this signature and this block together,
        // keeping the same order in all three.
        this.name_en = name_en;
        this.name_zh = name_zh;
        this.name_ch_t = name_ch_t;
        this.pinyin = pinyin;
        this.name_ar = name_ar;
        this.name_ca = name_ca;
        this.name_hr = name_hr;
        this.name_cs = name_cs;
        this.name_da = name_da;
        this.name_nl = name_nl;
        this.name_fi = name_fi;
        this.name_fr = name_fr;
        this.name_de = name_de;
        this.name_el = name_el;
        this.name_he = name_he;
        this.name_hi = name_hi;
        this.name_hu = name_hu;
        this.name_id = name_id;
        this.name_it = name_it;
        this.name_ja = name_ja;
        this.name_ko = name_ko;
        this.name_ms = name_ms;
        this.name_nb = name_nb;
        this.name_pl = name_pl;
        this.name_pt = name_pt;
        this.name_ro = name_ro;
        this.name_ru = name_ru;
        this.name_sk = name_sk;
        this.name_es = name_es;
        this.name_sv = name_sv;
        this.name_th = name_th;
        this.name_tr = name_tr;
        this.name_uk = name_uk;
        this.name_vi = name_vi;
        this.key_en = key_en;
        this.key_zh = key_zh;
        this.voice = voice;
        this.shorthand = shorthand;
        this.keywords = keywords;
    }

}
