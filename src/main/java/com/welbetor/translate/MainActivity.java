package com.welbetor.translate;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.translate.shared.EESoundHaptics;
import com.welbetor.translate.shared.EEUtil;
import com.welbetor.translate.shared.ads.EERootAdBannerActivity;
import com.welbetor.translate.shared.config.EEConfig;
import com.welbetor.translate.shared.settings.EESettingsActivity;
import com.welbetor.translate.utils.SpeechUtils;

import io.github.rupinderjeet.kprogresshud.KProgressHUD;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ThreadLocalRandom;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps all screen state in fields that the inner adapters, view listeners, the typing timer and
 * the translation thread read and write directly, so a change to one of these fields is seen by
 * every part of the screen.
 */
public class MainActivity extends EERootAdBannerActivity {


    /**
     * Source of the language lists used by the pickers, of infoForShorthand, which turns a stored
     * or returned shorthand into an info, and of searchKeysForWord for the search field.
     */
    private FanYiKey fanYiKey;
    /**
     * Sectioned list for the English picker: sectionInfos[i] holds the entries of section i and
     * keys[i] its header text, so keys needs an entry for each section in sectionInfos, since the
     * adapter reads keys[sectionIndex] for every header row.
     */
    private FanYiKeyBlock englishKeyBlock;
    /**
     * Same shape as englishKeyBlock, read by the Chinese picker, whose rows show name_zh.
     */
    private FanYiKeyBlock chineseKeyBlock;
    /**
     * Flat list shown two per row when k_locale is neither English nor Chinese.
     */
    private FanYiKeyInfo[] otherKeyInfos;
    private EditText inputTextView;
    private ImageView clearImageView;
    private TextView resultTextView;
    /**
     * Current source and target languages. Their shorthand goes into each request and into
     * EEConfig, and the pickers compare entries with them by name_en to colour and lock the two
     * current choices. They are package-private and assigned from adapter click listeners, the
     * swap button and the history result.
     */
    FanYiKeyInfo fromKeyInfo;
    FanYiKeyInfo toKeyInfo;

    private TextView fromTitleLabel;
    private TextView toTitleLabel;
    private ImageView fromImageView;
    private ImageView toImageView;
    /**
     * Picker panel holding the search field and the list; visible only while
     * languageContentViewDisplay is from or to.
     */
    private LinearLayout languageContentView;
    EditText searchEditText;
    private RecyclerView recyclerView;

    private SpeechUtils speechUtils;

    /**
     * Launches the history screen; registered in onCreate, as the AndroidX result API requires
     * registration before the activity is started.
     */
    private ActivityResultLauncher resultLauncher;

    /**
     * Pending one-second translate after typing; every keystroke cancels it and schedules a new
     * one, so only the last keystroke of a burst leads to a request.
     */
    Timer timer;

    /**
     * Which button opened the picker: from or to marks the side a pick will set and decides the
     * colours in every adapter, while none means the panel is hidden.
     */
    private LanguageContentViewDisplayMode languageContentViewDisplay = LanguageContentViewDisplayMode.none;

    /**
     * Matches for the current search text, read by SearchKeyRecyclerViewAdapter; reset to empty
     * whenever the panel closes.
     */
    private FanYiKeyInfo[] searchKeyInfos = new FanYiKeyInfo[0];

    /**
     * True while the search adapter is installed, so further search keystrokes only swap the data
     * and refresh instead of creating a new adapter each time.
     */
    boolean isOnKeySearch = false;

    /**
     * Text, source and target shorthand of the latest request doTranslate started. They are set
     * before the network call, so the UI-thread check on a reply can tell whether a newer request
     * replaced it.
     */
    String lastTranslateText = "";
    String lastFrom = "";
    String lastTo = "";

    /**
     * Non-null when the latest request threw; doTranslate then repeats an otherwise identical
     * request instead of skipping it.
     */
    Exception lastError = null;

