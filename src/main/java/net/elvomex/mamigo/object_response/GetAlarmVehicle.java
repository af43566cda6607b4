/*
 * Holds an ALARM object carrying a status, a command, an NDATA string and an array of DATA rows.
 * Each row holds a time, IMEI, plate, address, alarm text, id, speed and coordinates. Everything
 * is stored as an unparsed string. The inner types are non-static, so building one directly needs
 * an enclosing GetAlarmVehicle.
 */
package net.elvomex.mamigo.object_response;

public class GetAlarmVehicle {
	private ALARM ALARM;

	public ALARM getALARM() {
		return this.ALARM;
	}

	public void setALARM(ALARM ALARM) {
		this.ALARM = ALARM;
	}

	@Override
	public String toString() {
		return "ClassPojo [ALARM = " + this.ALARM + "]";
	}

	/**
	 * Row fields are raw strings. SPEED, LATITUDE and LONGITUDE need parsing by the caller, and
	 * unset values come back as null.
	 */
	public class DATA {
		private String TIME;
		private String IMEI;
		private String PLATE;
		private String ADDRESS;
		/**
		 * This String field shares its name with the ALARM inner type; inside DATA, the name ALARM
		 * in expressions refers to this field.
		 */
		private String ALARM;
		private String ID;
		private String SPEED;
		private String LONGITUDE;
		private String LATITUDE;

		public String getTIME() {
			return this.TIME;
		}

		public void setTIME(String TIME) {
			this.TIME = TIME;
		}

		public String getIMEI() {
			return this.IMEI;
		}

		public void setIMEI(String IMEI) {
			this.IMEI = IMEI;
		}

		public String getPLATE() {
			return this.PLATE;
		}

		public void setPLATE(String PLATE) {
			this.PLATE = PLATE;
		}

		public String getADDRESS() {
			return this.ADDRESS;
		}

		public void setADDRESS(String ADDRESS) {
			this.ADDRESS = ADDRESS;
		}

		public String getALARM() {
			return this.ALARM;
		}

		public void setALARM(String ALARM) {
			this.ALARM = ALARM;
		}

		public String getID() {
			return this.ID;
		}

		public void setID(String ID) {
			this.ID = ID;
		}

		public String getSPEED() {
			return this.SPEED;
		}

		public void setSPEED(String SPEED) {
			this.SPEED = SPEED;
		}

		public String getLONGITUDE() {
			return this.LONGITUDE;
		}

		public void setLONGITUDE(String LONGITUDE) {
			this.LONGITUDE = LONGITUDE;
		}

		public String getLATITUDE() {
			return this.LATITUDE;
		}

		public void setLATITUDE(String LATITUDE) {
			this.LATITUDE = LATITUDE;
		}

		@Override
		public String toString() {
			return "ClassPojo [TIME = " + this.TIME + ", IMEI = " + this.IMEI
					+ ", PLATE = " + this.PLATE + ", ADDRESS = " + this.ADDRESS
					+ ", ALARM = " + this.ALARM + ", ID = " + this.ID
					+ ", SPEED = " + this.SPEED + ", LONGITUDE = "
					+ this.LONGITUDE + ", LATITUDE = " + this.LATITUDE + "]";
		}
	}

	/**
	 * NDATA is stored separately from DATA, and nothing here checks one against the other.
	 */
	public class ALARM {
		private DATA[] DATA;
		private String NDATA;
		private String STATUS;
		private String COMMAND;

		public String getNDATA() {
			return this.NDATA;
		}

		public void setNDATA(String NDATA) {
			this.NDATA = NDATA;
		}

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
		 * The DATA array prints as its type and hash code, so individual rows never appear here.
		 */
		@Override
		public String toString() {
			return "ClassPojo [NDATA = " + this.NDATA + ", DATA = " + this.DATA
					+ ", STATUS = " + this.STATUS + ", COMMAND = "
					+ this.COMMAND + "]";
		}
	}

}
