/*
 * Covers MainActivity's language picker, opened from either side. The adapter depends on the
 * device language: English with sections, Chinese with sections, or a flat list, plus a search
 * adapter while the field has text. Picks update the title, the key stored in EEConfig and the
 * translation, and the swap button exchanges the pair. The local API server answers from its
 * glossary file, so results such as hola and bonjour are fixed. A later MainActivity reads the
 * stored keys back.
 */
package com.welbetor.translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbetor.translate.shared.config.EEConfig;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class PickerTest extends AppTestCase {

    /**
     * Resource id of the drawable in the arrow image with this id, which tells the up arrow from
     * the down arrow.
     */
    private static int arrow(MainActivity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Text colour of the cell's first child, the label that cellFor matched.
     */
    private static int color(View cell) {
        return ((TextView) ((android.view.ViewGroup) cell).getChildAt(0)).getCurrentTextColor();
    }

    @Test
    public void englishPickerIsSectionedAndAPickIsShownStoredAndTranslated() throws Exception {
        MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        ((EditText) main.findViewById(R.id.inputTextView)).setText("hello");
        waitFor(() -> text(root, R.id.result_textView).equals("hola"));

        main.findViewById(R.id.to_button).performClick();
        View panel = main.findViewById(R.id.language_content_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The side that is open shows the up arrow, and the other side shows the down arrow.
        assertEquals(R.drawable.i_up, arrow(main, R.id.to_imageView));
        assertEquals(R.drawable.i_down, arrow(main, R.id.from_imageView));
        RecyclerView list = main.findViewById(R.id.recycle_view);
        assertTrue(list.getAdapter() instanceof MainActivity.EnglishKeyRecyclerViewAdapter);
        // Row 0 of the English adapter is a section header, here A.
        assertEquals("A", text(boundRow(list, 0).itemView, R.id.cell_header_label));

        View english = cellFor(list, "English");
        View spanish = cellFor(list, "Spanish");
        // Both current languages are marked and blocked: the source English in the secondary
        // colour, the target Spanish in systemBlue, and neither has a click listener.
        assertEquals(main.getColor(R.color.secondary), color(english));
        assertEquals(main.getColor(R.color.systemBlue), color(spanish));
        assertFalse(english.hasOnClickListeners());
        assertFalse(spanish.hasOnClickListeners());

        // Picking French sets the target title, hides the panel and translates hello again into
        // bonjour.
        cellFor(list, "French").performClick();
        assertEquals("French", text(root, R.id.to_title_label));
        assertEquals(View.INVISIBLE, panel.getVisibility());
        waitFor(() -> text(root, R.id.result_textView).equals("bonjour"));

        // A new MainActivity shows French as the target, read from the stored key fra.
        MainActivity next = startMain();
        assertEquals("French", text(next.getWindow().getDecorView(), R.id.to_title_label));
        assertEquals("fra", EEConfig.shared().getDefaultToKey(next));
    }

    @Test
    public void openSideButtonClosesThePanel() {
        MainActivity main = startMain();
        main.findViewById(R.id.from_button).performClick();
        assertEquals(R.drawable.i_up, arrow(main, R.id.from_imageView));
        // A second click on the side that is already open closes the panel and restores the down
        // arrow.
        main.findViewById(R.id.from_button).performClick();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.language_content_view).getVisibility());
        assertEquals(R.drawable.i_down, arrow(main, R.id.from_imageView));
    }

    @Test
    @Config(qualifiers = "b+zh+Hans")
    public void simplifiedChinesePickerIsSectionedByPinyin() {
        // Under Simplified Chinese the default pair is English to Chinese, and the list holds only
        // Chinese names, so the English name is not found.
        MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        assertEquals("英语", text(root, R.id.from_title_label));
        assertEquals("中文 (简体)", text(root, R.id.to_title_label));
        main.findViewById(R.id.from_button).performClick();
        RecyclerView list = main.findViewById(R.id.recycle_view);
        assertTrue(list.getAdapter() instanceof MainActivity.ChineseKeyRecyclerViewAdapter);
        assertNull(cellFor(list, "English"));
        cellFor(list, "法语").performClick();
        assertEquals("法语", text(root, R.id.from_title_label));
        assertEquals("fra", EEConfig.shared().getDefaultFromKey(main));
    }

    @Test
    @Config(qualifiers = "b+zh+Hant")
    public void traditionalChineseUsesTraditionalNames() {
        MainActivity main = startMain();
        // Traditional Chinese gets the traditional target name and the same Chinese sectioned
        // adapter.
        assertEquals("中文 (繁體)", text(main.getWindow().getDecorView(), R.id.to_title_label));
        assertTrue(((RecyclerView) main.findViewById(R.id.recycle_view)).getAdapter() instanceof MainActivity.ChineseKeyRecyclerViewAdapter);
    }

    @Test
    @Config(qualifiers = "fr")
    public void otherLocalesGetAFlatPickerInTheirLanguage() {
        MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        assertEquals("Anglais", text(root, R.id.from_title_label));
        assertEquals("Français", text(root, R.id.to_title_label));
        main.findViewById(R.id.to_button).performClick();
        RecyclerView list = main.findViewById(R.id.recycle_view);
        assertTrue(list.getAdapter() instanceof MainActivity.OtherKeyRecyclerViewAdapter);
        // The flat adapter has 17 rows, labelled in French.
        assertEquals(17, list.getAdapter().getItemCount());
        cellFor(list, "Allemand").performClick();
        assertEquals("Allemand", text(root, R.id.to_title_label));
    }

    @Test
    public void searchListsMatchesAndAPickFromThemIsTaken() {
        MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        main.findViewById(R.id.from_button).performClick();
        EditText search = main.findViewById(R.id.search_editText);
        RecyclerView list = main.findViewById(R.id.recycle_view);

        // Text in the search field swaps in the search adapter: spa matches only Spanish, which is
        // still blocked as the target, and clearing the field brings back the sectioned adapter.
        search.setText("spa");
        assertTrue(list.getAdapter() instanceof MainActivity.SearchKeyRecyclerViewAdapter);
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(cellFor(list, "Spanish").hasOnClickListeners());
        search.setText("");
        assertTrue(list.getAdapter() instanceof MainActivity.EnglishKeyRecyclerViewAdapter);

        search.setText("germ");
        assertEquals(1, list.getAdapter().getItemCount());
        // Picking from the results sets the source, closes the panel, empties the search field and
        // restores the sectioned adapter.
        cellFor(list, "German").performClick();
        assertEquals("German", text(root, R.id.from_title_label));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.language_content_view).getVisibility());
        assertEquals("", search.getText().toString());
        assertTrue(list.getAdapter() instanceof MainActivity.EnglishKeyRecyclerViewAdapter);
    }

    @Test
    public void swapExchangesThePairAndTranslatesAgain() throws Exception {
        MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        ((EditText) main.findViewById(R.id.inputTextView)).setText("hola");
        // With English to Spanish the glossary returns hola unchanged; the swap exchanges titles
        // and stored keys, then translates hola from Spanish to hello.
        waitFor(() -> text(root, R.id.result_textView).equals("hola"));
        main.findViewById(R.id.exchange_imageView).performClick();
        assertEquals("Spanish", text(root, R.id.from_title_label));
        assertEquals("English", text(root, R.id.to_title_label));
        assertEquals("spa", EEConfig.shared().getDefaultFromKey(main));
        assertEquals("en", EEConfig.shared().getDefaultToKey(main));
        waitFor(() -> text(root, R.id.result_textView).equals("hello"));
    }
}
