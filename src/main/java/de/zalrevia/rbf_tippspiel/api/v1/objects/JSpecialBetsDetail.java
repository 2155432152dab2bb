package de.zalrevia.rbf_tippspiel.api.v1.objects;

import java.util.ArrayList;

/**
 * Special bet answers kept as strings, with IDs resolved lazily against the three option lists.
 * Several getters write back to the fields, so calling one can change what later getters and ID
 * getters return.
 */
public class JSpecialBetsDetail {
	private String torjaeger = null; // in listeTor
	private String zuschauer = null; // in string
	private String gegentore = null; // in string
	private String aufsteiger1 = null; // in listeMan
	private String aufsteiger2 = null; // in listeMan
	private String absteiger1 = null; // in listeMan
	private String absteiger2 = null; // in listeMan
	private String u23sondertipp = null; // in listeU23
	private String platzierung = null; // in string
	
	private int goalgetterID = 0;
	private int promotedTeam1ID = 0;
	private int promotedTeam2ID = 0;
	private int relegatedTeam1ID = 0;
	private int relegatedTeam2ID = 0;
	private int placement = 0;
	private int u23TippID = 0;
	
	private ArrayList<JSimpleListItem> listeMan;
	private ArrayList<JSimpleListItem> listeTor;
	private ArrayList<JSimpleListItem> listeU23;
	
	/**
	 * Class to summerize every needed object
	 * @param torjaeger Goalgetter as a STRING
	 * @param zuschauer Total viewer as a STRING
	 * @param gegentore Goals against as a STRING
	 * @param aufsteiger1 Promoted team 1 as a STRING
	 * @param aufsteiger2 Promoted team 2 as a STRING
	 * @param absteiger1 Relegated team 1 as a STRING
	 * @param absteiger2 Relegated team 2 as a STRING
	 * @param platzierung Placement of team as a  STRING
	 * @param u23sondertipp Special Tip for U23 match
	 * @param liste_man Container for promoted and relegated teams
	 * @param liste_tor Container for possible goalgetters
	 * @param liste_u23 Container for possible special tips in U23 match
	 */
	public JSpecialBetsDetail(String torjaeger, String zuschauer, String gegentore, String aufsteiger1, String aufsteiger2, String absteiger1, String absteiger2, String platzierung, String u23sondertipp, 
			ArrayList<JSimpleListItem> liste_man, ArrayList<JSimpleListItem> liste_tor, ArrayList<JSimpleListItem> liste_u23){
		
		// The ID fields are not set here and start at 0, which the ID getters treat as not yet
		// resolved.
		this.torjaeger = torjaeger;
		this.zuschauer = zuschauer;
		this.gegentore = gegentore;
		this.aufsteiger1 = aufsteiger1;
		this.aufsteiger2 = aufsteiger2;
		this.absteiger1 = absteiger1;
		this.absteiger2 = absteiger2;
		this.u23sondertipp = u23sondertipp;
		this.platzierung = platzierung;
		
		this.listeMan = liste_man;
		this.listeTor = liste_tor;
		this.listeU23 = liste_u23;
	}

	/**
	 * Goalgetter as a STRING
	 * @return the torjaeger
	 */
	public String getGoalgetter() {
		
		// An empty string means no choice yet, so the first entry of listeTor becomes the default
		// and its ID is stored. A null torjaeger throws NullPointerException; an empty listeTor
		// throws IndexOutOfBoundsException.
		if(this.torjaeger.equalsIgnoreCase("")){
			this.torjaeger = this.listeTor.get(0).getName();
			this.goalgetterID = this.listeTor.get(0).getId();
		}
		
		return torjaeger;
	}

	/**
	 * Goalgetter as a STRING
	 * @param torjaeger the torjaeger to set
	 */
	public void setGoalgetter(String torjaeger) {
		this.torjaeger = torjaeger;
		this.goalgetterID = 0;
	}

	/**
	 * Total viewer as a STRING
	 * @return the zuschauer
	 */
	public String getViewer() {
		
		// Null is replaced with "" and stored, so later calls also see "".
		if(this.zuschauer == null){
			this.zuschauer = "";
		}
		
		return zuschauer;
	}

	/**
	 * Total viewer as a STRING
	 * @param zuschauer the zuschauer to set
	 */
	public void setViewer(String zuschauer) {
		this.zuschauer = zuschauer;
	}

	/**
	 * Goals against as a STRING
	 * @return the gegentore
	 */
	public String getGoalAgainst() {
		
		if(this.gegentore == null){
			this.gegentore = "";
		}
		
		return gegentore;
	}

	/**
	 * Goals against as a STRING
	 * @param gegentore the gegentore to set
	 */
	public void setGoalAgainst(String gegentore) {
		this.gegentore = gegentore;
	}

