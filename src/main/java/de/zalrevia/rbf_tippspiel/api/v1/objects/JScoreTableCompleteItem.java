package de.zalrevia.rbf_tippspiel.api.v1.objects;

/**
 * One score table row. All three values are kept as strings exactly as passed, with no parsing.
 * Sorting by placement or points has to convert them first, since as text "12" sorts before "6".
 */
public class JScoreTableCompleteItem {
	
	private String pl = null;
    private String na = null;
    private String pu = null;
    
    /**
	 * Object with all possible attributes
	 * @param placement Placement as a STRING, e.g. 1 or 12
     * @param name Team as a STRING
     * @param points Points as a STRING, e.g. -10 | 6 | 12
	 */
    public JScoreTableCompleteItem(String placement, String name, String points) {
		this.pl = placement;
		this.na = name;
		this.pu = points;
	}
    
	/**
	 * Placement of the team as a STRING, e.g. 1 or 12
	 * @return the placement
	 */
	public String getPlacement() {
		return pl;
	}
	/**
	 * Placement of the team as a STRING, e.g. 1 or 12
	 * @param placement the placement to set
	 */
	public void setPlacement(String placement) {
		this.pl = placement;
	}
	
	/**
	 * Teamname as a STRING
	 * @return the name
	 */
	public String getName() {
		return na;
	}
	/**
	 * Teamname as a STRING
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.na = name;
	}
	/**
	 * Points of the team as a STRING, e.g. -10 | 6 | 12
	 * @return the points
	 */
	public String getPoints() {
		return pu;
	}
	/**
	 * Points of the team as a STRING, e.g. -10 | 6 | 12
	 * @param points the points to set
	 */
	public void setPoints(String points) {
		this.pu = points;
	}

}
