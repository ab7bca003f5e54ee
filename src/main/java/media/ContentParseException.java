package media;

/** Thrown when media content or a message cannot be parsed. */
public class ContentParseException extends RuntimeException {
    public ContentParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ContentParseException malformed(String message, Throwable cause) {
        return new ContentParseException(message, cause);
    }
}
