package android.support.v7;

import java.util.Locale;

/**
 * Names the logo file under assets/logos for a team: lower case, umlauts spelled out, only
 * letters and digits, ".png"; "1. FC Nürnberg" gives "1fcnuernberg.png".
 */
public class TeamLogoNames {

    public static String getLogoName(String teamName) {
        return teamName.toLowerCase(Locale.GERMAN).replace("ä", "ae").replace("ö", "oe").replace("ü", "ue")
                .replace("ß", "ss").replaceAll("[^a-z0-9]", "") + ".png";
    }
}
