package text;

import java.util.List;

/** Joins items into one string with a separator between them. */
public final class LineJoiner {
    public final String separator;

    public LineJoiner(String separator) {
        this.separator = separator;
    }

    public String join(List<?> items) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            builder.append(i == 0 ? "" : separator).append(items.get(i));
        }
        return builder.toString();
    }
}
