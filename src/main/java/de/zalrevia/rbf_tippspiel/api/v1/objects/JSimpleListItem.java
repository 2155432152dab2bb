package de.zalrevia.rbf_tippspiel.api.v1.objects;

/**
 * One entry of a special bets option list: a team, a player or a U23 answer.
 */
public class JSimpleListItem {
	
	private int id = 0;
	private String name = null;

	/**
	 * @return the id sent back when this entry is chosen
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the name shown in the spinner
	 */
	public String getName() {
		return name;
	}

}
