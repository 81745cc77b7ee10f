/*
 * Copies a filter chip's value into the matching selection field of FilterBottomSheet when the
 * chip becomes checked; FilterButtonListener later reads these fields to build the filter key.
 */
package unnamed;

import android.widget.CompoundButton;

/**
 * A checked filter chip sets its group's choice ("All" means no filter). Groups: 0 country,
 * 1 sort, 2 language, 3 genre, 4 year.
 */
public final class FilterChipListener implements CompoundButton.OnCheckedChangeListener {
    public final FilterBottomSheet sheet;
    public final String value;
    public final byte group;

    public FilterChipListener(FilterBottomSheet sheet, String value, byte group) {
        this.sheet = sheet;
        this.value = value;
        this.group = group;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // Unchecking is ignored, so only the newly checked chip of a group changes the choice.
        if (!checked) {
            return;
        }
        String choice = "All".equals(this.value) ? null : this.value;
        switch (this.group) {
            case 0:
                this.sheet.selectedCountry = choice;
                return;
            case 1:
                // Sort keeps the raw value, "All" included, because the key always carries a sort.
                this.sheet.selectedSort = this.value;
                return;
            case 2:
                this.sheet.selectedLanguage = choice;
                return;
            case 3:
                this.sheet.selectedGenre = choice;
                return;
            // Group 4 and any other unknown number land on the year.
            default:
                this.sheet.selectedYear = choice;
        }
    }
}
