/*
 * Wraps a single nested VEHICLE object that carries a status string and a command string. The
 * outer type only stores and prints that object.
 */
package net.elvomex.mamigo.object_response;

public class CuttOffCommandResponse {
	private VEHICLE VEHICLE;

	public VEHICLE getVEHICLE() {
		return this.VEHICLE;
	}

	public void setVEHICLE(VEHICLE VEHICLE) {
		this.VEHICLE = VEHICLE;
	}

	@Override
	public String toString() {
		return "ClassPojo [VEHICLE = " + this.VEHICLE + "]";
	}

	/**
	 * A non-static inner class, so creating one directly needs an enclosing CuttOffCommandResponse
	 * instance.
	 */
	public class VEHICLE {
		private String STATUS;
		private String COMMAND;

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

		@Override
		public String toString() {
			return "ClassPojo [STATUS = " + this.STATUS + ", COMMAND = "
					+ this.COMMAND + "]";
		}
	}

}
