/*
 * Holds a DASHBOARD object whose DATA array carries per-vehicle position rows, plus an NDATA
 * string, a status and a command. Each row keeps every reading as an unparsed string, from
 * coordinates and speed to input, analog and engine values. The outer type only stores and prints
 * the DASHBOARD object. The inner types are non-static, so each one needs an enclosing instance
 * when it is built directly.
 */
package net.elvomex.mamigo.object_response;

public class DetailMovingResponse {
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
	 * Every value is a raw string. For example, the caller must parse LATITUDE and LONGITUDE, and
	 * any unset field returns null.
	 */
	public class DATA {
		private String TIME;
		private String PLATE;
		private String ADDRESS;
		private String ANALOG1;
		private String ANALOG3;
		private String ANALOG2;
		private String SPEED;
		private String ENGINE;
		private String ANALOG4;
		private String LATITUDE;
		private String IMEI;
		private String INPUT3;
		private String INPUT2;
		private String INPUT4;
		private String HEADING;
		private String LONGITUDE;
		private String ALTITUDE;
		private String SATELIT;
		private String ICON;
		private String EXP;
		private String DRIVER;
		private String GSM;
		private String OUTPUT;

		/**
		 * Reads LAST_UPDATE even though its field is declared just below; Java lets a method body
		 * use a field declared later in the class.
		 */
		public String getLAST_UPDATE() {
			return this.LAST_UPDATE;
		}

		/**
		 * Set only through setLAST_UPDATE, and left out of toString.
		 */
		private String LAST_UPDATE;

		public String getTIME() {
			return this.TIME;
		}

		/**
		 * Unlike most getters here, this one reads the field without this., which makes no
		 * difference because no parameter or local shadows it.
		 */
		public String getSATELIT() {
			return SATELIT;
		}

		public String getPLATE() {
			return this.PLATE;
		}

		public String getADDRESS() {
			return this.ADDRESS;
		}

		public String getANALOG1() {
			return this.ANALOG1;
		}

		public String getEXP() {
			return EXP;
		}

		public String getANALOG3() {
			return this.ANALOG3;
		}

		public String getANALOG2() {
			return this.ANALOG2;
		}

		public String getSPEED() {
			return this.SPEED;
		}

		public String getENGINE() {
			return this.ENGINE;
		}

		public String getANALOG4() {
			return this.ANALOG4;
		}

		public String getDRIVER() {
			return this.DRIVER;
		}

		public String getLATITUDE() {
			return this.LATITUDE;
		}

		public String getICON() {
			return ICON;
		}

		public String getINPUT3() {
			return this.INPUT3;
		}

		public String getIMEI() {
			return this.IMEI;
		}

		public String getINPUT2() {
			return this.INPUT2;
		}

		public String getGSM() {
			return GSM;
		}

		public String getINPUT4() {
			return this.INPUT4;
		}

		public String getHEADING() {
			return this.HEADING;
		}

		public String getOUTPUT() {
			return OUTPUT;
		}

		public String getLONGITUDE() {
			return this.LONGITUDE;
		}

		public String getALTITUDE() {
			return this.ALTITUDE;
		}

		public void setLAST_UPDATE(String LAST_UPDATE) {
			this.LAST_UPDATE = LAST_UPDATE;
		}

		public void setTIME(String TIME) {
			this.TIME = TIME;
		}

		public void setSATELIT(String SATELIT) {
			this.SATELIT = SATELIT;
		}

		public void setPLATE(String PLATE) {
			this.PLATE = PLATE;
		}

		public void setADDRESS(String ADDRESS) {
			this.ADDRESS = ADDRESS;
		}

		public void setANALOG1(String ANALOG1) {
			this.ANALOG1 = ANALOG1;
		}

		public void setEXP(String EXP) {
			this.EXP = EXP;
		}

		public void setANALOG3(String ANALOG3) {
			this.ANALOG3 = ANALOG3;
		}

		public void setANALOG2(String ANALOG2) {
			this.ANALOG2 = ANALOG2;
		}

		public void setSPEED(String SPEED) {
			this.SPEED = SPEED;
		}

		public void setENGINE(String ENGINE) {
			this.ENGINE = ENGINE;
		}

		public void setANALOG4(String ANALOG4) {
			this.ANALOG4 = ANALOG4;
		}

		public void setDRIVER(String DRIVER) {
			this.DRIVER = DRIVER;
		}

		public void setLATITUDE(String LATITUDE) {
			this.LATITUDE = LATITUDE;
		}

		public void setICON(String ICON) {
			this.ICON = ICON;
		}

		public void setINPUT3(String INPUT3) {
			this.INPUT3 = INPUT3;
		}

		public void setIMEI(String IMEI) {
			this.IMEI = IMEI;
		}

		public void setINPUT2(String INPUT2) {
			this.INPUT2 = INPUT2;
		}

		public void setGSM(String GSM) {
			this.GSM = GSM;
		}

		public void setINPUT4(String INPUT4) {
			this.INPUT4 = INPUT4;
		}

		public void setHEADING(String HEADING) {
			this.HEADING = HEADING;
		}

		public void setOUTPUT(String OUTPUT) {
			this.OUTPUT = OUTPUT;
		}

		public void setLONGITUDE(String LONGITUDE) {
			this.LONGITUDE = LONGITUDE;
		}

		public void setALTITUDE(String ALTITUDE) {
			this.ALTITUDE = ALTITUDE;
		}

		/**
		 * Prints TIME through ALTITUDE but leaves out SATELIT, ICON, EXP, DRIVER, GSM, OUTPUT and
		 * LAST_UPDATE, so those seven values never show up in this text even when they are set.
		 */
		@Override
		public String toString() {
			return "ClassPojo [TIME = " + this.TIME + ", PLATE = " + this.PLATE
					+ ", ADDRESS = " + this.ADDRESS + ", ANALOG1 = "
					+ this.ANALOG1 + ", ANALOG3 = " + this.ANALOG3
					+ ", ANALOG2 = " + this.ANALOG2 + ", SPEED = " + this.SPEED
					+ ", ENGINE = " + this.ENGINE + ", ANALOG4 = "
					+ this.ANALOG4 + ", LATITUDE = " + this.LATITUDE
					+ ", IMEI = " + this.IMEI + ", INPUT3 = " + this.INPUT3
					+ ", INPUT2 = " + this.INPUT2 + ", INPUT4 = " + this.INPUT4
					+ ", HEADING = " + this.HEADING + ", LONGITUDE = "
					+ this.LONGITUDE + ", ALTITUDE = " + this.ALTITUDE + "]";
		}
	}

	/**
	 * Container for the rows. NDATA is a separate string, and nothing here checks it against the
	 * length of DATA; a loop bounded by DATA.length follows the real rows and throws a
	 * NullPointerException if DATA was never set.
	 */
	public class DASHBOARD {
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

		/**
		 * Returns the stored array, not a copy, so changes made through it are seen by everything
		 * holding this object.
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
		 * Prints NDATA first; the DATA array appears as its type and hash code rather than its
		 * rows.
		 */
		@Override
		public String toString() {
			return "ClassPojo [NDATA = " + this.NDATA + ", DATA = " + this.DATA
					+ ", STATUS = " + this.STATUS + ", COMMAND = "
					+ this.COMMAND + "]";
		}
	}

}
