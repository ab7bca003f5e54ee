package media;

/** The format of a media stream. */
public final class FormatInfo {
    public final String sampleMimeType;

    public FormatInfo(String sampleMimeType) {
        this.sampleMimeType = sampleMimeType;
    }
}
