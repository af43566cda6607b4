/*
 * Holds ten string values as a flat bean with a getter and setter for each; no value is parsed,
 * checked or derived, and each stays null until set.
 */
package net.elvomex.mamigo.object_response;

public class LoginResponse
{
    private String PARENT;

    private String GROUP;

    private String NAME;

    /**
     * RESULT is raw text; compare it with equals rather than ==, because two equal strings need
     * not be the same object.
     */
    private String RESULT;

    private String TYPE_USER;

    private String EMAIL;

    private String TELP;

    /**
     * KEY and TOKEN are ordinary strings with no masking, and toString includes both in full, so
     * printing or logging this object writes them out.
     */
    private String KEY;

    private String COMMAND;

    private String TOKEN;

    public String getPARENT ()
    {
        return PARENT;
    }

    public void setPARENT (String PARENT)
    {
        this.PARENT = PARENT;
    }

    public String getGROUP ()
    {
        return GROUP;
    }

    public void setGROUP (String GROUP)
    {
        this.GROUP = GROUP;
    }

    public String getNAME ()
    {
        return NAME;
    }

    public void setNAME (String NAME)
    {
        this.NAME = NAME;
    }

    public String getRESULT ()
    {
        return RESULT;
    }

    public void setRESULT (String RESULT)
    {
        this.RESULT = RESULT;
    }

    public String getTYPE_USER ()
    {
        return TYPE_USER;
    }

    public void setTYPE_USER (String TYPE_USER)
    {
        this.TYPE_USER = TYPE_USER;
    }

    public String getEMAIL ()
    {
        return EMAIL;
    }

    public void setEMAIL (String EMAIL)
    {
        this.EMAIL = EMAIL;
    }

    public String getTELP ()
    {
        return TELP;
    }

    public void setTELP (String TELP)
    {
        this.TELP = TELP;
    }

    public String getKEY ()
    {
        return KEY;
    }

    public void setKEY (String KEY)
    {
        this.KEY = KEY;
    }

    public String getCOMMAND ()
    {
        return COMMAND;
    }

    public void setCOMMAND (String COMMAND)
    {
        this.COMMAND = COMMAND;
    }

    public String getTOKEN ()
    {
        return TOKEN;
    }

    public void setTOKEN (String TOKEN)
    {
        this.TOKEN = TOKEN;
    }

    @Override
    public String toString()
    {
        // Prints every field in declaration order; unset fields appear as null.
        return "ClassPojo [PARENT = "+PARENT+", GROUP = "+GROUP+", NAME = "+NAME+", RESULT = "+RESULT+", TYPE_USER = "+TYPE_USER+", EMAIL = "+EMAIL+", TELP = "+TELP+", KEY = "+KEY+", COMMAND = "+COMMAND+", TOKEN = "+TOKEN+"]";
    }
}
