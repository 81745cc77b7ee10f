/*
 * Media3 extractor factory that returns exactly one extractor, chosen by kind, and passes the same
 * subtitle parser factory to it. Each call creates a new extractor instance, so separate calls
 * never share parsing state.
 */
package unnamed;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.mkv.MatroskaExtractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.TsExtractor;

public final class ExtractorFactory implements ExtractorsFactory {
    public final byte kind;
    public final SubtitleParser.Factory subtitleParserFactory;

    public ExtractorFactory(SubtitleParser.Factory factory, byte kind) {
        this.kind = kind;
        this.subtitleParserFactory = factory;
    }

    @Override
    public final Extractor[] createExtractors() {
        byte b = this.kind;
        SubtitleParser.Factory factory = this.subtitleParserFactory;
        // 0 gives fragmented MP4, 1 Matroska, 2 plain MP4, and every other value falls to TS; for
        // example, kind 5 yields a TsExtractor.
        switch (b) {
            case 0:
                return new Extractor[]{new FragmentedMp4Extractor(factory)};
            case 1:
                return new Extractor[]{new MatroskaExtractor(factory)};
            case 2:
                return new Extractor[]{new Mp4Extractor(factory)};
            default:
                return new Extractor[]{new TsExtractor(factory)};
        }
    }
}
