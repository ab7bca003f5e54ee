package common;

import shared.CompositeTask;

/** Starts and stops work by its run tokens through a processor. */
public final class TokenLauncher {
    public final CompositeTask processor;

    public TokenLauncher(CompositeTask processor) {
        this.processor = processor;
    }
}
