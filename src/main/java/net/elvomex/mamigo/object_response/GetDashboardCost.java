/*
 * Holds a DASHBOARD object with a status, a command and an array of DATA rows, each pairing a
 * plate string with a COST string. No totals are computed here, and COST stays as text.
 */
package net.elvomex.mamigo.object_response;

public class GetDashboardCost {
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
	 * COST is a raw string, so summing rows needs the caller to parse each value and handle null.
	 */
	public class DATA {
		private String PLATE;
		private String COST;

		public String getPLATE() {
			return this.PLATE;
		}

		public void setPLATE(String PLATE) {
			this.PLATE = PLATE;
		}

		public String getCOST() {
			return this.COST;
		}

		public void setCOST(String COST) {
			this.COST = COST;
		}

		@Override
		public String toString() {
			return "ClassPojo [PLATE = " + this.PLATE + ", COST = " + this.COST
					+ "]";
		}
	}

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
		 * The array appears as its type and hash code, not as its rows.
		 */
		@Override
		public String toString() {
			return "ClassPojo [DATA = " + this.DATA + ", STATUS = "
					+ this.STATUS + ", COMMAND = " + this.COMMAND + "]";
		}
	}

}
