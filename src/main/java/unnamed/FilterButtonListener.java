/*
 * Handles the two buttons of FilterBottomSheet. One turns the sheet's current selections into a
 * semicolon-separated filter key and passes it to the sheet's listener. The other clears every
 * selection and rechecks the default chips. Both read and write the selection fields the sheet
 * shares with FilterChipListener.
 */
package unnamed;

import android.view.View;

import com.google.android.material.chip.Chip;

/**
 * Buttons of the filter sheet. 0 Apply: builds the filter key from the choices, hands it to
 * filterListener and closes. 1 Reset: back to "All" everywhere and "Latest" sort.
 */
public final class FilterButtonListener implements View.OnClickListener {
    public final FilterBottomSheet sheet;
    /**
     * Zero runs the apply path; every other value runs the reset path.
     */
    public final byte kind;

    public FilterButtonListener(FilterBottomSheet sheet, byte kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        FilterBottomSheet s = this.sheet;
        if (this.kind == 0) {
            // The prefix differs for TV and movies; for example TV with genre Action and sort
            // Latest yields "1|2;genre=Action;sort=Latest".
            StringBuilder key = new StringBuilder(s.isTv ? "1|2" : "1|1");
            if (s.selectedCountry != null) {
                key.append(";country=").append(s.selectedCountry);
            }
            if (s.selectedGenre != null) {
                key.append(";genre=").append(s.selectedGenre);
            }
            if (s.selectedLanguage != null) {
                key.append(";classify=").append(s.selectedLanguage);
            }
            if (s.selectedYear != null) {
                key.append(";year=").append(s.selectedYear);
            }
            // Sort is appended unconditionally, while null choices are left out of the key.
            key.append(";sort=").append(s.selectedSort);
            if (s.filterListener != null) {
                s.filterListener.onFilterApplied(key.toString());
            }
            // Dismisses even with no listener set, so the sheet always closes on apply.
            s.dismiss();
            return;
        }
        s.selectedGenre = null;
        s.selectedCountry = null;
        s.selectedLanguage = null;
        s.selectedYear = null;
        s.selectedSort = "Latest";
        FilterBottomSheet.checkFirstChip(s.genreGroup);
        FilterBottomSheet.checkFirstChip(s.countryGroup);
        FilterBottomSheet.checkFirstChip(s.languageGroup);
        FilterBottomSheet.checkFirstChip(s.yearGroup);
        // Sort chips are matched by label, so the chip reading "Latest" gets checked wherever it
        // sits in the group.
        for (int i = 0; i < s.sortGroup.getChildCount(); i++) {
            Chip chip = (Chip) s.sortGroup.getChildAt(i);
            if ("Latest".contentEquals(chip.getText())) {
                chip.setChecked(true);
            }
        }
    }
}
