package android.support.v7;

/**
 * How long a crouton stays on screen once shown, in ms; -1 keeps it until it is hidden.
 */
public class CroutonConfiguration {
    public static final CroutonConfiguration DEFAULT = new CroutonConfiguration(3000);
    final int duration;

    private CroutonConfiguration(int duration) {
        this.duration = duration;
    }
}
