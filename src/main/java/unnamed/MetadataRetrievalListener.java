/*
 * Receives preparation and failure callbacks from a MetadataRetrieverInternal retrieval task while
 * holding that retriever. onPrepared and onFailure both have empty bodies, so the track groups,
 * timeline and exception are not acted on here.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.MetadataRetrieverInternal;
import androidx.media3.exoplayer.source.TrackGroupArray;

public final class MetadataRetrievalListener
        implements MetadataRetrieverInternal.RetrievalTask.OnPreparedListener,
                MetadataRetrieverInternal.RetrievalTask.OnFailureListener {

    public final MetadataRetrieverInternal retriever;

    @Override
    public void onPrepared(TrackGroupArray trackGroups, Timeline timeline) {
    }

    @Override
    public void onFailure(Exception e) {
    }

    public MetadataRetrievalListener(MetadataRetrieverInternal retriever) {
        this.retriever = retriever;
    }
}