    /**
     * Row with two side-by-side cells and labels, shared by the English, Chinese and flat picker
     * adapters; each bind fills cell0 with one entry and cell1 with the next or hides it.
     */
    static class CellTwoHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout cell0;
        public LinearLayout cell1;
        public TextView textView0;
        public TextView textView1;
        public CellTwoHolder( View itemView )
        {
            super(itemView);
            this.cell0 = itemView.findViewById(R.id.layout_cell_two_0);
            this.cell1 = itemView.findViewById(R.id.layout_cell_two_1);
            this.textView0 = itemView.findViewById(R.id.layout_cell_two_label0);
            this.textView1 = itemView.findViewById(R.id.layout_cell_two_label1);
        }
    }

    /**
     * Header row showing the name of a section in the sectioned pickers.
     */
    static class SectionHeaderHolder extends RecyclerView.ViewHolder
    {
        public TextView textView;
        public SectionHeaderHolder( View itemView )
        {
            super(itemView);
            this.textView = itemView.findViewById(R.id.cell_header_label);
        }
    }

    /**
     * Sectioned picker shown when k_locale is "en": each section is a header row followed by rows
     * of two entries labelled with name_en.
     */
    public class EnglishKeyRecyclerViewAdapter extends RecyclerView.Adapter
    {
        /**
         * View types: SECTION_HEADER for positions listed in headerPositions, SECTION_ROW for all
         * others.
         */
        private final int SECTION_HEADER = 1;
        private final int SECTION_ROW = 2;

        // Adapter positions of the section headers, filled in by getItemCount()
        private Integer[] headerPositions;

        /**
         * Inflates the header layout for header rows and the two-cell layout for every other row,
         * matching the types returned by getItemViewType.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == SECTION_HEADER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_header, parent, false);
                return new SectionHeaderHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_two, parent, false);
                return new CellTwoHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
        {
            // Branches on the holder's view type, which RecyclerView took from getItemViewType for
            // this position, so the casts below match the holder made in onCreateViewHolder.
            int type = holder.getItemViewType();
            if ( type == SECTION_HEADER )
            {
                // A header's section is the index of its position in headerPositions; with headers
                // at 0 and 3, position 3 gives section 1 and shows keys[1].
                int sectionIndex = 0;
                for ( int i = 0; i < this.headerPositions.length; ++i ) {
                    if (position == this.headerPositions[i] ) {
                        sectionIndex = i;
                    }
                }
                SectionHeaderHolder sectionHeaderHolder = (SectionHeaderHolder)holder;
                sectionHeaderHolder.textView.setText(MainActivity.this.englishKeyBlock.keys[sectionIndex]);
            }
            else
            {
                CellTwoHolder cellTwoHolder = (CellTwoHolder)holder;
                int sectionIndex = 0;
                int headerPosition = 0;
                // Finds the last header strictly before this position: sectionIndex becomes its
                // section and headerPosition its position. With headers at 0 and 3, position 5
                // gives sectionIndex = 1, headerPosition = 3 and firstEntry = 2, so this row shows
                // entries 2 and 3 of the second section.
                for ( int i = 0; i < this.headerPositions.length; ++i ) {
                    if (position > this.headerPositions[i] ) {
                        headerPosition = this.headerPositions[i];
                        sectionIndex = i;
                    }
                }
                // Entry count of this row's section; with firstEntry it decides whether each cell
                // has an entry to show.
                int count = MainActivity.this.englishKeyBlock.sectionInfos[sectionIndex].length;
                // Each row shows two entries of the section
                int firstEntry = (position - headerPosition -1)*2;
                // Every real row passes this check, as a section of n entries gets ceil(n/2) rows;
                // for n = 3 the rows start at entries 0 and 2, and only the second cell of the
                // last row can be empty.
                if ( count > firstEntry ) {
                    FanYiKeyInfo info = MainActivity.this.englishKeyBlock.sectionInfos[sectionIndex][firstEntry];
                    cellTwoHolder.cell0.setVisibility(View.VISIBLE);
                    cellTwoHolder.textView0.setText(info.name_en);
                    // Each bind starts from the primary colour, so a recycled cell does not keep
                    // the highlight of an entry it showed before.
                    cellTwoHolder.textView0.setTextColor(MainActivity.this.getColor(R.color.primary));
                    boolean isValidCell0 = true;
                    // Colouring rule: in from mode the current source takes the blue colour and
                    // the current target the secondary colour, in to mode the other way round;
                    // both lose their click handler so one language cannot be picked for both
                    // sides. In none mode every entry keeps the primary colour and stays
                    // clickable.
                    if ( MainActivity.this.languageContentViewDisplay == LanguageContentViewDisplayMode.from ) {
                        if ( Objects.equals(info.name_en, MainActivity.this.fromKeyInfo.name_en)) {
                            cellTwoHolder.textView0.setTextColor(MainActivity.this.getColor(R.color.systemBlue));
                            isValidCell0 = false;
                        } else if ( Objects.equals(info.name_en, MainActivity.this.toKeyInfo.name_en)) {
                            cellTwoHolder.textView0.setTextColor(MainActivity.this.getColor(R.color.secondary));
                            isValidCell0 = false;        }
                    } else if ( MainActivity.this.languageContentViewDisplay == LanguageContentViewDisplayMode.to ) {
                        if ( Objects.equals(info.name_en, MainActivity.this.fromKeyInfo.name_en)) {
                            cellTwoHolder.textView0.setTextColor(MainActivity.this.getColor(R.color.secondary));
                            isValidCell0 = false;
                        } else if ( Objects.equals(info.name_en, MainActivity.this.toKeyInfo.name_en)) {
                            cellTwoHolder.textView0.setTextColor(MainActivity.this.getColor(R.color.systemBlue));
                            isValidCell0 = false;        }
                    }
                    // The handler is set or cleared on every bind because holders are recycled,
                    // and a reused cell would otherwise keep the handler of its previous entry.
                    if ( isValidCell0 ) {
                        cellTwoHolder.cell0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sets the side that opened the panel and refreshes that button's
                                // label and saved shorthand, then closes the panel. Closing in
                                // none mode installs a fresh adapter, so the notify at the end
                                // reaches that new adapter; doTranslate then requests with the new
                                // pair.
                                if ( MainActivity.this.languageContentViewDisplay == LanguageContentViewDisplayMode.from ) {
                                    MainActivity.this.fromKeyInfo = info;
                                    MainActivity.this.resetFromButton();
                                }
                                else if (MainActivity.this.languageContentViewDisplay == LanguageContentViewDisplayMode.to)
                                {
                                    MainActivity.this.toKeyInfo = info;
                                    MainActivity.this.resetToButton();
                                }
                                MainActivity.this.languageContentViewDisplay = LanguageContentViewDisplayMode.none;
                                MainActivity.this.languageContentViewDisplayChanged();
                                MainActivity.this.doTranslate();
                                MainActivity.this.recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        });
                    } else {
                        // Current source or target: no handler, so tapping it does nothing.
                        cellTwoHolder.cell0.setOnClickListener(null);
                    }
                }
                // Second cell shows the next entry when the section has one.
                if ( MainActivity.this.englishKeyBlock.sectionInfos[sectionIndex].length > firstEntry+1 ) {
                    FanYiKeyInfo info = MainActivity.this.englishKeyBlock.sectionInfos[sectionIndex][firstEntry+1];
                    cellTwoHolder.cell1.setVisibility(View.VISIBLE);
                    cellTwoHolder.textView1.setText(info.name_en);
                    cellTwoHolder.textView1.setTextColor(MainActivity.this.getColor(R.color.primary));
                    boolean isValidCell1 = true;
                    if ( MainActivity.this.languageContentViewDisplay == LanguageContentViewDisplayMode.from ) {
                        if ( Objects.equals(info.name_en, MainActivity.this.fromKeyInfo.name_en)) {
                            cellTwoHolder.textView1.setTextColor(MainActivity.this.getColor(R.color.systemBlue));
                            isValidCell1 = false;
                        } else if ( Objects.equals(info.name_en, MainActivity.this.toKeyInfo.name_en)) {
                            cellTwoHolder.textView1.setTextColor(MainActivity.this.getColor(R.color.secondary));
                            isValidCell1 = false;        }
                    } else if ( MainActivity.this.languageContentViewDisplay == LanguageContentViewDisplayMode.to ) {
                        if ( Objects.equals(info.name_en, MainActivity.this.fromKeyInfo.name_en)) {
                            cellTwoHolder.textView1.setTextColor(MainActivity.this.getColor(R.color.secondary));
                            isValidCell1 = false;
                        } else if ( Objects.equals(info.name_en, MainActivity.this.toKeyInfo.name_en)) {
                            cellTwoHolder.textView1.setTextColor(MainActivity.this.getColor(R.color.systemBlue));
                            isValidCell1 = false;        }
                    }
                    if ( isValidCell1 ) {
                        cellTwoHolder.cell1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ( MainActivity.this.languageContentViewDisplay == LanguageContentViewDisplayMode.from ) {
                                    MainActivity.this.fromKeyInfo = info;
                                    MainActivity.this.resetFromButton();
                                }
                                else if (MainActivity.this.languageContentViewDisplay == LanguageContentViewDisplayMode.to)
                                {
                                    MainActivity.this.toKeyInfo = info;
                                    MainActivity.this.resetToButton();
                                }
                                MainActivity.this.languageContentViewDisplay = LanguageContentViewDisplayMode.none;
                                MainActivity.this.languageContentViewDisplayChanged();
                                MainActivity.this.doTranslate();
                                MainActivity.this.recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        });
                    } else {
                        cellTwoHolder.cell1.setOnClickListener(null);
                    }
                } else {
                    // Odd last entry: the second cell is hidden with INVISIBLE, which keeps its
                    // layout space, rather than GONE.
                    cellTwoHolder.cell1.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // A position is a header exactly when it appears in headerPositions; every other
            // position is an entry row.
            for ( int i = 0; i < this.headerPositions.length; ++i ) {
                if ( position == this.headerPositions[i] ) {
                    return SECTION_HEADER;
                }
            }
            return SECTION_ROW;
        }

        /**
         * Besides returning the count, this rebuilds headerPositions, which getItemViewType and
         * onBindViewHolder both read, so they rely on RecyclerView asking for the count before it
         * binds. Each section takes one header row plus ceil(n/2) entry rows. With sections of 3
         * and 4 entries the headers sit at 0 and 3 and the count is 6.
         */
        @Override
        public int getItemCount() {
            int count = 0;
            ArrayList<Integer> list = new ArrayList<>();
            // Position 0 is always the first header. After each section the running count is
            // added, which is the next header's position; the last value added equals the item
            // count and matches no real position, so it never marks a header.
            list.add(count);
            for ( int i = 0; i < MainActivity.this.englishKeyBlock.sectionInfos.length; ++i ){
                FanYiKeyInfo[] infos = MainActivity.this.englishKeyBlock.sectionInfos[i];
                // Two entries per row, rounded up: 3 entries take 2 rows, 4 take 2 and 0 take 0,
                // so an empty section is only its header.
                int rowCount = (infos.length+1)/2;
                count += rowCount+1;
                list.add(count);
            }
            this.headerPositions = list.toArray(new Integer[0]);
            return count;
        }
    }



    /**
     * Sectioned picker for k_locale "zh-Hans" or "zh-Hant", built from chineseKeyBlock; rows are
     * labelled with name_zh, while matching against the current pair still uses name_en. Its
     * header, row and count arithmetic is the same as in the English adapter.
     */
    public class ChineseKeyRecyclerViewAdapter extends RecyclerView.Adapter
    {
        private final int SECTION_HEADER = 1;
        private final int SECTION_ROW = 2;

        // Adapter positions of the section headers, filled in by getItemCount()
        private Integer[] headerPositions;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == SECTION_HEADER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_header, parent, false);
                return new SectionHeaderHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_two, parent, false);
                return new CellTwoHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
        {
            int type = holder.getItemViewType();
            if ( type == SECTION_HEADER )
            {
                // Header rows take keys[i] for the section i whose header sits at this position.
                int sectionIndex = 0;
                for ( int i = 0; i < this.headerPositions.length; ++i ) {
                    if (position == this.headerPositions[i] ) {
                        sectionIndex = i;
                    }
                }
                SectionHeaderHolder sectionHeaderHolder = (SectionHeaderHolder)holder;
                sectionHeaderHolder.textView.setText(MainActivity.this.chineseKeyBlock.keys[sectionIndex]);
            }
            else
            {
                CellTwoHolder cellTwoHolder = (CellTwoHolder)holder;
                int sectionIndex = 0;
                int headerPosition = 0;
                // Finds the last header before this position; position minus that header minus one
                // is the row within the section, doubled to get its first entry.
                for ( int i = 0; i < this.headerPositions.length; ++i ) {
                    if (position > this.headerPositions[i] ) {
                        headerPosition = this.headerPositions[i];
                        sectionIndex = i;
                    }
                }
                int count = MainActivity.this.chineseKeyBlock.sectionInfos[sectionIndex].length;
                // Each row shows two entries of the section
                int firstEntry = (position - headerPosition -1)*2;
                if ( count > firstEntry ) {
                    FanYiKeyInfo info = MainActivity.this.chineseKeyBlock.sectionInfos[sectionIndex][firstEntry];
                    cellTwoHolder.cell0.setVisibility(View.VISIBLE);
                    cellTwoHolder.textView0.setText(info.name_zh);
                    // Reset to the primary colour on every bind so a recycled cell loses any
                    // earlier highlight.
                    cellTwoHolder.textView0.setTextColor(MainActivity.this.getColor(R.color.primary));
                    boolean isValidCell0 = true;
                    // The current source and target are coloured and left without a handler, the
                    // blue colour marking the side being picked and the secondary colour the other
                    // side.
                    if ( MainActivity.this.languageContentViewDisplay == LanguageContentViewDisplayMode.from ) {
                        if ( Objects.equals(info.name_en, MainActivity.this.fromKeyInfo.name_en)) {
                            cellTwoHolder.textView0.setTextColor(MainActivity.this.getColor(R.color.systemBlue));
                            isValidCell0 = false;
                        } else if ( Objects.equals(info.name_en, MainActivity.this.toKeyInfo.name_en)) {
                            cellTwoHolder.textView0.setTextColor(MainActivity.this.getColor(R.color.secondary));
                            isValidCell0 = false;        }
                    } else if ( MainActivity.this.languageContentViewDisplay == LanguageContentViewDisplayMode.to ) {
                        if ( Objects.equals(info.name_en, MainActivity.this.fromKeyInfo.name_en)) {
                            cellTwoHolder.textView0.setTextColor(MainActivity.this.getColor(R.color.secondary));
                            isValidCell0 = false;
                        } else if ( Objects.equals(info.name_en, MainActivity.this.toKeyInfo.name_en)) {
                            cellTwoHolder.textView0.setTextColor(MainActivity.this.getColor(R.color.systemBlue));
                            isValidCell0 = false;        }
                    }
                    // The handler is set or cleared on each bind so a recycled cell never keeps a
                    // handler from another entry.
                    if ( isValidCell0 ) {
                        cellTwoHolder.cell0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A pick sets the side that opened the panel, closes it,
                                // translates with the new pair and refreshes the list.
                                if ( MainActivity.this.languageContentViewDisplay == LanguageContentViewDisplayMode.from ) {
                                    MainActivity.this.fromKeyInfo = info;
                                    MainActivity.this.resetFromButton();
                                }
                                else if (MainActivity.this.languageContentViewDisplay == LanguageContentViewDisplayMode.to)
                                {
                                    MainActivity.this.toKeyInfo = info;
                                    MainActivity.this.resetToButton();
                                }
                                MainActivity.this.languageContentViewDisplay = LanguageContentViewDisplayMode.none;
                                MainActivity.this.languageContentViewDisplayChanged();
                                MainActivity.this.doTranslate();
                                MainActivity.this.recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        });
                    } else {
                        cellTwoHolder.cell0.setOnClickListener(null);
                    }
                }
                // Second cell takes the following entry, or is hidden when the section ends on an
                // odd entry.
                if ( MainActivity.this.chineseKeyBlock.sectionInfos[sectionIndex].length > firstEntry+1 ) {
                    FanYiKeyInfo info = MainActivity.this.chineseKeyBlock.sectionInfos[sectionIndex][firstEntry+1];
                    cellTwoHolder.cell1.setVisibility(View.VISIBLE);
                    cellTwoHolder.textView1.setText(info.name_zh);
                    cellTwoHolder.textView1.setTextColor(MainActivity.this.getColor(R.color.primary));
                    boolean isValidCell1 = true;
                    if ( MainActivity.this.languageContentViewDisplay == LanguageContentViewDisplayMode.from ) {
                        if ( Objects.equals(info.name_en, MainActivity.this.fromKeyInfo.name_en)) {
                            cellTwoHolder.textView1.setTextColor(MainActivity.this.getColor(R.color.systemBlue));
                            isValidCell1 = false;
                        } else if ( Objects.equals(info.name_en, MainActivity.this.toKeyInfo.name_en)) {
                            cellTwoHolder.textView1.setTextColor(MainActivity.this.getColor(R.color.secondary));
                            isValidCell1 = false;        }
                    } else if ( MainActivity.this.languageContentViewDisplay == LanguageContentViewDisplayMode.to ) {
                        if ( Objects.equals(info.name_en, MainActivity.this.fromKeyInfo.name_en)) {
                            cellTwoHolder.textView1.setTextColor(MainActivity.this.getColor(R.color.secondary));
                            isValidCell1 = false;
                        } else if ( Objects.equals(info.name_en, MainActivity.this.toKeyInfo.name_en)) {
                            cellTwoHolder.textView1.setTextColor(MainActivity.this.getColor(R.color.systemBlue));
                            isValidCell1 = false;        }
                    }
                    if ( isValidCell1 ) {
                        cellTwoHolder.cell1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if ( MainActivity.this.languageContentViewDisplay == LanguageContentViewDisplayMode.from ) {
                                    MainActivity.this.fromKeyInfo = info;
                                    MainActivity.this.resetFromButton();
                                }
                                else if (MainActivity.this.languageContentViewDisplay == LanguageContentViewDisplayMode.to)
                                {
                                    MainActivity.this.toKeyInfo = info;
                                    MainActivity.this.resetToButton();
                                }
                                MainActivity.this.languageContentViewDisplay = LanguageContentViewDisplayMode.none;
                                MainActivity.this.languageContentViewDisplayChanged();
                                MainActivity.this.doTranslate();
                                MainActivity.this.recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        });
                    } else {
                        cellTwoHolder.cell1.setOnClickListener(null);
                    }
                } else {
                    cellTwoHolder.cell1.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Header type only for positions listed in headerPositions, which getItemCount
            // rebuilt.
            for ( int i = 0; i < this.headerPositions.length; ++i ) {
                if ( position == this.headerPositions[i] ) {
                    return SECTION_HEADER;
                }
            }
            return SECTION_ROW;
        }

        @Override
        public int getItemCount() {
            // Rebuilds headerPositions as a running sum of one header plus ceil(n/2) rows per
            // section; sections of 5 and 2 entries give headers at 0 and 4 and a count of 6.
            int count = 0;
            ArrayList<Integer> list = new ArrayList<>();
            list.add(count);
            for ( int i = 0; i < MainActivity.this.chineseKeyBlock.sectionInfos.length; ++i ){
                FanYiKeyInfo[] infos = MainActivity.this.chineseKeyBlock.sectionInfos[i];
                int rowCount = (infos.length+1)/2;
                count += rowCount+1;
                list.add(count);
            }
            this.headerPositions = list.toArray(new Integer[0]);
            return count;
        }
    }

    /**
     * Picker for every other locale: no headers, and the entries of otherKeyInfos fill the rows
     * two at a time, labelled through localNameForFanYiKeyInfo.
     */
    public class OtherKeyRecyclerViewAdapter extends RecyclerView.Adapter
    {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_two, parent, false);
            return new CellTwoHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
        {
            CellTwoHolder cellTwoHolder = (CellTwoHolder)holder;

            int count = otherKeyInfos.length;
            // Row p shows entries 2p and 2p+1; with 5 entries, row 2 shows entry 4 and hides the
            // second cell.
            int firstEntry = position * 2 ;
            if ( count > firstEntry )
            {
                FanYiKeyInfo info = otherKeyInfos[firstEntry];
                cellTwoHolder.cell0.setVisibility(View.VISIBLE);
                cellTwoHolder.textView0.setText(localNameForFanYiKeyInfo(info));
                cellTwoHolder.textView0.setTextColor(MainActivity.this.getColor(R.color.primary));
                boolean isValidCell0 = true;
                // Same lock rule as the sectioned pickers: the current source and target are
                // coloured and get no click handler.
                if ( languageContentViewDisplay == LanguageContentViewDisplayMode.from ) {
                    if ( Objects.equals(info.name_en, fromKeyInfo.name_en)) {
                        cellTwoHolder.textView0.setTextColor(MainActivity.this.getColor(R.color.systemBlue));
                        isValidCell0 = false;
                    } else if ( Objects.equals(info.name_en, toKeyInfo.name_en)) {
                        cellTwoHolder.textView0.setTextColor(MainActivity.this.getColor(R.color.secondary));
                        isValidCell0 = false;        }
                } else if ( languageContentViewDisplay == LanguageContentViewDisplayMode.to ) {
                    if ( Objects.equals(info.name_en, fromKeyInfo.name_en)) {
                        cellTwoHolder.textView0.setTextColor(MainActivity.this.getColor(R.color.secondary));
                        isValidCell0 = false;
                    } else if ( Objects.equals(info.name_en, toKeyInfo.name_en)) {
                        cellTwoHolder.textView0.setTextColor(MainActivity.this.getColor(R.color.systemBlue));
                        isValidCell0 = false;        }
                }
                if ( isValidCell0 ) {
                    cellTwoHolder.cell0.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A pick updates the side being chosen, closes the panel, translates
                            // and refreshes the list.
                            if ( languageContentViewDisplay == LanguageContentViewDisplayMode.from ) {
                                fromKeyInfo = info;
                                MainActivity.this.resetFromButton();
                            }
                            else if (languageContentViewDisplay == LanguageContentViewDisplayMode.to)
                            {
                                toKeyInfo= info;
                                MainActivity.this.resetToButton();
                            }
                            languageContentViewDisplay = LanguageContentViewDisplayMode.none;
                            MainActivity.this.languageContentViewDisplayChanged();
                            MainActivity.this.doTranslate();
                            MainActivity.this.recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    });
                } else {
                    cellTwoHolder.cell0.setOnClickListener(null);
                }
            }
            // Second cell only when an entry follows; otherwise it is made invisible.
            if ( otherKeyInfos.length > firstEntry+1 )
            {
                FanYiKeyInfo info = otherKeyInfos[firstEntry+1];
                cellTwoHolder.cell1.setVisibility(View.VISIBLE);
                cellTwoHolder.textView1.setText(localNameForFanYiKeyInfo(info));
                cellTwoHolder.textView1.setTextColor(MainActivity.this.getColor(R.color.primary));
                boolean isValidCell1 = true;
                if ( languageContentViewDisplay == LanguageContentViewDisplayMode.from ) {
                    if ( Objects.equals(info.name_en, fromKeyInfo.name_en)) {
                        cellTwoHolder.textView1.setTextColor(MainActivity.this.getColor(R.color.systemBlue));
                        isValidCell1 = false;
                    } else if ( Objects.equals(info.name_en, toKeyInfo.name_en)) {
                        cellTwoHolder.textView1.setTextColor(MainActivity.this.getColor(R.color.secondary));
                        isValidCell1 = false;        }
                } else if ( languageContentViewDisplay == LanguageContentViewDisplayMode.to ) {
                    if ( Objects.equals(info.name_en, fromKeyInfo.name_en)) {
                        cellTwoHolder.textView1.setTextColor(MainActivity.this.getColor(R.color.secondary));
                        isValidCell1 = false;
                    } else if ( Objects.equals(info.name_en, toKeyInfo.name_en)) {
                        cellTwoHolder.textView1.setTextColor(MainActivity.this.getColor(R.color.systemBlue));
                        isValidCell1 = false;        }
                }
                if ( isValidCell1 ) {
                    cellTwoHolder.cell1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ( languageContentViewDisplay == LanguageContentViewDisplayMode.from ) {
                                fromKeyInfo = info;
                                MainActivity.this.resetFromButton();
                            }
                            else if (languageContentViewDisplay == LanguageContentViewDisplayMode.to)
                            {
                                toKeyInfo = info;
                                MainActivity.this.resetToButton();
                            }
                            languageContentViewDisplay = LanguageContentViewDisplayMode.none;
                            MainActivity.this.languageContentViewDisplayChanged();
                            MainActivity.this.doTranslate();
                            MainActivity.this.recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    });
                } else {
                    cellTwoHolder.cell1.setOnClickListener(null);
                }
            } else {
                cellTwoHolder.cell1.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // Rows needed for two entries each, rounded up: 5 entries give 3 rows.
            return (otherKeyInfos.length+1)/2;
        }
    }

    /**
     * Single-cell row of the search result list.
     */
    static class SearchCellHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout cell;
        public TextView textView;
        public SearchCellHolder( View itemView )
        {
            super(itemView);
            this.cell = itemView.findViewById(R.id.search_cell);
            this.textView = itemView.findViewById(R.id.text_label);
        }
    }

    /**
     * Search result list: one match per row from searchKeyInfos, labelled through
     * localNameForFanYiKeyInfo.
     */
    public class SearchKeyRecyclerViewAdapter extends RecyclerView.Adapter
    {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_value_cell, parent, false);
            return new SearchCellHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
        {
            SearchCellHolder searchCellHolder = (SearchCellHolder)holder;
            FanYiKeyInfo info = searchKeyInfos[position];
            searchCellHolder.textView.setText(localNameForFanYiKeyInfo(info));
            // Locks both current languages whichever side is being picked, comparing by name_en; a
            // locked row gets no handler.
            if ( Objects.equals(info.name_en, fromKeyInfo.name_en) || Objects.equals(info.name_en, toKeyInfo.name_en))
            {
                searchCellHolder.cell.setOnClickListener(null);
            }
            else
            {
                searchCellHolder.cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ( languageContentViewDisplay == LanguageContentViewDisplayMode.from ) {
                            fromKeyInfo = info;
                            MainActivity.this.resetFromButton();
                        }
                        else if (languageContentViewDisplay == LanguageContentViewDisplayMode.to)
                        {
                            toKeyInfo = info;
                            MainActivity.this.resetToButton();
                        }
                        // Refreshes before closing the panel; closing in none mode then clears the
                        // search text, empties searchKeyInfos and installs the locale picker,
                        // which it notifies again.
                        MainActivity.this.recyclerView.getAdapter().notifyDataSetChanged();
                        languageContentViewDisplay = LanguageContentViewDisplayMode.none;
                        MainActivity.this.languageContentViewDisplayChanged();
                        MainActivity.this.doTranslate();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return searchKeyInfos.length;
        }
    }



    /**
     * The main screen is the root screen, so it is the one that asks for consent.
     */
    @Override
    public boolean getIsRootViewController() {
        return true;
    }

    /**
     * Set-up order matters: the language blocks and the starting pair are loaded before
     * resetFromButton and resetToButton read fromKeyInfo and toKeyInfo, and every view is looked
     * up before any listener that uses it can fire.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.initRootViews();

        this.fanYiKey = new FanYiKey(this);
        this.englishKeyBlock = this.fanYiKey.englishKeys();
        this.chineseKeyBlock = this.fanYiKey.chineseKeys();
        this.otherKeyInfos = this.fanYiKey.otherKeys();
        // The starting pair comes from EEConfig; each later choice is written back through
        // setFromKey and setToKey in resetFromButton and resetToButton.
        this.fromKeyInfo = this.fanYiKey.infoForShorthand( EEConfig.shared().getDefaultFromKey(this) );
        this.toKeyInfo = this.fanYiKey.infoForShorthand( EEConfig.shared().getDefaultToKey(this) );

        this.inputTextView = this.findViewById(R.id.inputTextView);
        this.inputTextView.setMaxLines(255);
        this.clearImageView = this.findViewById(R.id.clear_imageview);
        ImageView copyImageView = this.findViewById(R.id.copy_imageView);
        ImageView historyImageView = this.findViewById(R.id.history_imageView);
        LinearLayout translateButton = this.findViewById(R.id.translate_button);
        this.resultTextView = this.findViewById(R.id.result_textView);
        LinearLayout fromButton = this.findViewById(R.id.from_button);
        LinearLayout toButton = this.findViewById(R.id.to_button);
        this.fromTitleLabel = this.findViewById(R.id.from_title_label);
        this.toTitleLabel = this.findViewById(R.id.to_title_label);
        this.fromImageView = this.findViewById(R.id.from_imageView);
        this.toImageView = this.findViewById(R.id.to_imageView);
        ImageView exchangeImageView = this.findViewById(R.id.exchange_imageView);
        this.languageContentView = this.findViewById(R.id.language_content_view);
        this.searchEditText = this.findViewById(R.id.search_editText);
        this.recyclerView = this.findViewById(R.id.recycle_view);

        // The hint is set as a span so only the placeholder is drawn at 24; AbsoluteSizeSpan with
        // dip set to true reads that size in density-independent pixels, and typed text keeps the
        // view's own size.
        SpannableString ss = new SpannableString(getString(R.string.k_placeholder));
        AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(24, true);
        ss.setSpan(textSize, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.inputTextView.setHint(new SpannedString(ss));

        // Swap exchanges source and target, updates both labels and saved shorthands, refreshes
        // the picker colours and translates with the swapped pair.
        exchangeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FanYiKeyInfo temp = MainActivity.this.fromKeyInfo;
                MainActivity.this.fromKeyInfo = MainActivity.this.toKeyInfo;
                MainActivity.this.toKeyInfo = temp;
                MainActivity.this.resetFromButton();
                MainActivity.this.resetToButton();
                MainActivity.this.recyclerView.getAdapter().notifyDataSetChanged();
                MainActivity.this.doTranslate();
            }
        });

        this.resetFromButton();
        // Tapping the from button again closes the panel; otherwise it opens it in from mode, also
        // when it was open for the other side, and points the from arrow up.
        // languageContentViewDisplayChanged then shows or hides the panel and refreshes the list
        // colours.
        fromButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( MainActivity.this.languageContentViewDisplay == LanguageContentViewDisplayMode.from ) {
                    MainActivity.this.languageContentViewDisplay = LanguageContentViewDisplayMode.none;
                    MainActivity.this.fromImageView.setImageDrawable(AppCompatResources.getDrawable(MainActivity.this, R.drawable.i_down));
                    MainActivity.this.toImageView.setImageDrawable(AppCompatResources.getDrawable(MainActivity.this, R.drawable.i_down));
                } else {
                    MainActivity.this.languageContentViewDisplay = LanguageContentViewDisplayMode.from;
                    MainActivity.this.fromImageView.setImageDrawable(AppCompatResources.getDrawable(MainActivity.this, R.drawable.i_up));
                    MainActivity.this.toImageView.setImageDrawable(AppCompatResources.getDrawable(MainActivity.this, R.drawable.i_down));
                }
                MainActivity.this.languageContentViewDisplayChanged();
            }
        });

        this.resetToButton();
        // Mirror of the from button for the target side.
        toButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( MainActivity.this.languageContentViewDisplay == LanguageContentViewDisplayMode.to ) {
                    MainActivity.this.languageContentViewDisplay = LanguageContentViewDisplayMode.none;
                    MainActivity.this.fromImageView.setImageDrawable(AppCompatResources.getDrawable(MainActivity.this, R.drawable.i_down));
                    MainActivity.this.toImageView.setImageDrawable(AppCompatResources.getDrawable(MainActivity.this, R.drawable.i_down));
                } else {
                    MainActivity.this.languageContentViewDisplay = LanguageContentViewDisplayMode.to;
                    MainActivity.this.fromImageView.setImageDrawable(AppCompatResources.getDrawable(MainActivity.this, R.drawable.i_down));
                    MainActivity.this.toImageView.setImageDrawable(AppCompatResources.getDrawable(MainActivity.this, R.drawable.i_up));
                }
                MainActivity.this.languageContentViewDisplayChanged();
            }
        });

        this.inputTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke cancels the pending translate, so typing "abc" quickly leaves
                // only the task scheduled after "c", firing 1000 ms later.
                if ( MainActivity.this.timer != null) {
                    MainActivity.this.timer.cancel();
                }
                // Input that is empty or only spaces schedules nothing and clears the result
                // instead.
                if ( s.toString().trim().length() > 0) {
                    MainActivity.this.clearImageView.setVisibility(View.VISIBLE);
                    // Translate once typing has paused for a second
                    MainActivity.this.timer = new Timer();
                    // The task runs on the Timer's own thread; doTranslate starts its own worker
                    // thread, and the cancel afterwards ends the Timer thread after its single
                    // run.
                    MainActivity.this.timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            MainActivity.this.doTranslate();
                            MainActivity.this.timer.cancel();
                        }
                    }, 1000);
                } else {
                    MainActivity.this.clearImageView.setVisibility(View.INVISIBLE);
                    MainActivity.this.resultTextView.setText("");
                    // The result is gone, so the same text typed again is no repeat.
                    MainActivity.this.lastTranslateText = "";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Setting empty text also fires the input watcher, which cancels any pending translate and
        // resets lastTranslateText.
        this.clearImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.inputTextView.setText("");
                MainActivity.this.resultTextView.setText("");
                MainActivity.this.clearImageView.setVisibility(View.INVISIBLE);
            }
        });

        this.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty search text fills searchKeyInfos from searchKeysForWord and installs
                // the search adapter only on the first character of a search; clearing the text
                // leaves search mode and puts back the picker for the current k_locale.
                String searchText = s.toString().trim();
                if ( searchText.length() > 0 ) {
                    MainActivity.this.searchKeyInfos = fanYiKey.searchKeysForWord(MainActivity.this, searchText);
                    if ( !MainActivity.this.isOnKeySearch ) {
                        MainActivity.this.isOnKeySearch = true;
                        MainActivity.this.recyclerView.setAdapter(new SearchKeyRecyclerViewAdapter());
                    }
                } else {
                    MainActivity.this.isOnKeySearch = false;
                    // Picker choice by the k_locale string resource: "en" gives the English
                    // sections, "zh-Hans" or "zh-Hant" the Chinese sections, any other value the
                    // flat list.
                    if ( Objects.equals(getString(R.string.k_locale),"en")) {
                        MainActivity.this.recyclerView.setAdapter(new EnglishKeyRecyclerViewAdapter());
                    } else if ( Objects.equals(getString(R.string.k_locale),"zh-Hans") || Objects.equals(getString(R.string.k_locale),"zh-Hant") ) {
                        MainActivity.this.recyclerView.setAdapter(new ChineseKeyRecyclerViewAdapter());
                    } else {
                        MainActivity.this.recyclerView.setAdapter(new OtherKeyRecyclerViewAdapter());
                    }
                }
                MainActivity.this.recyclerView.getAdapter().notifyDataSetChanged();
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Translate button starts a request at once and hides the soft keyboard.
        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.doTranslate();
                InputMethodManager imm =  (InputMethodManager)MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(MainActivity.this.getWindow().getDecorView().getWindowToken(),0);
            }
        });

        historyImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history screen's answer arrives in the resultLauncher callback registered
                // further down.
                MainActivity.this.resultLauncher.launch(new Intent(MainActivity.this, HistoryActivity.class));
            }
        });

        this.findViewById(R.id.settings_imageView).setOnClickListener(
            v -> {
                EESoundHaptics.shared().playHaptics(this);
                this.startActivity(new Intent(this, EESettingsActivity.class));
            }
        );

        this.speechUtils = SpeechUtils.getInstance(this);
        ImageView speechImageView = this.findViewById(R.id.speech_imageView);
        speechImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EESoundHaptics.shared().playHaptics(MainActivity.this);
                // Speech locale follows the target shorthand; seven branches cover "en", "zh" or
                // "cht", "fra", "de", "it", "jp" and "kor", and any other target speaks nothing.
                if ( Objects.equals(MainActivity.this.toKeyInfo.shorthand, "en") ) {
                    MainActivity.this.speechUtils.speakText(MainActivity.this.resultTextView.getText().toString(), Locale.ENGLISH);
                } else if ( Objects.equals(MainActivity.this.toKeyInfo.shorthand, "zh") || Objects.equals(MainActivity.this.toKeyInfo.shorthand, "cht") ) {
                    MainActivity.this.speechUtils.speakText(MainActivity.this.resultTextView.getText().toString(), Locale.CHINESE);
                } else if ( Objects.equals(MainActivity.this.toKeyInfo.shorthand, "fra") ) {
                    MainActivity.this.speechUtils.speakText(MainActivity.this.resultTextView.getText().toString(), Locale.FRENCH);
                } else if ( Objects.equals(MainActivity.this.toKeyInfo.shorthand, "de") ) {
                    MainActivity.this.speechUtils.speakText(MainActivity.this.resultTextView.getText().toString(), Locale.GERMANY);
                } else if ( Objects.equals(MainActivity.this.toKeyInfo.shorthand, "it") ) {
                    MainActivity.this.speechUtils.speakText(MainActivity.this.resultTextView.getText().toString(), Locale.ITALIAN);
                } else if ( Objects.equals(MainActivity.this.toKeyInfo.shorthand, "jp") ) {
                    MainActivity.this.speechUtils.speakText(MainActivity.this.resultTextView.getText().toString(), Locale.JAPANESE);
                } else if ( Objects.equals(MainActivity.this.toKeyInfo.shorthand, "kor") ) {
                    MainActivity.this.speechUtils.speakText(MainActivity.this.resultTextView.getText().toString(), Locale.KOREAN);
                }
            }
        });

        copyImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String copiedText = MainActivity.this.resultTextView.getText().toString();
                // Empty results are not copied; otherwise the text goes to the clipboard as plain
                // text and the copied badge is shown.
                if ( copiedText.length() > 0)
                {
                    EESoundHaptics.shared().playHaptics(MainActivity.this);
                    ClipboardManager clipboard = (ClipboardManager)MainActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", copiedText);
                    clipboard.setPrimaryClip(clip);
                    MainActivity.this.showCopy();
                }
            }
        });

        // First picker follows k_locale the same way as the search watcher and
        // languageContentViewDisplayChanged.
        if ( Objects.equals(getString(R.string.k_locale),"en")) {
            this.recyclerView.setAdapter(new EnglishKeyRecyclerViewAdapter());
        } else if ( Objects.equals(getString(R.string.k_locale),"zh-Hans") || Objects.equals(getString(R.string.k_locale),"zh-Hant") ) {
            this.recyclerView.setAdapter(new ChineseKeyRecyclerViewAdapter());
        } else {
            this.recyclerView.setAdapter(new OtherKeyRecyclerViewAdapter());
        }
        this.recyclerView.getAdapter().notifyDataSetChanged();

        // On RESULT_OK the history screen returns k_text, k_result, k_from and k_to, which are
        // restored; other result codes change nothing.
        this.resultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent data = result.getData();
                if ( result.getResultCode() == RESULT_OK) {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String text = data.getStringExtra("k_text");
                            String result = data.getStringExtra("k_result");
                            String from = data.getStringExtra("k_from");
                            String to = data.getStringExtra("k_to");

                            // Setting the input fires its watcher, which schedules a translate one
                            // second later; by then the restored pair is in place, so doTranslate
                            // skips it only when text and pair equal the last request that did not
                            // fail.
                            MainActivity.this.inputTextView.setText(text);
                            MainActivity.this.resultTextView.setText(result);
                            MainActivity.this.fromKeyInfo = MainActivity.this.fanYiKey.infoForShorthand(from);
                            MainActivity.this.toKeyInfo = MainActivity.this.fanYiKey.infoForShorthand(to);
                            MainActivity.this.resetFromButton();
                            MainActivity.this.resetToButton();
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs the whole request on a new thread. It reads the trimmed input, returns on empty input
     * or on a repeat of the last request that did not fail, records the new request in the last
     * fields before the network call, then sends a signed GET, joins the reply's translations and
     * hands them to the UI thread. Because the fields are set first, a second call for the same
     * text while the first is still in flight is skipped.
     */
    public void doTranslate()
    {
        new Thread(new Runnable() {
            @Override
            public void run()
            {
                String text = MainActivity.this.inputTextView.getText().toString().trim();
                if ( text.length() == 0) {
                    return;
                }
                // Skip when the same request already succeeded
                if ( Objects.equals(MainActivity.this.lastTranslateText,text) && Objects.equals(MainActivity.this.lastFrom,MainActivity.this.fromKeyInfo.shorthand) && Objects.equals(MainActivity.this.lastTo,MainActivity.this.toKeyInfo.shorthand) && MainActivity.this.lastError==null) {
                    return;
                }
                MainActivity.this.lastTranslateText = text;
                MainActivity.this.lastFrom = MainActivity.this.fromKeyInfo.shorthand;
                MainActivity.this.lastTo = MainActivity.this.toKeyInfo.shorthand;
                MainActivity.this.lastError = null;

                try
                {
                    // nextInt's bound is exclusive, so the salt lies in 0 to 126; it is sent both
                    // as the salt parameter and inside the signature.
                    int salt = ThreadLocalRandom.current().nextInt(0, 127);
                    // The query parameter carries the URL-encoded text, while the signature below
                    // is computed over the raw text.
                    String encodedText = URLEncoder.encode(text,"UTF-8");
                    // Request signature: md5(appid + query + salt + secret key)
                    String sign = Util.md5("YOUR_APP_ID" + text + salt + "YOUR_SECRET_KEY");
                    String from = MainActivity.this.fromKeyInfo.shorthand;
                    String to = MainActivity.this.toKeyInfo.shorthand;
        
                    // The query string is q, from, to, appid, salt and sign joined by &, appended
                    // to the configured base URL after "?"; for text "hi", from "en", to "zh" it
                    // starts "?q=hi&from=en&to=zh&".
                    String urlStr = EEConfig.shared().translateAPIURL;
                    String params = "";
        
                    params = params + "q="+encodedText+"&";
                    params = params + "from="+from+"&";
                    params = params + "to="+to+"&";
                    params = params + "appid="+"YOUR_APP_ID"+"&";
                    params = params + "salt="+salt+"&";
                    params = params + "sign="+sign;
        
                    urlStr = urlStr + "?" + params;
                    URL url = new URL(urlStr);
                    HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                    conn.setDoInput(true);
                    conn.setDoOutput(false);
                    conn.setRequestMethod("GET");
                    conn.setUseCaches(true);
                    conn.setInstanceFollowRedirects(true);
                    // Connecting gives up after 3000 ms; a failed connect throws and ends in the
                    // catch below, which shows the error text.
                    conn.setConnectTimeout(3000);
                    conn.connect();
                    int resultCode = conn.getResponseCode();
                    StringBuilder responseSB = new StringBuilder();
                    // Only a 200 reply's body is read; any other code leaves the body empty, and
                    // parsing the empty string throws a JSONException that reaches the catch.
                    if ( resultCode == HttpURLConnection.HTTP_OK )
                    {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String line = "";
                        while ((line=reader.readLine())!=null) {
                            responseSB.append(line);
                        }
                        reader.close();
                    }
                    conn.disconnect();
                    String resultStr = responseSB.toString();
        
                    JSONObject jsonObject = new JSONObject(resultStr);
                    // optJSONArray gives null when the reply has no trans_result; the length call
                    // below then throws and the catch shows the error text.
                    JSONArray jsonArray = jsonObject.optJSONArray("trans_result");
                    StringBuilder resultTextSB = new StringBuilder();
                    // Each entry's dst is appended with a newline between entries and none after
                    // the last, so two entries "a" and "b" give "a\nb".
                    for ( int i = 0; i < jsonArray.length(); ++i ) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        resultTextSB.append(object.getString("dst"));
                        if ( i != jsonArray.length()-1 ) {
                            resultTextSB.append("\n");
                        }
                    }
        
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A reply that a newer request or a cleared input has overtaken is dropped.
                            if ( !Objects.equals(MainActivity.this.lastTranslateText,text) || !Objects.equals(MainActivity.this.lastFrom,from) || !Objects.equals(MainActivity.this.lastTo,to) ) {
                                return;
                            }
                            // Only a reply that is still current is shown and added to History.
                            MainActivity.this.resultTextView.setText(resultTextSB);
                            History.getInstance().insert(new HistoryInfo(text, resultTextSB.toString(), from, to));
                        }
                    });
                }
                catch ( Exception e )
                {
                    // Recording the failure lets the next call with the same text and pair run
                    // again instead of being skipped.
                    MainActivity.this.lastError = e;
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MainActivity.this.resultTextView.setText(getString(R.string.k_error));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Applies a change of languageContentViewDisplay and is called after each change. It clears
     * focus and hides the keyboard every time; from or to shows the panel, while none hides it,
     * points both arrows down, clears the search and installs a fresh picker for the current
     * k_locale. The final notify redraws the list so the locked colours follow the new mode.
     */
    public void languageContentViewDisplayChanged()
    {
        this.inputTextView.clearFocus();
        this.searchEditText.clearFocus();
        InputMethodManager imm =  (InputMethodManager)MainActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(MainActivity.this.getWindow().getDecorView().getWindowToken(),0);
        if ( this.languageContentViewDisplay == LanguageContentViewDisplayMode.from ) {
            this.languageContentView.setVisibility(View.VISIBLE);
        } else if ( this.languageContentViewDisplay == LanguageContentViewDisplayMode.to ) {
            this.languageContentView.setVisibility(View.VISIBLE);
        } else {
            this.languageContentView.setVisibility(View.INVISIBLE);
            this.fromImageView.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.i_down));
            this.toImageView.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.i_down));
            // Clearing the search text fires the search watcher, which already installs a locale
            // picker; the lines below reset the same state and install another.
            this.searchEditText.setText("");
            this.searchKeyInfos = new FanYiKeyInfo[0];
            this.isOnKeySearch = false;
            if ( Objects.equals(getString(R.string.k_locale),"en")) {
                this.recyclerView.setAdapter(new EnglishKeyRecyclerViewAdapter());
            } else if ( Objects.equals(getString(R.string.k_locale),"zh-Hans") || Objects.equals(getString(R.string.k_locale),"zh-Hant") ) {
                this.recyclerView.setAdapter(new ChineseKeyRecyclerViewAdapter());
            } else {
                this.recyclerView.setAdapter(new OtherKeyRecyclerViewAdapter());
            }
        }
        this.recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Shows the source name in the display language and stores its shorthand through EEConfig;
     * called after every change of fromKeyInfo.
     */
    public void resetFromButton()
    {
        this.fromTitleLabel.setText(localNameForFanYiKeyInfo(this.fromKeyInfo));
        EEConfig.shared().setFromKey(this.fromKeyInfo.shorthand);
    }

    /**
     * Target counterpart of resetFromButton, called after every change of toKeyInfo.
     */
    public void resetToButton()
    {
        this.toTitleLabel.setText(localNameForFanYiKeyInfo(this.toKeyInfo));
        EEConfig.shared().setToKey(this.toKeyInfo.shorthand);
    }

    /**
     * Maps the k_locale string to the matching name field, for example "zh-Hant" to name_ch_t and
     * "nb" to name_nb; a locale not listed falls back to name_en, the same as "en".
     */
    public String localNameForFanYiKeyInfo( FanYiKeyInfo keyInfo )
    {
        if ( Objects.equals(getString(R.string.k_locale),"en")) {
            return keyInfo.name_en;
        } else if ( Objects.equals(getString(R.string.k_locale),"zh-Hans")) {
            return keyInfo.name_zh;
        } else if ( Objects.equals(getString(R.string.k_locale),"zh-Hant") ) {
            return keyInfo.name_ch_t;
        } else if ( Objects.equals(getString(R.string.k_locale),"ar") ) {
            return keyInfo.name_ar;
        } else if ( Objects.equals(getString(R.string.k_locale),"ca") ) {
            return keyInfo.name_ca;
        } else if ( Objects.equals(getString(R.string.k_locale),"hr") ) {
            return keyInfo.name_hr;
        } else if ( Objects.equals(getString(R.string.k_locale),"cs") ) {
            return keyInfo.name_cs;
        } else if ( Objects.equals(getString(R.string.k_locale),"da") ) {
            return keyInfo.name_da;
        } else if ( Objects.equals(getString(R.string.k_locale),"nl") ) {
            return keyInfo.name_nl;
        } else if ( Objects.equals(getString(R.string.k_locale),"fi") ) {
            return keyInfo.name_fi;
        } else if ( Objects.equals(getString(R.string.k_locale),"fr") ) {
            return keyInfo.name_fr;
        } else if ( Objects.equals(getString(R.string.k_locale),"de") ) {
            return keyInfo.name_de;
        } else if ( Objects.equals(getString(R.string.k_locale),"el") ) {
            return keyInfo.name_el;
        } else if ( Objects.equals(getString(R.string.k_locale),"he") ) {
            return keyInfo.name_he;
        } else if ( Objects.equals(getString(R.string.k_locale),"hi") ) {
            return keyInfo.name_hi;
        } else if ( Objects.equals(getString(R.string.k_locale),"hu") ) {
            return keyInfo.name_hu;
        } else if ( Objects.equals(getString(R.string.k_locale),"id") ) {
            return keyInfo.name_id;
        } else if ( Objects.equals(getString(R.string.k_locale),"it") ) {
            return keyInfo.name_it;
        } else if ( Objects.equals(getString(R.string.k_locale),"ja") ) {
            return keyInfo.name_ja;
        } else if ( Objects.equals(getString(R.string.k_locale),"ko") ) {
            return keyInfo.name_ko;
        } else if ( Objects.equals(getString(R.string.k_locale),"ms") ) {
            return keyInfo.name_ms;
        } else if ( Objects.equals(getString(R.string.k_locale),"nb") ) {
            return keyInfo.name_nb;
        } else if ( Objects.equals(getString(R.string.k_locale),"pl") ) {
            return keyInfo.name_pl;
        } else if ( Objects.equals(getString(R.string.k_locale),"pt") ) {
            return keyInfo.name_pt;
        } else if ( Objects.equals(getString(R.string.k_locale),"ro") ) {
            return keyInfo.name_ro;
        } else if ( Objects.equals(getString(R.string.k_locale),"ru") ) {
            return keyInfo.name_ru;
        } else if ( Objects.equals(getString(R.string.k_locale),"sk") ) {
            return keyInfo.name_sk;
        } else if ( Objects.equals(getString(R.string.k_locale),"es") ) {
            return keyInfo.name_es;
        } else if ( Objects.equals(getString(R.string.k_locale),"sv") ) {
            return keyInfo.name_sv;
        } else if ( Objects.equals(getString(R.string.k_locale),"th") ) {
            return keyInfo.name_th;
        } else if ( Objects.equals(getString(R.string.k_locale),"tr") ) {
            return keyInfo.name_tr;
        } else if ( Objects.equals(getString(R.string.k_locale),"uk") ) {
            return keyInfo.name_uk;
        } else if ( Objects.equals(getString(R.string.k_locale),"vi") ) {
            return keyInfo.name_vi;
        }
        return keyInfo.name_en;
    }

    /**
     * Shows a 100 by 100 HUD with a white-tinted 50 dp copied icon and the k_copied label, then
     * dismisses it from a Timer task 750 ms later and cancels that Timer so its thread ends.
     */
    private void showCopy()
    {
        ImageView imageView = new ImageView(MainActivity.this);
        imageView.setImageDrawable(EEUtil.tintDrawable(AppCompatResources.getDrawable(MainActivity.this, R.drawable.image_copied), Color.WHITE));
        imageView.setLayoutParams( new LinearLayout.LayoutParams(EEUtil.dip2px(MainActivity.this,50.0F), EEUtil.dip2px(MainActivity.this,50.0F)));
        KProgressHUD progressHUD = KProgressHUD.create(MainActivity.this)
            .setSize(100,100)
            .setCustomView(imageView)
            .setLabel(getString(R.string.k_copied))
            .show();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                progressHUD.dismiss();
                timer.cancel();
            }
        }, 750);
    }

}
