/*
 * Holds two strings, RESULT and COMMAND, as a bean with plain getters and setters; both stay null
 * until set and toString prints them in that order.
 */
package net.elvomex.mamigo.object_response;

public class LogoutResponse
{
    private String RESULT;

    private String COMMAND;

    public String getRESULT ()
    {
        return RESULT;
    }

    public void setRESULT (String RESULT)
    {
        this.RESULT = RESULT;
    }

    public String getCOMMAND ()
    {
        return COMMAND;
    }

    public void setCOMMAND (String COMMAND)
    {
        this.COMMAND = COMMAND;
    }

    @Override
    public String toString()
    {
        return "ClassPojo [RESULT = "+RESULT+", COMMAND = "+COMMAND+"]";
    }
}
