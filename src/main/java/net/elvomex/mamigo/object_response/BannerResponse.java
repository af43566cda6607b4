package net.elvomex.mamigo.object_response;

/**
 * Reply of the banner call. Nothing reads it yet, so it keeps only the RESULT and COMMAND pair
 * that the plain replies share, both unvalidated text that stays null until set.
 */
public class BannerResponse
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
