/*
 * Holds a DASHBOARD object with a status, a command and an array of DATA rows, each pairing a
 * plate with KM and PROGRESS strings. Values are stored as given, with no parsing.
 */
package net.elvomex.mamigo.object_response;

public class DashbordYesterdayResponse {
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
	 * A per-plate row. KM and PROGRESS are raw strings, so a caller converting them must handle
	 * null or non-numeric text.
	 */
	public class DATA {
		private String PLATE;
		private String KM;
		private String PROGRESS;

		public String getPLATE() {
			return this.PLATE;
		}

		public void setPLATE(String PLATE) {
			this.PLATE = PLATE;
		}

		public String getKM() {
			return this.KM;
		}

		public void setKM(String KM) {
			this.KM = KM;
		}

		public String getPROGRESS() {
			return this.PROGRESS;
		}

		public void setPROGRESS(String PROGRESS) {
			this.PROGRESS = PROGRESS;
		}

		@Override
		public String toString() {
			return "ClassPojo [PLATE = " + this.PLATE + ", KM = " + this.KM
					+ ", PROGRESS = " + this.PROGRESS + "]";
		}
	}

	public class DASHBOARD {
		private DATA[] DATA;
		private String STATUS;
		private String COMMAND;

		/**
		 * Returns the stored array itself, so edits made by the caller change this object.
		 */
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
		 * The array prints as its type and hash code, so row contents never appear in this output.
		 */
		@Override
		public String toString() {
			return "ClassPojo [DATA = " + this.DATA + ", STATUS = "
					+ this.STATUS + ", COMMAND = " + this.COMMAND + "]";
		}
	}

}
