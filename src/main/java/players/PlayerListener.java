package players;

/** Listens to a player's renderers on the player's behalf. */
public final class PlayerListener {
    public final PlayerImpl player;

    public PlayerListener(PlayerImpl player) {
        this.player = player;
    }
}
