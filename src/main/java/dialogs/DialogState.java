package dialogs;

/** What a dialog ended with. */
public final class DialogState {
    public Object outcome;
}
