/*
 * Bottom sheet dialog of chip groups for choosing genre, country, language, year and sort order.
 * onCreate reads the optional "isTv" and "currentFilter" arguments; onViewCreated parses
 * currentFilter into the selected* fields, rebuilds every chip group from fixed lists, checks the
 * chip matching each selection, and attaches listeners that receive this sheet and a byte code
 * naming the group. The public selection fields are the state those listeners and the apply and
 * reset handlers can reach.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.Arrays;
import java.util.List;

import kim.funtime.app.R;
import kim.nested.recyclerview.AppConfig;

public class FilterBottomSheet extends BottomSheetDialogFragment {

    /**
     * The leading "All" entry is the chip checked when selectedGenre is null; other entries match
     * a selection only by exact string equality.
     */
    public static final List<String> genres = Arrays.asList(
            "All", "Action", "Comedy", "Drama", "Romance",
            "Thriller", "Horror", "Sci-Fi", "Crime", "Adventure", "Animation"
    );
    public static final List<String> countries = Arrays.asList(
            "All", "India", "United States", "Korea", "Japan", "China",
            "Thailand", "Philippines", "Nigeria", "United Kingdom"
    );
    /**
     * Entries keep the " dub" suffix: it is stripped only for the chip text, while selection
     * matching and the listener use the full string, so "Hindi dub" shows as "Hindi".
     */
    public static final List<String> languages = Arrays.asList(
            "All", "Hindi dub", "English dub", "Tamil dub", "Telugu dub",
            "Bengali dub", "Punjabi dub", "Malayalam dub", "Kannada dub",
            "Arabic dub", "French dub", "Russian dub"
    );
    /**
     * Single years and decade labels sit in one list and are matched as plain strings, so
     * "year=2010s" checks the "2010s" chip.
     */
    public static final List<String> years = Arrays.asList(
            "All", "2026", "2025", "2024", "2023", "2022", "2021", "2020",
            "2010s", "2000s", "1990s", "1980s"
    );


    public ChipGroup genreGroup;
    public ChipGroup countryGroup;
    public ChipGroup languageGroup;
    public ChipGroup yearGroup;
    public ChipGroup sortGroup;
    public FilterBindings filterListener;


    /**
     * null means no choice in that group, which leaves the group's "All" chip checked.
     */
    public String selectedGenre = null;
    public String selectedCountry = null;
    public String selectedYear = null;
    public String selectedLanguage = null;


    /**
     * Unlike the other groups, sort has no "All" fallback: only the option equal to this string is
     * checked, so no chip is checked if it matches no entry in AppConfig.SORT_OPTIONS.
     */
    public String selectedSort = "Latest";


    public boolean isTv = false;
    public String currentFilter = null;

    public FilterBottomSheet() {
    }

    @Override
    public final int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, isTv stays false and currentFilter stays null, so every group shows
        // its default selection.
        if (getArguments() != null) {
            isTv = getArguments().getBoolean("isTv", false);
            currentFilter = getArguments().getString("currentFilter");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_filter, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        genreGroup = view.findViewById(R.id.chip_group_genre);
        countryGroup = view.findViewById(R.id.chip_group_country);
        languageGroup = view.findViewById(R.id.chip_group_language);
        yearGroup = view.findViewById(R.id.chip_group_year);
        sortGroup = view.findViewById(R.id.chip_group_sort);
        MaterialButton applyButton = view.findViewById(R.id.btn_apply);
        MaterialButton resetButton = view.findViewById(R.id.btn_reset);

        // currentFilter is a ';'-separated list of key=value pairs
        if (currentFilter != null && !currentFilter.isEmpty()) {
            // Each prefix is cut off by its exact length (8, 6, 9, 5 and 5 characters). Example:
            // "genre=Drama;classify=Hindi dub;sort=Popular" sets selectedGenre "Drama",
            // selectedLanguage "Hindi dub" and selectedSort "Popular"; unknown keys are ignored,
            // and a repeated key keeps its last value.
            String[] segments = currentFilter.split(";");
            for (String segment : segments) {
                if (segment.startsWith("country=")) {
                    selectedCountry = segment.substring(8);
                } else if (segment.startsWith("genre=")) {
                    selectedGenre = segment.substring(6);
                } else if (segment.startsWith("classify=")) {
                    selectedLanguage = segment.substring(9);
                } else if (segment.startsWith("year=")) {
                    selectedYear = segment.substring(5);
                } else if (segment.startsWith("sort=")) {
                    selectedSort = segment.substring(5);
                }
            }
        }


        // Clearing first makes each call rebuild the group from scratch instead of adding a second
        // set of chips.
        genreGroup.removeAllViews();
        for (String genre : genres) {
            Chip chip = createChip(genre);
            // && binds tighter than ||. Example: a null selectedGenre checks only "All", "Drama"
            // checks only "Drama", and a value absent from the list, such as "Western", leaves no
            // chip checked.
            boolean isSelected = "All".equals(genre) && selectedGenre == null
                    || genre.equals(selectedGenre);
            // The checked state is set before the listener is attached, so this initial setChecked
            // does not trigger FilterChipListener.
            chip.setChecked(isSelected);


            // The byte names the group for FilterChipListener: 0 country, 1 sort, 2 language, 3
            // genre, 4 year.
            chip.setOnCheckedChangeListener(new FilterChipListener(this, genre, (byte) 3));
            genreGroup.addView(chip);
        }


        countryGroup.removeAllViews();
        for (String country : countries) {
            Chip chip = createChip(country);
            boolean isSelected = "All".equals(country) && selectedCountry == null
                    || country.equals(selectedCountry);
            chip.setChecked(isSelected);


            chip.setOnCheckedChangeListener(new FilterChipListener(this, country, (byte) 0));
            countryGroup.addView(chip);
        }


        languageGroup.removeAllViews();
        for (String language : languages) {
            String label = language.replace(" dub", "");
            Chip chip = createChip(label);
            boolean isSelected = "All".equals(language) && selectedLanguage == null
                    || language.equals(selectedLanguage);
            chip.setChecked(isSelected);


            chip.setOnCheckedChangeListener(new FilterChipListener(this, language, (byte) 2));
            languageGroup.addView(chip);
        }


        yearGroup.removeAllViews();
        for (String year : years) {
            Chip chip = createChip(year);
            boolean isSelected = "All".equals(year) && selectedYear == null
                    || year.equals(selectedYear);
            chip.setChecked(isSelected);


            chip.setOnCheckedChangeListener(new FilterChipListener(this, year, (byte) 4));
            yearGroup.addView(chip);
        }


        sortGroup.removeAllViews();
        for (String sortOption : AppConfig.SORT_OPTIONS) {
            Chip chip = createChip(sortOption);
            chip.setChecked(sortOption.equals(selectedSort));


            chip.setOnCheckedChangeListener(new FilterChipListener(this, sortOption, (byte) 1));
            sortGroup.addView(chip);
        }


        // Button codes are 0 for apply and 1 for reset, both passed to FilterButtonListener.
        applyButton.setOnClickListener(new FilterButtonListener(this, (byte) 0));
        resetButton.setOnClickListener(new FilterButtonListener(this, (byte) 1));
    }

    /**
     * Checks the first chip of the group and does nothing for an empty group; in the four filter
     * groups built above, the first chip is "All".
     */
    public static void checkFirstChip(ChipGroup chipGroup) {
        if (chipGroup.getChildCount() > 0) {
            ((Chip) chipGroup.getChildAt(0)).setChecked(true);
        }
    }

    public final Chip createChip(String label) {
        Chip chip = new Chip(requireContext());
        chip.setText(label);
        chip.setCheckable(true);
        chip.setClickable(true);

        chip.setChipBackgroundColor(ColorStateList.valueOf(0xFF1A2634));
        // ColorStateList uses the first state set that matches, so the checked entry must come
        // before the empty set, which matches every state.
        chip.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{0xFFFFFFFF, 0xFFB0B8C0}
        ));
        chip.setChipStrokeColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{0xFFE50914, 0x33FFFFFF}
        ));
        chip.setChipStrokeWidth(2f);
        chip.setRippleColor(ColorStateList.valueOf(0x33FFFFFF));
        return chip;
    }
}