	/**
	 * Promoted team 1 as a STRING
	 * @return the aufsteiger1
	 */
	public String getPromotedTeam1() {
		
		// Same defaulting as getGoalgetter, taken from listeMan. getPromotedTeam2 uses the same
		// first entry, so both promoted teams can default to the same team.
		if(this.aufsteiger1.equalsIgnoreCase("")){
			this.aufsteiger1 = this.listeMan.get(0).getName();
			this.promotedTeam1ID = this.listeMan.get(0).getId();
		}
		
		return aufsteiger1;
	}

	/**
	 * Promoted team 1 as a STRING
	 * @param aufsteiger1 the aufsteiger1 to set
	 */
	public void setPromotedTeam1(String aufsteiger1) {
		this.aufsteiger1 = aufsteiger1;
		this.promotedTeam1ID = 0;
	}

	/**
	 * Promoted team 2 as a STRING
	 * @return the aufsteiger2
	 */
	public String getPromotedTeam2() {
		
		if(this.aufsteiger2.equalsIgnoreCase("")){
			
			this.aufsteiger2 = this.listeMan.get(0).getName();
			this.promotedTeam2ID = this.listeMan.get(0).getId();
		}
		
		return aufsteiger2;
	}

	/**
	 * Promoted team 2 as a STRING
	 * @param aufsteiger2 the aufsteiger2 to set
	 */
	public void setPromotedTeam2(String aufsteiger2) {
		this.aufsteiger2 = aufsteiger2;
		this.promotedTeam2ID = 0;
	}

	/**
	 * Relegated team 1 as a STRING
	 * @return the absteiger1
	 */
	public String getRelegatedTeam1() {
		// Relegated teams get no defaulting; their IDs are looked up by name in the ID getters.
		return absteiger1;
	}

	/**
	 * Relegated team 1 as a STRING
	 * @param absteiger1 the absteiger1 to set
	 */
	public void setRelegatedTeam1(String absteiger1) {
		this.absteiger1 = absteiger1;
		this.relegatedTeam1ID = 0;
	}

	/**
	 * Relegated team 2 as a STRING
	 * @return the absteiger2
	 */
	public String getRelegatedTeam2() {
		return absteiger2;
	}

	/**
	 * Relegated team 2 as a STRING
	 * @param absteiger2 the absteiger2 to set
	 */
	public void setRelegatedTeam2(String absteiger2) {
		this.absteiger2 = absteiger2;
		this.relegatedTeam2ID = 0;
	}

	/**
	 * U23 Special Tip as a STRING
	 * @return the u23sondertipp
	 */
	public String getU23Sondertipp() {
		
		if(this.u23sondertipp.equalsIgnoreCase("")){
			this.u23sondertipp = this.listeU23.get(0).getName();
			this.u23TippID = this.listeU23.get(0).getId();
		}
		
		return u23sondertipp;
	}

	/**
	 * U23 Special Tip as a STRING
	 * @param u23sondertipp the u23sondertipp to set
	 */
	public void setU23Sondertipp(String u23sondertipp) {
		this.u23sondertipp = u23sondertipp;
		this.u23TippID = 0;
	}

	/**
	 * Placement of team as a STRING
	 * @return the platzierung
	 */
	public String getPlacement() {
		
		// A placement without a number is normalized to first place and also sets the numeric
		// placement.
		if(this.platzierung.equalsIgnoreCase(". Platz")){
			this.platzierung = "1. Platz";
			this.placement = 1;
		}
		
		return platzierung;
	}

	/**
	 * Placement of team as a STRING
	 * @param platzierung the platzierung to set
	 */
	public void setPlacement(String platzierung) {
		this.platzierung = platzierung;
		this.placement = 0;
	}

	/**
	 * Container for promoted and relegated teams
	 * @return the listeMan
	 */
	public ArrayList<JSimpleListItem> getListTeams() {
		return listeMan;
	}

	/**
	 * Container for promoted and relegated teams
	 * @param liste_man the listeMan to set
	 */
	public void setListTeams(ArrayList<JSimpleListItem> liste_man) {
		this.listeMan = liste_man;
	}

	/**
	 * Container for possible goalgetters
	 * @return the listeTor
	 */
	public ArrayList<JSimpleListItem> getListGoalgetter() {
		return listeTor;
	}

	/**
	 * Container for possible goalgetters
	 * @param listeTor the listeTor to set
	 */
	public void setListGoalgetter(ArrayList<JSimpleListItem> listeTor) {
		this.listeTor = listeTor;
	}

