package util;

import android.os.ConditionVariable;

/** A condition that threads wait on with block() until it is opened. */
public final class ConditionLatch extends ConditionVariable {
}
