package de.zalrevia.rbf_tippspiel.api.v1.objects;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One match of a matchday with its result, the user's bet and the points for it. Results and bets
 * are kept as strings, points too: "-1" while there is no result. The viewer fields are used for
 * the viewer match only.
 */
public class JMatchdayDetail {
	
	private int tippid = 0;
	private String datum = null; // yyyy-MM-dd
	private String zeit = null; // HH:mm, German time
	private String heim = null;
	private String gast = null;
	private String ergheim = null;
	private String erggast = null;
	private String tippheim = null;
	private String tippgast = null;
	private String punkte = null;
	private String zuschauer = null;
	private String tippzuschauer = null;
	private String punktezuschauer = null;
	
	private static SimpleDateFormat format(String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.GERMAN);
		format.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
		return format;
	}
	
	/**
	 * Returns true if the match has not kicked off yet | false = bets are closed
	 * @return true while bets may still be changed
	 */
	public boolean isDeadline(){
		long endDate;
		try {
			endDate = format("yyyy-MM-dd HH:mm").parse(this.datum + " " + this.zeit).getTime() / 1000L;
		} catch (ParseException e) {
			return false;
		}
		long currentDate = System.currentTimeMillis() / 1000L;
		
		if(currentDate < endDate){
			return true;
		}
		
		return false;
	}

	public int getBetID() {
		return tippid;
	}

	/**
	 * @return the date as sent, e.g. 2015-07-24
	 */
	public String getDate() {
		return datum;
	}

	/**
	 * @return the date for a header, e.g. "Freitag, 24.07.2015"
	 */
	public String getDateFormatted() {
		try {
			return format("EEEE, dd.MM.yyyy").format(format("yyyy-MM-dd").parse(this.datum));
		} catch (ParseException e) {
			return datum;
		}
	}

	public String getTeamHomeName() {
		return heim;
	}

	public String getTeamAwayName() {
		return gast;
	}

	public String getResultTeamHome() {
		return ergheim;
	}

	public String getResultTeamAway() {
		return erggast;
	}

	public String getBetTeamHome() {
		return tippheim;
	}

	public void setBetTeamHome(String bet) {
		this.tippheim = bet;
	}

	public String getBetTeamAway() {
		return tippgast;
	}

	public void setBetTeamAway(String bet) {
		this.tippgast = bet;
	}

	/**
	 * @return the points as a STRING, "-1" while there is no result
	 */
	public String getPoints() {
		return punkte;
	}

	public String getResultViewer() {
		return zuschauer;
	}

	public String getBetViewer() {
		return tippzuschauer;
	}

	public void setBetViewer(String bet) {
		this.tippzuschauer = bet;
	}

	public String getPointsViewer() {
		return punktezuschauer;
	}

}
