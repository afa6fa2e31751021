/*
 * Serves lookups from a bundled SQLite table named fanyi_key, which holds one row per entry with
 * names in many languages, grouping keys, a voice value, a shorthand and a keywords text. The
 * constructor first makes sure a copy of the database from the app's assets exists in the app's
 * databases directory, then opens it into the shared db handle; every query method reads through
 * that handle, so a FanYiKeyInfo can only be built after construction succeeds. Each query maps
 * the 39 columns of a row by name into one FanYiKeyInfo. The two block methods call the per-letter
 * queries once for each letter A to Z and keep only the letters that have rows.
 */
package com.welbetor.translate;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Holds one open database handle for its lifetime and builds a new result object for every row of
 * every query, so callers get fresh arrays on each call and no results are cached between calls.
 */
public class FanYiKey {

    /**
     * Fixed absolute location of the local database copy inside the app's private data area; the
     * directory string built in the constructor repeats this prefix, so both must change together
     * or the copy lands in one place and the open looks in another.
     */
    String dbPath = "/data/" + "/data/com.welbetor.translate/databases/fanyi_key.sqlite";

    /**
     * The 26 uppercase letters A to Z in order. They are the exact values matched against the
     * key_zh and key_en columns by the block methods, and their order is the order of the groups
     * those methods return.
     */
    String[] EN_WORDS = {
            "A","B","C","D","E","F","G","H","I","J","K","L","M",
            "N","O","P","Q","R","S","T","U","V","W","X","Y","Z"
    };

    /**
     * Assigned once in the constructor and then used by all query methods; a method called on an
     * instance whose constructor threw would never get here, so no null check is made.
     */
    private SQLiteDatabase db;

