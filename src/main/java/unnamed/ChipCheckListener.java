/*
 * Each chip gets its own listener, with the kind and tag fixed when the chip is built. The
 * listener writes the selection into the DownloadSheet's fields and starts the matching network
 * load. Season chips rebuild the episode row with kind 3 listeners, and checking the chosen
 * episode chip then fires that listener in turn. Languages come back through DubsListener and
 * qualities through StreamsListener.
 */
package unnamed;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * A checked chip of the download sheet: 0 quality (stream), 1 season, 2 audio language,
 * 3 episode. A new season lists its episodes; a new language or episode reloads the qualities.
 */
public final class ChipCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final byte kind;
    public final DownloadSheet sheet;
    public final Object tag;

    public ChipCheckListener(DownloadSheet sheet, Object tag, byte kind) {
        this.kind = kind;
        this.sheet = sheet;
        this.tag = tag;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecks are ignored, so only the chip that became checked does any work.
        if (!isChecked) return;
        DownloadSheet sheet = this.sheet;
        switch (kind) {
            case 0:
                sheet.stream = (MovieBoxApi.MovieBoxStream) tag;
                return;
            case 1: {
                MovieBoxApi.MovieBoxSeason season = (MovieBoxApi.MovieBoxSeason) tag;
                sheet.season = season.season;
                // The current episode is kept when the new season has it and otherwise falls back
                // to 1. For example, episode 12 with a season whose maxEp is 10 becomes 1.
                if (sheet.episode < 1 || sheet.episode > season.maxEp) {
                    sheet.episode = 1;
                }
                // Read before the rebuild: an empty language row means audio options have not been
                // fetched for this sheet yet.
                boolean firstLoad = sheet.languageGroup.getChildCount() == 0;
                sheet.episodeGroup.removeAllViews();
                Chip episodeChip = null;
                for (int n = 1; n <= season.maxEp; n++) {
                    Chip chip = sheet.createChip("Ep " + n);
                    // The int n is boxed to an Integer tag, which the default branch casts back.
                    chip.setOnCheckedChangeListener(new ChipCheckListener(sheet, n, (byte) 3));
                    sheet.episodeGroup.addView(chip);
                    if (n == sheet.episode) {
                        episodeChip = chip;
                    }
                }
                if (episodeChip != null) {
                    // Checking the chip fires its kind 3 listener, which reloads the qualities
                    // only if a language chip is already checked. On the first season pick none is
                    // checked, so no stream load starts here.
                    episodeChip.setChecked(true);
                }
                // The languages are loaded once; later season changes reload the qualities
                // through the checked episode chip.
                if (firstLoad) {
                    sheet.showLoading("Checking audio options...", true);
                    MovieBoxApi.getDubs(sheet.movieId, new DubsListener(sheet));
                }
                return;
            }
            case 2:
                loadStreams((MovieBoxApi.DubInfo) tag);
                return;
            default: {
                // The tag is the Integer episode number given when the chip was built.
                sheet.episode = (Integer) tag;
                // Takes the language chip that is checked now. Streams load only if its tag is a
                // DubInfo; otherwise the new episode is stored and nothing is fetched.
                Chip languageChip = sheet.languageGroup.findViewById(sheet.languageGroup.getCheckedChipId());
                if (languageChip != null && languageChip.getTag() instanceof MovieBoxApi.DubInfo) {
                    loadStreams((MovieBoxApi.DubInfo) languageChip.getTag());
                }
                return;
            }
        }
    }

    private void loadStreams(MovieBoxApi.DubInfo dub) {
        sheet.showLoading("Loading qualities...", true);
        // Movies pass 0 for season and episode, while TV passes the sheet's current selection.
        MovieBoxApi.getStreams(dub.subjectId, sheet.isTv ? sheet.season : 0, sheet.isTv ? sheet.episode : 0, new StreamsListener(sheet));
    }
}
