package unnamed;

import java.io.File;

/** File source that yields a directory and then each entry of its listing. */
public final class RecursiveFileSource extends FileSource {

    public boolean started;
    public File[] files;
    public int index;

    /**
     * Returns the directory itself on the first call, then its entries one by one.
     *
     * @return the next {@link File} to process, or {@code null} when traversal is complete.
     */
    @Override
    public File getFile() {
        // The first call returns the directory itself, even if it is a plain file or missing.
        // Listing only starts on the second call.
        boolean root = this.started;
        File currentFile = this.file;
        if (!root) {
            this.started = true;
            return currentFile;
        } else {
            File[] lastFile = this.files;
            // If index hasn't exceeded lastFile length, continue iterating
            if (lastFile == null || this.index < lastFile.length) {
                // Lazily obtain the directory listing on first use
                if (lastFile == null) {
                    // The listing is taken once and cached, so later changes to the directory are
                    // not seen. A null listing leaves files null and is retried on the next call.
                    this.files = currentFile.listFiles();
                    lastFile = this.files;

                    // If listFiles returns null (not a directory, or I/O error)
                    // or an empty listing, the source is exhausted
                    if (lastFile == null || lastFile.length == 0) return null;
                }

                lastFile.getClass();

                // Advance the index after handing out the current file
                int currentIndex = this.index;
                // Entries come out in listFiles order, which is unspecified.
                this.index = currentIndex + 1;
                return lastFile[currentIndex];
            } else {
                return null;
            }
        }
    }

    public RecursiveFileSource(File rootFile) {
        super(rootFile);
    }
}