    /**
     * Only the existence of the file is checked, not its contents or size, so once a copy is in
     * place a changed asset in a later build is not copied over an existing file on the device.
     */
    public FanYiKey (Context context){
        // Copy the bundled database out of the assets on first use
        if (!(new File(dbPath).exists())) {
            // mkdir creates only the last path element, so this step depends on the app's own data
            // directory already existing above it; the platform creates that directory when the
            // app is installed.
            File f = new File("/data/" + "/data/com.welbetor.translate/databases/");
            if (!f.exists()) {
                f.mkdir();
            }
            // Both streams sit in try-with-resources, so they are closed whether the copy finishes
            // or throws; FileOutputStream creates the target file or truncates one that is already
            // there.
            try (InputStream is= context.getAssets().open("fanyi_key.sqlite");
                 OutputStream os= new FileOutputStream(dbPath)) {
                // The copy moves at most 1024 bytes per pass, so a file of, say, 5000 bytes takes
                // five reads of 1024 and one of 904 before read reports the end.
                byte[] buffer=new byte[1024];
                int length;
                // read returns -1 at end of stream and, with a non-empty buffer, blocks until at
                // least one byte is available, so testing for greater than zero stops exactly at
                // the end without dropping data.
                while ((length = is.read(buffer)) > 0) {
                    // Only the first length bytes are written because the last read usually fills
                    // the buffer only partly and the rest of the buffer still holds bytes from the
                    // previous pass.
                    os.write(buffer,0, length);
                }
                // Pushes any buffered bytes out before the stream is closed at the end of the try
                // block.
                os.flush();
            } catch (Exception e) {
                // The failure is printed and the partial copy removed, so the next start copies
                // the asset again.
                e.printStackTrace();
                // By the time this catch runs, try-with-resources has already closed both streams,
                // so the file removed here is no longer held open for writing.
                new File(dbPath).delete();
            }
        }
        // Opens the file read-write with the default cursor factory. A missing file fails here
        // rather than being created empty and kept in place of the asset.
        db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    /**
     * Returns the first row whose shorthand column equals the argument exactly, or null when no
     * row matches; callers must check for null, unlike the array methods, which return an empty
     * array.
     */
    public FanYiKeyInfo infoForShorthand(String shorthand) {
        String sql = "SELECT * FROM " + "fanyi_key" + " WHERE " + "shorthand" + " = ?";
        // The value is bound as a parameter rather than pasted into the SQL text. String.valueOf
        // turns a null argument into the text null, so a null shorthand searches for that word
        // instead of throwing.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(shorthand)});
        FanYiKeyInfo keyInfo = null;
        // A new cursor starts before the first row, so one moveToNext lands on the first match;
        // any further matching rows are ignored, and with no ORDER BY the database decides which
        // one comes first.
        if (cursor.moveToNext()) {
            // Columns are located by name, so the order of columns in the table does not matter,
            // but a column that is absent makes getColumnIndexOrThrow throw
            // IllegalArgumentException; a SQL NULL value comes back as a null String.
            String name_en = cursor.getString(cursor.getColumnIndexOrThrow("name_en"));
            String name_zh = cursor.getString(cursor.getColumnIndexOrThrow("name_zh"));
            String name_ch_t = cursor.getString(cursor.getColumnIndexOrThrow("name_ch_t"));
            String pinyin = cursor.getString(cursor.getColumnIndexOrThrow("pinyin"));
            String name_ar = cursor.getString(cursor.getColumnIndexOrThrow("name_ar"));
            String name_ca = cursor.getString(cursor.getColumnIndexOrThrow("name_ca"));
            String name_hr = cursor.getString(cursor.getColumnIndexOrThrow("name_hr"));
            String name_cs = cursor.getString(cursor.getColumnIndexOrThrow("name_cs"));
            String name_da = cursor.getString(cursor.getColumnIndexOrThrow("name_da"));
            String name_nl = cursor.getString(cursor.getColumnIndexOrThrow("name_nl"));
            String name_fi = cursor.getString(cursor.getColumnIndexOrThrow("name_fi"));
            String name_fr = cursor.getString(cursor.getColumnIndexOrThrow("name_fr"));
            String name_de = cursor.getString(cursor.getColumnIndexOrThrow("name_de"));
            String name_el = cursor.getString(cursor.getColumnIndexOrThrow("name_el"));
            String name_he = cursor.getString(cursor.getColumnIndexOrThrow("name_he"));
            String name_hi = cursor.getString(cursor.getColumnIndexOrThrow("name_hi"));
            String name_hu = cursor.getString(cursor.getColumnIndexOrThrow("name_hu"));
            String name_id = cursor.getString(cursor.getColumnIndexOrThrow("name_id"));
            String name_it = cursor.getString(cursor.getColumnIndexOrThrow("name_it"));
            String name_ja = cursor.getString(cursor.getColumnIndexOrThrow("name_ja"));
            String name_ko = cursor.getString(cursor.getColumnIndexOrThrow("name_ko"));
            String name_ms = cursor.getString(cursor.getColumnIndexOrThrow("name_ms"));
            String name_nb = cursor.getString(cursor.getColumnIndexOrThrow("name_nb"));
            String name_pl = cursor.getString(cursor.getColumnIndexOrThrow("name_pl"));
            String name_pt = cursor.getString(cursor.getColumnIndexOrThrow("name_pt"));
            String name_ro = cursor.getString(cursor.getColumnIndexOrThrow("name_ro"));
            String name_ru = cursor.getString(cursor.getColumnIndexOrThrow("name_ru"));
            String name_sk = cursor.getString(cursor.getColumnIndexOrThrow("name_sk"));
            String name_es = cursor.getString(cursor.getColumnIndexOrThrow("name_es"));
            String name_sv = cursor.getString(cursor.getColumnIndexOrThrow("name_sv"));
            String name_th = cursor.getString(cursor.getColumnIndexOrThrow("name_th"));
            String name_tr = cursor.getString(cursor.getColumnIndexOrThrow("name_tr"));
            String name_uk = cursor.getString(cursor.getColumnIndexOrThrow("name_uk"));
            String name_vi = cursor.getString(cursor.getColumnIndexOrThrow("name_vi"));
            String key_en = cursor.getString(cursor.getColumnIndexOrThrow("key_en"));
            String key_zh = cursor.getString(cursor.getColumnIndexOrThrow("key_zh"));
            String voice = cursor.getString(cursor.getColumnIndexOrThrow("voice"));
            // Named shorthand1 only because the method parameter already uses the name shorthand.
            String shorthand1 = cursor.getString(cursor.getColumnIndexOrThrow("shorthand"));
            String keywords = cursor.getString(cursor.getColumnIndexOrThrow("keywords"));
            // The 39 arguments are all Strings and are passed by position, so two of them swapped
            // still compiles but puts values into the wrong fields; this order has to match the
            // FanYiKeyInfo constructor and is repeated in every query method here.
            keyInfo = new FanYiKeyInfo(name_en,name_zh,name_ch_t,pinyin,name_ar,
                    name_ca,name_hr,name_cs,name_da,name_nl,name_fi,name_fr,
                    name_de,name_el,name_he,name_hi,name_hu,name_id,name_it,
                    name_ja,name_ko,name_ms,name_nb,name_pl,name_pt,name_ro,
                    name_ru,name_sk,name_es,name_sv,name_th,name_tr,name_uk,
                    name_vi,key_en,key_zh,voice,shorthand1,keywords);
        }
        // Closed on the normal path before returning, after all values have been copied out, since
        // the cursor cannot be read once closed.
        cursor.close();
        return keyInfo;
    }

    /**
     * Finds every row whose keywords column contains the word anywhere as a substring and returns
     * them in an order chosen by the app's current locale resource; no match gives an empty array.
     */
    public FanYiKeyInfo[] searchKeysForWord(Context context, String word) {
        List<FanYiKeyInfo> infos = new ArrayList<>();
        String sql;
        // The k_locale string resource resolves to a different value per device language, and the
        // branches compare exact text; for example "en" sorts by name_en, "zh-Hans" or "zh-Hant"
        // sorts by pinyin, and any other value, such as "fr", falls through to ID order.
        if (Objects.equals(context.getString(R.string.k_locale), "en")) {
            // The column names in ORDER BY are fixed text and only the search word is bound as a
            // parameter, so the chosen sort column cannot come from user input.
            sql = "SELECT * FROM " + "fanyi_key" + " WHERE keywords LIKE ?" + " ORDER BY " + "name_en";
        } else if (Objects.equals(context.getString(R.string.k_locale), "zh-Hans") || Objects.equals(context.getString(R.string.k_locale), "zh-Hant")) {
            sql = "SELECT * FROM " + "fanyi_key" + " WHERE keywords LIKE ?" + " ORDER BY " + "pinyin";
        } else {
            // SQLite treats identifiers without regard to case, so ID here names the table's id
            // column; that column is used for ordering only and is not read into the result.
            sql = "SELECT * FROM " + "fanyi_key" + " WHERE keywords LIKE ?" + " ORDER BY ID";
        }
        // The word is wrapped in percent wildcards, so a search for "app" matches keywords
        // containing "apple" or "happy"; two percent signs in a row match the same as one. Any
        // percent or underscore inside the word itself also acts as a wildcard, and SQLite's LIKE
        // ignores case only for ASCII letters.
        Cursor cursor = db.rawQuery(sql, new String[]{"%%" + word + "%%"});
        FanYiKeyInfo keyInfo;
        // These locals are declared once and reassigned on every row; each FanYiKeyInfo receives
        // the String references of its own row, so reusing the variables does not let rows share
        // values.
        String name_en, name_zh, name_ch_t, pinyin, name_ar, name_ca, name_hr, name_cs, name_da, name_nl, name_fi;
        String name_fr, name_de, name_el, name_he, name_hi, name_hu, name_id, name_it, name_ja, name_ko, name_ms;
        String name_nb, name_pl, name_pt, name_ro, name_ru, name_sk, name_es, name_sv, name_th, name_tr, name_uk;
        String name_vi, key_en, key_zh, voice, shorthand, keywords;
        // Every row of the cursor becomes one entry, kept in the SQL sort order because the list
        // is filled in cursor order.
        while (cursor.moveToNext()) {
            name_en = cursor.getString(cursor.getColumnIndexOrThrow("name_en"));
            name_zh = cursor.getString(cursor.getColumnIndexOrThrow("name_zh"));
            name_ch_t = cursor.getString(cursor.getColumnIndexOrThrow("name_ch_t"));
            pinyin = cursor.getString(cursor.getColumnIndexOrThrow("pinyin"));
            name_ar = cursor.getString(cursor.getColumnIndexOrThrow("name_ar"));
            name_ca = cursor.getString(cursor.getColumnIndexOrThrow("name_ca"));
            name_hr = cursor.getString(cursor.getColumnIndexOrThrow("name_hr"));
            name_cs = cursor.getString(cursor.getColumnIndexOrThrow("name_cs"));
            name_da = cursor.getString(cursor.getColumnIndexOrThrow("name_da"));
            name_nl = cursor.getString(cursor.getColumnIndexOrThrow("name_nl"));
            name_fi = cursor.getString(cursor.getColumnIndexOrThrow("name_fi"));
            name_fr = cursor.getString(cursor.getColumnIndexOrThrow("name_fr"));
            name_de = cursor.getString(cursor.getColumnIndexOrThrow("name_de"));
            name_el = cursor.getString(cursor.getColumnIndexOrThrow("name_el"));
            name_he = cursor.getString(cursor.getColumnIndexOrThrow("name_he"));
            name_hi = cursor.getString(cursor.getColumnIndexOrThrow("name_hi"));
            name_hu = cursor.getString(cursor.getColumnIndexOrThrow("name_hu"));
            name_id = cursor.getString(cursor.getColumnIndexOrThrow("name_id"));
            name_it = cursor.getString(cursor.getColumnIndexOrThrow("name_it"));
            name_ja = cursor.getString(cursor.getColumnIndexOrThrow("name_ja"));
            name_ko = cursor.getString(cursor.getColumnIndexOrThrow("name_ko"));
            name_ms = cursor.getString(cursor.getColumnIndexOrThrow("name_ms"));
            name_nb = cursor.getString(cursor.getColumnIndexOrThrow("name_nb"));
            name_pl = cursor.getString(cursor.getColumnIndexOrThrow("name_pl"));
            name_pt = cursor.getString(cursor.getColumnIndexOrThrow("name_pt"));
            name_ro = cursor.getString(cursor.getColumnIndexOrThrow("name_ro"));
            name_ru = cursor.getString(cursor.getColumnIndexOrThrow("name_ru"));
            name_sk = cursor.getString(cursor.getColumnIndexOrThrow("name_sk"));
            name_es = cursor.getString(cursor.getColumnIndexOrThrow("name_es"));
            name_sv = cursor.getString(cursor.getColumnIndexOrThrow("name_sv"));
            name_th = cursor.getString(cursor.getColumnIndexOrThrow("name_th"));
            name_tr = cursor.getString(cursor.getColumnIndexOrThrow("name_tr"));
            name_uk = cursor.getString(cursor.getColumnIndexOrThrow("name_uk"));
            name_vi = cursor.getString(cursor.getColumnIndexOrThrow("name_vi"));
            key_en = cursor.getString(cursor.getColumnIndexOrThrow("key_en"));
            key_zh = cursor.getString(cursor.getColumnIndexOrThrow("key_zh"));
            voice = cursor.getString(cursor.getColumnIndexOrThrow("voice"));
            shorthand = cursor.getString(cursor.getColumnIndexOrThrow("shorthand"));
            keywords = cursor.getString(cursor.getColumnIndexOrThrow("keywords"));
            keyInfo = new FanYiKeyInfo(name_en,name_zh,name_ch_t,pinyin,name_ar,name_ca,
                    name_hr,name_cs,name_da,name_nl,name_fi,name_fr,name_de,name_el,
                    name_he,name_hi,name_hu,name_id,name_it,name_ja,name_ko,name_ms,
                    name_nb,name_pl,name_pt,name_ro,name_ru,name_sk,name_es,name_sv,
                    name_th,name_tr,name_uk,name_vi,key_en,key_zh,voice,shorthand,keywords);
            infos.add(keyInfo);
        }
        cursor.close();
        // Passing a zero-length array lets toArray allocate one of the exact size, so the result
        // is never null and has length zero when nothing matched.
        return infos.toArray(new FanYiKeyInfo[0]);
    }

    /**
     * Returns all rows whose key_zh column equals the given text exactly, sorted by pinyin, or an
     * empty array when there are none.
     */
    public FanYiKeyInfo[] chineseKeysForKey(String key) {
        List<FanYiKeyInfo> infos = new ArrayList<>();
        String sql = "SELECT * FROM " + "fanyi_key" + " WHERE " + "key_zh" + " = ?" + " ORDER BY " + "pinyin";
        // Exact equality with default collation, so a lowercase "a" does not match rows stored
        // under "A".
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(key)});
        FanYiKeyInfo keyInfo;
        String name_en, name_zh, name_ch_t, pinyin, name_ar, name_ca, name_hr, name_cs, name_da, name_nl, name_fi;
        String name_fr, name_de, name_el, name_he, name_hi, name_hu, name_id, name_it, name_ja, name_ko, name_ms;
        String name_nb, name_pl, name_pt, name_ro, name_ru, name_sk, name_es, name_sv, name_th, name_tr, name_uk;
        String name_vi, key_en, key_zh, voice, shorthand, keywords;
        while (cursor.moveToNext()) {
            name_en = cursor.getString(cursor.getColumnIndexOrThrow("name_en"));
            name_zh = cursor.getString(cursor.getColumnIndexOrThrow("name_zh"));
            name_ch_t = cursor.getString(cursor.getColumnIndexOrThrow("name_ch_t"));
            pinyin = cursor.getString(cursor.getColumnIndexOrThrow("pinyin"));
            name_ar = cursor.getString(cursor.getColumnIndexOrThrow("name_ar"));
            name_ca = cursor.getString(cursor.getColumnIndexOrThrow("name_ca"));
            name_hr = cursor.getString(cursor.getColumnIndexOrThrow("name_hr"));
            name_cs = cursor.getString(cursor.getColumnIndexOrThrow("name_cs"));
            name_da = cursor.getString(cursor.getColumnIndexOrThrow("name_da"));
            name_nl = cursor.getString(cursor.getColumnIndexOrThrow("name_nl"));
            name_fi = cursor.getString(cursor.getColumnIndexOrThrow("name_fi"));
            name_fr = cursor.getString(cursor.getColumnIndexOrThrow("name_fr"));
            name_de = cursor.getString(cursor.getColumnIndexOrThrow("name_de"));
            name_el = cursor.getString(cursor.getColumnIndexOrThrow("name_el"));
            name_he = cursor.getString(cursor.getColumnIndexOrThrow("name_he"));
            name_hi = cursor.getString(cursor.getColumnIndexOrThrow("name_hi"));
            name_hu = cursor.getString(cursor.getColumnIndexOrThrow("name_hu"));
            name_id = cursor.getString(cursor.getColumnIndexOrThrow("name_id"));
            name_it = cursor.getString(cursor.getColumnIndexOrThrow("name_it"));
            name_ja = cursor.getString(cursor.getColumnIndexOrThrow("name_ja"));
            name_ko = cursor.getString(cursor.getColumnIndexOrThrow("name_ko"));
            name_ms = cursor.getString(cursor.getColumnIndexOrThrow("name_ms"));
            name_nb = cursor.getString(cursor.getColumnIndexOrThrow("name_nb"));
            name_pl = cursor.getString(cursor.getColumnIndexOrThrow("name_pl"));
            name_pt = cursor.getString(cursor.getColumnIndexOrThrow("name_pt"));
            name_ro = cursor.getString(cursor.getColumnIndexOrThrow("name_ro"));
            name_ru = cursor.getString(cursor.getColumnIndexOrThrow("name_ru"));
            name_sk = cursor.getString(cursor.getColumnIndexOrThrow("name_sk"));
            name_es = cursor.getString(cursor.getColumnIndexOrThrow("name_es"));
            name_sv = cursor.getString(cursor.getColumnIndexOrThrow("name_sv"));
            name_th = cursor.getString(cursor.getColumnIndexOrThrow("name_th"));
            name_tr = cursor.getString(cursor.getColumnIndexOrThrow("name_tr"));
            name_uk = cursor.getString(cursor.getColumnIndexOrThrow("name_uk"));
            name_vi = cursor.getString(cursor.getColumnIndexOrThrow("name_vi"));
            key_en = cursor.getString(cursor.getColumnIndexOrThrow("key_en"));
            key_zh = cursor.getString(cursor.getColumnIndexOrThrow("key_zh"));
            voice = cursor.getString(cursor.getColumnIndexOrThrow("voice"));
            shorthand = cursor.getString(cursor.getColumnIndexOrThrow("shorthand"));
            keywords = cursor.getString(cursor.getColumnIndexOrThrow("keywords"));
            keyInfo = new FanYiKeyInfo(name_en,name_zh,name_ch_t,pinyin,name_ar,
                    name_ca,name_hr,name_cs,name_da,name_nl,name_fi,name_fr,
                    name_de,name_el,name_he,name_hi,name_hu,name_id,name_it,
                    name_ja,name_ko,name_ms,name_nb,name_pl,name_pt,name_ro,
                    name_ru,name_sk,name_es,name_sv,name_th,name_tr,name_uk,
                    name_vi,key_en,key_zh,voice,shorthand,keywords);
            infos.add(keyInfo);
        }
        cursor.close();
        return infos.toArray(new FanYiKeyInfo[0]);
    }

    /**
     * Same as the Chinese grouping query but matched on key_en and sorted by name_en, so one row
     * can appear under one letter here and a different letter there if its two key columns differ.
     */
    public FanYiKeyInfo[] englishKeysForKey(String key) {
        List<FanYiKeyInfo> infos = new ArrayList<>();
        String sql = "SELECT * FROM " + "fanyi_key" + " WHERE " + "key_en" + " = ?" + " ORDER BY " + "name_en";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(key)});
        FanYiKeyInfo keyInfo;
        String name_en, name_zh, name_ch_t, pinyin, name_ar, name_ca, name_hr, name_cs, name_da, name_nl, name_fi;
        String name_fr, name_de, name_el, name_he, name_hi, name_hu, name_id, name_it, name_ja, name_ko, name_ms;
        String name_nb, name_pl, name_pt, name_ro, name_ru, name_sk, name_es, name_sv, name_th, name_tr, name_uk;
        String name_vi, key_en, key_zh, voice, shorthand, keywords;
        while (cursor.moveToNext()) {
            name_en = cursor.getString(cursor.getColumnIndexOrThrow("name_en"));
            name_zh = cursor.getString(cursor.getColumnIndexOrThrow("name_zh"));
            name_ch_t = cursor.getString(cursor.getColumnIndexOrThrow("name_ch_t"));
            pinyin = cursor.getString(cursor.getColumnIndexOrThrow("pinyin"));
            name_ar = cursor.getString(cursor.getColumnIndexOrThrow("name_ar"));
            name_ca = cursor.getString(cursor.getColumnIndexOrThrow("name_ca"));
            name_hr = cursor.getString(cursor.getColumnIndexOrThrow("name_hr"));
            name_cs = cursor.getString(cursor.getColumnIndexOrThrow("name_cs"));
            name_da = cursor.getString(cursor.getColumnIndexOrThrow("name_da"));
            name_nl = cursor.getString(cursor.getColumnIndexOrThrow("name_nl"));
            name_fi = cursor.getString(cursor.getColumnIndexOrThrow("name_fi"));
            name_fr = cursor.getString(cursor.getColumnIndexOrThrow("name_fr"));
            name_de = cursor.getString(cursor.getColumnIndexOrThrow("name_de"));
            name_el = cursor.getString(cursor.getColumnIndexOrThrow("name_el"));
            name_he = cursor.getString(cursor.getColumnIndexOrThrow("name_he"));
            name_hi = cursor.getString(cursor.getColumnIndexOrThrow("name_hi"));
            name_hu = cursor.getString(cursor.getColumnIndexOrThrow("name_hu"));
            name_id = cursor.getString(cursor.getColumnIndexOrThrow("name_id"));
            name_it = cursor.getString(cursor.getColumnIndexOrThrow("name_it"));
            name_ja = cursor.getString(cursor.getColumnIndexOrThrow("name_ja"));
            name_ko = cursor.getString(cursor.getColumnIndexOrThrow("name_ko"));
            name_ms = cursor.getString(cursor.getColumnIndexOrThrow("name_ms"));
            name_nb = cursor.getString(cursor.getColumnIndexOrThrow("name_nb"));
            name_pl = cursor.getString(cursor.getColumnIndexOrThrow("name_pl"));
            name_pt = cursor.getString(cursor.getColumnIndexOrThrow("name_pt"));
            name_ro = cursor.getString(cursor.getColumnIndexOrThrow("name_ro"));
            name_ru = cursor.getString(cursor.getColumnIndexOrThrow("name_ru"));
            name_sk = cursor.getString(cursor.getColumnIndexOrThrow("name_sk"));
            name_es = cursor.getString(cursor.getColumnIndexOrThrow("name_es"));
            name_sv = cursor.getString(cursor.getColumnIndexOrThrow("name_sv"));
            name_th = cursor.getString(cursor.getColumnIndexOrThrow("name_th"));
            name_tr = cursor.getString(cursor.getColumnIndexOrThrow("name_tr"));
            name_uk = cursor.getString(cursor.getColumnIndexOrThrow("name_uk"));
            name_vi = cursor.getString(cursor.getColumnIndexOrThrow("name_vi"));
            key_en = cursor.getString(cursor.getColumnIndexOrThrow("key_en"));
            key_zh = cursor.getString(cursor.getColumnIndexOrThrow("key_zh"));
            voice = cursor.getString(cursor.getColumnIndexOrThrow("voice"));
            shorthand = cursor.getString(cursor.getColumnIndexOrThrow("shorthand"));
            keywords = cursor.getString(cursor.getColumnIndexOrThrow("keywords"));
            keyInfo = new FanYiKeyInfo(name_en,name_zh,name_ch_t,pinyin,name_ar,
                    name_ca,name_hr,name_cs,name_da,name_nl,name_fi,name_fr,
                    name_de,name_el,name_he,name_hi,name_hu,name_id,name_it,
                    name_ja,name_ko,name_ms,name_nb,name_pl,name_pt,name_ro,
                    name_ru,name_sk,name_es,name_sv,name_th,name_tr,name_uk,
                    name_vi,key_en,key_zh,voice,shorthand,keywords);
            infos.add(keyInfo);
        }
        cursor.close();
        return infos.toArray(new FanYiKeyInfo[0]);
    }

    /**
     * Runs one query per letter, 26 in total, and keeps a letter only when its query returns rows;
     * for example, if only A and C have rows, the result holds keys A and C with their two row
     * arrays.
     */
    public FanYiKeyBlock chineseKeys() {
        List<String> keys = new ArrayList<>();
        List<FanYiKeyInfo[]> keyLists = new ArrayList<>();
        for (String key : EN_WORDS) {
            FanYiKeyInfo[] keyList = chineseKeysForKey(key);
            // Letters with no rows are skipped in both lists at once, which keeps the two lists
            // the same length and aligned by index.
            if (keyList.length > 0) {
                keys.add(key);
                keyLists.add(keyList);
            }
        }
        // Both arrays are handed over in the same order, so the group at index i belongs to the
        // letter at index i; that holds only as long as they are filled together as above.
        return new FanYiKeyBlock(keys.toArray(new String[0]), keyLists.toArray(new FanYiKeyInfo[0][]));
    }

    /**
     * Builds the same letter groups as the Chinese version, but by calling the key_en query, so
     * every group is sorted by name_en.
     */
    public FanYiKeyBlock englishKeys() {
        List<String> keys = new ArrayList<>();
        List<FanYiKeyInfo[]> keyLists = new ArrayList<>();
        for (String key : EN_WORDS) {
            FanYiKeyInfo[] keyList = englishKeysForKey(key);
            if (keyList.length > 0) {
                keys.add(key);
                keyLists.add(keyList);
            }
        }
        return new FanYiKeyBlock(keys.toArray(new String[0]), keyLists.toArray(new FanYiKeyInfo[0][]));
    }

    /**
     * Returns every row of the table with no filter, in id order; an empty table gives an empty
     * array.
     */
    public FanYiKeyInfo[] otherKeys() {
        List<FanYiKeyInfo> infos = new ArrayList<>();
        String sql = "SELECT * FROM " + "fanyi_key" + " ORDER BY ID";
        FanYiKeyInfo keyInfo;
        // No arguments are bound because the statement has no placeholders, so null is passed for
        // the selection arguments.
        Cursor cursor = db.rawQuery(sql, null);
        String name_en, name_zh, name_ch_t, pinyin, name_ar, name_ca, name_hr, name_cs, name_da, name_nl, name_fi;
        String name_fr, name_de, name_el, name_he, name_hi, name_hu, name_id, name_it, name_ja, name_ko, name_ms;
        String name_nb, name_pl, name_pt, name_ro, name_ru, name_sk, name_es, name_sv, name_th, name_tr, name_uk;
        String name_vi, key_en, key_zh, voice, shorthand, keywords;
        while (cursor.moveToNext()) {
            name_en = cursor.getString(cursor.getColumnIndexOrThrow("name_en"));
            name_zh = cursor.getString(cursor.getColumnIndexOrThrow("name_zh"));
            name_ch_t = cursor.getString(cursor.getColumnIndexOrThrow("name_ch_t"));
            pinyin = cursor.getString(cursor.getColumnIndexOrThrow("pinyin"));
            name_ar = cursor.getString(cursor.getColumnIndexOrThrow("name_ar"));
            name_ca = cursor.getString(cursor.getColumnIndexOrThrow("name_ca"));
            name_hr = cursor.getString(cursor.getColumnIndexOrThrow("name_hr"));
            name_cs = cursor.getString(cursor.getColumnIndexOrThrow("name_cs"));
            name_da = cursor.getString(cursor.getColumnIndexOrThrow("name_da"));
            name_nl = cursor.getString(cursor.getColumnIndexOrThrow("name_nl"));
            name_fi = cursor.getString(cursor.getColumnIndexOrThrow("name_fi"));
            name_fr = cursor.getString(cursor.getColumnIndexOrThrow("name_fr"));
            name_de = cursor.getString(cursor.getColumnIndexOrThrow("name_de"));
            name_el = cursor.getString(cursor.getColumnIndexOrThrow("name_el"));
            name_he = cursor.getString(cursor.getColumnIndexOrThrow("name_he"));
            name_hi = cursor.getString(cursor.getColumnIndexOrThrow("name_hi"));
            name_hu = cursor.getString(cursor.getColumnIndexOrThrow("name_hu"));
            name_id = cursor.getString(cursor.getColumnIndexOrThrow("name_id"));
            name_it = cursor.getString(cursor.getColumnIndexOrThrow("name_it"));
            name_ja = cursor.getString(cursor.getColumnIndexOrThrow("name_ja"));
            name_ko = cursor.getString(cursor.getColumnIndexOrThrow("name_ko"));
            name_ms = cursor.getString(cursor.getColumnIndexOrThrow("name_ms"));
            name_nb = cursor.getString(cursor.getColumnIndexOrThrow("name_nb"));
            name_pl = cursor.getString(cursor.getColumnIndexOrThrow("name_pl"));
            name_pt = cursor.getString(cursor.getColumnIndexOrThrow("name_pt"));
            name_ro = cursor.getString(cursor.getColumnIndexOrThrow("name_ro"));
            name_ru = cursor.getString(cursor.getColumnIndexOrThrow("name_ru"));
            name_sk = cursor.getString(cursor.getColumnIndexOrThrow("name_sk"));
            name_es = cursor.getString(cursor.getColumnIndexOrThrow("name_es"));
            name_sv = cursor.getString(cursor.getColumnIndexOrThrow("name_sv"));
            name_th = cursor.getString(cursor.getColumnIndexOrThrow("name_th"));
            name_tr = cursor.getString(cursor.getColumnIndexOrThrow("name_tr"));
            name_uk = cursor.getString(cursor.getColumnIndexOrThrow("name_uk"));
            name_vi = cursor.getString(cursor.getColumnIndexOrThrow("name_vi"));
            key_en = cursor.getString(cursor.getColumnIndexOrThrow("key_en"));
            key_zh = cursor.getString(cursor.getColumnIndexOrThrow("key_zh"));
            voice = cursor.getString(cursor.getColumnIndexOrThrow("voice"));
            shorthand = cursor.getString(cursor.getColumnIndexOrThrow("shorthand"));
            keywords = cursor.getString(cursor.getColumnIndexOrThrow("keywords"));
            keyInfo = new FanYiKeyInfo(name_en,name_zh,name_ch_t,pinyin,name_ar,
                    name_ca,name_hr,name_cs,name_da,name_nl,name_fi,name_fr,
                    name_de,name_el,name_he,name_hi,name_hu,name_id,name_it,
                    name_ja,name_ko,name_ms,name_nb,name_pl,name_pt,name_ro,
                    name_ru,name_sk,name_es,name_sv,name_th,name_tr,name_uk,
                    name_vi,key_en,key_zh,voice,shorthand,keywords);
            infos.add(keyInfo);
        }
        cursor.close();
        // Loads the whole table into memory in one go, so the size of the returned array equals
        // the number of rows in fanyi_key.
        return infos.toArray(new FanYiKeyInfo[0]);
    }
}
