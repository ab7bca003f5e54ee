/*
 * Null checks that differ only in their NullPointerException message: none, the expression with "
 * must not be null", or the bare parameter name.
 */
package checks;

/** Checks that throw NullPointerException on a null value. */
public final class NullChecks {
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNullExpression(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkParameterIsNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException(paramName);
        }
    }
}
