/*
 * Holds a DASHBOARD object that carries a status, a command and an array of DATA rows, each row
 * holding six counts stored as strings. Nothing here parses or checks the counts, so callers must
 * convert them and handle null or non-numeric text.
 */
package net.elvomex.mamigo.object_response;

public class DashboardResponse {
	private DASHBOARD DASHBOARD;

	public DASHBOARD getDASHBOARD() {
		return this.DASHBOARD;
	}

	public void setDASHBOARD(DASHBOARD DASHBOARD) {
		this.DASHBOARD = DASHBOARD;
	}

	@Override
	public String toString() {
		return "ClassPojo [DASHBOARD = " + this.DASHBOARD + "]";
	}

	/**
	 * A non-static inner class, so each row is tied to an enclosing DashboardResponse instance.
	 * The counts stay as raw strings; for example, TOTAL is stored as given and not computed from
	 * the other five.
	 */
	public class DATA {
		private String PARKING;
		private String OFFLINE;
		private String MOVING;
		private String TOTAL;
		private String ONLINE;
		private String IDLING;

		public String getPARKING() {
			return this.PARKING;
		}

		public void setPARKING(String PARKING) {
			this.PARKING = PARKING;
		}

		public String getOFFLINE() {
			return this.OFFLINE;
		}

		public void setOFFLINE(String OFFLINE) {
			this.OFFLINE = OFFLINE;
		}

		public String getMOVING() {
			return this.MOVING;
		}

		public void setMOVING(String MOVING) {
			this.MOVING = MOVING;
		}

		public String getTOTAL() {
			return this.TOTAL;
		}

		public void setTOTAL(String TOTAL) {
			this.TOTAL = TOTAL;
		}

		public String getONLINE() {
			return this.ONLINE;
		}

		public void setONLINE(String ONLINE) {
			this.ONLINE = ONLINE;
		}

		public String getIDLING() {
			return this.IDLING;
		}

		public void setIDLING(String IDLING) {
			this.IDLING = IDLING;
		}

		@Override
		public String toString() {
			return "ClassPojo [PARKING = " + this.PARKING + ", OFFLINE = "
					+ this.OFFLINE + ", MOVING = " + this.MOVING + ", TOTAL = "
					+ this.TOTAL + ", ONLINE = " + this.ONLINE + ", IDLING = "
					+ this.IDLING + "]";
		}
	}

	/**
	 * The field DATA shares its name with the DATA type, and Java resolves each use by context.
	 */
	public class DASHBOARD {
		private DATA[] DATA;
		private String STATUS;
		private String COMMAND;

		public DATA[] getDATA() {
			return this.DATA;
		}

		public void setDATA(DATA[] DATA) {
			this.DATA = DATA;
		}

		public String getSTATUS() {
			return this.STATUS;
		}

		public void setSTATUS(String STATUS) {
			this.STATUS = STATUS;
		}

		public String getCOMMAND() {
			return this.COMMAND;
		}

		public void setCOMMAND(String COMMAND) {
			this.COMMAND = COMMAND;
		}

		/**
		 * DATA is an array, so string concatenation prints its type and hash code, not the rows.
		 */
		@Override
		public String toString() {
			return "ClassPojo [DATA = " + this.DATA + ", STATUS = "
					+ this.STATUS + ", COMMAND = " + this.COMMAND + "]";
		}
	}

}
