/*
 * Holds two string values, a result and a command, with plain getters and setters and no checks or
 * conversion.
 */
package net.elvomex.mamigo.object_response;

public class AddPoiResponse {
	private String RESULT;
	private String COMMAND;

	public String getRESULT() {
		return this.RESULT;
	}

	public void setRESULT(String RESULT) {
		this.RESULT = RESULT;
	}

	public String getCOMMAND() {
		return this.COMMAND;
	}

	public void setCOMMAND(String COMMAND) {
		this.COMMAND = COMMAND;
	}

	/**
	 * Unset fields print as null, for example "ClassPojo [RESULT = null, COMMAND = null]".
	 */
	@Override
	public String toString() {
		return "ClassPojo [RESULT = " + this.RESULT + ", COMMAND = "
				+ this.COMMAND + "]";
	}

}
