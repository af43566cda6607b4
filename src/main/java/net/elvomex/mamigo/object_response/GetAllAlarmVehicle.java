/*
 * Holds an ALARM object with a status, a command, an NDATA string and an array of DATA rows. Each
 * row carries a time, IMEI, plate, address, alarm text, id, speed and coordinates. All values stay
 * unparsed strings. Both inner types are non-static, so a direct instance needs an enclosing
 * GetAllAlarmVehicle.
 */
package net.elvomex.mamigo.object_response;

public class GetAllAlarmVehicle {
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
	 * Each value is kept as text. The caller converts SPEED and the coordinates and must expect
	 * null for anything unset.
	 */
	public class DATA {
		private String TIME;
		private String IMEI;
		private String PLATE;
		private String ADDRESS;
		/**
		 * This String field has the same name as the ALARM inner type; within DATA, expressions
		 * named ALARM read this field.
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
	 * NDATA and DATA are set independently, and no code here keeps the count in line with the
	 * array length.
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
		 * The array is concatenated directly, so it shows as a type name and hash code instead of
		 * its rows.
		 */
		@Override
		public String toString() {
			return "ClassPojo [NDATA = " + this.NDATA + ", DATA = " + this.DATA
					+ ", STATUS = " + this.STATUS + ", COMMAND = "
					+ this.COMMAND + "]";
		}
	}

}
