package shared;

/** Holds the display a player shows its video on. */
public final class PlayerHolder {
    public final Object display;

    public PlayerHolder(Object display) {
        this.display = display;
    }
}