	/**
	 * Container for possible special tips in U23 match
	 * @return the listeU23
	 */
	public ArrayList<JSimpleListItem> getListU23SonderTipp() {
		return listeU23;
	}
	
	public int getGoalgetterID(){
		// Same defaulting as getGoalgetter.
		if(this.torjaeger.equalsIgnoreCase("")){
			this.torjaeger = this.listeTor.get(0).getName();
			this.goalgetterID = this.listeTor.get(0).getId();
		}
		else if(goalgetterID == 0){
			// Names match case-insensitively and the last match wins. With no match the ID stays
			// 0, so the search runs again on the next call.
			for(JSimpleListItem s:this.listeTor){
				if(s.getName().equalsIgnoreCase(torjaeger)){
					this.goalgetterID = s.getId();
				}
			}
		}
		
		return this.goalgetterID;
	}
	
	public void setGoalgetterID(int id){
		// A nonzero id set here is returned as is, even if it does not match the goalgetter name.
		this.goalgetterID = id;
	}
	
	public int getPromotedTeam1ID(){
		// Same defaulting and name lookup as getGoalgetterID, using listeMan.
		if(this.aufsteiger1.equalsIgnoreCase("")){
			this.aufsteiger1 = this.listeMan.get(0).getName();
			this.promotedTeam1ID = this.listeMan.get(0).getId();
		}
		else if(promotedTeam1ID == 0){
			// check team names for setting the id
			for(JSimpleListItem s:this.listeMan){
				if(s.getName().equalsIgnoreCase(aufsteiger1)){
					this.promotedTeam1ID = s.getId();
				}
			}
		}
		
		return this.promotedTeam1ID;
	}
	
	public void setPromotedTeam1ID(int id){
		this.promotedTeam1ID = id;
	}
	
	public int getPromotedTeam2ID(){
		if(this.aufsteiger2.equalsIgnoreCase("")){
			this.aufsteiger2 = this.listeMan.get(0).getName();
			this.promotedTeam2ID = this.listeMan.get(0).getId();
		}
		else if(promotedTeam2ID == 0){
			// check team names for setting the id
			for(JSimpleListItem s:this.listeMan){
				if(s.getName().equalsIgnoreCase(aufsteiger2)){
					this.promotedTeam2ID = s.getId();
				}
			}
		}
		
		return this.promotedTeam2ID;
	}
	
	public void setPromotedTeam2ID(int id){
		this.promotedTeam2ID = id;
	}
	
	public int getRelegatedTeam1ID(){
		if(relegatedTeam1ID == 0){
			// check team names for setting the id
			for(JSimpleListItem s:this.listeMan){
				if(s.getName().equalsIgnoreCase(absteiger1)){
					this.relegatedTeam1ID = s.getId();
				}
			}
		}
		
		return this.relegatedTeam1ID;
	}
	
	public void setRelegatedTeam1ID(int id){
		this.relegatedTeam1ID = id;
	}
	
	public int getRelegatedTeam2ID(){
		if(relegatedTeam2ID == 0){
			// check team names for setting the id
			for(JSimpleListItem s:this.listeMan){
				if(s.getName().equalsIgnoreCase(absteiger2)){
					this.relegatedTeam2ID = s.getId();
				}
			}
		}
		
		return this.relegatedTeam2ID;
	}
	
	public void setRelegatedTeam2ID(int id){
		this.relegatedTeam2ID = id;
	}
	
	public int getPlacementNumber(){
		
		if(this.platzierung.equalsIgnoreCase(". Platz")){
			this.platzierung = "1. Platz";
			this.placement = 1;
		}
		else if(placement == 0){
			// Parses the number in front of the suffix, e.g. "12. Platz" gives 12. Text without a
			// number, like "Platz", throws NumberFormatException. Once nonzero, the value is not
			// parsed again until setPlacement resets it.
			this.placement = Integer.valueOf(this.platzierung.replace(". Platz", ""));
		}
		
		return this.placement;
	}
	
	public void setPlacementNumber(int number){
		this.placement = number;
	}
	
	public int getU23TippID(){
		// Same defaulting and name lookup as getGoalgetterID, using listeU23.
		if(this.u23sondertipp.equalsIgnoreCase("")){
			this.u23sondertipp = this.listeU23.get(0).getName();
			this.u23TippID = this.listeU23.get(0).getId();
		}
		else if(u23TippID == 0){
			// look up the id of the chosen tip in the U23 list
			for(JSimpleListItem s:this.listeU23){
				if(s.getName().equalsIgnoreCase(u23sondertipp)){
					this.u23TippID = s.getId();
				}
			}
		}
		
		return this.u23TippID;
	}
	
	public void setU23TippID(int id){
		this.u23TippID = id;
	}

}
