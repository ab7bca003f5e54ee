package source;

import updates.SourceUpdate;

/** Wraps a media source and is told its updates. */
public interface SourceWrapper {
    void onUpdate(SourceUpdate update);
}
